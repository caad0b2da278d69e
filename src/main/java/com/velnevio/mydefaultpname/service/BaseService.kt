/*
 * Abstract base for started services that goes foreground on creation and on every start command,
 * using an ongoing notification titled with the concrete subclass's simple name and a new random
 * ID. On API 29 and above it starts through ForegroundStarter.startFromService; otherwise it calls
 * startForeground directly.
 */
package com.velnevio.mydefaultpname.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.velnevio.CASevents.R
import foreground.ForegroundStarter
import java.util.Random

abstract class BaseService: Service() {

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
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
            ForegroundStarter.startFromService(this, Random().nextInt(), notification)
        } else {
            startForeground(Random().nextInt(), notification)
        }
    }

    /**
     * Returning null means the service cannot be bound and runs only as a started service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
