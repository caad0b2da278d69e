/*
 * A coroutine worker that first runs itself in the foreground with a notification, then loads the
 * config for the event id in its input data. On a run that finds no background logs for that
 * event, it saves one BackgroundLog per service type. Otherwise it maps each stored log's service
 * type to a task wrapped in LoggedServiceTask and runs it when shouldExecute allows. An exception
 * in either stage is logged and fails the work, while a missing config ends in success with
 * nothing done.
 */
package com.velnevio.mydefaultpname.background

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import app.data.dao.TypedDaoProvider
import app.database.DataLoader
import app.database.EventDatabaseHelper
import app.database.QueryParams

import logging.ErrorLogger

import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.reporting.ReportingException

import d0.z_2

import sync.LoggedServiceTask
import tasks.NoOpTask

import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class BackgroundServiceWorkManager(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = coroutineScope {
        // All of the work, including setForeground and database access, runs on Dispatchers.IO.
        withContext(Dispatchers.IO) {
            try {
                // Provide the foreground info while executing the worker
                // on the IO Dispatcher
                val builder = z_2(applicationContext, "default")

                builder.t.icon = R.mipmap.icon

                builder.e = z_2.b("BackgroundServiceWorkManager")
                builder.n = "service"

                builder.c(2, true)
                val notificationFull = builder.a()

                // On API 34 and up, the foreground info declares the data sync service type. The
                // notification id is a random int, drawn fresh on each run.
                val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ForegroundInfo(
                        Random().nextInt(),
                        notificationFull,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    )
                } else {
                    ForegroundInfo(Random().nextInt(), notificationFull)

                }

                // If this throws, the worker returns failure before any config or log work starts.
                setForeground(foregroundInfo)
            } catch (e: Exception) {
                ErrorLogger.d()
                return@withContext Result.failure()
            }
            try {
                val configManager: DataLoader = TypedDaoProvider(
                    applicationContext,
                    6
                )
                // If the input lacks this key, eventId is null and is passed to the filter as is.
                val eventId = inputData.getString("eventIdExtra")
                val params = QueryParams()
                params.addEquals("appEventID", eventId)
                // A null result means there is no config for the event, so the try block ends and
                // the worker returns success.
                val configInfo = configManager.findFirst(params) as ConfigInfo?
                if (configInfo != null) {
                    val databaseManager = TypedDaoProvider(
                        applicationContext,
                        5
                    )
                    databaseManager.dao = null
                    // The provider is switched to the BackgroundLog DAO, so the query and the
                    // saves below work on log rows.
                    databaseManager.dao =
                        (databaseManager.helper as EventDatabaseHelper).daoOf(BackgroundLog::class.java)
                    // The same appEventID filter is reused, so only this event's logs are
                    // returned.
                    val logs = databaseManager.query(params)

                    // Freshly seeded logs are not dispatched in this run, only on a later one.
                    if (logs.isEmpty()) {
                        insertDefaultLogs(
                            this@BackgroundServiceWorkManager,
                            databaseManager,
                            configInfo
                        )
                    } else {
                        dispatchLogs(
                            this@BackgroundServiceWorkManager,
                            databaseManager,
                            logs as List<BackgroundLog?>,
                            configInfo
                        )
                    }
                }

            } catch (e: Exception) {
                ErrorLogger.d()
                return@withContext Result.failure()
            }

            return@withContext Result.success()
        }
    }

    /**
     * One PresenterSaveTask carries the context, DAO provider and config, and is shared by every
     * task built in the loop.
     */
    fun dispatchLogs(
        workManager: BackgroundServiceWorkManager,
        manager: TypedDaoProvider,
        logs: List<BackgroundLog?>,
        configInfo: ConfigInfo?
    ) {
        val bp = PresenterSaveTask()
        bp.appContext = workManager.applicationContext
        bp.dataManager = manager
        bp.info = configInfo

        for (log in logs) {
            // A null entry, or any exception from a task, ends the loop; doWork catches it and
            // fails, so later logs in the list are skipped.
            val l = log!!
            // Each known type gets its own inner task and index argument; for example,
            // ContentSyncTask takes 0 for Config, 1 for Posters and 2 for Analytics. Every type
            // shares the same wrapper arguments, 7 and false.
            val task: ServiceTask = when (l.getServiceType()) {
                "Config" -> LoggedServiceTask(
                    bp,
                    ContentSyncTask(bp, l, 0),
                    l,
                    7,
                    false
                )

                "AutoSync" -> LoggedServiceTask(
                    bp,
                    SyncTask(bp, l, 0),
                    l,
                    7,
                    false
                )

                "Analytics" -> LoggedServiceTask(
                    bp,
                    ContentSyncTask(bp, l, 2),
                    l,
                    7,
                    false
                )

                "Presentations" -> LoggedServiceTask(
                    bp,
                    LeadSettingsActivity2(bp, l, 0),
                    l,
                    7,
                    false
                )

                "Posters" -> LoggedServiceTask(
                    bp,
                    ContentSyncTask(bp, l, 1),
                    l,
                    7,
                    false
                )

                "Exhibitors" -> LoggedServiceTask(
                    bp,
                    SyncTask(bp, l, 1),
                    l,
                    7,
                    false
                )

                "McLippert" -> LoggedServiceTask(
                    bp,
                    LeadSettingsActivity2(bp, l, 1),
                    l,
                    7,
                    false
                )

                "Attendees" -> LoggedServiceTask(
                    bp,
                    RetryTransformer(bp, l, 0),
                    l,
                    7,
                    false
                )

                "Leaderboard" -> LoggedServiceTask(
                    bp,
                    RetryTransformer(bp, l, 1),
                    l,
                    7,
                    false
                )

                else -> {
                    // Created for reporting only, not thrown
                    ReportingException("Invalid background log requested: " + l.getServiceType())
                    // An unknown type only constructs the exception object and falls back to
                    // NoOpTask.
                    NoOpTask()
                }
            }
            // Whether a log is due is left to the task's shouldExecute.
            if (task.shouldExecute()) {
                task.execute()
            }
        }
    }

    /**
     * Saves nine logs, one for each type handled by dispatchLogs, so every seeded row maps to a
     * real task on the next run.
     */
    fun insertDefaultLogs(
        workManager: BackgroundServiceWorkManager,
        manager: TypedDaoProvider,
        configInfo: ConfigInfo
    ) {
        createDefaultLog(manager, configInfo, "Analytics")
        createDefaultLog(manager, configInfo, "Presentations")
        createDefaultLog(manager, configInfo, "Posters")
        createDefaultLog(manager, configInfo, "Attendees")
        createDefaultLog(manager, configInfo, "McLippert")
        createDefaultLog(manager, configInfo, "Leaderboard")
        createDefaultLog(manager, configInfo, "Config")
        createDefaultLog(manager, configInfo, "AutoSync")
        createDefaultLog(manager, configInfo, "Exhibitors")
    }

    /**
     * The ids are copied from the config that was found by appEventID, so the next run's
     * appEventID query matches these rows. Each row's last-download time is set to the moment it
     * is created.
     */
    private fun createDefaultLog(manager: TypedDaoProvider, configInfo: ConfigInfo, type: String) {
        val log = BackgroundLog()
        log.setServiceType(type)
        log.setAppClientID(configInfo.getAppClientID())
        log.setAppEventID(configInfo.getAppEventID())
        log.setLastDownloadedTimestamp(System.currentTimeMillis())
        manager.save(log)
    }

}
