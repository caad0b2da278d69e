/*
 * Runs one of many unrelated small jobs, picked by the integer b given at construction, with c and
 * e as two untyped inputs that each case casts to the types it needs. run() switches on b, and
 * each branch casts its inputs and makes a few calls on them. Cases 11 and 20 hand off to the
 * private helpers a() and b(). Any b outside 0 to 28 goes to a one-time provider hand-off. If b is
 * paired with c or e of the wrong type, the cast fails with a ClassCastException when the job
 * runs.
 */
package androidx.window.layout

import adapters.MessageHost
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.Log
import android.view.Surface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.strictmode.Violation
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.utils.futures.b_2
import androidx.work.impl.workers.ConstraintTrackingWorker

import org.greenrobot.eventbus.EventBus as EventHub
import callbacks.ListenerInvocation
import com.bumptech.glide.c_2
import com.velnevio.mydefaultpname.ContainerLoadActivity
import com.velnevio.mydefaultpname.SlideShowActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.container.ContainerEvent
import com.velnevio.mydefaultpname.container.ContainerWorkService
import com.velnevio.mydefaultpname.home.BrickWallActivity
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.qrcodes.QrScanEvent
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity
import com.google.android.datatransport.Priority
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import common.EventDispatcher
import common.WorkSpecEntry
import components.DeferredProvider
import concurrent.ObservableFuture
import controllers.ConstraintWatcher
import dispatch.DispatchItem
import dispatch.Dispatcher
import drawables.DrawableTinting
import events.ActiveTextEvent
import events.DismissDialogEvent
import executors.QueuedExecutor
import extractor.SeekIndex
import extractor.UnseekableIndex
import fonts.FontRetrievalCallback
import inject.ComponentProvider
import listeners.FormatListener
import loaders.WebLoadTask
import media.MediaChecks
import notices.ToastMessage
import perfcache.DeviceCache
import perfmetrics.MetricBuilder
import perfmetrics.TraceMetricRecord
import playback.CompositeTimeline
import playback.ListenerEntry
import playback.MediaSourceHolder
import playback.MediaTimeline
import playback.PendingMessage
import playback.PlaybackController
import playback.PlaybackInfoChange
import playback.PlaybackLoop
import playback.TrackFormat
import reports.ReportSender
import sessions.SessionUpdate
import sessions.SessionUpdater
import slideshow.WebviewWorkerEventFinished
import source.ProgressivePeriod
import trackers.StateTracker
import transport.EventTransport
import transport.TransportRuntimeHolder
import web.JsBridge
import workfutures.CancellationMarker
import work.WorkScheduler as WorkManagerHandle
import workimpl.WorkerRunner

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref

/**
 * Equals Long.MIN_VALUE + 1 and is used as the sentinel for a duration that is not known. Case 7
 * compares durations against it and builds the unseekable index with it.
 */
private const val TIME_UNSET = -9223372036854775807L

/**
 * Runs one of several small tasks, chosen by [b], on the objects [c] and [e].
 */
class r_2(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    @JvmField val e: Any?
) : Runnable {

    /**
     * The cast on each branch is the only check that c and e match b, so the values passed at
     * construction must agree with the chosen case.
     */
    override fun run() {
        when (b) {
            0 -> {
                val wrapper = c as s_2
                // The a0_2 value in e goes straight to the c consumer held by the s_2 wrapper, on
                // whatever thread runs this job.
                wrapper.c.accept(e as a0_2)
            }
            1 -> {
                val runner = c as WorkerRunner
                val future = e as ObservableFuture<*>
                // The result future's b field decides the outcome: only a CancellationMarker there
                // makes the job cancel e, with interruption.
                if (runner.resultFuture.b is CancellationMarker) {
                    future.cancel(true)
                }
            }
            2 -> {
                val cache = c as DeviceCache
                // The context may be null. In that case no preferences are created and the field
                // stays null until a later run supplies a context.
                val context = e as Context?
                if (cache.sharedPreferences == null && context != null) {
                    cache.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            3 -> {
                val ratingValue = c as Ref.FloatRef
                val activity = e as LeadProfileActivity
                // The rating is cleared to 0 only if the bar still shows the captured value. For
                // example, with a captured 3.0 and a bar at 3.0 the rating becomes 0; with a bar
                // at 4.0 nothing changes.
                if (ratingValue.element == activity.ratingBar().rating) activity.ratingBar().rating = 0f
            }
            4 -> {
                val activity = c as LeadProfileActivity
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The EditText may be null here. SHOW_IMPLICIT asks for the keyboard as an
                // implicit request, not a forced one.
                inputMethodManager.showSoftInput(e as EditText?, InputMethodManager.SHOW_IMPLICIT)
            }
            5 -> {
                val contextObject = c as BrickWallActivity
                // Only events with code 14 re-apply the grid. When currentGrid is null, nothing is
                // applied.
                if ((e as ActiveTextEvent).code == 14) {
                    contextObject.currentGrid?.let {
                        contextObject.applyGrid(it)
                    }
                }
            }
            6 -> {
                val contextObject = c as JanusLoadActivity
                contextObject.showLoadingDialog()
                val eventId = (e as DismissDialogEvent).eventId
                val builder = com.nostra13.universalimageloader.core.e_2(ContainerWorkService::class.java)
                // The container event id goes into the worker's input data under the
                // "containerEventIdExtra" key.
                val inputData = androidx.work.e_2(hashMapOf("containerEventIdExtra" to eventId))
                androidx.work.e_2.c(inputData)
                (builder.e as WorkSpecEntry).input = inputData
                val workRequest = builder.y()
                // A REPLACE policy under the unique name "containerWork" cancels any pending or
                // running work with that name before this request is enqueued.
                WorkManagerHandle
                    .getInstance(contextObject)
                    .enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, workRequest)
            }
            7 -> {
                val period = c as ProgressivePeriod
                val streamHeaders = period.streamHeaders
                val seekIndex = e as SeekIndex
                // A null streamHeaders uses the given index as the seek map; otherwise the stream
                // is treated as unseekable with an unknown duration.
                period.seekMap = if (streamHeaders == null) seekIndex else UnseekableIndex(TIME_UNSET)
                period.durationUs = seekIndex.getDurationUs()
                // A stream counts as live only when both its length is -1 and the index reports
                // TIME_UNSET as its duration.
                period.isLive = period.length == -1L && seekIndex.getDurationUs() == TIME_UNSET
                period.dataType = if (period.isLive) 7 else 1
                // Seekability is taken from the seek index itself, whichever seek map was stored
                // above.
                period.listener.onSourceInfoRefreshed(
                    seekIndex.isSeekable(), period.isLive, period.durationUs
                )
                // Preparation is finished only on the first run that sees the period unprepared.
                if (!period.prepared) period.maybeFinishPrepare()
            }
            8 -> {
                val task = e as Runnable
                val executor = c as QueuedExecutor
                try {
                    // The finally block schedules the next queued task even when this one throws;
                    // the exception still propagates afterwards.
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            9 -> {
                // A CopyOnWriteArrayList is iterated over a snapshot, so listeners added or
                // removed during this loop do not affect this pass.
                for (entry in c as CopyOnWriteArrayList<*>) {
                    val listener = (entry as ListenerEntry).listener
                    (e as ListenerInvocation).invokeListener(listener)
                }
            }
            10 -> {
                val controller = c as PlaybackController
                val update = e as PlaybackInfoChange
                // Acknowledgements count down across updates. For example, with 3 pending and an
                // update carrying 2, remaining is 1 and nothing is applied yet; the next update
                // carrying 1 brings it to 0 and applies that update.
                val remaining = controller.pendingOperationAcks - update.operationAcks
                controller.pendingOperationAcks = remaining
                // Discontinuity and play-when-ready reasons are recorded on every update, so they
                // carry over to the update that finally brings the count to 0.
                if (update.positionDiscontinuity) {
                    controller.hasPendingDiscontinuity = true
                    controller.pendingDiscontinuityReason = update.discontinuityReason
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    controller.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (remaining == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // When the timeline goes from non-empty to empty, the masked window index and
                    // position are reset to -1 and 0.
                    if (!controller.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        controller.maskingWindowIndex = -1
                        controller.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val childTimelines = (newTimeline as CompositeTimeline).childTimelines
                        val holders = controller.mediaSourceHolders
                        // A non-empty timeline must be a CompositeTimeline with exactly one child
                        // per media source holder. Each child is then assigned to the holder at
                        // the same index.
                        MediaChecks.checkState(childTimelines.size == holders.size)
                        for (index in childTimelines.indices) {
                            (holders[index] as MediaSourceHolder).timeline =
                                childTimelines[index] as MediaTimeline
                        }
                    }
                    val positionDiscontinuity = controller.hasPendingDiscontinuity
                    // The pending flag is read, then cleared before the update, so the next batch
                    // of acknowledgements starts without a stale discontinuity.
                    controller.hasPendingDiscontinuity = false
                    controller.updatePlaybackInfo(
                        update.playbackInfo,
                        positionDiscontinuity,
                        controller.pendingDiscontinuityReason,
                        1,
                        controller.pendingPlayWhenReadyChangeReason,
                        false
                    )
                }
            }
            11 -> a()
            12 -> {
                val reportSender = c as ReportSender
                try {
                    val transport = reportSender.transport
                    val priority = Priority.HIGHEST
                    // An upload at HIGHEST priority is forced only when the transport is an
                    // EventTransport; any other transport is just logged.
                    if (transport is EventTransport) {
                        val target = transport.transportContext.withPriority(priority)
                        TransportRuntimeHolder.getInstance().uploader.upload(target, 1)
                    } else {
                        val tag = c_2.t("ForcedSender")
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, "Expected instance of `TransportImpl`, got `" + transport + "`.")
                        }
                    }
                } catch (ignored: SQLException) {
                }
                (e as CountDownLatch).countDown()
            }
            13 -> {
                val startTrace = c as AppStartTrace
                val metric = (e as MetricBuilder).build() as TraceMetricRecord
                startTrace.c
                    .d(metric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            14 -> {
                val exception = e as Violation
                Log.e(
                    "FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (c as String?), exception
                )
                // The violation is logged and then rethrown, so it propagates out of whichever
                // thread runs this job.
                throw exception
            }
            15 -> {
                val dispatcher = c as EventDispatcher
                (dispatcher.listener as FormatListener).onFormatChanged(
                    e as TrackFormat
                )
            }
            16 -> {
                val fontCallback = c as FontRetrievalCallback
                val typeFace = e as Typeface?
                fontCallback.onFontRetrieved(typeFace)
            }
            17 -> {
                val watchers = c as List<*>
                val tracker = e as StateTracker
                for (item in watchers) {
                    val watcher = item as ConstraintWatcher
                    // The tracker state is read anew for each watcher. Each watcher stores that
                    // value before its callback is updated with it.
                    val value = tracker.currentState
                    watcher.currentValue = value
                    watcher.updateCallback(watcher.callback, value)
                }
            }
            18 -> {
                val dispatcher = c as Dispatcher
                val item = e as DispatchItem
                dispatcher.dispatch(item.key, item.value)
            }
            19 -> {
                val task = c as ForegroundTaskAlias
                val future = e as b_2
                // If the task's future holds a CancellationMarker, e is cancelled. Otherwise e
                // receives the result of task.worker.b() through l.
                if (task.future.b !is CancellationMarker) {
                    future.l(task.worker.b())
                } else {
                    future.cancel(true)
                }
            }
            20 -> b()
            21 -> {
                val layout = c as RadialPickerLayout
                layout.C = true
                // Only the first element of the Boolean array is used.
                layout.e = layout.d(layout.E, (e as Array<Boolean>)[0], false)
                layout.e = layout.g(layout.e, layout.a())
                layout.f(layout.e, true, layout.a())
                (layout.h as TimePickerDialog).u(layout.e)
            }
            22 -> {
                val surfaceView = c as SphericalGLSurfaceView
                // The old texture and surface are captured before the fields are overwritten, so
                // exactly the previous pair is released. On the first call either may be null and
                // is skipped.
                val oldTexture = surfaceView.j
                val surface = surfaceView.m
                val texture = e as SurfaceTexture
                surfaceView.j = texture
                surfaceView.m = Surface(texture)
                oldTexture?.release()
                surface?.release()
            }
            23 -> {
                val event = c as ContainerEvent
                val activity = e as ContainerLoadActivity
                event.launch(activity, true)
                // The event is launched with this activity before the activity finishes.
                activity.finish()
            }
            24 -> {
                val activity = c as SlideShowActivity
                val videoId = (e as WebviewWorkerEventFinished).videoId
                // Only the video one before the current one counts. For example, with
                // currentVideoId 5, an event for video 4 swaps the image and may play slide 6; an
                // event for video 3 is ignored.
                if (videoId == activity.currentVideoId - 1) {
                    activity.presentationImage.setImageBitmap(activity.replacementBitmap)
                    DrawableTinting.applyTint(
                        activity.presentationImage.drawable.mutate(),
                        activity.tintColor()
                    )
                    // Auto-play needs all three of: shouldAutoPlay set, the skip setting not
                    // passing c_2.E, and shouldPlayCurrent set.
                    if (activity.shouldAutoPlay &&
                        !c_2.E(activity.appSettings().skipAudioAutoPlay) &&
                        activity.shouldPlayCurrent
                    ) {
                        activity.playSlide(activity.currentVideoId + 1)
                    }
                }
            }
            25 -> {
                val jsObject = c as JsBridge
                val activity = jsObject.activity
                // The search terms are stored on the activity before the load task is created, so
                // the task can read them from the activity.
                activity.searchTerms = e as String?
                WebLoadTask(activity, 5).execute()
            }
            26 -> {
                val host = c as MessageHost
                Toast.makeText(host.context, e as String?, Toast.LENGTH_SHORT).show()
            }
            27 -> {
                c as SessionUpdater
                // The cast of c only checks its type; processing goes through the static process
                // call.
                SessionUpdater.process(e as SessionUpdate)
            }
            28 -> {
                val activity = c as TaskSearchActivity
                val qrScanResultEvent = e as QrScanEvent
                val scan = qrScanResultEvent.scannedId
                // pendingTask must be set before this runs, or the non-null assertion throws. The
                // scan matches when it equals the group, the id or the title with spaces and
                // control characters trimmed from both ends.
                if (TaskSearchActivity.pendingTask!!.group.trim { it <= ' ' } != scan &&
                    TaskSearchActivity.pendingTask!!.id.trim { it <= ' ' } != scan &&
                    TaskSearchActivity.pendingTask!!.title.trim { it <= ' ' } != scan
                ) {
                    EventHub
                        .getDefault()
                        .post(
                            ToastMessage(
                                2500L,
                                activity.labelStore!!.getLabel(18),
                                "#fcfcfc",
                                "#030303"
                            )
                        )
                    // A scan that matches none of the three fields shows a toast, drops the
                    // pending task and stops here.
                    TaskSearchActivity.pendingTask = null
                    return
                }
                TaskSearchActivity.pendingTask!!.setScanned("1") // Set Scanned to "1"
                // The scanned flag is saved to the store before the display activity opens with
                // the task as its extra.
                activity.taskStore!!.update(TaskSearchActivity.pendingTask)
                // start task viewer
                val intent = Intent(activity, TaskDisplayActivity::class.java)
                intent.putExtra("taskExtra", TaskSearchActivity.pendingTask)
                activity.startActivity(intent)
                // The static pending task is cleared after each handled scan, so the next scan
                // needs a new task set.
                TaskSearchActivity.pendingTask = null
            }
            else -> {
                val holder = c as DeferredProvider
                val provider = e as ComponentProvider

                // The delegate must still be EMPTY; a second hand-off on the same holder throws.
                if (holder.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Taking the waiting handler, clearing it and installing the provider happen under
                // one lock, so a caller synchronizing on the holder sees either the old state or
                // the new one, never a mix.
                val handler = synchronized(holder) {
                    val pending = holder.handler
                    holder.handler = null
                    holder.delegate = provider
                    pending
                }
                // The handler is called outside the lock and must have been set, or the non-null
                // assertion throws.
                handler!!.handle(provider)
            }
        }
    }

    private fun a() {
        val message = e as PendingMessage
        // The cast of c only checks its type; the playback loop itself is not used.
        c as PlaybackLoop
        try {
            // Read the cancelled state under the message's monitor before delivering it.
            if (synchronized(message) { message.isCanceled }) return
            try {
                // markAsProcessed(true) runs in the finally block, so the message is marked even
                // when its target throws.
                message.target.handleMessage(message.messageType, message.messagePayload)
            } finally {
                message.markAsProcessed(true)
            }
        } catch (cs: ExoPlaybackException) {
            MediaChecks.logError(
                "ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", cs
            )
            // A playback exception from the target is logged and rethrown wrapped in a
            // RuntimeException.
            throw RuntimeException(cs)
        }
    }

    private fun b() {
        val worker = c as ConstraintTrackingWorker
        val innerFuture = e as ObservableFuture<*>
        // The flag check and the call on worker.n both happen while holding worker.j, so the
        // choice between the two calls is made against a consistent flag.
        synchronized(worker.j) {
            if (worker.m) {
                worker.n.j(androidx.work.k_2())
            } else {
                worker.n.l(innerFuture)
            }
        }
    }
}
