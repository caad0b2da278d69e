/*
 * Shows a fullscreen splash image and, once the requested permissions are granted, makes sure a
 * SettingsInfo exists and publishes it through EventScribeApplication. It then chooses one of
 * three paths from stored preferences. If a loaded event id is recorded, it enqueues
 * ContainerWorkService. Otherwise it posts a ContainerEvent on EventBus after a two-second timer.
 * When onEvent receives a ContainerEvent, it opens EventListActivity and closes this screen. The
 * timer subscription is kept on the activity so that onDestroy can cancel a timer that has not
 * fired yet.
 */
package com.velnevio.mydefaultpname

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.bumptech.glide.d_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.container.ContainerEvent
import com.velnevio.mydefaultpname.container.ContainerWorkService
import com.velnevio.mydefaultpname.settings.SettingsInfo
import app.database.EventDatabaseHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import java.sql.SQLException
import java.util.concurrent.TimeUnit
import logging.ErrorLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import permissions.Permissions
import prefs.Analytics

class ContainerLoadActivity : BaseActivity() {

    /**
     * Delay in seconds before the ContainerEvent is posted in the two timer branches.
     */
    val delaySeconds = 2
    /**
     * Stays null on the work branch; in the timer branches it holds the pending timer so that
     * onDestroy can cancel it.
     */
    var timerSubscription: Disposable? = null

    companion object {
        const val NO_VALUE = 0

        @JvmStatic
        fun startContainerLoad(containerLoadActivity: ContainerLoadActivity) {
            var settingsInfo: SettingsInfo?
            try {
                // An IndexOutOfBoundsException from d_2.s is logged and treated as having no
                // settings.
                settingsInfo = d_2.s(containerLoadActivity)
            } catch (e: IndexOutOfBoundsException) {
                ErrorLogger.logWarning()
                settingsInfo = null
            }

            val dao = EventDatabaseHelper.getInstance(containerLoadActivity).daoOf(SettingsInfo::class.java)

            // If there are no settings, a default SettingsInfo is created and stored; an
            // SQLException leaves it in memory only, and it is still used below.
            if (settingsInfo == null) {
                settingsInfo = SettingsInfo()
                try {
                    dao.create(settingsInfo)
                } catch (e: SQLException) {
                    // I can't do anything with it
                }
            }
            // The settings are published before any branch runs, so the work or the next screen
            // can read them.
            EventScribeApplication.settingsInfo = settingsInfo

            // Order matters: a loaded event id wins over a stored download time, and the default
            // branch runs only when neither is set.
            when {
                // The value is compared as a string, so only the exact text "-1" falls through to
                // the next branch.
                Analytics.getString("loadedEventID") != "-1" -> {
                    val loadedEventID = Analytics.getString("loadedEventID")
                    // REPLACE drops any pending "containerWork", so only the latest event id is
                    // processed; this branch starts no timer.
                    WorkManager.getInstance(containerLoadActivity).enqueueUniqueWork(
                        "containerWork",
                        ExistingWorkPolicy.REPLACE,
                        OneTimeWorkRequest.Builder(ContainerWorkService::class.java)
                            .setInputData(
                                workDataOf(
                                    "containerEventIdExtra" to loadedEventID
                                )
                            )
                            .build()
                    )
                }
                // The stored Long is narrowed to Int before it is compared with 0; a missing key
                // reads as 0 and leads to the default branch.
                Analytics.getPreferences().getLong("janusDownloadTime", NO_VALUE.toLong()).toInt() != NO_VALUE -> {
                    // Falls back to type 2 when no container type was saved.
                    val containerType = Analytics.getPreferences()
                        .getInt(
                            "loadedContainerType",
                            2
                        )
                    val containerEvent = ContainerEvent(containerType, "20825")
                    // Fires once, delaySeconds after it starts, on the main thread; for example,
                    // it posts about 2 seconds after permissions are granted.
                    containerLoadActivity.timerSubscription = Completable
                        .timer(
                            containerLoadActivity.delaySeconds.toLong(),
                            TimeUnit.SECONDS
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            EventBus.getDefault().post(containerEvent)
                        }
                }
                else -> {
                    // Same as the previous branch, but the container type is fixed at 2.
                    val containerEvent = ContainerEvent(2, "20825")
                    containerLoadActivity.timerSubscription = Completable
                        .timer(
                            containerLoadActivity.delaySeconds.toLong(),
                            TimeUnit.SECONDS
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            EventBus.getDefault().post(containerEvent)
                        }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        // The flag is passed as both value and mask, so only the fullscreen bit is changed.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,

            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.splash)

        val splashView = findViewById<ImageView>(R.id.splash)!!
        splashView.setImageResource(R.drawable.container_splash)

        // startContainerLoad runs only from this callback, so nothing is loaded before the
        // permissions are handled.
        requestPermissionsOrRun(Permissions.READ_AND_WRITE_PERMISSIONS) {
            startContainerLoad(this)
        }
    }

    override fun initViews() {}

    override fun onDestroy() {
        // Disposing cancels a timer that has not fired, so no ContainerEvent is posted for an
        // activity that is already destroyed.
        if (timerSubscription != null) {
            if (!timerSubscription!!.isDisposed) {
                timerSubscription!!.dispose()
            }
        }

        super.onDestroy()
    }

    /**
     * Priority 1 puts this subscriber ahead of default-priority subscribers in the same thread
     * mode.
     */
    @Subscribe(priority = 1)
    fun onEvent(containerEvent: ContainerEvent) {
        // Hops to the UI thread because the thread a ContainerEvent is posted from can vary.
        runOnUiThread {

            startActivity(
                Intent(
                    this@ContainerLoadActivity, EventListActivity::class.java
                )
            )
            // Finishing takes the splash off the back stack, so Back from the event list does not
            // return to it.
            finish()
        }
    }
}
