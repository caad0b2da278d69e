/*
 * Runs as a foreground WorkManager job that asks the server to delete an account. It first
 * promotes itself to the foreground with an ongoing notification; if that fails, the work ends in
 * failure before any request is made. It then builds a form-encoded body from four input-data
 * strings plus action 4 and posts it to the conference server. A non-empty reply posts an
 * AccountMessageEvent, with its defaults overridden by any title or msg fields in the JSON. An
 * empty reply posts AccountDeleteFailedEvent. Any exception is logged and returns failure without
 * posting an event.
 */
package com.velnevio.mydefaultpname.account

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import network.PostRequester
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Random

class AccountDeleteWorkService(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            // Everything, including the blocking POST, runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                try {
                    val notification = NotificationCompat.Builder(applicationContext, "default").apply {
                        setSmallIcon(R.mipmap.icon)
                        setContentTitle("AccountDeleteWorkService")
                        setCategory("service")
                        setOngoing(true)
                    }.build()
                    // The notification id is random on each run; only the last argument changes
                    // with the SDK level.
                    val foregroundInfo = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ForegroundInfo(Random().nextInt(), notification, 0)
                    } else {
                        ForegroundInfo(Random().nextInt(), notification, 1)
                    }
                    setForeground(foregroundInfo)
                } catch (e: Exception) {
                    ErrorLogger.logError()
                    return@withContext Result.failure()
                }

                try {
                    // Any missing input key gives null.
                    val accountId: String? = inputData.getString("accountID")
                    val key: String? = inputData.getString("accountKey")
                    val eventID: String? = inputData.getString("accountEventID")
                    val clientID: String? = inputData.getString("accountClientID")
                    // Null values stay in the map but are left out when the body is built.
                    val params = HashMap<String, String?>(35).apply {
                        put("AccountID", accountId)
                        put("accountKey", key)
                        put("eventID", eventID)
                        put("clientID", clientID)
                        put("action", "4")
                    }
                    var first = true
                    val parameters = StringBuilder(50)
                    // Fields follow HashMap iteration order, not insertion order, and values are
                    // URL-encoded.
                    for ((paramKey, paramValue) in params) {
                        // first is cleared after every entry, so "&" goes before each later entry;
                        // a null value writes neither its key nor a value.
                        if (!first)
                            parameters.append("&")
                        paramValue?.let {
                            parameters.append(paramKey)
                                    .append("=").append(URLEncoder.encode(paramValue, "UTF-8"))
                        }
                        first = false
                    }
                    // The URL is the conference server base plus a fixed path. A null reply throws
                    // at !!, which is caught below and returns failure.
                    val json = PostRequester.post(
                        EventScribeApplication.getConference().app.serverUrl + "/app/accounts/AccountDeleteRequest2022-01.asp",
                        parameters.toString()
                    )!!
                    // An empty reply still ends as success, but it posts the failed event instead
                    // of a message.
                    if (json.isNotEmpty()) {
                        var title = "Account Deleted"
                        var msg = "Account deletion may take up to 30 days."
                        // A reply that is not valid JSON throws here, so no event is posted and
                        // the work fails.
                        val jsonObject = JSONObject(json)
                        if (jsonObject.has("title")) {
                            title = jsonObject.getString("title")
                        }
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg")
                        }
                        EventBus.getDefault().post(AccountMessageEvent(title, msg))
                    } else
                        EventBus.getDefault().post(AccountDeleteFailedEvent())
                    // Returns success whenever a reply was handled, whichever event was posted.
                    return@withContext Result.success()
                } catch (e: Exception) {
                    ErrorLogger.logError()
                    return@withContext Result.failure()
                }
            }
        }
    }
}
