/*
 * Maps items to Observables for RxJava operators such as flatMap, with the behaviour chosen by
 * mode. Mode 0 receives a DataTask from EventInfoStepFunction and runs it as a
 * DownloadEventInfoTask. Modes 1, 2 and any other value receive a LeadEntity and send its notes,
 * its profile or its question answers through the worker's leadApi. The service passed in must be
 * the worker type that the mode casts to, otherwise apply throws ClassCastException.
 */
package com.velnevio.mydefaultpname.service

import android.provider.Settings

import androidx.work.rxjava3.RxWorker

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker

import tasks.DataTask
import app.lead.sync.LeadNotesSyncTransformer
import app.lead.sync.LeadSyncCallbacks
import app.lead.sync.LeadWorkerTransformer
import tasks.DownloadEventInfoTask

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class LeadUploadFunction(
        @JvmField val service: RxWorker,
        @JvmField val mode: Int) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        when (mode) {
            0 -> {
                val function = o as DataTask
                val service = service as RetrieveEventInfoRxWorkService
                val scheduler: Scheduler = Schedulers.newThread()
                // The task is attempted up to four times on a new thread. A final failure is
                // dropped by onErrorComplete, so the Observable still emits true and one failed
                // task never ends the surrounding flatMap.
                return Completable.fromAction(DownloadEventInfoTask(function, 19))
                        .retry(3)
                        .onErrorComplete()
                        .subscribeOn(scheduler)
                        .andThen(Observable.just(true))
            }
            1 -> {
                val entity = o as LeadEntity
                val service: LeadSyncWorker = service as LeadNotesSyncWorker
                // Missing notes are sent as an empty string, and the same string is passed to
                // LeadNotesSyncTransformer.
                val comments = entity.notes ?: ""
                // uid!! and entity.id!! throw NullPointerException before any request is made if
                // either value is null.
                val uid = Settings.Secure.getString(EventScribeApplication.instance.contentResolver, Settings.Secure.ANDROID_ID)
                // retry(1) allows one more attempt after a failure. The notesSynced callback runs
                // only on a successful response, before the transformer receives it.
                return service.leadApi.uploadNotes(
                        service.eventId,
                        service.userId,
                        entity.id!!,
                        service.token,
                        comments,
                        uid!!)
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .retry(1)
                        .doOnNext(LeadSyncCallbacks.notesSynced)
                        .compose(LeadNotesSyncTransformer(service, entity.accountID!!, comments, 0))
            }
            2 -> {
                val entity = o as LeadEntity
                val service: LeadSyncWorker = service as LeadProfileSyncWorker
                // Profile fields are passed without null checks, and unlike the notes and answers
                // calls, eventId is sent as a string.
                return service.leadApi.updateProfile(
                        entity.id,
                        service.token,
                        service.eventId.toString(),
                        entity.fn,
                        entity.ln,
                        entity.pos,
                        entity.org,
                        entity.country,
                        entity.cell,
                        entity.office,
                        entity.email,
                        entity.bio,
                        entity.lin,
                        entity.fb,
                        entity.twitter,
                        entity.web,
                        entity.city,
                        entity.state,
                        entity.pronouns,
                        entity.photoDeleteFlag,
                        entity.photoURL)
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .retry(1)
                        .doOnNext(LeadSyncCallbacks.profileSynced)
                        .compose(LeadWorkerTransformer(0, entity, service)
                        )
            }
            else -> {
                val entity = o as LeadEntity
                val service: LeadSyncWorker = service as LeadQuestionsSyncWorker
                // answers!! below throws NullPointerException when the lead has no answers JSON,
                // so such entities fail before any request is made.
                val answers = entity.answersJson
                val uid = Settings.Secure.getString(EventScribeApplication.instance.contentResolver, Settings.Secure.ANDROID_ID)
                // Answers reuse LeadNotesSyncTransformer with a last argument of 1, where notes
                // pass 0.
                return service.leadApi.uploadAnswers(
                        service.eventId,
                        service.userId,
                        entity.id!!,
                        service.token,
                        answers!!,
                        uid!!)
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .retry(1)
                        .doOnNext(LeadSyncCallbacks.questionsSynced)
                        .compose(LeadNotesSyncTransformer(service, entity.accountID!!, answers, 1))
            }
        }
    }

}
