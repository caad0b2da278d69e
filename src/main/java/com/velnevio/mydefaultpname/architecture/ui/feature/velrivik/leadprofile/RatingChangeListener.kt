/*
 * Turns rating bar changes into a save request. It builds a SetLeadRatingCommand from the lead ID
 * in the activity's intent and wraps it with SetRatingsSupplier in a GlanceActionListener. A
 * LeadProfileEventConsumer in mode 0 is then subscribed to that listener's subject.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import app.velrivik.SetLeadRatingCommand
import action.GlanceActionListener
import android.widget.RatingBar
import io.reactivex.rxjava3.subjects.BehaviorSubject

class RatingChangeListener(private val activity: LeadProfileActivity) :
    RatingBar.OnRatingBarChangeListener {

    //region Ops
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Changes that arrive while isRatingLocked is true send nothing, whether they come from
        // the user or from code, because fromUser is not checked.
        if (!activity.isRatingLocked) {
            activity.intent.getStringExtra("LeadAccountID")?.let { leadId ->
                val viewModel = activity.viewModel
                // toInt truncates, so a half-star rating of 3.5 is sent as 3.
                val params = SetLeadRatingCommand(leadId, rating.toInt())
                (GlanceActionListener(
                    params,
                    SetRatingsSupplier(
                        viewModel,
                        params
                    ),
                    4
                ).subject as BehaviorSubject<*>).subscribe(
                    LeadProfileEventConsumer(
                        viewModel,
                        0
                    )
                )
            }
        }
    }
    //endregion
}
