package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import app.velrivik.LeadSyncUseCase
import app.velrivik.SetLeadRatingCommand
import android.provider.Settings
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadSubmitTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.RatingUpdateTransformer
import io.reactivex.rxjava3.core.Single
import util.AnnotationRenderer

/**
 * Supplier for the [LeadSyncUseCase] command.
 *
 * @param viewModel [LeadProfileViewModel] instance
 * @param params [SetLeadRatingCommand] containing the Lead Account ID and the new rating
 */
internal class SetRatingsSupplier(
    private val viewModel: LeadProfileViewModel,
    private val params: SetLeadRatingCommand
) : () -> Single<Any> {

    /**
     * The IDs below are read when invoke() runs, not when the Single is subscribed.
     */
    override fun invoke(): Single<Any> {
        val useCase = viewModel.saveLeadRatingsUseCase
        val leadAccountId = params.leadAccountId
        val repository = useCase.repository as VelriVikRepository
        // andThen starts the lead lookup only after prepare() completes. A prepare() error skips
        // the lookup and everything after it.
        val lead = AnnotationRenderer.checkReady().andThen(repository.findLead(leadAccountId))
        val eventId = EventScribeApplication.getAppInfo().eventID
        val androidId = Settings.Secure.getString(EventScribeApplication.instance.contentResolver, Settings.Secure.ANDROID_ID)
        val accountId = EventScribeApplication.getAccountDetails().leadJsonObject.getAccount().getAccountId()
        val userId = EventScribeApplication.getAccountDetails().leadJsonObject.getAccount().getUserId()
        val rating = params.rating
        // compose runs in the written order: the rating request first, then submit steps 1 and
        // 2. Each step works on the Single the step before it returned.
        return lead.compose(RatingUpdateTransformer(repository, eventId, accountId, userId, rating, androidId))
            .compose(LeadSubmitTransformer(repository, leadAccountId, rating, 1))
            .compose(LeadSubmitTransformer(repository, leadAccountId, rating, 2))
    }
}
