/*
 * WorkManager coroutine worker that first promotes itself to a foreground service with an ongoing
 * notification. It then checks connectivity with AnnotationRenderer.isOnline and posts
 * InternetAvailableEvent or InternetUnavailableEvent on the default EventBus. Any exception from
 * the check or the post is logged and turns the result into failure. Otherwise the work succeeds
 * whether or not the device is online.
 */
package com.velnevio.mydefaultpname.service

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.velnevio.CASevents.R
import events.InternetAvailableEvent
import events.InternetUnavailableEvent
import logging.ErrorLogger
import rendering.AnnotationRenderer
import org.greenrobot.eventbus.EventBus
import java.util.Random

class CheckInternetWorkService(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val context = applicationContext
        val notification = NotificationCompat.Builder(context, "default")
            .setSmallIcon(R.mipmap.icon)
            .setContentTitle(javaClass.simpleName)
            .setCategory("service")
            .setOngoing(true)
            .build()
        // From API 34 a foreground worker passes its service type, so data sync is given there;
        // below that, 0 passes no type.
        val foregroundInfo = if (Build.VERSION.SDK_INT >= 34) {
            ForegroundInfo(Random().nextInt(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(Random().nextInt(), notification, 0)
        }
        // This is called before the connectivity check, so the check runs while the worker is in
        // the foreground.
        setForeground(foregroundInfo)

        return try {
            if (AnnotationRenderer.isOnline(applicationContext)) {
                EventBus.getDefault().post(InternetAvailableEvent())
            } else {
                EventBus.getDefault().post(InternetUnavailableEvent())
            }
            Result.success()
        } catch (throwable: Exception) {
            ErrorLogger.logException()
            Result.failure()
        }
    }
}
