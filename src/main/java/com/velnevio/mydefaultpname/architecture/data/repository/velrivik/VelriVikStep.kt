/*
 * Maps one value to the next stage of an RxJava lead or licence flow, choosing the branch by step
 * and casting the input to the type that branch expects. Step 0 sorts leads and passes them to
 * LeadSortAndZip. Step 1 submits a lead entity that has no positive id. Step 2 pairs leads with
 * the map of sort choices. Steps 3, 5 and 6 build or store licence entities. Step 4 resolves a
 * scan identifier. Step 7 saves a submitted response, and any other step saves a lead entity. An
 * input of the wrong type throws ClassCastException at the cast.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import android.provider.Settings
import io.reactivex.rxjava3.core.SingleSource
import base.BaseRepository
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import leadlocal.LeadLocalDataSourceImpl
import leadlocal.LicenseAction
import java.util.HashMap
import java.util.UUID

class VelriVikStep(
    private val repository: VelriVikRepositoryImpl,
    private val step:Int
): Function<Any, Any> {
    @Throws(Exception::class)
    override fun apply(t: Any): Any {
        // step is fixed per instance, so a given instance always takes the same branch.
        when(step) {
            0 -> {
                val leads = t as List<Lead>
                val observable = Observable.fromIterable(leads)
                // toSortedList waits for every lead before sorting, and it sorts by ln through
                // compareLeads' Name branch.
                return observable
                    .toSortedList { lead, lead1 -> repository.compareLeads(lead, lead1, "Name") }
                    .concatMap(LeadSortAndZip(repository) as Function<Any, SingleSource<Any>>)
            }

            1 -> {
                val entity = t as LeadEntity
                val id = entity.id
                // A positive numeric id means the entity needs no submission, so it only passes
                // through the retry transformer. Example: "12" skips submission, while "0" or
                // empty submits. A non-numeric id throws NumberFormatException.
                return if (!id.isNullOrEmpty() && id.toInt() > 0) {
                    Single.just(entity).compose(RetryTransformer(1))
                } else {
                    // The !! operator throws if the entity has no account id or no scan date.
                    val leadAccountId = entity.accountID!!
                    val leadDateScanned = entity.leadDateScanned!!
                    val eventID = EventScribeApplication.getAppInfo().eventID
                    val userAccountId = EventScribeApplication.getAccountDetails().accountID
                    val formId = EventScribeApplication.getAccountDetails().leadJsonObject.leadSettings.formId
                    val formVersion = EventScribeApplication.getAccountDetails().leadJsonObject.leadSettings.formVersion
                    val androidId = Settings.Secure.getString(
                        EventScribeApplication.instance.contentResolver,
                        "android_id"
                    )
                    val deviceInfo = com.bumptech.glide.d_2.o()
                    // The request id is generated once, when this branch runs, and is handed to
                    // LeadSubmitFunction with the other request fields.
                    val requestId = UUID.randomUUID().toString()
                    val completable = BaseRepository.ensureReady()
                    // A second instance at step 4 replaces an empty or non-positive identifier
                    // with one taken from the saved licence. andThen subscribes to this only after
                    // ensureReady completes.
                    val identifier = Single.fromCallable(LeadEventSource(null, 0))
                        .concatMap(VelriVikStep(repository, 4) as Function<Any, SingleSource<Any>>)
                        .doOnSuccess(LeadCallbacks.onIdLoaded)
                        .doOnError(LeadCallbacks.onIdLoadError)
                    // submit the scan to the server, then map the response back onto the entity
                    completable.andThen(identifier)
                        .concatMap(
                            LeadSubmitFunction(
                                repository, eventID, formId, userAccountId, formVersion,
                                androidId, deviceInfo, leadAccountId, requestId, leadDateScanned
                            )
                        )
                        .compose(LeadEntityTransformer(entity, 1))
                        .compose(LeadSyncTransformer(repository, 1))
                        .compose(RetryTransformer(1))
                }
            }
            2 -> {
                val leads = t as List<Lead>
                // The keys "0" to "4" map to names that compareLeads and getSectionLetter both
                // recognise.
                val scannedTypes: MutableMap<String, String> = HashMap()
                scannedTypes["0"] = "Name"
                scannedTypes["1"] = "Title"
                scannedTypes["2"] = "Org"
                scannedTypes["3"] = "State"
                scannedTypes["4"] = "Rating"

                return Single.just(scannedTypes)
                        .concatMap(
                            LeadSaveFunction(leads,
                                repository, 0
                            )
                        )

            }

            3 -> {
                val response = t as VelriVikLicenseResponse
                // Only the repository's construction-time ids and the response's licence id are
                // set; all other fields keep the entity's defaults.
                val incompleteLicense = VelriVikLicenseEntity()
                incompleteLicense.accountId = repository.accountId
                incompleteLicense.eventId = repository.eventId
                incompleteLicense.clientId = repository.clientId
                incompleteLicense.licenseId = response.licenseId

                return incompleteLicense
            }
            4 -> {
                val scanIdentifier = t as String?
                return if (scanIdentifier.isNullOrEmpty() || scanIdentifier.toInt() <= 0) {
                    repository.getSavedLicense()
                        .concatMap(VelriVikMapper.licenseSingle as Function<Any, SingleSource<Any>>)
                } else {
                    Single.just(scanIdentifier)
                }

            }
            5 -> {
                val entity = t as VelriVikLicenseEntity
                val localSource = repository.localDS as LeadLocalDataSourceImpl
                // This returns a Completable that carries no value, unlike step 6. The licence
                // action runs here with mode 1.
                return Completable.fromAction(LicenseAction(localSource, entity, 1))
            }
            6 -> {
                val licenseEntity = t as VelriVikLicenseEntity
                val localSource = repository.localDS as LeadLocalDataSourceImpl
                // The same licence action runs with mode 0, and the entity is re-emitted after it
                // completes so the chain can continue with it.
                return Completable.fromAction(LicenseAction(localSource, licenseEntity, 0)).andThen(
                    Single.just(licenseEntity)
                )

            }
            7 -> {
                val responseBody = t as LeadSubmittedResponse
                // The response is emitted only after submitResponse completes; an error there ends
                // the stream without it.
                return repository.submitResponse(responseBody).andThen(
                    Single.just(responseBody)
                )
            }
            else -> {
                // Any step outside 0 to 7 lands here. The entity is emitted once the local save
                // completes.
                val lead = t as LeadEntity
                return (repository.localDS as LeadLocalDataSourceImpl).saveLead(lead).andThen(Single.just(lead))
            }
        }
    }

}
