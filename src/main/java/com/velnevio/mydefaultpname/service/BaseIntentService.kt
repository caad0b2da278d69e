/*
 * Abstract base for IntentService subclasses that puts the service into the foreground with an
 * ongoing notification whenever it is created, receives a start command or handles an intent. The
 * notification is titled with the concrete subclass's simple name and posted on the "default"
 * channel under a new random ID each time. On API 29 and above the start goes through
 * ForegroundStarter.startFromIntentService; below that it calls startForeground directly.
 */
package com.velnevio.mydefaultpname.service

import android.app.IntentService
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.velnevio.CASevents.R
import foreground.ForegroundStarter
import java.util.Random

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
abstract class BaseIntentService(name: String): IntentService(name) {

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
    }

    /**
     * Subclasses that override onHandleIntent drop this foreground call unless they call super.
     */
    override fun onHandleIntent(intent: Intent?) {
        showForegroundNotification()
    }

    /**
     * Because this is final, subclasses cannot skip the foreground call, and every start request
     * makes it before IntentService queues the intent.
     */
    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showForegroundNotification()
        return super.onStartCommand(intent, flags, startId)
    }

    fun showForegroundNotification() {
        val serviceName = this.javaClass.simpleName

        val notification = NotificationCompat.Builder(this, "default")
            .setSmallIcon(R.mipmap.icon)
            .setContentTitle(serviceName)
            .setCategory("service")
            .setOngoing(true)
            .build()

        if (Build.VERSION.SDK_INT >= 29) {
            ForegroundStarter.startFromIntentService(this, Random().nextInt(), notification)
        } else {
            startForeground(Random().nextInt(), notification)
        }
    }

}
