package app.velrivik

import app.usecase.CompletableTask
import io.reactivex.rxjava3.core.Completable

class GuidTask(val guid: String?) : CompletableTask {

    /**
     * Validation runs only when the Completable is subscribed; a null guid makes it fail.
     */
    override fun toCompletable() = Completable.fromAction {
        validate {
            notNull(
                guid,
                { "missing guid" },
                "guid"
            )
        }
    }
}
