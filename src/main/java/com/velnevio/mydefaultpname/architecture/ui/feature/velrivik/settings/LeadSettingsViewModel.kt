/*
 * Runs the settings screen's license and scan mode operations. Each public method wraps its work
 * in a GlanceActionListener and subscribes a LeadSettingsSubscriber to that listener's subject,
 * tagged with a number: 0 for fetch, 1 for the saved license, 3 for relinquish and 4 for scan
 * mode. getScanMode and setScanMode share tag 4, and both end in a Single built from
 * LeadConfigCallable(3), so a write and a read reach the subscriber the same way.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings

import action.GlanceActionListener
import androidx.lifecycle.y_2
import api.LeadApi
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadConfigCallable
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikMapper
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepositoryImpl
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LicenseSyncFunction
import app.velrivik.DeviceInfoSubmission
import app.velrivik.DeviceParams
import app.velrivik.DeviceRepositoryHolder
import app.velrivik.LeadCountUseCase
import app.velrivik.LeadTagsUseCase
import app.velrivik.LicenseFetcher
import app.velrivik.LicenseRepositoryHolder
import app.velrivik.SetLeadSyncedCommand
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import util.AnnotationRenderer
import app.ui.BaseApiViewModel
import prefs.Analytics
import leaddata.LicenseData
import resource.Resource

class LeadSettingsViewModel(
    val savedLicenseUseCase: LicenseRepositoryHolder,
    val getLicenseFromServerUseCase: LicenseFetcher,
    val relinquishLicenseUseCase: LeadCountUseCase,
    val getScanModeUseCase: DeviceRepositoryHolder,
    val setScanModeUseCase: LeadTagsUseCase
): BaseApiViewModel() {
    /**
     * The saved license result is typed with LicenseData and scanModeResult with Boolean, while
     * the fetch and relinquish results are star-projected.
     */
    val savedLicenseResult = y_2<Resource<LicenseData>>()
    val licenseFromServerResult = y_2<Resource<*>>()
    val relinquishResult = y_2<Resource<*>>()
    val scanModeResult = y_2<Resource<Boolean>>()


    fun loadSavedLicense() {
        // The repository is cast to VelriVikRepositoryImpl, so any other repository type throws
        // ClassCastException when this lambda is evaluated.
        val useCase = GlanceActionListener(null) {
            (savedLicenseUseCase.repository as VelriVikRepositoryImpl).getSavedLicense()
        }
        (useCase.subject as BehaviorSubject<Any>).subscribe(LeadSettingsSubscriber(this, 1))
    }

    /**
     * Stores the choice under "velriVikScanMode". The emitted value comes from
     * LeadConfigCallable(3), the same source ScanModeFunction uses, not from continuousScan
     * itself.
     */
    fun setScanMode(continuousScan: Boolean) {
        val params = SetLeadSyncedCommand(continuousScan)
        // No params are handed to GlanceActionListener here; the lambda reads the flag through the
        // captured SetLeadSyncedCommand instead.
        val useCase = GlanceActionListener(null) {
            val scanMode = params.synced
            val editor = Analytics.getPreferences().edit()
            editor.putBoolean("velriVikScanMode", scanMode)
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so the new value is visible before the Single below is built.
            editor.apply()
            Single.fromCallable(LeadConfigCallable(3))
        }
        (useCase.subject as BehaviorSubject<Any>).subscribe(LeadSettingsSubscriber(this, 4))
    }

    fun getScanMode() {
        // A ScanModeFunction instance supplies the work instead of a lambda, and the subscriber
        // uses tag 4 as setScanMode does.
        val useCase = GlanceActionListener(null, ScanModeFunction(this))
        (useCase.subject as BehaviorSubject<Any>).subscribe(LeadSettingsSubscriber(this, 4))
    }

    fun getLicenseFromServer(deviceGuid: String, deviceName: String) {
        val params = DeviceParams(deviceGuid, deviceName)
        // The same params object goes to GlanceActionListener and is also captured by the lambda,
        // which passes it to fetchLicense.
        val useCase = GlanceActionListener(params) {
            getLicenseFromServerUseCase.fetchLicense(params)
        }
        (useCase.subject as BehaviorSubject<Any>).subscribe(LeadSettingsSubscriber(this, 0))
    }

    fun relinquishLicense(deviceGuid: String, deviceName: String) {
        val params = DeviceInfoSubmission(deviceGuid, deviceName)
        val useCase = GlanceActionListener(params) {
            val guid = params.deviceGuid
            val repository = relinquishLicenseUseCase.repository as VelriVikRepositoryImpl
            val name = params.deviceName
            // eventID, clientID and accountID are force-unwrapped below, so any of them being null
            // throws NullPointerException while the chain is assembled.
            val eventId = EventScribeApplication.getAppInfo().eventID
            val clientId = EventScribeApplication.getAppInfo().clientID
            val accountId = EventScribeApplication.getAccountDetails().accountID
            val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.licenseConfig.exhibitorId
            val licenseId = EventScribeApplication.getAccountDetails().leadJsonObject.licenseConfig.licenseId
            // andThen subscribes to the relinquish call only after checkReady's completable
            // completes; concatMap then runs LicenseSyncFunction on the response, and the mapper
            // converts the result.
            val completable = AnnotationRenderer.checkReady()
            val api = repository.remote as LeadApi
            // Release the license on the server, then resync the local license state
            completable.andThen(
                api.service.relinquishLicense(eventId!!, exhibitorId, accountId!!, licenseId, guid, name, "put")
            ).concatMap(LicenseSyncFunction(accountId, eventId, clientId!!, repository) as Function<Any, SingleSource<Any>>)
                .map(VelriVikMapper.licenseEntity)
        }
        (useCase.subject as BehaviorSubject<Any>).subscribe(LeadSettingsSubscriber(this, 3))
    }
}
