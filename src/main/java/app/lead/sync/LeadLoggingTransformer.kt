package app.lead.sync

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadScannedSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.service.LeadUploadFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

/**
 * The per-lead step of a sync worker: kinds 0, 1 and 2 upload each lead's notes, profile or answers
 * (LeadUploadFunction modes 1, 2, 3); kind 3 turns each submitted scan, or an error, into a result.
 */
class LeadLoggingTransformer(
    private val worker: LeadSyncWorker,
    private val kind: Int,
) : ObservableTransformer<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(obs: Observable<Any>): ObservableSource<Any> =
        when (kind) {
            3 -> obs
                .concatMap(LeadResultMapper(worker as LeadScannedSyncWorker, LeadResultMapper.RESULT_MAPPER) as Function<Any, ObservableSource<Any>>)
                .onErrorResumeNext(LeadResultMapper(worker, LeadResultMapper.FAILURE_MAPPER) as Function<Throwable, ObservableSource<Any>>)
            else -> obs.concatMap(LeadUploadFunction(worker, kind + 1) as Function<Any, ObservableSource<Any>>)
        }
}
