/*
 * Picks how a Single of lead list responses is mapped, using kind. Kind 0 maps through
 * LeadListMapper, with dateScanned and extra as its two arguments. Any other kind maps through
 * LeadListResponseMapper with kind 1 and also runs the shared scan callbacks on success or on
 * error.
 */
package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadListResponseMapper
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadScanCallbacks
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * Maps a lead list response into lead entities; the second kind also attaches success and error callbacks.
 */

class LeadDateScanTransformer(
    private val kind: Int,
    private val dateScanned: String?,
    private val extra: String?,
) : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return when (kind) {
            // Only the other branch asserts that dateScanned is non-null, so apply throws
            // NullPointerException there when it is null. A null extra is passed on as an empty
            // string.
            0 -> upstream.map(LeadListMapper(dateScanned, extra))
            else -> upstream.map(LeadListResponseMapper(1, dateScanned!!, extra.orEmpty()))
                .doOnSuccess(LeadScanCallbacks.ON_SUCCESS)
                .doOnError(LeadScanCallbacks.ON_ERROR)
        }
    }
}
