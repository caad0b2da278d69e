package app.lead.sync

import androidx.work.ListenableWorker
import io.reactivex.rxjava3.functions.Function

/** Mappers from a sync run's outputs to the worker's result. */
object ModelMappers {
    /** The outputs of all leads: failure when any lead's sync ended in a failed result, else success. */
    @JvmField
    val toModel = Function<Any, Any> { outputs ->
        if ((outputs as List<*>).any { it is ListenableWorker.Result.Failure }) {
            ListenableWorker.Result.failure()
        } else {
            ListenableWorker.Result.success()
        }
    }
}
