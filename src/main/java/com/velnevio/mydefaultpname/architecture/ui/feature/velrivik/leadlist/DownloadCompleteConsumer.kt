package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.content.Intent
import androidx.core.content.ContextCompat
import com.velnevio.mydefaultpname.config.ConfigDownloaderService
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService
import io.reactivex.rxjava3.functions.Consumer

/**
 * Kind 1: the event's downloads (the lead list among them) are all in; like the retrieval's last step,
 * it starts ConfigDownloaderService for the event of [info].
 */
class DownloadCompleteConsumer(val kind: Int, val service: RetrieveEventInfoRxWorkService, val info: ConfigInfo) : Consumer<Any> {
    override fun accept(result: Any) {
        val context = service.applicationContext
        ContextCompat.startForegroundService(context,
                Intent(context, ConfigDownloaderService::class.java).putExtra("eventId", info.appEventID))
    }
}
