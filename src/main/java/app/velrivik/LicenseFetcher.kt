/*
 * Requests a license for one device and returns the result as a Single that first waits on a
 * readiness check. It combines the device guid and name from DeviceParams, the license id and type
 * from the application's account details, and the event and account ids held by the repository. It
 * then passes the API response through three transformer steps in a fixed order.
 */
package app.velrivik

import util.AnnotationRenderer
import app.data.remote.LeadRemoteDataSource
import app.repository.LeadRepository
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadMapTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepositoryImpl
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadSyncTransformer
import io.reactivex.rxjava3.core.Single

class LicenseFetcher(val repository: LeadRepository) {

    fun fetchLicense(params: app.velrivik.DeviceParams): Single<*> {
        val deviceGuid: String = params.deviceGuid
        // Throws ClassCastException unless the repository is a VelriVikRepositoryImpl.
        val leadRepository = repository as VelriVikRepositoryImpl
        val deviceName: String = params.deviceName
        val precondition = AnnotationRenderer.checkReady()
        val licenseId = EventScribeApplication.getAccountDetails().leadJsonObject.licenseData.licenseId
        val licenseType = EventScribeApplication.getAccountDetails().leadJsonObject.licenseData.licenseType
        // These !! checks throw NullPointerException directly from fetchLicense, before any Single
        // exists, rather than as an error signal to subscribers.
        val eventId = leadRepository.eventId!!
        // The client id must be set even though the license request does not send it
        leadRepository.clientId!!
        val accountId = leadRepository.accountId!!
        val remoteDataSource = leadRepository.remoteDataSource as LeadRemoteDataSource
        return precondition.andThen(
            remoteDataSource.api.getLicense(eventId, licenseId, accountId, licenseType, deviceGuid, deviceName, "get")
        )
            .compose(LeadMapTransformer<Any>(3))
            .compose(LeadSyncTransformer(leadRepository, 2))
            .compose(LeadMapTransformer<Any>(0))
    }
}
