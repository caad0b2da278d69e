package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import app.velrivik.SetLeadNotesCommand
import action.GlanceActionListener
import android.view.View
import android.widget.EditText
import dialog.AlertDialogBuilder
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * OnClickListener for the save button in the notes dialog.
 *
 * @param activity [LeadProfileActivity] instance
 * @param notesField [EditText] containing the notes to save to the lead
 * @param dialog [AlertDialogBuilder] for the notes dialog
 */
class NotesSaveClickListener(
    private val activity: LeadProfileActivity,
    private val notesField: EditText,
    private val dialog: AlertDialogBuilder
) : View.OnClickListener {

    //region Ops
    override fun onClick(view: View) {
        // Only an empty string is rejected; whitespace-only notes pass.
        if (notesField.text.toString().isEmpty()) {
            notesField.error = "Please enter notes to update"
        } else {
            val leadAccountId = activity.intent.getStringExtra("LeadAccountID")
            // notesText is updated even when the LeadAccountID extra is missing and nothing is
            // saved.
            activity.notesText = notesField.text.toString()
            leadAccountId?.let { leadId ->
                val viewModel = activity.viewModel
                // The field is read again here, so the saved notes match the text at click time.
                val params = SetLeadNotesCommand(leadId, notesField.text.toString())
                (GlanceActionListener(
                    params,
                    UpdateNotesSupplier(
                        viewModel,
                        params
                    ),
                    4
                ).subject as BehaviorSubject<*>)
                    .subscribe(LeadProfileEventConsumer(viewModel, 2))
            }

        }
        // Runs on both branches of the check above.
        dialog.dismiss()
    }
    //endregion
}
