/*
 * Builds the Single that saves a lead's answers. It waits for AnnotationRenderer.checkReady(),
 * loads the lead account, then passes the result through one LeadActionTransformer and two
 * LeadUpdateTransformer steps, all given the same answerJson.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import app.velrivik.SaveLeadAnswerCommand

import android.provider.Settings

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadActionTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepositoryImpl
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadUpdateTransformer

import io.reactivex.rxjava3.core.Single

import util.AnnotationRenderer

class SaveLeadQuestionsDataLambda(
    private val viewModel: LeadQuestionsViewModel,
    private val params: SaveLeadAnswerCommand
) : () -> Single<Any> {
    override fun invoke(): Single<Any> {
        val useCase = viewModel.saveLeadQuestionsUseCase
        val leadAccountId = params.leadAccountId
        val repository = useCase.repository as VelriVikRepositoryImpl
        val answerJson = params.answerJson
        // andThen subscribes to loadLeadAccount only after checkReady completes; if checkReady
        // errors, the account is never loaded and that error reaches the returned Single.
        val single = AnnotationRenderer.checkReady().andThen(repository.loadLeadAccount(leadAccountId))
        // The device, event, client and user ids are read once when invoke runs, not on
        // subscription, so later changes to the account details do not reach this Single.
        val deviceId = Settings.Secure.getString(EventScribeApplication.instance.contentResolver, "android_id")
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAccountDetails().leadJsonObject.leadSettings.clientId
        val userId = EventScribeApplication.getAccountDetails().leadJsonObject.leadSettings.userId
        return single.compose(LeadActionTransformer(repository, eventId, clientId, userId, answerJson, deviceId, 1))
            .compose(LeadUpdateTransformer(repository, leadAccountId, answerJson, 1))
            .compose(LeadUpdateTransformer(repository, leadAccountId, answerJson, 5))
    }
}
