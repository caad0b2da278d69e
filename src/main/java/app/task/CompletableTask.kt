package app.task

import io.reactivex.rxjava3.core.Completable

/** A command whose checks run when the returned Completable is subscribed. */
interface CompletableTask {
    fun execute(): Completable
}
