/*
 * Saves a lead's action tags by wrapping an RxJava chain in a GlanceActionListener and sending its
 * result to a LeadActionsObserver. The chain waits on AnnotationRenderer.checkReady() and fetches
 * the lead. It then applies one LeadActionTransformer and two LeadUpdateTransformer steps, each
 * composed on the output of the one before.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.provider.Settings
import androidx.lifecycle.y_2
import app.ui.BaseApiViewModel
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadActionTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadUpdateTransformer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import resource.Resource
import action.GlanceActionListener
import util.AnnotationRenderer
import app.velrivik.LeadQuestionsUseCase
import app.velrivik.LeadFetchUseCase
import app.velrivik.SetLeadTagsCommand

class LeadActionsViewModel(
    val getLeadTagUseCase: LeadFetchUseCase,
    val updateActionTagsUseCase: LeadQuestionsUseCase
) : BaseApiViewModel() {

    val tagsState = y_2<Resource<*>>()
    val updateState = y_2<Resource<*>>()

    fun updateActionTags(leadAccountId: String, actionTags: String) {
        val params = SetLeadTagsCommand(leadAccountId, actionTags)

        // The event, device, form and list ids are read inside this lambda, so they take their
        // values whenever GlanceActionListener runs it, not when updateActionTags is called.
        val action = GlanceActionListener(params,
            {
                with(updateActionTagsUseCase) {
                    val accountId = params.leadAccountId
                    val leadRepository = repository as VelriVikRepository
                    val tags = params.actionTags

                    // AnnotationRenderer.checkReady() must complete before the lead is fetched; an error
                    // there ends the chain without fetching.
                    val lead = AnnotationRenderer.checkReady().andThen(leadRepository.fetchLead(accountId))
                    val eventId = EventScribeApplication.getAppInfo().eventID
                    // Reads the device's ANDROID_ID from Settings.Secure and passes it to
                    // LeadActionTransformer as the device id.
                    val deviceId = Settings.Secure.getString(EventScribeApplication.instance.contentResolver, "android_id")
                    val formId = EventScribeApplication.getAccountDetails().leadJsonObject.leadConfig.formId
                    val listId = EventScribeApplication.getAccountDetails().leadJsonObject.leadConfig.listId

                    // Order matters here. LeadActionTransformer runs on the fetched lead first,
                    // then the update transformers with 2 and then 4, each receiving the stream
                    // the previous one returns.
                    lead.compose(LeadActionTransformer(leadRepository, eventId, formId, listId, tags, deviceId, 0))
                        .compose(LeadUpdateTransformer(leadRepository, accountId, tags, 2))
                        .compose(LeadUpdateTransformer(leadRepository, accountId, tags, 4))
                }
            },
            4
        )

        (action.subject as BehaviorSubject<*>).subscribe(LeadActionsObserver(this, 1))
    }
}
