/*
 * Coroutine worker that, on the IO dispatcher, goes foreground, reads the conference ID from its
 * input and syncs that event's data. When online, the sync runs the task 8 download; on success it
 * posts ConfigLoadedEvent, first fetching task 23 when the stored homeScreenVersion is above 1. If
 * no config row is stored afterwards, or the device is offline, it waits 20 seconds and asks
 * PresentationNavigator to start retrieval again. Otherwise it runs each listed download while app
 * info exists, then queues a RunnableDispatcher and starts ConfigDownloaderService in the
 * foreground.
 */
package com.velnevio.mydefaultpname.service

import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.tasks.AppDataDao
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.conference.Conference
import app.photo.PhotoHelper
import com.velnevio.mydefaultpname.config.ConfigInfo
import app.data.dao.TypedDaoProvider
import app.database.DataLoader
import app.database.EventDatabaseHelper
import app.database.QueryParams
import com.velnevio.mydefaultpname.config.ConfigDownloader
import com.velnevio.mydefaultpname.config.ConfigDownloaderService
import events.ConfigLoadedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import navigation.PresentationNavigator
import rendering.AnnotationRenderer
import org.greenrobot.eventbus.EventBus
import app.dispatch.RunnableDispatcher
import threading.WorkerThreadPool
import java.util.Objects
import java.util.Random

class RetrieveEventInfoWorkService(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * This private extension runs with the worker as receiver, so conferenceId and conference
         * refer to the fields that doWork set.
         */
        private suspend fun RetrieveEventInfoWorkService.syncEventData() {
            if (AnnotationRenderer.isOnline(applicationContext)) {

                EventDatabaseHelper.getInstance(applicationContext)

                // These downloads run one at a time in this array order.
                val dependentTasks =
                    intArrayOf(7, 6, 1, 32, 12, 26, 20, 3, 4, 5, 2, 14, 17, 19, 9, 21, 18, 16, 15, 22, 30, 25, 24, 27, 28)

                try {
                    // conference!! throws NullPointerException when getConference found nothing.
                    // The catch below logs it, and the sync goes on to the config check.
                    val configDownloader = PhotoHelper.createDownloader(8, conference!!)

                    if (ConfigDownloader.reportDownload(configDownloader, 8)) {
                        val configInfo = getConfigInfo()

                        // configInfo!! also ends up in the NullPointerException catch when no
                        // config row is stored for the event.
                        if (configInfo!!.homeScreenVersion > 1) {

                            val rawHomeDownloader =
                                PhotoHelper.createDownloader(
                                    23,
                                    Conference.getConference(conferenceId)
                                )

                            if (ConfigDownloader.reportDownload(rawHomeDownloader, 23)) {
                                // getConfigInfo queries again, so the event carries the row as
                                // stored after the task 23 download.
                                EventBus.getDefault().post(ConfigLoadedEvent(getConfigInfo()))
                            }
                        } else {
                            // A version of 1 or lower needs no task 23 download, so the event is
                            // posted right away.
                            EventBus.getDefault().post(ConfigLoadedEvent(getConfigInfo()))
                        }
                    }
                } catch (e: NullPointerException) {
                    logNullPointer(e)
                }

                // This is read again after the downloads. Null means the config never arrived, so
                // the worker schedules a retry and skips all dependent tasks.
                val info = getConfigInfo()

                if (info == null) {
                    retryLater()
                    return
                }

                val conference = Conference.getConference(conferenceId)

                // Example: if task 12 reports failure, onTaskFailed(12, conferenceId) is called
                // and task 26 is tried next. A NullPointerException in one task is logged and does
                // not stop the loop.
                for (k in dependentTasks) {
                    try {
                        // App info is queried anew for every task, so each iteration sees the
                        // currently stored row.
                        val appInfoLoader: DataLoader = AppDataDao(applicationContext, 8)

                        val qp = QueryParams()
                        qp.addEquals("eventID", conferenceId)
                        // Only download when app info exists for the event.
                        if (appInfoLoader.findFirst(qp) as AppInfo? != null) {
                            val downloader = PhotoHelper.createDownloader(k, conference)
                            if (!ConfigDownloader.reportDownload(downloader, k)) {
                                PresentationNavigator.onTaskFailed(k, conferenceId)
                            }
                        }
                    } catch (e: NullPointerException) {
                        logNullPointer(e)
                    }

                }

                // Looks up app info again. run yields the row or null, and the next run takes that
                // as its receiver.
                run {
                    val appInfoLoader: DataLoader = AppDataDao(applicationContext, 8)

                    val qp = QueryParams()
                    qp.addEquals("eventID", conferenceId)
                    appInfoLoader.findFirst(qp) as AppInfo?
                }.run {
                    // With no app info, neither the sync task nor ConfigDownloaderService is started.
                    if (this == null) {
                        return
                    }

                    WorkerThreadPool.EXECUTOR.execute(
                        RunnableDispatcher(applicationContext, 25, this@syncEventData.conference, false)
                    )

                    // startForegroundService requires ConfigDownloaderService to call startForeground promptly
                    // on API 26 and above.
                    val intent = Intent(applicationContext, ConfigDownloaderService::class.java).also { intent ->
                        intent.putExtra("eventId", info.appEventID)
                    }

                    // Below API 26, ContextCompat.startForegroundService falls back to
                    // startService.
                    ContextCompat.startForegroundService(applicationContext, intent)
                }
            } else {
                retryLater()
            }
        }
    }

    var conferenceId: String? = null
    var conference: Conference? = null

    override suspend fun doWork(): Result {
        // All the work, including the blocking downloads, runs on Dispatchers.IO. Any Exception
        // that escapes syncEventData or retryLater is logged and yields failure.
        return withContext(Dispatchers.IO) {
            try {
                val context = applicationContext
                val notification = NotificationCompat.Builder(context, "default")
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle(this@RetrieveEventInfoWorkService.javaClass.simpleName)
                    .setCategory("service")
                    .setOngoing(true)
                    .build()
                val foregroundInfo = if (Build.VERSION.SDK_INT >= 34) {
                    ForegroundInfo(Random().nextInt(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                } else {
                    ForegroundInfo(Random().nextInt(), notification, 0)
                }
                // This is called before the sync, so the downloads run while the worker is in the
                // foreground.
                setForeground(foregroundInfo)

                // The fields set here are read by syncEventData, getConfigInfo, logNullPointer and
                // retryLater.
                conferenceId = inputData.getString("conferenceIdExtra")
                conference = Conference.getConference(conferenceId)

                syncEventData()
                Result.success()
            } catch (throwable: Exception) {
                ErrorLogger.logException()
                Result.failure()
            }
        }
    }

    /**
     * Returns the first ConfigInfo whose appEventID equals conferenceId, or null when none is
     * stored. Each call queries the store again.
     */
    fun getConfigInfo(): ConfigInfo? {
        val configInfoLoader: DataLoader = TypedDaoProvider(applicationContext, 6)

        val qp = QueryParams()
        qp.addEquals("appEventID", conferenceId)
        return configInfoLoader.findFirst(qp) as ConfigInfo?
    }

    fun logNullPointer(e: NullPointerException) {
        val message = e.message
        // The exception is logged under this class's name as the tag.
        Log.e("RetrieveEventInfoWorkService", message, e)
        if (conference != null) {
            conference?.let {
                val config = it.config
                val account = it.account
                val settings = Objects.toString(it.settings)
                val app = it.app
            }
        }
    }

    /**
     * Suspends for 20 seconds (20 * 1000 ms), then asks PresentationNavigator to start retrieval
     * for the conference's eventId. conference!! throws when no conference was found, and doWork's
     * catch handles that throw.
     */
    suspend fun retryLater() {
        try {
            delay(20 * 1000.toLong())
        } catch (ignored: InterruptedException) {
        }
        PresentationNavigator.startRetrieval(applicationContext, conference!!.eventId)
    }
}
