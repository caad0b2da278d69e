/*
 * Side-effect consumer for Rx streams whose action depends on mode: mode 0 logs and posts a
 * DownloadErrorEvent, and other modes only log.
 */
package com.velnevio.mydefaultpname.service

import org.greenrobot.eventbus.EventBus as EventDispatcher
import events.DownloadErrorEvent
import logging.ErrorLogger

import io.reactivex.rxjava3.functions.Consumer

class LoggingConsumer : Consumer<Any> {
    @JvmField
    val mode: Int

    constructor() {
        mode = 0
    }

    /**
     * The value is cast to the type its mode expects, so a mismatched value throws
     * ClassCastException.
     */
    override fun accept(o: Any) {
        when (mode) {
            0 -> {
                o as Throwable
                ErrorLogger.log()
                EventDispatcher.getDefault().post(DownloadErrorEvent())
            }
            1 -> {
                o as Boolean
                ErrorLogger.log()
            }
            else -> {
                o as Throwable
                ErrorLogger.log()
            }
        }
    }

    constructor(i: Int, mode: Int) {
        this.mode = mode
    }

    companion object {
        /**
         * Shared mode 0 instance used as an error handler.
         */
        @JvmField
        val DEFAULT = LoggingConsumer()
    }
}
