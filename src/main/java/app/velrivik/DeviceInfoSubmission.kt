/*
 * Holds a device GUID and name; execute returns a Completable that fails unless both are
 * non-empty.
 */
package app.velrivik

import io.reactivex.rxjava3.core.Completable

import app.task.CompletableTask

class DeviceInfoSubmission(
    val deviceGuid: String,
    val deviceName: String
) : CompletableTask {
    override fun execute(): Completable {
        return Completable.fromAction(ValidationAction(this, 9))
    }
}
