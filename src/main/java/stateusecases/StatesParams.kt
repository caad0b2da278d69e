package stateusecases

import app.task.CompletableTask
import app.velrivik.validate
import io.reactivex.rxjava3.core.Completable

/** The country whose states are looked up. */
class StatesParams(val country: String?) : CompletableTask {
    override fun execute() = Completable.fromAction {
        validate { notNull(country, { "missing country" }, "country") }
    }
}
