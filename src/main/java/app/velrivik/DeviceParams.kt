package app.velrivik

import app.usecase.CompletableTask
import io.reactivex.rxjava3.core.Completable

class DeviceParams(val deviceGuid: String, val deviceName: String) : CompletableTask {

    /**
     * Both checks run when the Completable is subscribed, not when the params are built.
     */
    override fun toCompletable() = Completable.fromAction {
        validate {
            notNull(
                deviceGuid,
                { "missing guid" },
                "guid"
            )
            notNull(
                deviceName,
                { "missing name" },
                "name"
            )
        }
    }
}
