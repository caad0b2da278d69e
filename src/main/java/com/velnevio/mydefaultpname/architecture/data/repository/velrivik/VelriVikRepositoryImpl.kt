/*
 * Reads and writes leads for one event through a local store, and builds the pieces a sectioned
 * lead list needs. Event, client and account ids are read from the application once, when the
 * repository is created, and most local queries are keyed by them. buildSectionHeaders and
 * buildSideIndex both take their letters from getSectionLetter, so with the same list and filterBy
 * their sections line up. Several methods cast the local source to LeadLocalDataSourceImpl and
 * hand the work to callables, callbacks and transformers. The companion offers static wrappers
 * that take the repository as an argument.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import app.velrivik.ActionTask
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import app.velrivik.ValidationAction
import appusers.LeadRepositoryImpl
import base.BaseRepository
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.presentations.LeadAccountCallable
import app.repository.LeadRepository
import hardcoded.LeadHardCodedDataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import leadlocal.LeadLocalDataSourceImpl
import leaddata.LeadLocalDataSource
import leaddata.LicenseData
import leadsource.LeadRemoteApi
import app.recycler.LabelOption
import app.recycler.SectionItem
import location.LeadRemoteDataSource
import preferences.LeadSharedPreferencesDataSource
import java.util.Locale

class VelriVikRepositoryImpl(
    val localDS: LeadLocalDataSource,
    private val remoteDS: LeadRemoteApi,
    private val sharedPreferenceDS: LeadSharedPreferencesDataSource,
    private val hardCodedDS: LeadHardCodedDataSource,
    private val appUsersRepository: LeadRepositoryImpl,
    private val locationRepository: LeadRemoteDataSource
) : BaseRepository(), LeadRepository {

    /**
     * These are read once at construction, and later queries use the !! operator on them, which
     * throws if they were null. fetchLead rereads event and client ids on each call instead.
     */
    val eventId = EventScribeApplication.getAppInfo().eventID
    val clientId = EventScribeApplication.getAppInfo().clientID
    val accountId = EventScribeApplication.getAccountDetails().accountID

    // Callers outside the class read the sources under these names.
    val localDataSource: LeadLocalDataSource get() = localDS
    val leadDataSource: LeadLocalDataSource get() = localDS
    val leadDao: LeadLocalDataSource get() = localDS
    val remoteDataSource: LeadRemoteApi get() = remoteDS
    val api: LeadRemoteApi get() = remoteDS
    val remote: LeadRemoteApi get() = remoteDS
    val countryRepository: LeadRemoteDataSource get() = locationRepository

    // The server id of the stored lead with this account id; empty while the scan is unsubmitted.
    fun loadLeadAccount(leadAccountId: String): Single<String> =
        localDS.getLead(eventId!!, clientId!!, leadAccountId).map { it.id ?: "" }

    fun findLead(leadAccountId: String): Single<String> = loadLeadAccount(leadAccountId)

    /**
     * This delegates to fetchLead, so it yields the whole mapped Lead rather than only the id.
     */
    fun loadLeadQuestions(leadAccountId: String): Single<Lead> = fetchLead(leadAccountId)

    // The licence stored for the event; the sync worker reads its id.
    fun fetchLicense(eventId: String, boothId: Int, clientId: String): Single<VelriVikLicenseEntity> = localDS.getLicense(eventId)

    // The licence stored on this device for the event.
    fun getSavedLicense(): Single<LicenseData> = localDS.getLicense(eventId).map { it.toLicense() }

    fun saveLead(lead: LeadEntity): Completable = localDS.saveLead(lead)

    // One entry per change of section letter, pointing at the first lead of that section
    fun buildSideIndex(leads: List<Lead>, filterBy: String): Single<List<LabelOption>> {
        // Index i of each entry is the position of the first lead of its section in the list
        // passed in, so the list must already be in display order.
        val sideIndex = ArrayList<LabelOption>()
        var previous: String? = ""
        for (i in leads.indices) {
            val letter = getSectionLetter(leads[i], filterBy)
            // previous starts as "", so the first lead gets an entry unless its letter is empty. A
            // null letter differs from any non-null one and opens its own entry. Example: letters
            // A, A, B give entries (A,0) and (B,2).
            if (!previous.equals(letter, ignoreCase = true)) {
                sideIndex.add(LabelOption(letter, i))
                previous = letter
            }
        }
        return Single.just(sideIndex)
    }

    // Rating sorts in descending order, the other fields ascending
    fun compareLeads(lead: Lead, lead1: Lead, filterBy: String): Int {
        // Each branch uses the !! operator, so a lead whose chosen field is null throws
        // NullPointerException in the middle of a sort. Only Name ignores case, and it compares
        // ln, not fulln2. Rating swaps the arguments: with stars "3" for lead and "5" for lead1,
        // the result is positive and the first lead sorts after the second. Any other filterBy
        // compares fulln2.
        return when (filterBy) {
            "Rating" -> lead1.stars!!.compareTo(lead.stars!!)
            "Org" -> lead.org!!.compareTo(lead1.org!!)
            "Name" -> lead.ln!!.compareTo(lead1.ln!!, ignoreCase = true)
            "State" -> lead.state!!.compareTo(lead1.state!!)
            "Title" -> lead.pos!!.compareTo(lead1.pos!!)
            else -> lead.fulln2!!.compareTo(lead1.fulln2!!)
        }
    }

    fun submitResponse(response: LeadSubmittedResponse): Completable {
        // The check runs at subscription. ActionTask(6) runs on completion, and the error callback
        // only observes a failure, which still reaches the subscriber.
        return Completable.fromAction(LeadSubmittedResponseCheck(response, 0))
            .doOnComplete(ActionTask(6))
            .doOnError(LeadCallbacks.onResponseSaveError)
    }

    fun matchesQuery(value: String?, query: String?): Boolean {
        // Because of short-circuiting, a null or empty value gives false before query is touched.
        // A non-empty value with a null query throws from the !! operator. Example: "Smith" with
        // "mit" gives true.
        return !value.isNullOrEmpty() && value.contains(query!!, ignoreCase = true)
    }

    fun startLeadSync(type: LeadSyncWorker.LeadSyncWorkerType): Completable {
        // Nothing runs until the Completable is subscribed, and the action runs again on each
        // subscription.
        return Completable.fromAction(ValidationAction(type, 17))
    }

    // One header per lead; the flag marks the first lead of a new section
    fun buildSectionHeaders(leads: List<Lead>, filterBy: String): Single<List<SectionItem>> {
        // The headers run parallel to the leads: entry i describes lead i, so the adapter can look
        // up a header by position.
        val headers = ArrayList<SectionItem>(leads.size)
        var previous: String? = ""
        for (i in leads.indices) {
            val lead = leads[i]
            val letter = getSectionLetter(lead, filterBy)
            // If the check passes, the lead is flagged when its letter differs from the previous
            // one. The first lead is flagged unless its letter is "".
            if (com.bumptech.glide.c_2.F(letter)) {
                headers.add(SectionItem(letter, previous != letter))
                previous = letter
            } else {
                // Here the flag compares previous with the raw letter, while previous is reset to
                // "". A following lead that also takes this branch is flagged only if its letter
                // differs from "".
                headers.add(SectionItem("", previous != letter))
                previous = ""
            }
        }
        return Single.just(headers)
    }

    override fun fetchLead(leadAccountId: String): Single<Lead> {
        val eventID = EventScribeApplication.getAppInfo().eventID
        val clientID = EventScribeApplication.getAppInfo().clientID
        // The ids are reread for each call. The cast throws ClassCastException unless localDS is
        // LeadLocalDataSourceImpl, and the mapped result is cast to Single<Lead>.
        return (localDS as LeadLocalDataSourceImpl).getLead(
            eventID!!,
            clientID!!,
            leadAccountId
        ).map(VelriVikMapper.leadTransform) as Single<Lead>
    }

    override fun fetchLeadDetails(accountId: String): Single<LeadDetailsOutput> {
        val localSource = localDS as LeadLocalDataSourceImpl
        // The load runs on the callable at subscription. The two callbacks observe success or
        // error without changing them, and LeadSyncTransformer in mode 0 wraps the result.
        return Single.fromCallable(LeadAccountCallable(5, localSource, accountId))
            .doOnSuccess(LeadCallbacks.onLeadLoaded)
            .doOnError(LeadCallbacks.onLeadLoadError)
            .compose(LeadSyncTransformer(this, 0))
    }

    override fun fetchLeads(): Single<List<Lead>> {
        // This uses the ids captured at construction, and the stream goes through RetryTransformer
        // in mode 0.
        return (localDS as LeadLocalDataSourceImpl).getLeads(
            eventId, clientId, accountId
        ).compose(RetryTransformer(0))

    }

    override fun fetchLeadById(scanIdentifier: Int): Single<LeadDetailsOutput> {
        val localSource = localDS as LeadLocalDataSourceImpl
        // This is the same load as fetchLeadDetails, keyed by the scan id as text. On failure,
        // onLeadLoadError fires first. Then LeadRequestFunction supplies a replacement Single, and
        // the last two callbacks see the outcome of that replacement.
        return Single.fromCallable(LeadAccountCallable(5, localSource, scanIdentifier.toString()))
            .doOnSuccess(LeadCallbacks.onLeadLoaded)
            .doOnError(LeadCallbacks.onLeadLoadError)
            .onErrorResumeNext(LeadRequestFunction(this, scanIdentifier, 0) as Function<Throwable, SingleSource<Any>>)
            .doOnSuccess(LeadCallbacks.onScanLoaded)
            .doOnError(LeadCallbacks.onScanLoadError)
    }

    companion object {
        // Static forms of the instance methods, as callers outside the class use them.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun buildSectionHeaders(repository: VelriVikRepositoryImpl, leads: List<*>, filterBy: String?): Single<List<SectionItem>> =
            repository.buildSectionHeaders(leads as List<Lead>, filterBy!!)

        /**
         * The !! operator throws when filterBy is null. The unchecked cast of leads only fails
         * later, when an element is read as a Lead.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun buildSideIndex(repository: VelriVikRepositoryImpl, leads: List<*>, filterBy: String?): Single<List<LabelOption>> =
            repository.buildSideIndex(leads as List<Lead>, filterBy!!)

        /**
         * This gives the same result as matchesQuery, including the throw when the value is
         * non-empty and the query is null.
         */
        @JvmStatic
        fun matchesNonEmpty(repository: VelriVikRepositoryImpl, value: String?, query: String?): Boolean =
            repository.matchesQuery(value, query)

        @JvmStatic
        fun submitResponse(repository: VelriVikRepositoryImpl, response: LeadSubmittedResponse): Completable =
            repository.submitResponse(response)

        @JvmStatic
        fun startLeadSync(repository: VelriVikRepositoryImpl, type: LeadSyncWorker.LeadSyncWorkerType): Completable =
            repository.startLeadSync(type)

        // Upper-cased first letter of the field the list is grouped by
        @JvmStatic
        fun getSectionLetter(lead: Lead, filterBy: String): String? {
            // A null field gives null. An empty field gives an empty string. Locale.ROOT keeps
            // upper-casing independent of the device
            // language.
            return when (filterBy) {
                "Rating" -> lead.stars?.take(1)?.uppercase(Locale.ROOT)
                "Org" -> lead.org?.take(1)?.uppercase(Locale.ROOT)
                "Name" -> lead.fulln2?.take(1)?.uppercase(Locale.ROOT)
                "State" -> lead.state?.take(1)?.uppercase(Locale.ROOT)
                "Title" -> lead.pos?.take(1)?.uppercase(Locale.ROOT)
                else -> lead.fulln2?.take(1)?.uppercase(Locale.ROOT)
            }
        }
    }
}
