/*
 * Holds a synced flag. Unlike the other commands, execute runs ActionTask with kind 0 and passes
 * it no reference to this command.
 */
package app.velrivik

import app.task.CompletableTask
import io.reactivex.rxjava3.core.Completable

class SetLeadSyncedCommand(
    val synced: Boolean,
) : CompletableTask {
    override fun execute(): Completable = Completable.fromAction(ActionTask(0))
}
