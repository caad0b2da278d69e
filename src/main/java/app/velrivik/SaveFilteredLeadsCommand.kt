package app.velrivik

import app.task.CompletableTask
import io.reactivex.rxjava3.core.Completable

/**
 * Holds a filtered lead list and runs its action as a Completable.
 */

class SaveFilteredLeadsCommand(
    val filterBy: String,
    val filterText: String,
    val leadList: MutableList<Any>,
) : CompletableTask {
    /**
     * Nothing runs until the Completable is subscribed, and each subscription runs the action
     * again.
     */
    override fun execute(): Completable = Completable.fromAction(ValidationAction(this, 1))
}
