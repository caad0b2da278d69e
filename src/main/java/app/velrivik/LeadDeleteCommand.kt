/*
 * Holds a lead account id that may be null, and its execute defers ValidationAction with kind 2
 * until subscription.
 */
package app.velrivik

import app.task.CompletableTask
import io.reactivex.rxjava3.core.Completable

class LeadDeleteCommand(
    val leadAccountId: String?,
) : CompletableTask {
    override fun execute(): Completable = Completable.fromAction(ValidationAction(this, 2))
}
