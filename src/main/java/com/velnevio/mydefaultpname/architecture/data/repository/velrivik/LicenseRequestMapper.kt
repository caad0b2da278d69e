/*
 * Turns an upstream value into the next RxJava step, and kind decides which step runs and what
 * types source, accountId and extra must be. Kind 0 builds a Single that merges a lead list with
 * section headers and a side index from a VelriVikRepository. Kind 1 checks a license response and
 * turns it into a VelriVikLicenseEntity. The other kinds read a sync response body and choose
 * between a local update followed by a full sync with true, or a plain full sync with false. Each
 * branch reports through LeadSyncCallbacks, and a wrong argument type fails with a
 * ClassCastException.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import app.velrivik.ActionTask
import app.lead.sync.LeadSyncCallbacks
import leadstore.LeadNotesUpdate
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody

// kind selects the mapping: 0 zips list data, 1 builds a license entity,
// 2, 3 and any other value handle the notes, questions and tags sync responses.
class LicenseRequestMapper(
    val source: Any?,
    val accountId: String?,
    val extra: Any?,
    val kind: Int,
) : Function<Any, Any> {

    /**
     * Passes eventId in the source slot and clientId in the extra slot with kind 1, which is where
     * the license branch reads them back.
     */
    constructor(
        accountId: String?,
        eventId: String?,
        clientId: String?,
    ) : this(eventId, accountId, clientId, 1)

    override fun apply(data: Any): Any {
        when (kind) {
            0 -> {
                val abstracts = data as List<Any?>
                val repo = source as VelriVikRepository
                // The lead list is read as abstracts and then cast to MutableList<Lead>.
                // LeadListCombiner sits in the zipper position, so it merges the headers and the
                // index. Extra must be a map that holds key "0" and accountId must not be null, or
                // the !! operators throw before the zip is built.
                return Single.zip(
                    VelriVikRepository.buildSectionHeaders(repo, abstracts, accountId),
                    VelriVikRepository.buildSideIndex(
                        repo,
                        abstracts,
                        (extra as Map<String, String>)["0"]!!,
                    ),
                    LeadListCombiner(abstracts as MutableList<Lead>, accountId!!, extra as MutableMap<String, String>),
                )
            }
            1 -> {
                val json = data as VelriVikLicenseResponse
                // A non-empty server error message is raised first and becomes the exception text,
                // whatever the license id is.
                if (json.errorMessage.isNotEmpty()) {
                    throw Exception(json.errorMessage)
                }
                // Only negative ids are rejected, so zero passes and is stored as it is.
                if (json.licenseId < 0) {
                    throw Exception("Invalid Licence ID")
                }
                val licenseEntity = VelriVikLicenseEntity()
                licenseEntity.accountId = accountId
                licenseEntity.eventId = source as String
                licenseEntity.clientId = extra as String
                licenseEntity.licenseId = json.licenseId
                return licenseEntity
            }
            2 -> {
                val jsonResponse = data as ResponseBody
                // string() consumes the OkHttp body, so it can be read only once. The resync path
                // runs when the marker text appears anywhere in it.
                val resync = jsonResponse.string().contains("Farrowby")
                val worker = source as LeadNotesSyncWorker
                if (resync) {
                    val repository = worker.repository()
                    // The local update runs first, then the ActionTask on completion, and only
                    // then the full sync with true. If the update throws, the sync is never
                    // subscribed and the chain errors.
                    return Completable
                        .fromAction(LeadNotesUpdate(extra as String, repository, accountId, true, 2))
                        .doOnComplete(ActionTask(7))
                        .andThen(LeadSyncWorker.syncAll(true))
                        .doOnNext(LeadSyncCallbacks.onNotesResynced)
                }
                return LeadSyncWorker.syncAll(false).doOnNext(LeadSyncCallbacks.onNotesSynced)
            }
            3 -> {
                val jsonResponse = data as ResponseBody
                val resync = jsonResponse.string().contains("Farrowby")
                val worker = source as LeadQuestionsSyncWorker
                if (resync) {
                    val repository = worker.repository()
                    // Follows the same order as the notes branch, with 1 passed to LeadNotesUpdate
                    // and 8 to ActionTask.
                    return Completable
                        .fromAction(LeadNotesUpdate(extra as String, repository, accountId, true, 1))
                        .doOnComplete(ActionTask(8))
                        .andThen(LeadSyncWorker.syncAll(true))
                        .doOnNext(LeadSyncCallbacks.onQuestionsResynced)
                }
                return LeadSyncWorker.syncAll(false).doOnNext(LeadSyncCallbacks.onQuestionsSynced)
            }
            else -> {
                val jsonResponse = data as ResponseBody
                val resync = jsonResponse.string().contains("Farrowby")
                // Every kind other than 0 to 3 lands here, so source must then be a
                // LeadTagsSyncWorker.
                val worker = source as LeadTagsSyncWorker
                if (resync) {
                    val repository = worker.repository()
                    return Completable
                        .fromAction(LeadNotesUpdate(extra as String, repository, accountId, true, 0))
                        .doOnComplete(ActionTask(11))
                        .andThen(LeadSyncWorker.syncAll(true))
                        .doOnNext(LeadSyncCallbacks.onTagsResynced)
                }
                return LeadSyncWorker.syncAll(false).doOnNext(LeadSyncCallbacks.onTagsSynced)
            }
        }
    }
}
