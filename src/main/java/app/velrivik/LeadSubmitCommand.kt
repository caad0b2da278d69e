/*
 * Holds a non-null lead account id, and its execute defers ValidationAction with kind 4 until a
 * subscriber arrives.
 */
package app.velrivik

import app.task.CompletableTask
import io.reactivex.rxjava3.core.Completable

class LeadSubmitCommand(
    val leadAccountId: String,
) : CompletableTask {
    override fun execute(): Completable = Completable.fromAction(ValidationAction(this, 4))
}
