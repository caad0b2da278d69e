/*
 * Rx Action whose behaviour is picked by the mode it is built with and which runs against the
 * worker's state. Mode 1 throws when offline, so the caller's retry repeats it. Mode 0 logs and
 * posts DismissDialogEvent. Any other mode queues a RunnableDispatcher on the worker pool.
 */
package com.velnevio.mydefaultpname.service

import io.reactivex.rxjava3.functions.Action
import events.DismissDialogEvent
import logging.ErrorLogger
import rendering.AnnotationRenderer
import org.greenrobot.eventbus.EventBus
import app.dispatch.RunnableDispatcher
import threading.WorkerThreadPool

class RetrieveEventInfoAction(val service: RetrieveEventInfoRxWorkService, val action: Int)
    : Action {

    override fun run() {
        service.apply {
            when (action) {
                1 -> if (!AnnotationRenderer.isOnline(applicationContext)) throw Exception()
                0 -> {
                    ErrorLogger.logEvent()
                    // conferenceId!! throws when the worker's input held no conference ID.
                    EventBus.getDefault().post(DismissDialogEvent(conferenceId!!))
                }
                else -> {
                    WorkerThreadPool.EXECUTOR.execute(RunnableDispatcher(applicationContext, 25, conference, false))
                }
            }
        }
    }
}
