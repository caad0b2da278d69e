/*
 * Builds a non-cancelable alert from the title and message that newInstance stores in its
 * arguments. The OK button runs LeadScannerAction kind 0 with this dialog and its activity.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** Confirms a scanned lead; closing it resumes scanning. */
class LeadScannerDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back and outside taps cannot close it, so OK is the only way out.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("title"))
            .setMessage(arguments?.getString("message"))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                LeadScannerAction(0, this, requireActivity()).run()
            }
            .create()
    }

    companion object {
        fun newInstance(title: String, message: String?): LeadScannerDialog {
            val dialog = LeadScannerDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            // Kept in arguments so the text survives the fragment being recreated.
            dialog.arguments = args
            return dialog
        }
    }
}
