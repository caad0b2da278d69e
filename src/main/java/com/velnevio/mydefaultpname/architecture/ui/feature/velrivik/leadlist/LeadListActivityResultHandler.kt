/*
 * Serves the lead list screen as both its activity-result callback and its pull-to-refresh
 * listener. A result that carries a LeadAccountID extra starts a fetch of that one lead. A refresh
 * reloads the whole list unless AnnotationRenderer says refreshes must wait, in which case a popup
 * is shown instead. Both paths wrap a function object in GlanceActionListener and subscribe a
 * LeadListEventConsumer to its subject, so the outcome reaches the view model through that
 * consumer.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.velrivik.GuidTask
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.popups.PopupActivity
import logging.ErrorLogger
import action.GlanceActionListener
import util.AnnotationRenderer

import io.reactivex.rxjava3.subjects.BehaviorSubject

class LeadListActivityResultHandler(val activity: LeadListActivity) :
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    override fun onActivityResult(result: ActivityResult) {
        // leadGuid is null when the result has no data or extra, and then nothing is fetched.
        val leadGuid = result.data?.getStringExtra("LeadAccountID")
        // The report runs for every result, before the null check, so it also runs when nothing is
        // fetched.
        ErrorLogger.report()
        if (leadGuid == null) return
        val viewModel = activity.viewModel
        val params = GuidTask(leadGuid)
        // The fetched lead goes to LeadListEventConsumer with mode 2, while a refresh uses mode 3.
        val task = GlanceActionListener(params, GetLeadFunction(viewModel, params), 4)
        (task.subject as BehaviorSubject<*>).subscribe(LeadListEventConsumer(viewModel, 2))
    }

    override fun onRefresh() {
        with(activity) {
            if (AnnotationRenderer.isRefreshMustWait(this)) {
                startActivity(
                    PopupActivity.newIntent(
                        this,
                        getString(R.string.please_wait),
                        getString(R.string.lead_pushing_alert_msg),
                    )
                )
                // The spinner that the swipe started is switched off, since no reload will run to
                // end it.
                pullToRefresh.isRefreshing = false
            } else {
                pullToRefresh.isRefreshing = true
                // The params are null here because LeadListDataFunction builds its own request and
                // takes no filter.
                val task = GlanceActionListener(null, LeadListDataFunction(viewModel), 5)
                (task.subject as BehaviorSubject<*>).subscribe(LeadListEventConsumer(viewModel, 3))
            }
        }
    }
}
