/*
 * Handles the unlock button in UnlockCodePopup: the typed code is looked up among app records, and
 * a match starts container work for that record's event, closes the popup and posts
 * UnlockSuccessEvent. When no record matches, the popup's message view shows the invalid-code text
 * with the code as typed. When the first check on the typed text fails, it shows the no-code text
 * instead.
 */
package com.velnevio.mydefaultpname.janus.settings

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.work.ExistingWorkPolicy
import app.database.DataLoader
import app.database.QueryParams
import app.tasks.AppDataDao
import app.unlock.UnlockSuccessEvent
import work.WorkScheduler
import com.bumptech.glide.c_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.container.ContainerWorkService
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.nostra13.universalimageloader.core.e_2
import ph.d_2
import java.util.Locale

/**
 * OnClickListener that checks the code entered in the UnlockCodePopup
 */
class UnlockCodeClickListener(val popup: UnlockCodePopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        val entered = popup.unlockCode.text.toString()
        if (c_2.F(entered)) {
            val dao: DataLoader = AppDataDao(popup.applicationContext, 2)
            val params = QueryParams()
            // Lowercased with Locale.ROOT so the query is the same under every device locale:
            // typing "AbC9" queries "abc9", while the error message still shows "AbC9".
            params.addEquals("unlockCode", entered.lowercase(Locale.ROOT))
            val data: JanusAppData? = dao.findFirst(params) as JanusAppData?
            if (data != null) {
                //Start containerwork
                val builder = e_2(ContainerWorkService::class.java)
                val inputValues = HashMap<String, Any?>()
                inputValues["containerEventIdExtra"] = data.eventId
                val inputData = androidx.work.e_2(inputValues)
                androidx.work.e_2.c(inputData)
                (builder.e as k2.p_2).e = inputData
                val containerWork: androidx.work.OneTimeWorkRequest = builder.y()
                // With ExistingWorkPolicy.REPLACE, work already enqueued under the name
                // "containerWork" is replaced by this request rather than run alongside it.
                WorkScheduler.getInstance(popup).enqueueUniqueWork(
                    "containerWork",
                    ExistingWorkPolicy.REPLACE,
                    containerWork
                )
                val imm = popup.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(popup.unlockCode.windowToken, 0)
                popup.finish()
                d_2.c().f(UnlockSuccessEvent())
            } else {
                popup.messageView.text =
                    popup.getString(R.string.invalid_unlock_code, entered)
            }
        } else { //this is if the user did not enter anything
            popup.messageView.text = popup.getString(R.string.no_event_code_entered)
        }
    }
}
