/*
 * Holds a Lead, and execute returns a Completable that runs ValidationAction with this command and
 * kind 12 only when subscribed.
 */
package app.velrivik

import app.task.CompletableTask
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable

class SaveLeadCommand(
    val lead: Lead,
) : CompletableTask {
    override fun execute(): Completable = Completable.fromAction(ValidationAction(this, 12))
}
