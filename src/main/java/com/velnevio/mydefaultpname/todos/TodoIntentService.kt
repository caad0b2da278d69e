/*
 * Handles an intent carrying an eventId by refreshing that conference's FAQ data while the device
 * is online, then reporting the outcome. After a successful first download, it builds a fresh
 * downloader for the same conference and downloads again if that downloader reports it is ready.
 * The result is announced with a FeedSyncEvent or FeedUpdateEvent and written to the timestamped
 * log. Both happen only when the final downloader reports it is ready.
 */
package com.velnevio.mydefaultpname.todos

import android.app.IntentService
import android.content.Intent
import android.support.v4.media.session.g_2
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import app.data.dao.TypedDaoProvider
import app.photo.PhotoHelper
import events.FeedSyncEvent
import events.FeedUpdateEvent
import ph.d_2
import app.database.QueryParams
import rendering.AnnotationRenderer
import downloads.DataDownloader

class TodoIntentService : IntentService("TodoIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        // A missing eventId extra or an unknown conference makes the !! throw, ending the request
        // before any network check.
        val conf = Conference.getConference(intent!!.getStringExtra("eventId"))!!

        if (AnnotationRenderer.isOnline(applicationContext)) {
            var downloader: DataDownloader = PhotoHelper.createDownloader(29, conf)
            var success: Boolean = downloader.downloadFaqFile()

            if (success) {
                val dao = TypedDaoProvider(application, 6)

                val p = QueryParams()
                p.addEquals("appEventID", conf.eventId)

                dao.findFirst(p) as ConfigInfo

                downloader = PhotoHelper.createDownloader(
                    29,
                    Conference.getConference(conf.eventId)
                )

                if (downloader.isFaqReady()) {
                    success = downloader.downloadFaqFile()
                }
            }
            // At this point downloader is the first one if the first download failed, otherwise
            // the recreated one; when it is not ready, nothing is posted or logged.
            if (downloader.isFaqReady()) {

                val status: String

                if (success) {
                    // success here reflects the most recent download attempt, so a ready second
                    // downloader that fails turns an earlier success into "failed".
                    d_2.c().f(FeedSyncEvent(29))
                    status = "success"
                } else {
                    d_2.c().f(FeedUpdateEvent(29))
                    status = "failed"
                }

                val feedStatus = String.format(
                    "%s downloaded status - %s",
                    g_2.p(29), status
                )
                PhotoHelper.logWithTimestamp(feedStatus)
            }
        }
    }

}
