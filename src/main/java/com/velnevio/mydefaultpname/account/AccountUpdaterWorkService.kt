/*
 * Runs as a WorkManager coroutine worker on the IO dispatcher. It first promotes itself to the
 * foreground with an ongoing notification, and if that fails the run ends in failure before
 * anything is loaded. It then reads the event, account and client IDs from its input data, checks
 * them with an AllPostsFeedLoader and loads the stored AccountDetails. If the app's current
 * account is for the same event, it is replaced with the loaded one. The account's lockData is
 * then parsed, and one of three event objects is passed to d_2.c().f.
 */
package com.velnevio.mydefaultpname.account

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.bumptech.glide.c_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import app.data.dao.TypedDaoProvider
import app.database.DataLoader
import app.database.QueryParams
import errors.ConferenceUserError as ImageLoaderConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import ph.d_2
import app.misc.shared.AllPostsFeedLoader
import java.util.Random

class AccountUpdaterWorkService(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = coroutineScope {
        withContext(Dispatchers.IO) {
            //Set Foregroundable
            try {
                val context = applicationContext

                // A new random id on each run, so each run posts its own notification rather than
                // updating a fixed one.
                val foregroundId = Random().nextInt()

                val notification = NotificationCompat.Builder(context, "default")
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle(AccountUpdaterWorkService::class.java.simpleName)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .build()
                setForeground(
                    ForegroundInfo(
                        foregroundId,
                        notification,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                        } else {
                            0
                        }
                    )
                )
            } catch (e: Exception) {
                ErrorLogger.report()
                return@withContext Result.failure()
            }

            try {
                val appEventId: String? = inputData.getString("accountEventID")
                val accountId: String? = inputData.getString("accountID")
                val clientId: String? = inputData.getString("accountClientID")

                val conference = Conference.getConference(appEventId)

                val allPostsLoader = AllPostsFeedLoader()
                allPostsLoader.conference = conference
                allPostsLoader.accountId = accountId
                allPostsLoader.eventId = appEventId
                allPostsLoader.clientId = clientId
                // An invalid loader skips all loading and still ends in success.
                if (allPostsLoader.isValid) {
                    if (allPostsLoader.canAccess()) {
                        val databaseLoader: DataLoader = TypedDaoProvider(applicationContext, 4)
                        val accountQ = QueryParams()
                        accountQ.addEquals("AccountEventID", appEventId)
                        accountQ.addEquals("AccountClientID", clientId)

                        // If findFirst yields no AccountDetails, the cast throws, and the outer
                        // catch turns that into failure.
                        val accountDetails = databaseLoader.findFirst(accountQ) as AccountDetails

                        // Only swaps the in-memory account when one is already set for the same
                        // appEventID, so a run for another event leaves the current account alone.
                        if (EventScribeApplication.getAccountDetails() != null
                            && EventScribeApplication.getAccountDetails()!!.appEventID == accountDetails.appEventID
                        ) {
                            EventScribeApplication.setAccountDetails(accountDetails)
                        }

                        if (c_2.F(accountDetails.lockData)) {
                            val lockData = accountDetails.lockData!!
                            val imageLoaderConfig = ImageLoaderConfig(13, false)
                            // Same parts as Java's String.split: trailing empty parts are dropped
                            imageLoaderConfig.parts = lockData.split("@@@".toRegex())
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            // Needs exactly five parts and c_2.E accepting the first; anything
                            // else sends LockDataInvalidEvent.
                            if (imageLoaderConfig.parts.size == 5 && c_2.E(imageLoaderConfig.parts[0])) {
                                d_2.c()
                                    .f(AccountErrorEvent(imageLoaderConfig, accountDetails.accountEventID))
                            } else {
                                d_2.c().f(LockDataInvalidEvent())
                            }
                        } else {
                            d_2.c().f(LockDataInvalidEvent())
                        }
                    } else {
                        d_2.c().f(AccountDisabledEvent())
                    }
                }
                // Success is returned whichever event was sent, including when the loader was
                // invalid and nothing was sent.
                Result.success()
            } catch (e: Exception) {
                // Exceptions from lookup, the cast or parsing all end up here and give failure.
                ErrorLogger.report()
                Result.failure()
            }
        }
    }
}
