package app.lead.sync

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadScannedSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a lead or an error to the worker's result.
 */
class LeadResultMapper(
    private val worker: LeadScannedSyncWorker,
    private val kind: Int,
) : Function<Any, Any> {

    /**
     * The input is ignored and only kind decides the result. RESULT_MAPPER gives a successful
     * result, and every other kind, including FAILURE_MAPPER, gives a failed one.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            RESULT_MAPPER -> LeadSyncWorker.toResult(true)
            else -> LeadSyncWorker.toResult(false)
        }
    }

    companion object {
        /** A lead maps to a successful result. */
        const val RESULT_MAPPER = 0

        /** An error maps to a failed result. */
        const val FAILURE_MAPPER = 1
    }
}
