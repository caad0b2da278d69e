package app.lead.sync

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Lead sync transformer; [kind] selects the step applied to the stream.
 */
class LeadRetryTransformer(
    private val worker: LeadSyncWorker,
    private val kind: Int,
) : ObservableTransformer<Any, Any> {

    override fun apply(obs: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            RE_SYNC_TRANSFORMER -> {
                // Replaces an upstream error with the stream of the failed worker result, so the
                // worker gets a result instead of the exception.
                obs.onErrorResumeNext(LeadSyncStepFunction(worker, LeadSyncStepFunction.FAILURE_RESULT) as Function<Throwable, ObservableSource<Any>>)
            }
            SYNC_STEP_TRANSFORMER -> {
                obs.concatMap(LeadSyncStepFunction(worker, LeadSyncStepFunction.SUBMIT_LEAD) as Function<Any, ObservableSource<Any>>)
            }
            else -> {
                // concatMap saves leads one at a time, in order. The log calls only observe and do
                // not change what is emitted or the error.
                obs
                    .concatMap(LeadSyncStepFunction(worker, LeadSyncStepFunction.SAVE_LEAD) as Function<Any, ObservableSource<Any>>)
                    .doOnNext(LeadAckConsumer.logLeadEntity)
                    .doOnError(LeadAckConsumer.logLeadError)
            }
        }
    }

    companion object {
        /** Maps an error to a failed worker result. */
        const val RE_SYNC_TRANSFORMER = 0

        /** Submits each lead that has no server id yet. */
        const val SYNC_STEP_TRANSFORMER = 1

        /** Saves each lead locally, logging the lead or the error. */
        const val STEP_TRANSFORMER = 2
    }
}
