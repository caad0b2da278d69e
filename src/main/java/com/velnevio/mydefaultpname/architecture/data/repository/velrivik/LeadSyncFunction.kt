/*
 * Maps lead sync results into follow-up Rx chains on the local lead store, reached by casting
 * repository.localDataSource to LeadDao. Selectors 0 and 1 end in a Single list of Lead models
 * read back from storage, and 1 does so only to recover from a NoInternetException. Selectors 2 to
 * 4 check a server reply, update local rows and emit true, or throw.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerAction
import app.velrivik.ActionTask
import app.dao.LeadDao
import leadstore.LeadFetchCallable
import leadstore.LeadNotesUpdate
import logging.ErrorLogger

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import okhttp3.ResponseBody

/**
 * Sync response mapper function for Lead operations.
 * Selector 0: store leads, then reload them as a list of leads
 * Selector 1: on NoInternetException, reload stored leads as a list; rethrow anything else
 * Selector 2: syncLeadActions
 * Selector 3: syncLeadNotes
 * Selector 4: syncLeadQuestions
 */
class LeadSyncFunction(
    val repository: VelriVikRepository,
    val eventId: String,
    val clientId: String,
    val selector: Int
) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        return when (selector) {
            // andThen starts the re-read only after the write action completes, and flatMap
            // through leadListFlatten plus toList turn the fetched entities into a Single list of
            // Lead.
            0 -> Completable
                .fromAction(LeadScannerAction(3, repository.localDataSource as LeadDao, t as List<LeadEntity>))
                .andThen(Single.fromCallable(LeadFetchCallable(repository.localDataSource as LeadDao, eventId, clientId, 6)))
                .toObservable()
                .flatMap(VelriVikMapper.leadListFlatten as Function<Any, Observable<Any>>)
                .toList()
            1 -> {
                if (t is NoInternetException) {
                    Single.fromCallable(LeadFetchCallable(repository.localDataSource as LeadDao, eventId, clientId, 6))
                        .toObservable()
                        .flatMap(VelriVikMapper.leadListFlattenAlt as Function<Any, Observable<Any>>)
                        .toList()
                } else {
                    // Any other error is thrown from apply, so the operator using this function
                    // signals it downstream as an error.
                    throw t as Throwable
                }
            }
            2 -> {
                // string() reads and consumes the response body, so it can be read only once. The
                // reply counts as success only when its text contains the fixed marker.
                if ((t as ResponseBody).string().contains("Dunmore")) {
                    ErrorLogger.log()
                    // On success the local notes update runs, then ActionTask on completion, and
                    // the chain emits true. The trailing numbers differ per selector and pair as
                    // 0/3 here, 2/1 for notes and 1/2 for questions.
                    Completable.fromAction(LeadNotesUpdate(clientId, repository.localDataSource as LeadDao, eventId, true, 0))
                        .doOnComplete(ActionTask(true, 3))
                        .andThen(Single.just(true))
                } else {
                    ErrorLogger.log()
                    throw Exception("Unable to save Lead Action Tags to server")
                }
            }
            3 -> {
                if ((t as ResponseBody).string().contains("Dunmore")) {
                    ErrorLogger.log()
                    Completable.fromAction(LeadNotesUpdate(clientId, repository.localDataSource as LeadDao, eventId, true, 2))
                        .doOnComplete(ActionTask(true, 1))
                        .andThen(Single.just(true))
                } else {
                    ErrorLogger.log()
                    throw Exception("Unable to save Lead Notes to server")
                }
            }
            else -> {
                if ((t as ResponseBody).string().contains("Dunmore")) {
                    ErrorLogger.log()
                    Completable.fromAction(LeadNotesUpdate(clientId, repository.localDataSource as LeadDao, eventId, true, 1))
                        .doOnComplete(ActionTask(true, 2))
                        .andThen(Single.just(true))
                } else {
                    ErrorLogger.log()
                    throw Exception("Unable to send Lead questions to server")
                }
            }
        }
    }
}
