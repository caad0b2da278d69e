package leadusecases

import app.task.CompletableTask
import app.velrivik.validate
import io.reactivex.rxjava3.core.Completable

/** Which lead the edit screen loads; a null id fails when the request is subscribed. */
class LeadEditScreenDataParams(val leadAccountId: String?) : CompletableTask {
    override fun execute() = Completable.fromAction {
        validate { notNull(leadAccountId, { "missing lead account id" }, "leadAccountId") }
    }
}
