/*
 * Saves an event's downloaded configuration and its info pages to the local database, downloads
 * the FAQ file the configuration points to, and fetches the planner favourites over HTTP. Every
 * instance method works through the conference field, which the no-argument constructor leaves
 * null. The companion's reportDownload drives any DataDownloader through isFaqReady and then
 * downloadFaqFile, and announces the outcome on the default EventBus.
 */
package com.velnevio.mydefaultpname.config

import android.os.Environment
import android.util.Log

import app.database.EventDatabaseHelper
import files.SharedFileUtils
import app.photo.PhotoHelper

import logging.ErrorLogger

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.pages.PageData
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson

import permissions.PermissionChecker

import events.FeedSyncEvent
import events.FeedUpdateEvent

import threading.WorkerThreadPool

import okhttp3.Call
import okhttp3.Request

import downloads.DataDownloader

import org.greenrobot.eventbus.EventBus as EventHub

import loaders.DataLoader

import java.io.File

class ConfigDownloader : DataDownloader, DataLoader {

  @JvmField
  var conference: Conference? = null

  constructor(fromCmsAppPull: Boolean, conference: Conference?) {
    this.conference = conference
  }

  /**
   * With conference null, parseConfigJson and fetchFavPull catch the resulting exception; the
   * other instance methods throw.
   */
  constructor()

  override fun parseConfigJson(jsonString: String, url: String): Boolean {
    val b1 = conference
    try {
      val configInfoResponse: ConfigInfoResponse =
          Gson().fromJson(jsonString, ConfigInfoResponse::class.java)
      // Malformed JSON or a missing data block throws here and ends in the catch, which returns
      // false.
      val config: ConfigInfo  = configInfoResponse.data.configInfo

      // Remove the stored config of this event.
      val configInfoDao =
          EventDatabaseHelper.getInstance(EventScribeApplication.instance)
              .daoOf(ConfigInfo::class.java)
      val updateConfigBuilder = configInfoDao.deleteBuilder()
      // Deleting by client and event before the create means repeated parses replace this event's
      // config row instead of adding another.
      updateConfigBuilder.where().eq("appClientID", b1!!.clientId).and().eq("appEventID", b1.eventId)
      configInfoDao.delete(updateConfigBuilder.prepare())

      // Save the new config
      config.appClientID = b1.clientId
      config.appEventID = b1.eventId
      // The row carries the conference's client and event ids, not the JSON's, so the next delete
      // matches it.
      configInfoDao.create(config)

      // The event info pages it lists replace the stored ones.
      val pageDao = EventDatabaseHelper.getInstance(EventScribeApplication.instance)
          .daoOf<com.j256.ormlite.dao.Dao<PageData, *>, PageData>(PageData::class.java)
      // createOrUpdate writes each listed page by its id; a null pages list means no writes, and
      // pages absent from the response are not removed.
      for (page in configInfoResponse.data.pages.orEmpty()) {
        page.setAppClientID(b1.clientId)
        page.setAppEventID(b1.eventId)
        pageDao.createOrUpdate(page)
      }
      return true
    } catch (e: Exception) {
      Log.e("ConfigInfoJsonParser", e.localizedMessage ?: "null")
      e.printStackTrace()
    }
    return false
  }

  override fun isFaqReady(): Boolean {
    val urlString = conference!!.config.faq
    return com.bumptech.glide.c_2.F(urlString) && SharedFileUtils.isValidUrl(urlString)
  }

  fun fetchFavPull(): String? {
    try {
      val userPlanner = EventScribeApplication.httpClient
      // With serverUrl s, key k, event id 5 and account id 9, the request goes under s/app/planner
      // with the query ending ?accountKey=k&eventID=5&accountID=9.
      val request: Request = Request.Builder().url(
          java.lang.String.format(
              "%s/app/planner/FavPull2018-01.asp?accountKey=%s&eventID=%s&accountID=%s",
              conference!!.app.serverUrl,
              conference!!.account.accountKey,
              conference!!.account.accountEventID,
              conference!!.account.accountID
          )
      ).build()
      val call: Call = userPlanner.newCall(request)
      // The call blocks the calling thread. It returns the body whatever the HTTP status, null
      // when there is no body, and "" after any exception.
      return FirebasePerfOkHttpClient.execute(call).body?.string()

    } catch (e: Exception) {
      ErrorLogger.report()
    }
    return ""
  }

  override fun downloadFaqFile(): Boolean {
    val faqUrl = conference!!.config.faq
    val downloadFolder: File =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    val fileName =
        SharedFileUtils.fileNameFor(faqUrl)
    val faqFile = File(downloadFolder, fileName)
    // No task is queued when the file is already in Downloads or write permission is missing; true
    // is returned either way, before any download finishes.
    if ((!faqFile.exists() &&
            PermissionChecker.hasPermission(
                EventScribeApplication.instance, PermissionChecker.WRITE_PERMISSION))) {
      WorkerThreadPool.EXECUTOR.execute(FaqDownloadTask(faqUrl,
          faqFile, 0))
    }
    return true
  }

  fun downloadItem(itemId: Int): Boolean {
    return reportDownload(PhotoHelper.createDownloader(itemId, conference!!), itemId)
  }

  companion object {
    @JvmStatic
    fun reportDownload(photoDownloader: DataDownloader, itemID: Int): Boolean {
      // Returns false without posting or logging when the downloader is not ready. Otherwise
      // FeedSyncEvent(itemID) follows a true download result and FeedUpdateEvent(itemID) a false
      // one, and the status is logged.
      val streamSuccess: Boolean
      var status = "failed"
      if (photoDownloader.isFaqReady()) {
        streamSuccess = photoDownloader.downloadFaqFile()
        if (streamSuccess) {
          status = "success"
          EventHub.getDefault().post(
              FeedSyncEvent(itemID)
          )
        } else {
          EventHub.getDefault().post(
              FeedUpdateEvent(itemID)
          )
        }
        PhotoHelper.logWithTimestamp(
            android.support.v4.media.session.g_2.p(itemID) + " downloaded status - " + status
        )

      } else {
        streamSuccess = false
      }
      return streamSuccess
    }
  }
}
