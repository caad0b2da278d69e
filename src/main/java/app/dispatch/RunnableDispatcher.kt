/*
 * Packs many small deferred actions into one Runnable. Each instance holds a numeric kind and two
 * untyped slots, target and payload, and run() casts those slots to the types that kind expects.
 * Callers pick the kind when they construct the instance and then hand it to a thread, executor or
 * handler. Instances share no state except the objects passed into them. The kinds cover
 * text-watcher cleanup, chaining work futures, QR task lookup, image task routing, activity
 * recreation hooks, favorites sync and event bus delivery.
 */
package app.dispatch

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.SystemClock
import android.util.Log
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.work.Worker
import compat.ServiceStarter
import app.content.Analytics
import app.content.ImageTaskEngine
import app.eventbus.EventBus
import events.BadgeSelectedEvent
import app.fonts.FontLoadCallback
import app.foreground.ForegroundWorkTracker
import com.google.common.util.concurrent.ListenableFuture as ResultFuture
import app.glance.GlanceActionListener
import app.leads.VelriVikRepository
import logging.ErrorLogger
import queue.QueueNode
import java.util.concurrent.ConcurrentLinkedQueue
import androidx.work.impl.model.WorkSpec as WorkSpecHolder
import androidx.core.util.Consumer as ResultConsumer
import recreate.ActivityRestarter as ActivityRecreationHelper
import recreate.RecreateLifecycleCallbacks as RecreationLifecycleCallbacks
import app.scheduling.DelayedWorkRunner
import app.sync.SyncHandler
import app.sync.SyncHandlers
import app.tasks.AppDataDao
import rendering.AnnotationRenderer
import app.workforeground.ForegroundUpdateTask
import app.workforeground.NotificationForegroundUpdater
import app.workrunner.WorkRunner
import future.CancelledState
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.ConfigDownloader
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.container.ContainerEvent
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData
import com.velnevio.mydefaultpname.favorites.FavoriteData
import com.velnevio.mydefaultpname.feed.FeedToolbarStyle
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity
import com.velnevio.mydefaultpname.login.LoginService
import com.velnevio.mydefaultpname.presentations.PresentationSyncHandler
import com.velnevio.mydefaultpname.qrcodes.QrCodeScannedEvent
import com.velnevio.mydefaultpname.service.SyncThread
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity
import com.google.gson.Gson
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import kotlin.coroutines.Continuation

/**
 * What target and payload mean depends entirely on kind. The constructor checks nothing, so a
 * wrong pairing fails only in run() with a ClassCastException.
 */
class RunnableDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    /**
     * Takes the same three values as the primary constructor in a different argument order and
     * passes them on.
     */
    constructor(payload: Any?, kind: Int, target: Any?, z: Boolean) : this(kind, target, payload)

    /**
     * Kind 29 has no branch of its own, so it reaches the else branch, which drains one pending
     * post from the queue into the bus.
     */
    constructor(eventBus: EventBus) : this(29, eventBus, ConcurrentLinkedQueue<QueueNode>())

    /**
     * Every unchecked cast happens here, and each branch trusts that it received its expected
     * pairing. Any kind without its own branch, 29 included, falls to the final branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // Both steps go through the activity's delegate, which must be a
                // LeadSettingsViewModel for either cast to pass.
                val owner = target as LeadSettingsActivity2
                (owner.delegate as LeadSettingsViewModel).textWatcher.apply {
                    (payload as EditText).removeTextChangedListener(this)
                }
                (owner.delegate as LeadSettingsViewModel).updateIcon(true)
            }
            1 -> {
                // The popup state is read once, so the value passed to onPopupStateChanged and the
                // stored wasPopupShowing always match.
                val showing = (payload as AutoCompleteTextView).isPopupShowing
                ((target as PopupTextWatcher).helper as DropdownFieldHelper).apply {
                    onPopupStateChanged(showing)
                    wasPopupShowing = showing
                }
            }
            2 -> {
                // Same removal as kind 0, except the delegate must be a DropdownFieldHelper and
                // the field an AutoCompleteTextView. Kind 3 expects a LeadMapper instead.
                val watcher = ((target as LeadSettingsActivity2).delegate as DropdownFieldHelper).textWatcher
                (payload as AutoCompleteTextView).removeTextChangedListener(watcher)
            }
            3 -> {
                val watcher = ((target as LeadSettingsActivity2).delegate as LeadMapper).textWatcher
                (payload as EditText).removeTextChangedListener(watcher)
            }
            4 -> {
                // get() blocks this thread until target completes, so this kind must not run on a
                // thread that future depends on.
                val cont: Continuation<Any?> = payload as kotlinx.coroutines.CancellableContinuation<Any?>
                try {
                    cont.resumeWith(Result.success((target as ResultFuture<*>).get()))
                } catch (error: Throwable) {
                    // An ExecutionException from get() carries the real failure as its cause. That
                    // cause is passed on when present; otherwise the thrown error itself is
                    // passed.
                    val cause = error.cause ?: error
                    // Cancellation is not resumed as a failure. It goes to j on the continuation,
                    // with the cause.
                    if (error is CancellationException) {
                        (cont as kotlinx.coroutines.i_2<*>).j(cause)
                    } else {
                        cont.resumeWith(Result.failure(cause))
                    }
                }
            }
            5 -> try {
                // This branch always ends in the catch. A failed cast and the deliberate exception
                // both reach k on the payload future.
                target as Worker
                throw IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`")
            } catch (error: Throwable) {
                (payload as androidx.work.impl.utils.futures.b_2<*>).k(error)
            }
            6 -> {
                target as WorkRunner
                // When resultFuture is already in CancelledState, both the wait and the start are
                // skipped.
                if (target.resultFuture.b !is CancelledState) {
                    try {
                        (payload as ResultFuture<*>).get()
                        androidx.work.o_2.d().a(WorkRunner.TAG, "Starting work for " + target.workSpec.workerClassName)
                        // The future returned by startWork() is passed to l on resultFuture.
                        target.resultFuture.l(target.worker.startWork())
                    } catch (t: Throwable) {
                        // Any throwable, whether from the wait, the log call or startWork(), is
                        // passed to k on resultFuture.
                        target.resultFuture.k(t)
                    }
                }
            }
            7 -> {
                // payload is used only as a label in the log messages.
                val workDescription = payload as String
                target as WorkRunner
                try {
                    try {
                        // get() blocks. A null result is logged, but target.result is left
                        // unchanged.
                        val result = target.resultFuture.get() as androidx.work.m_2?
                        if (result == null) {
                            androidx.work.o_2.d().b(WorkRunner.TAG, "${target.workSpec.workerClassName} returned a null result. Treating it as a failure.")
                        } else {
                            androidx.work.o_2.d().a(WorkRunner.TAG, "${target.workSpec.workerClassName} returned a $result.")
                            target.result = result
                        }
                    } catch (exception: CancellationException) {
                        val logger = androidx.work.o_2.d()
                        // Cancellation is logged through Log.i only while logger.a is 4 or lower.
                        if (logger.a <= 4) {
                            Log.i(WorkRunner.TAG, "$workDescription was cancelled", exception)
                        }
                    }
                } catch (exception: InterruptedException) {
                    // Interrupted and execution failures are logged the same way, and neither is
                    // rethrown.
                    androidx.work.o_2.d().c(WorkRunner.TAG, "$workDescription failed because it threw an exception/error", exception)
                } catch (exception: ExecutionException) {
                    androidx.work.o_2.d().c(WorkRunner.TAG, "$workDescription failed because it threw an exception/error", exception)
                } finally {
                    // Once the casts have passed, this runs on every path: a result, a null
                    // result, cancellation or failure.
                    target.onWorkFinished()
                }
            }
            8 -> {
                val activity = target as BaseActivity
                // A fresh DAO is made for each scan. The task is looked up by scanned code and
                // conference event id, then compared with configInfo2's appEventID.
                val dao = AppDataDao(activity, 0)
                val data = dao.findTask((payload as QrCodeScannedEvent).code, activity.conference!!.eventId)
                var msg = ""
                // A missing task, or one from another app event, goes to the else branch and shows
                // segment 18 of tasksText.
                if (data != null && data.appEventID.equals(activity.configInfo2!!.appEventID)) {
                    // A matched task has three outcomes. If c_2.E accepts the achievement status,
                    // segment 17 is shown. Otherwise the cool-down check runs. Otherwise the task
                    // is marked scanned and opened.
                    if (data.achievement != null && com.bumptech.glide.c_2.E(data.achievement.status)) {
                        val parts = activity.configInfo2!!.tasksText.split("@@@")
                        try {
                            // Segments are numbered from 0. With 17 or fewer segments this index
                            // throws, the exception is swallowed and msg keeps its initial value.
                            msg = parts[17].trim()
                        } catch (e: Exception) {
                        }
                        com.bumptech.glide.d_2.K(activity, msg)
                    } else if (data.failedTime != null && com.bumptech.glide.c_2.F(data.timer)
                        && (SystemClock.elapsedRealtime() - java.lang.Long.valueOf(data.failedTime)) / 1000 < java.lang.Long.valueOf(data.timer)
                    ) {
                        // Shown while the cool-down since failedTime is still running. Example:
                        // failedTime 40000, now 50000, timer 30 gives (50000-40000)/1000 = 10, and
                        // 10 < 30. A non-numeric failedTime or timer makes Long.valueOf throw, and
                        // that is not caught here.
                        Toast.makeText(activity, data.getWrongAnswerErrorString(activity.configInfo2, activity.applicationContext), Toast.LENGTH_LONG).show()
                    } else {
                        // The scanned flag is saved before TaskDisplayActivity is started.
                        data.scanned = "1"
                        dao.update(data)
                        Intent(activity, TaskDisplayActivity::class.java).apply {
                            putExtra("taskExtra", data)
                            activity.startActivity(this)
                        }
                    }
                } else {
                    val parts = activity.configInfo2!!.tasksText.split("@@@")
                    try {
                        // Same lookup as segment 17: too few segments leaves msg unchanged.
                        msg = parts[18].trim()
                    } catch (e: Exception) {
                    }
                    com.bumptech.glide.d_2.K(activity, msg)
                }
            }
            9 -> Analytics.download((payload as DocumentAssetData).url, (target as File).absolutePath)
            10 -> (target as JanusLoadActivity).apply {
                // Dismisses, launches with true, then finishes. Kind 12 launches with false
                // instead.
                dismissProgressDialog()
                (payload as ContainerEvent).launch(this, true)
                finish()
            }
            11 -> (target as JanusLoadActivity).apply {
                dismissProgressDialog()
                // The dialog closes and the event's badge is shown with null as the first
                // argument. The activity stays open.
                showAlertDialog(null, (payload as BadgeSelectedEvent).badge)
            }
            12 -> {
                target as JanusQrScannerActivity
                // Once login is complete, the container launches and the scanner closes. Otherwise
                // LoginService is started and the activity stays open.
                if (target.loginComplete) {
                    // The dialog may be null or already hidden, so dismiss() is called only when
                    // it is showing.
                    if (target.progressDialog != null && target.progressDialog.isShowing) {
                        target.progressDialog.dismiss()
                    }
                    (payload as ContainerEvent).launch(target, false)
                    target.finish()
                } else {
                    Intent(target.applicationContext, LoginService::class.java).apply {
                        // The account, event and client ids come from static fields. Only the
                        // poster id comes from this instance.
                        putExtra("accountIdExtra", JanusQrScannerActivity.accountId)
                        putExtra("eventIdExtra", JanusQrScannerActivity.eventId)
                        putExtra("clientIdExtra", JanusQrScannerActivity.clientId)
                        putExtra("showPosterIdExtra", target.showPosterId)
                        ServiceStarter.startForegroundService(target, this)
                    }
                }
            }
            13 -> {
                val engine = target as ImageTaskEngine
                val diskCache = (engine.configuration as com.nostra13.universalimageloader.core.h_2).j
                val task = payload as com.nostra13.universalimageloader.core.j_2
                // Images already on disk or local sources go to the cached-task executor
                val cached = diskCache.get(task.o)?.exists() == true ||
                    Scheme.ofUri(task.o).let { it == Scheme.ASSETS || it == Scheme.FILE || it == Scheme.DRAWABLE }
                val config = engine.configuration as com.nostra13.universalimageloader.core.h_2
                // A pool that is shut down is rebuilt from f, g and h and stored on the engine
                // before use, but only when the matching flag, d or e, is false.
                if (!config.d && (engine.taskExecutor as ThreadPoolExecutor).isShutdown) {
                    engine.taskExecutor = com.bumptech.glide.c_2.l(config.f, config.g, config.h)
                }
                if (!config.e && (engine.cachedTaskExecutor as ThreadPoolExecutor).isShutdown) {
                    engine.cachedTaskExecutor = com.bumptech.glide.c_2.l(config.f, config.g, config.h)
                }
                // Example: a file-scheme URI goes to cachedTaskExecutor even when it has no
                // disk-cache entry. A remote URI with no cache file goes to taskExecutor.
                if (cached) {
                    (engine.cachedTaskExecutor as ThreadPoolExecutor).execute(task)
                } else {
                    (engine.taskExecutor as ThreadPoolExecutor).execute(task)
                }
            }

            // Records target on the callbacks object. Kind 15 unregisters callbacks of this type
            // from the Application.
            14 -> (payload as RecreationLifecycleCallbacks).recreatingActivity = target

            15 -> (payload as Application).unregisterActivityLifecycleCallbacks(target as RecreationLifecycleCallbacks)
            16 -> {
                try {
                    // firstStopMethod takes an extra reason string and is preferred.
                    // secondStopMethod is used only when the first is null.
                    val stopWithReason = ActivityRecreationHelper.firstStopMethod
                    if (stopWithReason != null) {
                        stopWithReason.invoke(payload, target, false, "AppCompat recreation")
                    } else {
                        ActivityRecreationHelper.secondStopMethod.invoke(payload, target, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException about stopping the activity is passed on
                    if (e.javaClass == RuntimeException::class.java && e.message != null
                        && e.message!!.startsWith("Unable to stop")
                    ) {
                        throw e
                    }
                } catch (t: Throwable) {
                    // Any other RuntimeException, subclasses included, is swallowed without a log.
                    // Other throwables are only logged.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t)
                }
            }

            17 -> {
                val logger = androidx.work.o_2.d()
                // payload must be a WorkSpec, and target's scheduler receives it unchanged.
                val workSpec = payload as WorkSpecHolder
                logger.a(DelayedWorkRunner.TAG, "Scheduling work " + workSpec.id)
                (target as DelayedWorkRunner).scheduler.schedule(workSpec)
            }
            18 -> {
                val tracker = target as ForegroundWorkTracker
                // payload is a work id. A spec that is not running, or has no constraints, is
                // ignored.
                val workSpec = tracker.workManager.processor.getRunningWorkSpec(payload as String)
                if (workSpec != null && workSpec.hasConstraints()) {
                    // All three updates happen under tracker.lock. The whole list, not only the
                    // new spec, is passed to track().
                    synchronized(tracker.lock) {
                        // The key pairs the id with its generation, so a new generation of the
                        // same id gets its own entry.
                        tracker.workSpecsById.put(androidx.work.impl.model.WorkGenerationalId(workSpec.id, workSpec.generation), workSpec)
                        tracker.trackedWorkSpecs.add(workSpec)
                        tracker.constraintsTracker.track(tracker.trackedWorkSpecs)
                    }
                }
            }
            // Kinds 19 and 20 make the same call with the roles swapped: 19 keeps the continuation
            // in target, 20 keeps it in payload.
            19 -> (target as kotlinx.coroutines.i_2<Unit>).v(payload as kotlinx.coroutines.CoroutineDispatcher, Unit)
            20 -> (payload as kotlinx.coroutines.i_2<Unit>).v(target as kotlinx.coroutines.android.c_2, Unit)
            // The runnable is in target and the repository is in payload.
            21 -> runAndRelease()

            22 -> {
                val task = target as ForegroundUpdateTask
                // As in kind 6, a cancelled future skips the work entirely.
                if (task.future.b !is CancelledState) {
                    try {
                        // get() blocks until the foreground info is ready. A null result becomes
                        // an IllegalStateException, which the catch passes to k.
                        val foregroundInfo = (payload as androidx.work.impl.utils.futures.b_2<*>).get() as androidx.work.ForegroundInfo?
                            ?: throw IllegalStateException(
                                "Worker was marked important (" + task.workSpec.workerClassName + ") but did not provide ForegroundInfo"
                            )
                        androidx.work.o_2.d().a(ForegroundUpdateTask.TAG, "Updating notification for " + task.workSpec.workerClassName)
                        val updater = task.foregroundUpdater as NotificationForegroundUpdater
                        val updateFuture = androidx.work.impl.utils.futures.b_2<Void>()
                        // The notification update runs on the updater's executor. updateFuture
                        // itself, not a finished value, is passed to l on task.future.
                        updater.taskExecutor.execute(
                            androidx.media.g_2(updater, updateFuture, task.worker.id, foregroundInfo, task.context, 2)
                        )
                        task.future.l(updateFuture)
                    } catch (t: Throwable) {
                        task.future.k(t)
                    }
                }
            }
            23 -> (payload as ActionMenuView).apply {
                for (i in 0..<childCount) {
                    val child = getChildAt(i)
                    // Only ActionMenuItemView children get the style's text color. Other children
                    // are left as they are.
                    if (child is ActionMenuItemView) {
                        child.setTextColor((target as FeedToolbarStyle).textColor)
                    }
                }
            }
            24 -> loadConference()
            25 -> {
                val applicationContext = (payload as Context).applicationContext
                val downloader = ConfigDownloader()
                // Only the eventId is read from target. The conference itself is looked up again
                // by that id.
                val eventId: String = (target as Conference).eventId
                try {
                    downloader.conference = Conference.getConference(eventId)
                    if (AnnotationRenderer.isOnline(applicationContext)) {
                        // !! turns a null response into an exception, which the outer catch
                        // reports.
                        var response = downloader.fetchFavPull()!!
                        // Up to two more attempts while the response is empty
                        var attempt = 0
                        // At most three fetches in total: the first, plus up to two retries that
                        // stop as soon as c_2.F accepts the response.
                        while (attempt < 2 && !com.bumptech.glide.c_2.F(response)) {
                            response = downloader.fetchFavPull()!!
                            attempt++
                        }
                        // Parsed when c_2.F accepts the response or it holds the marker, which is
                        // removed first. Example: "a-1,2&b" clears handler a and gives it ids 1
                        // and 2; handler b is only cleared.
                        if (com.bumptech.glide.c_2.F(response) || response.contains("@@@Pemberton")) {
                            response = response.replace("@@@Pemberton", "")
                            for (entry in response.split("&")) {
                                val parts = entry.split("-")
                                (SyncHandlers.registry[parts[0]] as SyncHandler?)?.apply {
                                    clear(downloader.conference!!.eventId)
                                    // Data is applied only when the entry has exactly one "-" and
                                    // the config is loaded. An entry with more dashes is only
                                    // cleared.
                                    if (parts.size == 2 && EventScribeApplication.getConfigInfo() != null) {
                                        if (this is PresentationSyncHandler) {
                                            // Presentation favorites arrive as a JSON array of
                                            // FavoriteData. Every other handler takes
                                            // comma-separated ids.
                                            val favorites = Gson().fromJson(parts[1], Array<FavoriteData>::class.java)
                                            applyFavorites(downloader.conference!!.eventId, favorites)
                                        } else {
                                            applyIds(
                                                downloader.conference!!.eventId,
                                                parts[1].split(",").toTypedArray()
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception is reported and swallowed. Handlers processed before it stay
                    // changed.
                    ErrorLogger.report()
                }
            }

            // When the listener has no callback, the safe call skips it and the typeface is not
            // delivered.
            26 -> ((payload as GlanceActionListener).callback as FontLoadCallback?)?.onFontRetrieved(target as Typeface)

            27 -> (payload as ResultConsumer<Any?>).accept(target)
            // target runs only when g_2.F accepts the context; otherwise nothing happens.
            28 -> if (android.support.v4.media.session.g_2.F(payload as Context)) {
                (target as Runnable).run()
            }
            else -> {
                // Delivers exactly one pending post per run. An empty queue throws, so each run
                // expects one item already queued.
                val pendingPost = (payload as ConcurrentLinkedQueue<QueueNode>).poll()
                    ?: throw IllegalStateException("No pending post available")
                (target as EventBus).invokeSubscriber(pendingPost)
            }
        }
    }

    /**
     * Releases the repository under its lock even when the task throws. The task's exception still
     * propagates after the release.
     */
    private fun runAndRelease() {
        try {
            (target as Runnable).run()
        } finally {
            synchronized((payload as VelriVikRepository).lock) {
                (payload as VelriVikRepository).release()
            }
        }
    }

    private fun loadConference() {
        // A new l_2 is built from the application context on every run.
        val syncer = androidx.room.l_2((payload as Context).applicationContext)
        val conferenceId: String = target as String
        try {
            // The conference is set before the monitor is taken. A failed lookup goes straight to
            // the catch, before any sync step.
            syncer.f = Conference.getConference(conferenceId)
            // The monitor on syncer is held for the online check and for q().
            synchronized(syncer) {
                if (!AnnotationRenderer.isOnline(syncer.e as Context)) {
                    // SyncThread is started only when offline. In both cases c is set to 3000 and
                    // q() is called.
                    SyncThread(syncer, 0).start()
                }
                syncer.c = 3000
                syncer.q()
            }
        } catch (e: Exception) {
            // Exceptions are reported and swallowed. An exception inside the started SyncThread is
            // not caught here.
            ErrorLogger.report()
        }
    }
}
