/*
 * Wraps a nullable guid in a Completable that, on subscription, passes it to validate's notNull
 * check under the label "guid".
 */
package app.velrivik

import app.task.CompletableTask
import io.reactivex.rxjava3.core.Completable

class GuidTask(val guid: String?) : CompletableTask {

    override fun execute() = Completable.fromAction {
        validate {
            notNull(
                guid,
                { "missing guid" },
                "guid"
            )
        }
    }
}
