/*
 * Carries the fields of one scanned lead. On subscription, execute's Completable rejects any empty
 * string or non-positive integer field, checking the fields in declaration order.
 */
package app.velrivik

import io.reactivex.rxjava3.core.Completable

import app.task.CompletableTask

class ScanLeadSubmission(
    val eventId: String,
    val exhibitorId: Int,
    val accountId: String,
    val staffId: Int,
    val deviceGuid: String,
    val deviceName: String,
    val leadAccountId: Int,
    val licenseId: Int,
    val leadGuid: String,
    val leadDateScanned: String
) : CompletableTask {
    override fun execute(): Completable {
        return Completable.fromAction(ValidationAction(this, 8))
    }
}
