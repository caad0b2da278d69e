/*
 * Runs one of many small UI, media, worker and data tasks as a Runnable, chosen by the integer
 * code b and applied to the target object c. run() switches on b, casts c to the type that code
 * expects and does that task inline, or calls a() for code 18 or b() for code 26. The two
 * constructor arguments decide the whole behaviour, and nothing else is kept between runs. A
 * caller must therefore pair each code with a target of the matching type, and a mismatch fails
 * with ClassCastException only when the runnable is executed.
 */
package androidx.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.w_2

import callbacks.ResultCallback
import codec.CodecCallback

import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.SlideShowActivity
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity
import com.velnevio.mydefaultpname.base.DialogActivity
import com.velnevio.mydefaultpname.config.ConfigDownloader
import com.velnevio.mydefaultpname.home.BrickWallActivity
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.messages.MessageSearchActivity
import com.velnevio.mydefaultpname.popups.IosToastActivity
import com.velnevio.mydefaultpname.posters.PosterSearchActivity
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity
import com.velnevio.mydefaultpname.reporting.ReportingData
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView
import com.google.common.collect.ImmutableList
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout

import app.data.dao.TypedDaoProvider
import app.dispatch.RunnableDispatcher
import future.CancelledState
import graphics.DrawableTint

import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.sql.SQLException

import kotlinx.coroutines.z_2

import app.login.LoginPage
import media.PeriodId
import model.EmojiMetadata
import playback.CollectorEvent
import recreate.ActivityRestarter
import recreate.RecreateLifecycleCallbacks
import runtime.WorkRuntime
import slides.SlideLoader
import tasks.DeferredAction
import trace.TraceSection
import typeface.TypefaceFactory
import worker.WorkerTags

/**
 * c is the target of the task and b selects the task; both are exposed as plain Java fields, and
 * neither changes after construction.
 */
class b_2(@JvmField val c: Any, @JvmField val b: Int) : Runnable {

    /**
     * Keeps only the event and selects code 24; kind, first and second are accepted but not
     * stored, so they never reach run().
     */
    constructor(event: CollectorEvent, kind: Int, first: Long, second: Long) : this(event, 24)

    /**
     * Starts the delegate for a ConstraintTrackingWorker. It settles the worker's n with j_2 when
     * the delegate cannot be found or created or its spec is missing, and with k_2 (logged as a
     * retry) when constraints are unmet. When the constraints are met it starts the delegate and
     * leaves the outcome to a listener on the delegate's result.
     */
    private fun a() {
        val worker = c as ConstraintTrackingWorker
        // Does nothing once n already holds a CancelledState, so a cancelled worker never creates
        // or starts a delegate.
        if (worker.n.b !is CancelledState) {
            val className = worker.c.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
            val logger = androidx.work.o_2.d()
            // A null or empty class name gives no delegate to build, and control goes to the else
            // branch at the end.
            if (className != null && className.length != 0) {
                worker.o = w_2.a(worker.b, className, worker.h)
                // w_2.a returned no worker for this class name, so the run ends with j_2 and no
                // constraint check is made.
                if (worker.o == null) {
                    logger.a(WorkerTags.TAG, "No worker to delegate to.")
                    worker.n.j(androidx.work.j_2())
                } else {
                    val workRuntime = WorkRuntime.getInstance(worker.b)
                    val specStore = workRuntime.database.workSpecStore()
                    val id = worker.c.a.toString()
                    val spec = specStore.find(id)
                    // Without a stored spec for this work id there are no constraints to track, so
                    // the run ends the same way as a missing delegate.
                    if (spec == null) {
                        worker.n.j(androidx.work.j_2())
                    } else {
                        val trackers = workRuntime.trackers
                        val constraintsTracker = com.nostra13.universalimageloader.core.e_2(trackers, worker)
                        // The tracker is given a one-element list, so the v check below asks only
                        // about this worker's own id.
                        constraintsTracker.S(listOf(spec))
                        val workId = worker.c.a.toString()
                        if (constraintsTracker.v(workId)) {
                            logger.a(WorkerTags.TAG, "Constraints met for delegate $className")
                            try {
                                val delegate = worker.o!!
                                val result = delegate.d()
                                // The listener gets the worker and the delegate's result and runs
                                // on worker.c.c; from here the outcome depends on that listener.
                                result.addListener(androidx.window.layout.r_2(20, worker, result), worker.c.c)
                            } catch (e: Throwable) {
                                val tag = WorkerTags.TAG
                                val message = android.support.v4.media.b_2.m("Delegated worker ", className,
                                        " threw exception in startWork.")
                                if (logger.a <= 3) {
                                    Log.d(tag, message, e)
                                }
                                // m is read under the worker's lock j. If it is set, a throw from
                                // startWork ends as a retry (k_2); otherwise it ends as j_2.
                                synchronized(worker.j) {
                                    if (worker.m) {
                                        logger.a(tag, "Constraints were unmet, Retrying.")
                                        worker.n.j(androidx.work.k_2())
                                    } else {
                                        worker.n.j(androidx.work.j_2())
                                    }
                                }
                            }
                        } else {
                            // Unmet constraints never start the delegate; the worker asks for a
                            // retry instead.
                            logger.a(WorkerTags.TAG, "Constraints not met for delegate $className. Requesting retry.")
                            worker.n.j(androidx.work.k_2())
                        }
                    }
                }
            } else {
                logger.b(WorkerTags.TAG, "No worker to delegate to.")
                worker.n.j(androidx.work.j_2())
            }
        }
    }

    /**
     * Ends one pending codec flush under the callback's lock and restarts the codec when none are
     * left. Example: with pendingFlushCount 2, the first run leaves 1 and does nothing, and the
     * second reaches 0 and restarts. A count that goes below zero is recorded as an
     * IllegalStateException rather than thrown.
     */
    private fun b() {
        val callback = c as CodecCallback
        synchronized(callback.lock) {
            // When state is 3 the count is left alone and the codec is not restarted.
            if (callback.state != 3) {
                val remaining = --callback.pendingFlushCount
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        callback.internalException = IllegalStateException()
                    } else {
                        // Buffers are reset before start() so the restarted codec begins from a
                        // cleared buffer set.
                        callback.buffers.reset()
                        try {
                            callback.codec.start()
                        } catch (e: IllegalStateException) {
                            callback.internalException = e
                        } catch (e: Exception) {
                            callback.internalException = IllegalStateException(e)
                        }
                    }
                }
            }
        }
    }

    override fun run() {
        // Each case casts c to the type its code needs; codes above 28 all run the
        // PosterSearchActivity filter in else.
        when (b) {
            0 -> (c as i_2).invalidateOptionsMenu()
            1 -> k_2.b(c as k_2)
            2 -> (c as p_2).b()
            3 -> {
                val loader = c as androidx.emoji2.text.q_2
                // If n is already null under lock f, the fetch is skipped entirely and a() is not
                // called.
                synchronized(loader.f) {
                    if (loader.n == null) {
                        return
                    }
                }
                try {
                    val font = loader.d()
                    val resultCode = font.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.f) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which the catch below
                    // routes to x of n.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The two trace sections nest, and each end() sits in a finally, so both close
                    // even when building the typeface or metadata throws.
                    val metadata = try {
                        TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.impl.createFromFonts(loader.b, arrayOf(font), 0)
                        val buffer = com.bumptech.glide.c_2.G(loader.b, font.uri)
                        // A missing buffer or typeface is turned into an exception, so the
                        // metadata is built only when both exist.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            TraceSection.begin("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, com.bumptech.glide.e_2.t(buffer))
                        } finally {
                            TraceSection.end()
                        }
                    } finally {
                        TraceSection.end()
                    }
                    // The result goes to y of n under lock f; n is re-read with ?. because it may
                    // have become null since the first check.
                    synchronized(loader.f) {
                        loader.n?.y(metadata)
                    }
                    loader.a()
                } catch (e: Throwable) {
                    synchronized(loader.f) {
                        loader.n?.x(e)
                    }
                    loader.a()
                }
            }
            4 -> {
                val worker = c as CoroutineWorker
                // Acts only when j holds a CancelledState; otherwise the runnable does nothing.
                if (worker.j.b is CancelledState) {
                    z_2.d(worker.h)
                }
            }
            5 -> {
                val activity: Activity = c as LeadActionsActivity
                activity.finish()
            }
            6 -> {
                val activity = c as LmsHomeActivity
                activity.onRefreshStart()
            }
            // Codes 7 and 14 make the same download call for the conference2 of a different
            // activity.
            7 -> ConfigDownloader(false, (c as BrickWallActivity).conference2).downloadItem(14)
            8 -> {
                val activity = c as JanusLoadActivity
                activity.showAlertDialog(null, activity.getString(R.string.error_connecting_to_server))
            }
            9 -> {
                val activity = c as LoginScannerActivity
                val dialog = activity.progressDialog4
                // The dialog is dismissed only if it exists and is showing, then orientation is
                // restored and the error alert shown; codes 23 and 27 follow the same order.
                if (dialog != null && dialog.isShowing) {
                    activity.progressDialog4.dismiss()
                }
                activity.setRequestedOrientation(activity.originalOrientation)
                activity.showAlertDialog(activity.getString(R.string.error), activity.getString(R.string.error_connecting_to_server))
            }
            10 -> (c as DefaultTimeBar).f(false)
            11 -> (c as StyledPlayerControlView).g()
            12 -> {
                val activity = c as Activity
                // A finishing activity is left alone, so no recreate is attempted on it.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 a plain recreate() is used with no reflective steps.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        val legacy = sdk == 26 || sdk == 27
                        val relaunchMethod = ActivityRestarter.relaunchMethod
                        relaunch@ run {
                            // The reflective path needs a stop method, and on API 26 and 27 also
                            // the relaunch method; if these are missing it falls to the plain
                            // recreate at the end.
                            if ((!legacy || relaunchMethod != null) &&
                                    (ActivityRestarter.secondStopMethod != null || ActivityRestarter.firstStopMethod != null)) {
                                val token: Any
                                val mainThread: Any
                                val application: Application
                                val callbacks: RecreateLifecycleCallbacks
                                try {
                                    // A null token or main thread, or any throw while reading them
                                    // or registering callbacks, leaves the labeled block and ends
                                    // in a plain recreate.
                                    token = ActivityRestarter.tokenField.get(activity) ?: return@relaunch
                                    mainThread = ActivityRestarter.mainThreadField.get(activity) ?: return@relaunch
                                    application = activity.application
                                    callbacks = RecreateLifecycleCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                } catch (e: Throwable) {
                                    return@relaunch
                                }
                                val handler = ActivityRestarter.mainHandler
                                try {
                                    // This post is queued before the relaunch starts, and it
                                    // carries the callbacks and the activity token.
                                    handler.post(RunnableDispatcher(callbacks, 14, token, false))
                                    try {
                                        // Outside API 26 and 27 the activity is recreated
                                        // directly; on those two levels the relaunch method is
                                        // invoked on the main thread with the token.
                                        if (sdk != 26 && sdk != 27) {
                                            activity.recreate()
                                        } else {
                                            relaunchMethod.invoke(mainThread, token, null, null, 0, false, null, null, false, false)
                                        }
                                    } finally {
                                        // Posted in finally, so this second dispatcher is queued
                                        // even when the relaunch throws.
                                        handler.post(RunnableDispatcher(application, 15, callbacks, false))
                                    }
                                    // A relaunch that succeeds returns here, so the fallback
                                    // recreate below does not run a second time.
                                    return
                                } catch (e: Throwable) {
                                    // falls back to a plain recreate below
                                }
                            }
                        }
                        // Reached when the reflective path was not possible or threw before
                        // returning.
                        activity.recreate()
                    }
                }
            }
            13 -> (c as DeferredAction).perform()
            14 -> ConfigDownloader(false, (c as MessageSearchActivity).conference2).downloadItem(14)
            15 -> (c as Disposable).dispose()
            16 -> (c as ResultCallback).onResult(null)
            17 -> {
                val provider = TypedDaoProvider(EventScribeApplication.instance, 14)
                val data = c as ReportingData
                // LogData records are always inserted. Other types are matched on appEventID,
                // dataId and dataType, so one row per key keeps a running count.
                if ("LogData" == data.getDataType()) {
                    provider.create(data)
                } else {
                    val map = HashMap<String, String>()
                    map["appEventID"] = data.getAppEventID()
                    map["dataId"] = data.getDataId()
                    map["dataType"] = data.getDataType()
                    var list: List<*>? = null
                    try {
                        val builder = provider.dao.queryBuilder()
                        provider.buildWhere(builder, map)
                        list = builder.query()
                    } catch (e: SQLException) {
                        // A failed query ends the task, so nothing is inserted or updated.
                        return
                    }
                    // The first record for a key is stored with extra data "1".
                    if (list!!.size == 0) {
                        data.setExtraData("1")
                        provider.create(data)
                    } else {
                        val existing = list[0] as ReportingData
                        // A repeat increments the count on the first match, for example "4"
                        // becomes "5", and updates that row in place.
                        existing.setExtraData("" + (Integer.parseInt(existing.getExtraData()) + 1))
                        provider.update(existing)
                    }
                }
            }
            18 -> a()
            19 -> {
                val picker = c as RadialPickerLayout
                // Copies B into r's highlightedValue, then invalidates r so it redraws with the
                // new value.
                val value = picker.B
                val view = picker.r
                view.highlightedValue = value
                view.invalidate()
            }
            20 -> {
                val view = c as SphericalGLSurfaceView
                val surface = view.m
                // Runs only when m is set. j (if any) is released before m and both fields are
                // cleared, so a second run finds m null and does nothing.
                if (surface != null) {
                    val surfaceTexture = view.j
                    surfaceTexture?.release()
                    surface.release()
                    view.j = null
                    view.m = null
                }
            }
            21 -> {
                val slideShow = c as SlideShowActivity
                // The flag is set before the bitmap is shown.
                slideShow.imageShown = true
                slideShow.slideImage.setImageBitmap(slideShow.slideBitmap)
                // mutate() gives this image its own drawable state, so the tint does not carry
                // over to other users of the same drawable.
                DrawableTint.tint(slideShow.slideImage.getDrawable().mutate(), slideShow.getTintColor())
            }
            22 -> Toast.makeText((c as SlideLoader).context,
                    "Slide was not downloaded. Sign out and sign back in if problem persists.", Toast.LENGTH_LONG).show()
            23 -> {
                val activity = c as WebviewActivity
                val dialog = activity.spinnerDialog
                if (dialog != null && dialog.isShowing) {
                    activity.spinnerDialog.dismiss()
                }
                activity.setRequestedOrientation(activity.originalOrientation)
                activity.showAlertDialog(activity.getString(R.string.error), activity.getString(R.string.error_connecting_to_server))
            }
            24 -> {
                val collector = (c as CollectorEvent).collector
                val tracker = collector.periodTracker
                val period: PeriodId?
                if ((tracker.queue as ImmutableList<*>).isEmpty()) {
                    period = null
                } else {
                    val queue = tracker.queue as ImmutableList<*>
                    val last: Any?
                    if (queue is List<*>) {
                        if (queue.isEmpty()) {
                            throw NoSuchElementException()
                        }
                        last = queue[queue.size - 1]
                    } else {
                        val iterator = queue.iterator()
                        var element: Any?
                        do {
                            element = iterator.next()
                        } while (iterator.hasNext())
                        last = element
                    }
                    period = last as PeriodId
                }
                collector.reportPeriod(period)
                val iterator = collector.listeners.iterator()
                if (iterator.hasNext()) {
                    android.support.v4.media.b_2.y(iterator.next())
                    // listeners are not expected here
                    throw NullPointerException()
                }
            }
            25 -> (c as MainThreadDisposable).onDispose()
            26 -> b()
            27 -> {
                val page = c as LoginPage
                val dialog = page.progressDialog
                // Same order as codes 9 and 23, except the error dialog comes from the page's
                // activity cast to DialogActivity.
                if (dialog != null && dialog.isShowing) {
                    page.progressDialog.dismiss()
                }
                page.activity.setRequestedOrientation(page.orientation)
                val context: Context = page.activity
                (context as DialogActivity)
                        .showErrorDialog(context.getString(R.string.error), page.activity.getString(R.string.error_connecting_to_server))
            }
            28 -> (c as IosToastActivity).finish()
            else -> {
                // The default case: the filter is restarted with the text saved on the activity.
                val activity: BaseRecyclerActivity = c as PosterSearchActivity
                activity.startFilter(activity.savedFilterText)
            }
        }
    }
}
