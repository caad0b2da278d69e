package leadusecases

import app.task.CompletableTask
import app.velrivik.validate
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable

/** The edited lead to store on the device; it must carry its account id. */
class UpdateLeadParams(val lead: Lead) : CompletableTask {
    override fun execute() = Completable.fromAction {
        validate { notNull(lead.accountID, { "missing lead account id" }, "accountID") }
    }
}
