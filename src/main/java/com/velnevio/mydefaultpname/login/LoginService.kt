/*
 * Logs in for an event on a background service. After an online check, the intent's account, event
 * and client ids become form parameters, which are passed with the download of the event's
 * launchpad URL; that download fills an AccountLoader. The URL comes from the stored AppInfo,
 * which loadContainerInfo fetches first when it is missing. On success the service saves the
 * poster flag, sets the account details and marks AppInfo logged in. When an app record matches,
 * it also records a JanusMyAppsData row and launches the event. It then starts a home fetch and
 * posts LoginSuccessEvent; download and account failures post a BadgeSelectedEvent instead.
 */
package com.velnevio.mydefaultpname.login

import android.content.Intent
import android.util.Log
import app.database.DataLoader
import app.database.EventDatabaseHelper
import app.database.QueryParams
import app.download.DownloaderRegistry
import events.BadgeSelectedEvent
import app.events.ConnectionErrorEvent
import app.login.LoginSuccessEvent
import navigation.PresentationNavigator
import rendering.AnnotationRenderer
import app.tasks.AppDataDao
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountLoader
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.container.ContainerInfoCallback
import com.velnevio.mydefaultpname.janus.JanusMyAppsData
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.velnevio.mydefaultpname.service.BaseIntentService
import okhttp3.p_2
import okhttp3.q_2
import ph.d_2
import java.sql.SQLException

class LoginService : BaseIntentService("LoginService") {
    /**
     * Defaults to true and is overwritten from the intent on each login; it is saved per event
     * under a key built from appEventID.
     */
    var showPoster = true

    override fun onHandleIntent(intent: Intent?) {
        showForegroundNotification()

        // Connectivity is checked before the intent is read, so an offline device gets
        // ConnectionErrorEvent even when the intent is null.
        if (!AnnotationRenderer.isOnline(applicationContext)) {
            val noInternetMessage =
                "Internet Connection is down.  Please check internet and try again later."
            d_2.c().f(ConnectionErrorEvent(noInternetMessage))
            return
        }

        if (intent == null) {
            return
        }

        val eventId = intent.getStringExtra("eventIdExtra")
        val clientId = intent.getStringExtra("clientIdExtra")
        val accountId = intent.getStringExtra("accountIdExtra")
        showPoster = intent.getBooleanExtra("showPosterIdExtra", true)

        val loader = AccountLoader(applicationContext, eventId, clientId)
        applicationContext
        val formBuilder = p_2(0)
        // All three id extras must be present: a missing one throws here, before the try below, so
        // no BadgeSelectedEvent is posted for it.
        formBuilder.a("aid", accountId!!)
        formBuilder.a("eventID", eventId!!)
        formBuilder.a("clientID", clientId!!)
        val httpPostParams = q_2(formBuilder.a, formBuilder.b)

        try {
            val launchpadUrl: String
            // When no AppInfo is stored for the event, container info is downloaded first and the
            // lookup is repeated; if it is still missing, the !! throws and the catch below posts
            // the login error.
            if (findAppInfo(eventId) == null) {
                loadContainerInfo(eventId)
                val appInfo = findAppInfo(eventId)!!
                launchpadUrl = appInfo.launchpadUrl
            } else {
                val appInfo = findAppInfo(eventId)!!
                launchpadUrl = appInfo.launchpadUrl
            }
            DownloaderRegistry.instance.getDownloader(launchpadUrl).download(launchpadUrl, loader, httpPostParams)
        } catch (e: Exception) {
            d_2.c().f(BadgeSelectedEvent("Error logging in.  Please make sure you have an internet connection by opening your browser and then try again."))
            return
        }

        if (loader.accountDetails == null) {
            d_2.c().f(BadgeSelectedEvent("Error logging in.  Please make sure you have an internet connection by opening your browser and then try again."))
            return
        }

        // A non-null accountError takes the else branch, which posts that error text as the
        // BadgeSelectedEvent message.
        if (loader.accountError == null) {
            //if account details were not empty then everything should work
            val accountDetails = loader.accountDetails

            //remember whether posters are shown for this event
            val appEventID = accountDetails.appEventID
            // For appEventID "123" the key is "showPoster123", so each event keeps its own flag.
            val showPosterKey = "showPoster" + appEventID
            val editor = prefs.Analytics.getPreferences().edit()
            editor.putBoolean(showPosterKey, showPoster)
            editor.apply()

            //set account details
            EventScribeApplication.setAccountDetails(accountDetails)

            //Set loggedIn variable in AppInfo for that event to true
            val info = findAppInfo(accountDetails.appEventID) ?: run {
                d_2.c().f(BadgeSelectedEvent("Error logging in.  Please make sure you have an internet connection by opening your browser and then try again."))
                return
            }
            // This AppInfo is found by the appEventID returned in the account details, not by the
            // eventId extra.
            info.setLoggedIn(true)
            prefs.Analytics.setIds(info.eventID, info.clientID)
            val dao =
                EventDatabaseHelper.getInstance(applicationContext).daoOf(AppInfo::class.java)
            try {
                // An SQLException here is ignored, so login carries on even if the logged-in flag
                // was not written.
                dao.update(info)
            } catch (ex: SQLException) { }

            val cont = applicationContext
            EventDatabaseHelper.getInstance(EventScribeApplication.instance)
            val myDao = EventDatabaseHelper.getInstance(cont)
                .daoOf(JanusMyAppsData::class.java)
            val d: DataLoader = AppDataDao(applicationContext, 2)
            val p = QueryParams()
            p.addEquals("appEventID", info.eventID)
            val data = d.findFirst(p) as JanusAppData?
            val myAppData = JanusMyAppsData()
            if (data != null) {
                myAppData.janusEventId = data.eventId
                myAppData.lastUpdatedTime = System.currentTimeMillis().toString() + ""
                try {
                    myDao.create(myAppData)
                } catch (ex: SQLException) { }
                PresentationNavigator.launchEvent(
                    this,
                    data.eventId
                )
            }

            // The home that the login success opens reads the event's config and home grid.
            app.background.BackgroundTask.fetchHome(info.eventID)
            d_2.c().f(LoginSuccessEvent())
        } else {
            val message = loader.accountError
            d_2.c().f(BadgeSelectedEvent(message as String))
        }
    }

    /**
     * Finds the app record whose appEventID matches and downloads container info for its eventId
     * into ContainerInfoCallback. With no matching record, the cast to JanusAppData throws, and
     * onHandleIntent's catch reports that as a login error. Thread.sleep blocks the service thread
     * for 2000 ms and can throw InterruptedException, as declared.
     */
    @Throws(InterruptedException::class)
    fun loadContainerInfo(appEventId: String?) {
        val dao: DataLoader = AppDataDao(applicationContext, 2)
        val params = QueryParams()
        params.addEquals("appEventID", appEventId)
        val data = dao.findFirst(params) as JanusAppData
        val eventId: String? = data.eventId
        val callback = ContainerInfoCallback(EventScribeApplication.instance, eventId)
        val url: String =
            "https://www.events-app.example/app/containers/ContainerInfo2019-01.asp?ContainerID=" +
                eventId + "&h=" + com.bumptech.glide.d_2.d() + "&source=android"
        DownloaderRegistry.instance.getDownloader(url).download(url, callback, null)
        // give the container download time to complete
        Thread.sleep(2000)
    }

    /**
     * Returns the first AppInfo whose eventID matches, or null. Any exception from the query is
     * logged under "LoginService" and also yields null, so callers treat a failed query the same
     * as no match.
     */
    fun findAppInfo(eventId: String?): AppInfo? {
        var info: AppInfo?
        try {
            val infoDao: DataLoader = AppDataDao(applicationContext, 8)
            val params = QueryParams()
            params.addEquals("eventID", eventId)
            info = infoDao.findFirst(params) as AppInfo?
        } catch (ex: Exception) {
            val message = ex.message
            Log.e("LoginService", message ?: ex.toString())
            info = null
        }
        return info
    }
}
