/*
 * Runs one download report as a Callable, succeeding with true when
 * ConfigDownloader.reportDownload accepts the downloader and data type.
 */
package com.velnevio.mydefaultpname.service

import com.velnevio.mydefaultpname.config.ConfigDownloader
import com.velnevio.mydefaultpname.conference.Conference

import downloads.DataDownloader

import java.util.concurrent.Callable

class DataDownloadCallable(@JvmField val service: RetrieveEventInfoRxWorkService, @JvmField val downloader: DataDownloader, @JvmField val dataType: Int) : Callable<Boolean> {

    @Throws(Exception::class)
    override fun call(): Boolean {
        val conference: Conference? = service.conference
        if (ConfigDownloader.reportDownload(downloader, dataType)) {
            return true
        } else {
            // A rejected report is raised as an exception with the data type in its message, so
            // callers never receive false.
            throw Exception(android.support.v4.media.b_2.m("Unable to download ",
                    android.support.v4.media.session.g_2.p(dataType), " data"))
        }
    }

}
