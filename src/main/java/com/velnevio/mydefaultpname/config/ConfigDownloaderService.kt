/*
 * Handles an intent that names an event by its "eventId" extra. It looks up the Conference and
 * runs a RunnableDispatcher for it on the worker pool. When the conference has an account, it also
 * queues the account updater work with that account's ids.
 */
package com.velnevio.mydefaultpname.config

import android.content.Intent

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.dispatch.RunnableDispatcher

import threading.WorkerThreadPool

import com.velnevio.mydefaultpname.account.AccountUpdaterWorkService
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.service.RetrieveData

open class ConfigDownloaderService : RetrieveData() {
    override fun onHandleIntent(intent: Intent?) {
        super.onHandleIntent(intent)
        // A null intent or an event with no conference throws, and the conference!! below only
        // fails after the dispatcher is already queued.
        val conference: Conference? = Conference.getConference(intent!!.getStringExtra("eventId"))
        WorkerThreadPool.EXECUTOR.execute(
            RunnableDispatcher(
                applicationContext,
                25,
                conference,
                false as Boolean
            )
        )
        if (conference!!.account != null) {
            val data =
                OneTimeWorkRequest.Builder(AccountUpdaterWorkService::class.java)
                    .setInputData(Data.Builder().putAll(
                        hashMapOf(
                          "accountClientID" to conference.account?.accountClientID,
                          "accountEventID" to conference.account?.accountEventID,
                          "accountID" to conference.account?.accountID
                        ) as Map<String, Any?>
                    ).build())
                    .build()
            // APPEND chains this request after any pending AccountUpdater work instead of
            // replacing it.
            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork("AccountUpdater", ExistingWorkPolicy.APPEND, data)
        }
    }
}
