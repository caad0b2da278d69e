package app.lead.sync

import app.velrivik.LeadSyncMapper
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LicenseRequestMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

/**
 * Handles the server's reply to an uploaded notes (kind 0), answers (kind 1) or tags (other kinds)
 * text of the lead with [accountId]: stores it as synced, or gives the worker's failed result.
 */
class LeadNotesSyncTransformer(
    private val worker: LeadSyncWorker,
    private val accountId: String,
    private val text: String,
    private val kind: Int,
) : ObservableTransformer<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(obs: Observable<Any>): ObservableSource<Any> {
        val mapperKind = when (kind) { 0 -> 2; 1 -> 3; else -> 4 }
        val failureKind = when (kind) { 0 -> 1; 1 -> 3; else -> 6 }
        return obs
            .concatMap(LicenseRequestMapper(worker, accountId, text, mapperKind) as Function<Any, ObservableSource<Any>>)
            .onErrorResumeNext(LeadSyncMapper(worker, failureKind) as Function<Throwable, ObservableSource<Any>>)
    }
}
