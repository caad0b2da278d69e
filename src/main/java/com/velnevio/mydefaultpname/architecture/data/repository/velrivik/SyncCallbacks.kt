/*
 * A single Consumer class whose kind number sets its behaviour. The companion object holds 49
 * shared instances, kinds 0 to 48, one for each named point in the lead streams. Every instance
 * calls ErrorLogger.log(). Only kind 33 (onResultReceived) also inspects a licence response. It
 * can throw, and when a Consumer throws, that exception reaches the stream that called it as an
 * error.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import io.reactivex.rxjava3.functions.Consumer
import logging.ErrorLogger

/**
 * Logging callbacks of the lead repository and the sync workers; each only logs, and the stream
 * passes unchanged, but for onResultReceived, which checks the licence server's answer.
 */
class SyncCallbacks(
    val kind: Int,
) : Consumer<Any> {

    /**
     * The check comes before logging. When it throws, ErrorLogger.log() is not reached for that
     * value.
     */
    override fun accept(t: Any) {
        // The licence server's answer (onResultReceived): a refusal or an invalid id fails the licence request
        // before anything is stored.
        if (kind == 33 && t is VelriVikLicenseResponse) {
            // Any non-empty server message fails the request, and the exception's message is the
            // server's own text.
            if (t.errorMessage.isNotEmpty()) {
                throw Exception(t.errorMessage)
            }
            // Only a negative id is refused. For example, -1 throws, while 0 passes the check and
            // is logged.
            if (t.licenseId < 0) {
                throw Exception("Invalid Licence ID")
            }
        }
        // The logger is called with no arguments, so the value received is not handed to it.
        ErrorLogger.log()
    }

    /**
     * These instances hold no state other than their kind, and no two share a kind. Streams can
     * reuse them as often as they need.
     */
    companion object {
        @JvmField val BEFORE_SEND = SyncCallbacks(0)
        @JvmField val ON_ERROR = SyncCallbacks(1)
        @JvmField val ON_ID_ASSIGNED = SyncCallbacks(2)
        @JvmField val ON_LEAD_ERROR = SyncCallbacks(3)
        @JvmField val ON_LEAD_LOADED = SyncCallbacks(4)
        @JvmField val ON_RATING_NOT_SYNCED = SyncCallbacks(5)
        @JvmField val ON_RATING_SYNCED = SyncCallbacks(6)
        @JvmField val ON_SUCCESS = SyncCallbacks(7)
        @JvmField val logRatingSaved = SyncCallbacks(8)
        @JvmField val logSaveError = SyncCallbacks(9)
        @JvmField val logSubmitFailed = SyncCallbacks(10)
        @JvmField val logSubmitted = SyncCallbacks(11)
        @JvmField val notesSynced = SyncCallbacks(12)
        @JvmField val onIdLoadError = SyncCallbacks(13)
        @JvmField val onIdLoaded = SyncCallbacks(14)
        @JvmField val onLeadLoadError = SyncCallbacks(15)
        @JvmField val onLeadLoaded = SyncCallbacks(16)
        @JvmField val onListLoaded = SyncCallbacks(17)
        @JvmField val onLookupError = SyncCallbacks(18)
        @JvmField val onLookupSuccess = SyncCallbacks(19)
        @JvmField val onNotesLoadFailed = SyncCallbacks(20)
        @JvmField val onNotesLoaded = SyncCallbacks(21)
        @JvmField val onNotesResynced = SyncCallbacks(22)
        @JvmField val onNotesSynced = SyncCallbacks(23)
        @JvmField val onProfilesLoadFailed = SyncCallbacks(24)
        @JvmField val onProfilesLoaded = SyncCallbacks(25)
        @JvmField val onQuestionsLoadFailed = SyncCallbacks(26)
        @JvmField val onQuestionsLoaded = SyncCallbacks(27)
        @JvmField val onQuestionsResynced = SyncCallbacks(28)
        @JvmField val onQuestionsSynced = SyncCallbacks(29)
        @JvmField val onRatingsLoadFailed = SyncCallbacks(30)
        @JvmField val onRatingsLoaded = SyncCallbacks(31)
        @JvmField val onResponseSaveError = SyncCallbacks(32)
        /**
         * This is the only instance whose kind meets the licence check in accept.
         */
        @JvmField val onResultReceived = SyncCallbacks(33)
        @JvmField val onSaveError = SyncCallbacks(34)
        @JvmField val onSaveSuccess = SyncCallbacks(35)
        @JvmField val onScanLoadError = SyncCallbacks(36)
        @JvmField val onScanLoaded = SyncCallbacks(37)
        @JvmField val onScannedLoadFailed = SyncCallbacks(38)
        @JvmField val onScannedLoaded = SyncCallbacks(39)
        @JvmField val onStepError = SyncCallbacks(40)
        @JvmField val onStepSuccess = SyncCallbacks(41)
        @JvmField val onTagsLoadFailed = SyncCallbacks(42)
        @JvmField val onTagsLoaded = SyncCallbacks(43)
        @JvmField val onTagsResynced = SyncCallbacks(44)
        @JvmField val onTagsSynced = SyncCallbacks(45)
        @JvmField val profileSynced = SyncCallbacks(46)
        @JvmField val questionsSynced = SyncCallbacks(47)
        @JvmField val tagsSynced = SyncCallbacks(48)
    }
}
