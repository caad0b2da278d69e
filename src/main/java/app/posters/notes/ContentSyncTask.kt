/*
 * Downloads and parses one kind of event content for a Conference, and the integer taskType chosen
 * at construction decides which kind. isRequired decides whether a fetch is due, url builds the
 * address, createDataSource and createHandler supply the loader or SAX DefaultHandler for the
 * response, and run records afterwards what was fetched. For seven zip-backed types, run stores
 * the zip URL in Analytics under a prefix plus the account's appEventID, and isRequired compares
 * the current config URL against that same key. The key strings in the two methods must stay
 * identical for this to work. The companion fields are shared by every instance, so a presentation
 * id set by one task is visible to all the others.
 */
package app.posters.notes

import com.velnevio.mydefaultpname.presentations.slides.SlideDataLoader
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import app.booths.BoothSyncTask2
import app.data.dao.SyncXmlHandler as ListXmlHandler
import app.data.dao.TypedDaoProvider
import loaders.DataLoader
import app.download.UrlDataTask
import app.messages.sync.MessageImporter
import app.news.NewsXmlHandler
import app.posters.PosterAssetTask
import app.privacy.ConsentSyncTask
import app.database.QueryParams
import prefs.Analytics
import app.sync.BaseSyncTask
import app.schedules.UserScheduleLoader
import app.time.TimeOffset
import work.WorkScheduler
import com.bumptech.glide.c_2
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountLoader
import com.velnevio.mydefaultpname.account.AccountRoles
import com.velnevio.mydefaultpname.account.AccountUpdaterWorkService
import com.velnevio.mydefaultpname.account.MultiSectionXmlHandler
import com.velnevio.mydefaultpname.attendees.AttendeeData
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigDownloader
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.config.ConfigSyncTask
import com.velnevio.mydefaultpname.documents.DocumentSyncTask
import com.velnevio.mydefaultpname.maps.MapData
import com.velnevio.mydefaultpname.messages.MessageData
import com.velnevio.mydefaultpname.news.NewsData
import com.velnevio.mydefaultpname.pages.PageData
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleData
import com.velnevio.mydefaultpname.presenters.PresenterData
import com.velnevio.mydefaultpname.presenters.LeadSettingsViewModel as SyncXmlHandler
import com.nostra13.universalimageloader.core.e_2
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import org.xml.sax.helpers.DefaultHandler

/**
 * Holds no state of its own beyond the type and an optional presentation id. Every other value is
 * read from conference at the moment a getter or method needs it.
 */
class ContentSyncTask : BaseSyncTask {

    @JvmField
    val taskType: Int

    /**
     * Only the slides constructor sets this. The SEE_NOTES_UPDATED_SLIDES branch of url is the
     * only reader.
     */
    private var taskPresentationId: String? = null

    /**
     * Every other constructor delegates here. It records only the type, so the getters below read
     * whichever Conference the base class holds. run() replaces that Conference for
     * UPDATE_CURRENT_ACCOUNT_INFO.
     */
    constructor(taskType: Int, conference: Conference) : super(conference) {
        this.taskType = taskType
    }

    /**
     * Zip-backed types return false whenever c_2.F accepts the config URL and that URL equals the
     * value run() last stored under the matching key. An unchanged zip is therefore not fetched
     * again. The other types depend only on config or account flags, or are always true.
     */
    override fun isRequired(): Boolean {
        return when (taskType) {
            Type.DOWNLOAD_POSTER_NOTES -> {
                // Needs both Analytics.showsPosters for this appEventID and config.hasPosters().
                // The else branch at the end of this when uses the same condition.
                Analytics.showsPosters(conference.account.appEventID)
                        && conference.config.hasPosters()
            }
            Type.DOWNLOAD_TODO_LIST -> {
                // Only accounts whose role is in AccountRoles.PLANNER_ROLES get the to-do list.
                val role = conference.account.role
                conference.config.eventJson.boostSettings
                AccountRoles.PLANNER_ROLES.contains(role)
            }
            Type.DOWNLOAD_APPUSER_DATA -> {
                // Returns true when c_2.F rejects appUserZip2, or when the zip differs from what
                // run() stored. For appEventID 42 the key is "appUserZip42". If "Z1" is stored and
                // the config still says "Z1", the result is false. If the config changes to "Z2",
                // the result stays true until run() stores "Z2".
                !c_2.F(appUserZip2)
                        || (!Analytics.getString("appUserZip"
                        + conference.account.appEventID)
                        .equals(appUserZip2))
            }
            Type.UPDATE_CURRENT_ACCOUNT_INFO -> {
                // Always true, so every sync reloads the event info and schedules AccountUpdater
                // work in run().
                true
            }
            Type.DOWNLOAD_DOCUMENTS -> {
                conference.config.hasDocumentData()
            }
            // Returns false only when c_2.F accepts presZip and presZip equals the stored
            // presentationZip value. Otherwise it is true whenever the config has presentations,
            // including when c_2.F rejects presZip.
            Type.DOWNLOAD_PRESENTATIONS -> {
                (c_2.F(conference.config.presZip)
                        && Analytics.getString("presentationZip"
                        + conference.account.appEventID)
                        .equals(conference.config.presZip)).not() &&
                        conference.config.hasPresentations()
            }
            // Same rule as presentations, keyed on speakerZip. It is gated on hasPresentations,
            // and there is no speaker-specific flag.
            Type.DOWNLOAD_SPEAKERS -> {
                (c_2.F(speakerZip2)
                        && Analytics.getString("speakerZip"
                        + conference.account.appEventID)
                        .equals(speakerZip2)).not() &&
                        conference.config.hasPresentations()
            }
            // There is no stored marker and run() writes nothing for this type. It is therefore
            // required on every check for as long as c_2.F accepts posterPresenterZip.
            Type.DOWNLOAD_POSTER_PRESENTER -> {
                c_2.F(conference.config.posterPresenterZip)
            }
            // Always required, and run() records nothing for it.
            Type.DOWNLOAD_USER_SCHEDULE -> {
                true
            }
            // Notes share the presentations flag and have no stored marker.
            Type.DOWNLOAD_NOTES -> {
                conference.config.hasPresentations()
            }
            Type.SEE_NOTES_UPDATED_SLIDES -> {
                conference.config.hasVersionedSlides()
            }
            // Same zip rule as presentations, using the attendeeZip key and the hasAttendees flag.
            Type.DOWNLOAD_ATTENDEES -> {
                (c_2.F(attendeeZip2)
                        && Analytics.getString("attendeeZip"
                        + conference.account.appEventID)
                        .equals(attendeeZip2)).not() &&
                        conference.config.hasAttendees()
            }
            // There is no stored marker here. Instead, the url getter sends the newest stored
            // message id and the current time.
            Type.DOWNLOAD_MESSAGES -> {
                conference.config.hasNotifications()
            }
            // Unlike the other zip types, this one also requires c_2.E to accept whosWhoMode. When
            // c_2.F rejects whosWhoURL the result is false, whereas presentations, speakers and
            // attendees give true in that case.
            Type.DOWNLOAD_WHOS_WHO -> {
                (c_2.E(conference.config.whosWhoMode)
                        && c_2.F(conference.config.whosWhoURL)
                        && Analytics.getString("whosWhoZip"
                        + conference.account.appEventID).equals(conference.config.whosWhoURL).not())
            }
            // Always required, and nothing is recorded for it afterwards.
            Type.DOWNLOAD_CONSENT_FORM -> {
                true
            }
            Type.DOWNLOAD_SURVEY_TEST -> {
                conference.config.hasSurveys()
            }
            // Requires hasExhibitors first. After that it follows the app-user rule: true when
            // c_2.F rejects exZip or when exZip differs from the stored exhibitorZip value.
            Type.DOWNLOAD_EXHIBITORS -> {
                conference.config.hasExhibitors() &&
                (!c_2.F(exhibitorZip)
                        || (!Analytics.getString("exhibitorZip"
                        + conference.account.appEventID).equals(exhibitorZip)))
            }
            Type.DOWNLOAD_NEWS -> {
                true
            }
            // Runs only when the event has exhibitors and c_2.E does not accept
            // conference.config.iNetKa.
            Type.DOWNLOAD_EXHIBITOR_NOTES -> {
                conference.config.hasExhibitors() &&
                        !c_2.E(conference.config.iNetKa)
            }
            // Tasks and achievements are both gated on the same hasTasks flag.
            Type.DOWNLOAD_TASKS -> {
                conference.config.hasTasks()
            }
            Type.DOWNLOAD_ACHIEVEMENTS -> {
                conference.config.hasTasks()
            }
            // leaderboardUrl is always a built, non-null string, so this result depends only on
            // c_2.F.
            Type.DOWNLOAD_LEADERBOARD -> {
                c_2.F(leaderboardUrl)
            }
            // Also requires team-member access for the roles in boostTeamMemberRoles. The marker
            // key is the zip URL itself with no appEventID prefix. A new zip URL therefore has no
            // marker and triggers a download, while the same URL is skipped across every event
            // that uses it.
            Type.DOWNLOAD_TEAM_MEMBERS -> {
                // run() stores "1" under the zip URL once downloaded
                conference.account.hasTeamMemberAccess(conference.config.eventJson.boostSettings.boostTeamMemberRoles)
                        && c_2.F(conference.config.teamMemberZip) &&
                        !Analytics.getString(conference.config.teamMemberZip)
                                .equals("1")
            }
            // Same zip rule as app users, with showsPosters and hasPosters both required as well.
            // showsPosters is read into booleanValue before the zip check, so it is evaluated
            // every time.
            Type.DOWNLOAD_POSTERS -> {
                val booleanValue = Analytics.showsPosters(conference.account.appEventID)
                (!c_2.F(posterZip2)
                        || (!Analytics.getString("posterZip"
                        + conference.account.appEventID).equals(posterZip2)))
                        && booleanValue
                        && conference.config.hasPosters()
            }
            else -> {
                // Reached only for a taskType outside 0–23, because every Type constant has its
                // own branch above.
                Analytics.showsPosters(conference.account.appEventID)
                        && conference.config.hasPosters()
            }
        }
    }

    /**
     * Writes, for the listed types, the marker that isRequired compares against. Any other type
     * does nothing here.
     */
    override fun run() {
        when (taskType) {
            Type.DOWNLOAD_POSTERS -> {
                // Stores only when c_2.F accepts the zip. This matches isRequired, which never
                // reads the stored value once c_2.F has rejected the zip, because of short-circuit
                // evaluation.
                if (c_2.F(posterZip2)) {
                    Analytics.putString("posterZip" + conference.account.appEventID,
                            posterZip2)
                }
            }
            // The key "presentationZip" plus appEventID must match the one read in isRequired.
            Type.DOWNLOAD_PRESENTATIONS -> {
                if (c_2.F(conference.config.presZip)) {
                    Analytics.putString("presentationZip"
                            + conference.account.appEventID,
                            conference.config.presZip)
                }
            }
            Type.DOWNLOAD_SPEAKERS -> {
                if (c_2.F(speakerZip2)) {
                    Analytics.putString("speakerZip"
                            + conference.account.appEventID,
                            speakerZip2)
                }
            }
            Type.DOWNLOAD_APPUSER_DATA -> {
                if (c_2.F(appUserZip2)) {
                    Analytics.putString("appUserZip"
                            + conference.account.appEventID, appUserZip2)
                }
            }
            // Replaces the base class's conference with a fresh load by eventId before the account
            // ids are read. The work input therefore carries the reloaded account, not the one
            // this task was built with. Later calls on this instance also see the reloaded
            // conference.
            Type.UPDATE_CURRENT_ACCOUNT_INFO -> {
                /* Reload the conference. */
                conference = Conference.getConference(conference.eventId)

                /* Schedule AccountUpdater job to run. */
                val builder = e_2(AccountUpdaterWorkService::class.java)
                // The input data is three account ids under fixed keys; no other values are passed
                // to AccountUpdaterWorkService.
                val map = HashMap<String, Any?>()
                map["accountClientID"] = conference.account.accountClientID
                map["accountEventID"] = conference.account.accountEventID
                map["accountID"] = conference.account.accountID
                val inputData = Data.Builder().putAll(map).build()
                Data.toByteArrayInternalV1(inputData)
                (builder.e as k2.p_2).e = inputData
                val workRequest = builder.y()

                // Enqueued as unique work named AccountUpdater with ExistingWorkPolicy.REPLACE. A
                // still-pending request of that name is cancelled and replaced by this one instead
                // of both running.
                WorkScheduler.getInstance(EventScribeApplication.instance.applicationContext)
                    .enqueueUniqueWork(
                        "AccountUpdater",
                        ExistingWorkPolicy.REPLACE,
                        workRequest
                    )
            }
            Type.DOWNLOAD_ATTENDEES -> {
                if (c_2.F(attendeeZip2)) {
                    Analytics.putString("attendeeZip"
                            + conference.account.appEventID, attendeeZip2)
                }
            }
            Type.DOWNLOAD_EXHIBITORS -> {
                if (c_2.F(exhibitorZip)) {
                    Analytics.putString("exhibitorZip"
                            + conference.account.appEventID,
                            exhibitorZip)
                }
            }
            // The zip marker is written only when c_2.F accepts the zip. teamMembersDownloaded is
            // set for the event either way.
            Type.DOWNLOAD_TEAM_MEMBERS -> {
                if (c_2.F(conference.config.teamMemberZip)) {
                    Analytics.putString(conference.config.teamMemberZip, "1")
                }
                Analytics.setValue(
                        "teamMembersDownloaded", "1", conference.eventId)
            }
            // Keyed by "whosWhoZip" plus appEventID, the same key that isRequired reads.
            Type.DOWNLOAD_WHOS_WHO -> {
                if (c_2.F(conference.config.whosWhoURL)) {
                    Analytics.putString("whosWhoZip"
                            + conference.account.appEventID,
                            conference.config.whosWhoURL)
                }
            }
        }
    }

    /**
     * A custom getter, so it is rebuilt on every read, and the messages and news branches query
     * the database each time. Zip-backed types return the config zip URL when c_2.F accepts it,
     * and otherwise build a server endpoint from baseUrl().
     */
    override val url: String?
        get() = when (taskType) {
            // Lets the request carry the newest message this device already has for the event,
            // together with the current time.
            Type.DOWNLOAD_MESSAGES -> {
                val serverUrl = baseUrl()
                val accountEventId = conference.account.accountEventID
                val accountId = conference.account.accountID
                // Whole seconds since the epoch as a string. For example, 1234567 ms becomes
                // "1234".
                val synchTime = "" + System.currentTimeMillis() / 1000L
                val dao = TypedDaoProvider(EventScribeApplication.instance, 13)
                val query = QueryParams()
                query.addEquals("appEventID", conference.eventId)
                query.orderBy = "id desc"
                // Ordering by id descending makes the first row the newest message. When no
                // message is stored for the event, "-1" is sent instead.
                val data = dao.findFirst(query) as MessageData?
                val messageId = if (data != null) data.id else "-1"
                serverUrl + "/app/messages/messages2023-01.asp?EventID=" + accountEventId +
                        "&AccountID=" + accountId + "&MessageSynchTime=" +
                        synchTime + "&MessageID=" +
                        messageId + "&source=android&JSON=1"
            }
            // Uses conference.eventId and clientId directly, rather than urlEventId() and
            // urlClientId() as most other endpoints do.
            Type.DOWNLOAD_DOCUMENTS -> baseUrl() + "/app/documents/dockingDocuments2018-01.asp?EventID=" + conference.eventId + "&ClientID=" + conference.clientId + "&source=android"
            Type.SEE_NOTES_UPDATED_SLIDES -> {
                val serverUrl = baseUrl()
                val eventId = urlEventId()
                val clientId = urlClientId()
                // Falls back to the shared companion value only when this instance came through
                // the primary constructor with type 10, because only the slides constructor sets
                // taskPresentationId.
                val slidePresentationId = taskPresentationId ?: presentationId
                encodeParam(conference.config.uto)
                encodeParam(conference.config.incLearningObj)
                encodeParam(conference.config.incDisclo)
                encodeParam(conference.config.incAuthorList)
                encodeParam(conference.config.bcfo)
                encodeParam(conference.config.noSlideAccessMessage)
                encodeParam(conference.account.accountID)
                encodeParam(conference.account.accountAccessLevel)
                encodeParam(conference.account.accountUCodesMp3)
                serverUrl + "/app/slides/slides2019-02.asp?" + "EventID=" + eventId + "&" + "clientID=" + clientId + "&" + "accountid=1" + "&" + "presentationid=" + slidePresentationId
            }
            Type.DOWNLOAD_APPUSER_DATA -> {
                // Prefers the config zip. The fallback endpoint identifies the event by the
                // account's accountEventID, not urlEventId().
                if (c_2.F(appUserZip2))
                    appUserZip2
                else
                    baseUrl() + "/app/appusers/appusers2022-01.asp" + '?' + "EventID=" + conference.account.accountEventID + "&" + "AccountID=" + conference.account.accountID + "&" + "aal=" + conference.account.accountAccessLevel + '&' + "source=android"
            }
            Type.DOWNLOAD_ATTENDEES -> {
                // The fallback endpoint always sends unixStamp=0 along with the account id and
                // access level.
                if (c_2.F(attendeeZip2))
                    attendeeZip2
                else
                    baseUrl() + "/app/attendees/attendeeDocking2016-01.asp" + "?" + "EventID=" + urlEventId() + "&" + "unixStamp=0" + "&" + "AccountID=" + conference.account.accountID + "&" + "aal=" + conference.account.accountAccessLevel + '&' + "source=android"
            }
            // This is the only endpoint here that sends the account's accountKey, and TimeStamp is
            // fixed at -1.
            Type.DOWNLOAD_NOTES -> baseUrl() + "/app/notes/PresentationNotesDocking2019-01.asp?" + "EventID=" + conference.account.accountEventID + "&" + "AccountID=" + conference.account.accountID + "&" + "TimeStamp=-1" + "&" + "AccountKey=" + conference.account.accountKey + "&source=android"
            Type.DOWNLOAD_PRESENTATIONS -> {
                // In the fallback, every config and account value passes through encodeParam.
                // Speakers are treated the same way, while the other endpoints append raw values.
                if (c_2.F(conference.config.presZip))
                    conference.config.presZip
                else
                    baseUrl() +
                            "/app/schedules/dockingPres2023-01.asp?" +
                            "EventID=" + urlEventId() + "&" +
                            "ClientID=" + urlClientId() + "&" +
                            "PLT=1&" +
                            "UTO=" + encodeParam(conference.config.uto) + "&" +
                            "inclo=" + encodeParam(conference.config.incLearningObj) + "&" +
                            "incdisc=" + encodeParam(conference.config.incDisclo) + "&" +
                            "incal=" + encodeParam(conference.config.incAuthorList) + "&" +
                            "bcfo=" + encodeParam(conference.config.bcfo) + "&" +
                            "nsam=" + encodeParam(conference.config.noSlideAccessMessage) + "&" +
                            "AccountID=" + encodeParam(conference.account.accountID) + "&" +
                            "aal=" + encodeParam(conference.account.accountAccessLevel) + "&" +
                            "aucmp3=" + encodeParam(conference.account.accountUCodesMp3) + "&" +
                            "source=android"
            }
            Type.DOWNLOAD_SPEAKERS -> {
                // Same pattern as presentations: config zip first, then an encoded endpoint using
                // the uto offset and the account's ids.
                if (c_2.F(speakerZip2))
                    speakerZip2
                else
                    baseUrl() + "/app/schedules/Speaker2016-01.asp?" + "EventID=" + urlEventId() + "&" + "ClientID=" + urlClientId() + "&" + "PLT=1&" + "UTO=" + encodeParam(conference.config.uto) + "&" + "AccountID=" + encodeParam(conference.account.accountID) + "&" + "aal=" + encodeParam(conference.account.accountAccessLevel) + "&" + "aucmp3=" + encodeParam(conference.account.accountUCodesMp3) + "&" + "source=android"
            }
            // Sends the account's own accountEventID and accountClientID rather than urlEventId()
            // and urlClientId().
            Type.DOWNLOAD_USER_SCHEDULE -> baseUrl() + "/app/userSchedules/UserScheduleDocking2016-01.asp?" + "EventID=" + conference.account.accountEventID + "&" + "ClientID=" + conference.account.accountClientID + "&" + "AccountID=" + conference.account.accountID + "&version=4ed8f716d&" + "source=android"
            // Poster notes have no zip; TimeStamp is fixed at 0 and the access level is sent.
            Type.DOWNLOAD_POSTER_NOTES -> {
                baseUrl() + "/app/posters/PosterNotesDocking2013-01.asp?" + "EventID=" + urlEventId() + "&" + "AccountID=" + conference.account.accountID + "&" + "TimeStamp=0" + "&" + "aal=" + conference.account.accountAccessLevel + "&" + "source=android"
            }
            Type.DOWNLOAD_SURVEY_TEST -> baseUrl() + "/app/surveys/surveyDocking2014-01.asp?" + "eventID=" + urlEventId() + "&" + "clientID=" + urlClientId() + "&" + "AccountID=" + conference.account.accountID + "&aal=" + conference.account.accountAccessLevel + "&" + "source=android"
            Type.DOWNLOAD_CONSENT_FORM -> baseUrl() + "/app/privacy/getConsentForm2018-01.asp?" + "EventID=" + conference.eventId + "&" + "ClientID=" + conference.clientId + "&" + "source=android"
            Type.DOWNLOAD_EXHIBITORS -> {
                // Prefers exZip when c_2.F accepts it, otherwise uses the exhibitor endpoint with
                // account id and access level.
                if (c_2.F(exhibitorZip))
                    exhibitorZip
                else
                    baseUrl() + "/app/schedules/dockingEx2016-01.asp?" + "EventID=" + urlEventId() + "&" + "ClientID=" + urlClientId() + "&" + "AccountID=" + conference.account.accountID + "&" + "aal=" + conference.account.accountAccessLevel + "&" + "source=android"
            }
            Type.DOWNLOAD_EXHIBITOR_NOTES -> baseUrl() + "/app/exhibitors/ExNotesDocking2013-01.asp?" + "EventID=" + urlEventId() + "&" + "AccountID=" + conference.account.accountID + "&" + "TimeStamp=0&version=4ed8f716d&" + "source=android"
            Type.DOWNLOAD_TASKS -> baseUrl() + "/app/Tasks/tasks2021-01.asp?" + "EventID=" + urlEventId() + "&ClientID=" + urlClientId() + "&" + "AccountID=" + conference.account.accountID + "&" + "aal=" + conference.account.accountAccessLevel + "&" + "source=android"
            Type.DOWNLOAD_ACHIEVEMENTS -> baseUrl() + "/app/Tasks/achievementsPull2014-01.asp?" + "eventID=" + urlEventId() + "&" + "clientID=" + urlClientId() + "&" + "AccountID=" + conference.account.accountID + "&" + "aal=" + conference.account.accountAccessLevel + "&" + "source=android"
            // This is the same string that isRequired passes to c_2.F.
            Type.DOWNLOAD_LEADERBOARD -> leaderboardUrl
            // There is no fallback endpoint. isRequired returns true for this type only when c_2.F
            // accepts this URL.
            Type.DOWNLOAD_TEAM_MEMBERS -> conference.config.teamMemberZip
            // Sends the uts of the newest stored news item for this event, or "0" when none is
            // stored. The query uses descending uts with limit 1.
            Type.DOWNLOAD_NEWS -> {
                val serverUrl = baseUrl()
                val eventId = urlEventId()
                val clientId = urlClientId()
                val accountId = conference.account.accountID
                val dao = TypedDaoProvider(EventScribeApplication.instance, 23)
                val query = QueryParams()
                query.addEquals("appEventID", conference.eventId)
                query.orderBy = "uts desc"
                query.limit = 1
                val list = dao.query(query)
                val uts = if (list.size > 0) (list[0] as NewsData).uts else "0"
                serverUrl + "/app/news/news2017-01.asp?" + "eventID=" + eventId + "&" + "clientID=" + clientId + "&" + "AccountID=" + accountId + "&" + "UTS=" +
                        uts + "&" + "source=android"
            }
            // Used as is. isRequired returns true for this type only when c_2.F accepts the URL.
            Type.DOWNLOAD_WHOS_WHO -> conference.config.whosWhoURL
            // Built on a fixed host rather than baseUrl(), like leaderboardUrl.
            Type.UPDATE_CURRENT_ACCOUNT_INFO -> "https://www.conference-host.example/app/events/EventInfo2021-02.asp?EventID=" + conference.eventId + "&ClientID=" + conference.clientId + "&" + "AccountID=" + conference.account.accountID + "&aal=" + conference.account.accountAccessLevel + "&source=android"
            // Uses conference.app.serverUrl instead of baseUrl() and sends only the event id.
            Type.DOWNLOAD_TODO_LIST -> conference.app.serverUrl + "/app/logistics/meetingPlanners/ToDo/ToDoDocking2016-01.asp?EventID=" + conference.eventId
            // Used as is. isRequired already requires c_2.F to accept it.
            Type.DOWNLOAD_POSTER_PRESENTER -> conference.config.posterPresenterZip
            // The fallback sends the app event id together with the separate poster event and
            // client ids from config.
            Type.DOWNLOAD_POSTERS -> {
                if (c_2.F(posterZip2))
                    posterZip2
                else
                    baseUrl() + "/app/posters/posterDocking2017-01.asp?" + "AppEventID=" + conference.eventId + "&" + "EventID=" + conference.config.posterEventId + "&" + "ClientID=" + conference.config.posterClientId + "&PLT=1&" + "AccountID=" + conference.account.accountID + "&" + "aal=" + conference.account.accountAccessLevel + "&" + "source=android"
            }
            else -> {
                // poster assets
                posterAssetUrl
            }
        }

    /**
     * Three types replace the inherited loader: event info uses ConfigDownloader, slides use
     * SlideDataLoader and messages use MessageImporter. All other types keep the loader from
     * super.
     */
    override fun createDataSource(): DataLoader? {
        return when (taskType) {
            Type.UPDATE_CURRENT_ACCOUNT_INFO -> {
                // The downloader receives conference through a property after construction, unlike
                // the other two loaders, which take it in their constructors.
                val dl = ConfigDownloader()
                dl.conference = conference
                dl
            }
            Type.SEE_NOTES_UPDATED_SLIDES -> {
                SlideDataLoader(conference)
            }
            Type.DOWNLOAD_MESSAGES -> {
                MessageImporter(conference)
            }
            else -> {
                super.createDataSource()
            }
        }
    }

    /**
     * Builds a new SAX handler for the type and sets its parse-state fields to empty starting
     * values before returning it. Several handler classes serve more than one type and are told
     * apart only by the integer third argument. Slides and messages return null, and they are the
     * two types besides event info that get their own loader in createDataSource.
     */
    override fun createHandler(): DefaultHandler? {
        return when (taskType) {
            Type.DOWNLOAD_POSTER_NOTES -> {
                // Clears the current poster id, the text, the buffer and the notes map before
                // parsing.
                val handler = PosterNotesParser(EventScribeApplication.instance, conference)
                handler.currentPosterId = null
                handler.currentNotesText = null
                handler.buffer.setLength(0)
                handler.notesByPosterId = null
                handler
            }
            Type.DOWNLOAD_TODO_LIST -> {
                // ListXmlHandler serves the to-do list (0), app users (1) and team members (2).
                // Only app users also clears items.
                val handler = ListXmlHandler(EventScribeApplication.instance, conference, 0)
                handler.inRecord = false
                handler.text = null
                handler.current = null
                handler
            }
            Type.DOWNLOAD_APPUSER_DATA -> {
                val handler = ListXmlHandler(EventScribeApplication.instance, conference, 1)
                handler.inRecord = false
                handler.text = null
                handler.current = null
                handler.items = null
                handler
            }
            Type.UPDATE_CURRENT_ACCOUNT_INFO -> {
                // Starts with empty page, map, config and expo-schedule holders and empty lists
                // for pages, maps and expo schedules.
                val handler = ConfigSyncTask(EventScribeApplication.instance, conference)
                handler.inConfig = false
                handler.inPage = false
                handler.pageData = PageData()
                handler.mapData = MapData()
                handler.configInfo = ConfigInfo()
                handler.expoScheduleData = ExpoScheduleData()
                handler.inExpoSchedule = false
                handler.pageList = ArrayList()
                handler.mapList = ArrayList()
                handler.expoScheduleList = ArrayList()
                handler.currentText = null
                handler.currentTag = null
                handler.parentTag = null
                handler.currentAttributes = null
                handler
            }
            Type.DOWNLOAD_DOCUMENTS -> {
                // DocumentSyncTask serves documents (0), presentations (1), poster presenters (2)
                // and surveys (3).
                val handler = DocumentSyncTask(EventScribeApplication.instance, conference, 0)
                handler.inItem = false
                handler.currentItem = null
                handler.currentText = null
                handler.currentTag = null
                handler.currentScheduleItem = null
                handler.inSchedule = false
                handler
            }
            Type.DOWNLOAD_PRESENTATIONS -> {
                val handler = DocumentSyncTask(EventScribeApplication.instance, conference, 1)
                handler.inItem = false
                handler.currentText = null
                handler.currentItem = null
                handler.currentTag = null
                handler.currentScheduleItem = null
                handler.inSchedule = false
                handler
            }
            Type.DOWNLOAD_SPEAKERS -> {
                // SyncXmlHandler here is the import alias for LeadSettingsViewModel, not
                // ListXmlHandler. It serves speakers (0), who's who (1), exhibitor notes (2),
                // tasks (3), achievements (4) and the leaderboard (5). Only speakers start with a
                // PresenterData instead of a null current.
                val handler = SyncXmlHandler(EventScribeApplication.instance, conference, 0)
                handler.inElement = false
                handler.buffer.setLength(0)
                handler.current = PresenterData()
                handler
            }
            Type.DOWNLOAD_POSTER_PRESENTER -> {
                // Seeds both item holders with poster presenter types and leaves the handler's
                // other fields as constructed.
                val handler = DocumentSyncTask(EventScribeApplication.instance, conference, 2)
                handler.currentItem = PosterPresenterData()
                handler.currentScheduleItem = PosterPresenterScheduleData()
                handler
            }
            Type.DOWNLOAD_USER_SCHEDULE -> {
                // UserScheduleLoader gets a fresh Calendar and a TimeOffset built from the
                // config's uto value.
                val handler = UserScheduleLoader(EventScribeApplication.instance, conference, 2)
                handler.inItem = false
                handler.currentText = null
                handler.currentItem = null
                handler.currentTag = null
                handler.calendar = Calendar.getInstance()
                handler.timeOffset = null
                // Integer.parseInt throws NumberFormatException when uto is null or is not a plain
                // decimal integer, and nothing here catches it. For example, "-300" gives -300,
                // but "5.5" throws.
                val parseInt = Integer.parseInt(conference.config.uto)
                handler.timeOffset = TimeOffset(parseInt)
                handler
            }
            Type.DOWNLOAD_NOTES -> {
                // MultiSectionXmlHandler serves notes (1) and attendees (2). Only attendees start
                // with an AttendeeData in current.
                val handler = MultiSectionXmlHandler(EventScribeApplication.instance, conference, 1)
                handler.insideElement = false
                handler.current = null
                handler.buffer.setLength(0)
                handler
            }
            Type.SEE_NOTES_UPDATED_SLIDES -> {
                // No SAX handler; createDataSource supplies SlideDataLoader for this type.
                null
            }
            Type.DOWNLOAD_ATTENDEES -> {
                val handler = MultiSectionXmlHandler(EventScribeApplication.instance, conference, 2)
                handler.insideElement = false
                handler.current = AttendeeData()
                handler.buffer.setLength(0)
                handler
            }
            Type.DOWNLOAD_MESSAGES -> {
                // No SAX handler; createDataSource supplies MessageImporter for this type.
                null
            }
            Type.DOWNLOAD_WHOS_WHO -> {
                val handler = SyncXmlHandler(EventScribeApplication.instance, conference, 1)
                handler.buffer.setLength(0)
                handler.inElement = false
                handler.current = null
                handler
            }
            Type.DOWNLOAD_CONSENT_FORM -> {
                // Only the item flag and the text are cleared for the consent form.
                val handler = ConsentSyncTask(EventScribeApplication.instance, conference)
                handler.inItem = false
                handler.currentText = null
                handler
            }
            Type.DOWNLOAD_SURVEY_TEST -> {
                // Shares DocumentSyncTask with documents and presentations, with all item and
                // schedule state cleared.
                val handler = DocumentSyncTask(EventScribeApplication.instance, conference, 3)
                handler.inItem = false
                handler.inSchedule = false
                handler.currentText = null
                handler.currentTag = null
                handler.currentItem = null
                handler.currentScheduleItem = null
                handler
            }
            Type.DOWNLOAD_EXHIBITORS -> {
                // Starts with an empty BoothData and no current tag, category or contact.
                val handler = BoothSyncTask2(
                    EventScribeApplication.instance,
                    conference
                )
                handler.inBooth = false
                handler.inItem = false
                handler.boothData = BoothData()
                handler.currentText = null
                handler.currentTag = null
                handler.parentTag = null
                handler.currentCategory = null
                handler.currentContact = null
                handler
            }
            Type.DOWNLOAD_NEWS -> {
                // Starts outside any news item with an empty buffer.
                val handler = NewsXmlHandler(EventScribeApplication.instance, conference)
                handler.currentNews = null
                handler.inNewsItem = false
                handler.buffer.setLength(0)
                handler
            }
            Type.DOWNLOAD_EXHIBITOR_NOTES -> {
                val handler = SyncXmlHandler(EventScribeApplication.instance, conference, 2)
                handler.inElement = false
                handler.buffer.setLength(0)
                handler.current = null
                handler
            }
            Type.DOWNLOAD_TASKS -> {
                val handler = SyncXmlHandler(EventScribeApplication.instance, conference, 3)
                handler.buffer.setLength(0)
                handler.inElement = false
                handler.current = null
                handler
            }
            Type.DOWNLOAD_ACHIEVEMENTS -> {
                val handler = SyncXmlHandler(EventScribeApplication.instance, conference, 4)
                handler.buffer.setLength(0)
                handler.inElement = false
                handler.current = null
                handler
            }
            Type.DOWNLOAD_LEADERBOARD -> {
                val handler = SyncXmlHandler(EventScribeApplication.instance, conference, 5)
                handler.inElement = false
                handler.buffer.setLength(0)
                handler.current = null
                handler
            }
            Type.DOWNLOAD_TEAM_MEMBERS -> {
                val handler = ListXmlHandler(EventScribeApplication.instance, conference, 2)
                handler.inRecord = false
                handler.text = null
                handler.current = null
                handler
            }
            Type.DOWNLOAD_POSTERS -> {
                // Starts with an empty PosterData and no current tag or text.
                val handler = PosterAssetTask(
                    EventScribeApplication.instance,
                    conference
                )
                handler.inPoster = false
                handler.posterData = PosterData()
                handler.currentText = null
                handler.currentTag = null
                handler
            }
            else -> {
                // Only non-Type ints reach here. If posterAssetUrl is not a well-formed URL, the
                // exception is printed and null is returned instead of a handler.
                try {
                    UrlDataTask(EventScribeApplication.instance, URL(posterAssetUrl))
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    null
                }

            }
        }
    }

    /**
     * The zip getters read conference.config on every access. After run() replaces conference,
     * they see the reloaded config.
     */
    val appUserZip2: String?
        get() = conference.config.appUserZip

    val posterZip2: String?
        get() = conference.config.posterZip

    private fun init() {
    }

    /**
     * Uses a fixed host rather than baseUrl(), and always sends dm=0 with the event and client
     * ids.
     */
    val leaderboardUrl: String
        get() = "https://www.conference-host.example/app/Tasks/leaderboard2021-01.asp?" + "eventID=" + urlEventId() + "&" + "clientID=" + urlClientId() + "&dm=0"

    /**
     * Built fresh on each read from the poster event and client ids and the shared companion
     * posterPresentationId. The request uses whatever that field holds at the moment the URL is
     * read.
     */
    val posterAssetUrl: String
        get() {
            val serverUrl = baseUrl()
            val posterEventId = conference.config.posterEventId
            val posterClientId = conference.config.posterClientId
            val assetPresentationId = posterPresentationId
            conference.account.accountID
            conference.account.accountAccessLevel
            return serverUrl + "/app/posters/posterAssets2021-01.asp?eventID=" + posterEventId + "&clientID=" + posterClientId + "&accountID=1&presentationID=" + assetPresentationId
        }

    val attendeeZip2: String?
        get() = conference.config.attendeeZip

    val exhibitorZip: String?
        get() = conference.config.exZip

    val speakerZip2: String?
        get() = conference.config.speakerZip

    /**
     * Shortcut that creates a poster-notes task.
     */
    constructor(flag: Boolean, conferenceToUse: Conference) : this(Type.DOWNLOAD_POSTER_NOTES, conferenceToUse)

    /**
     * Shortcut that creates a poster presenter task.
     */
    constructor(conferenceToUse: Conference) : this(Type.DOWNLOAD_POSTER_PRESENTER, conferenceToUse)

    // for slides
    constructor(presentationId: String, conferenceToUse: Conference) : this(Type.SEE_NOTES_UPDATED_SLIDES, conferenceToUse) {
        // presentationId lives in the companion, so every instance shares it. The slides URL of
        // this task uses the id passed to its own constructor.
        taskPresentationId = presentationId
        ContentSyncTask.presentationId = presentationId
    }

    /**
     * Private, so code outside the class passes these values as plain ints. Each value from 0 to
     * 23 has its own branch in isRequired, url and createHandler. A value outside that range takes
     * the poster-asset else branches.
     */
    private object Type {
        const val DOWNLOAD_POSTER_NOTES = 0
        const val DOWNLOAD_TODO_LIST = 1
        const val DOWNLOAD_APPUSER_DATA = 2
        const val UPDATE_CURRENT_ACCOUNT_INFO = 3
        const val DOWNLOAD_DOCUMENTS = 4
        const val DOWNLOAD_PRESENTATIONS = 5
        const val DOWNLOAD_SPEAKERS = 6
        const val DOWNLOAD_POSTER_PRESENTER = 7
        const val DOWNLOAD_USER_SCHEDULE = 8
        const val DOWNLOAD_NOTES = 9
        const val SEE_NOTES_UPDATED_SLIDES = 10
        const val DOWNLOAD_ATTENDEES = 11
        const val DOWNLOAD_MESSAGES = 12
        const val DOWNLOAD_WHOS_WHO = 13
        const val DOWNLOAD_CONSENT_FORM = 14
        const val DOWNLOAD_SURVEY_TEST = 15
        const val DOWNLOAD_EXHIBITORS = 16
        const val DOWNLOAD_NEWS = 17
        const val DOWNLOAD_EXHIBITOR_NOTES = 18
        const val DOWNLOAD_TASKS = 19
        const val DOWNLOAD_ACHIEVEMENTS = 20
        const val DOWNLOAD_LEADERBOARD = 21
        const val DOWNLOAD_TEAM_MEMBERS = 22
        const val DOWNLOAD_POSTERS = 23
    }

    /**
     * The fields below are static, so one value is shared by all instances.
     */
    companion object {
        /**
         * Every slides constructor call overwrites this, so the last slides task built determines
         * it. The url getter reads it only as a fallback when taskPresentationId is null.
         */
        @JvmField
        var presentationId: String = "0"

        /**
         * Nothing in this class writes this field; posterAssetUrl reads it each time it is built.
         */
        @JvmField
        var posterPresentationId: String = "0"
    }

}
