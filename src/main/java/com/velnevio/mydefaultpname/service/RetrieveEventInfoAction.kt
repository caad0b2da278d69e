package com.velnevio.mydefaultpname.service

import io.reactivex.rxjava3.functions.Action
import events.DismissDialogEvent
import logging.ErrorLogger
import network.Connectivity
import org.greenrobot.eventbus.EventBus
import sync.EventSyncTask
import threading.WorkerThreadPool

/**
 * action 1 throws while offline so retryWhen can resubscribe; 0 logs and dismisses the dialog; any
 * other value starts sync task 25.
 */
class RetrieveEventInfoAction(val service: RetrieveEventInfoRxWorkService, val action: Int)
    : Action {

    override fun run() {
        service.apply {
            when (action) {
                1 -> if (!Connectivity.isConnected(applicationContext)) throw Exception()
                0 -> {
                    ErrorLogger.logEvent()
                    // Throws if the input data carried no conference id.
                    EventBus.getDefault().post(DismissDialogEvent(conferenceId!!))
                }
                else -> {
                    WorkerThreadPool.EXECUTOR.execute(EventSyncTask(applicationContext, 25, conference, false))
                }
            }
        }
    }
}
