/*
 * Carries a lead filter request whose execute defers the type-0 checks until the Completable is
 * subscribed.
 */
package app.velrivik

import io.reactivex.rxjava3.core.Completable

import app.task.CompletableTask

class BulkLeadFilter(
    val filterBy: String,
    val filterText: String,
    val leadList: List<Any>
) : CompletableTask {
    override fun execute(): Completable {
        return Completable.fromAction(ValidationAction(this, 0))
    }
}
