package app.velrivik

import io.reactivex.rxjava3.core.Completable

import tasks.CompletableTask

/**
 * leadList is never validated; only the two strings must be non-empty.
 */
class BulkLeadFilter(
    val filterBy: String,
    val filterText: String,
    val leadList: List<Any>
) : CompletableTask {
    /**
     * Subscribing fails when filterBy or filterText is the empty string.
     */
    override fun toCompletable(): Completable {
        return Completable.fromAction(ValidationAction(this, 0))
    }
}
