/*
 * Validates a required device guid and name inside a Completable. The checks run only when it is
 * subscribed, and anything they throw reaches subscribers as an error.
 */
package app.velrivik

import app.task.CompletableTask
import io.reactivex.rxjava3.core.Completable

class DeviceParams(val deviceGuid: String, val deviceName: String) : CompletableTask {

    override fun execute() = Completable.fromAction {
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
