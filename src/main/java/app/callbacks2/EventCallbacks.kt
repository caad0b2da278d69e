/*
 * Bundles many unrelated callback interfaces into one open class whose only field, the integer
 * kind, picks the branch taken in the overrides that switch on it: 10 deletes a cached image file
 * when a load fails, 11 filters presentations rather than presenters, and 16 returns whole days
 * rather than leftover seconds. Most other callbacks either return a fixed default or do nothing.
 * The rest is stand-alone work with no shared state: matching a scanned QR code to an app user,
 * parsing a settings JSON object, collapsing repeated stack frames, padding a view for window
 * insets and opening a SQLite helper. The companion methods fan each logging call out to every
 * entry in ErrorLogger.loggers.
 */
package app.callbacks2

import prefs.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.d0_2
import androidx.lifecycle.l0
import androidx.lifecycle.o0_2
import app.database.QueryParams
import app.display.ColorBorder
import c3.ByteBufferMediaDataSource
import c3.SyncConcatFunction
import logging.ErrorLogger
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserStore
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity
import com.velnevio.mydefaultpname.base.ActivityHook
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.presenters.PresenterData
import com.velnevio.mydefaultpname.qrcodes.ScanHandler
import com.twitter.sdk.android.tweetcomposer.ComposerActivity
import d0.SessionCleaner
import d7.PermissionCallback
import e9.Interceptor
import eg.SettingsProvider
import f6.UnknownScanEvent
import fe.AppSettings
import fe.ReportFeatures
import fe.SettingsLoader
import ge.EventTracker
import i3.HostLifecycleListener
import i3.LifecycleCallbacks
import i3.LifecycleHost
import j1.ViewModelImpl
import app.misc.shared.PosterImageLoader
import ka.CrashListener
import app.banners.ImageLoader as ImageViewHandler
import app.callbacks.CompletionCallback
import n5.ImageDecoder
import n7.NavigationListener
import navigation.PresentationNavigator
import nc.InsetsTarget
import nc.LeadMapper
import app.config.OpenHelperConfiguration
import org.json.JSONException
import org.json.JSONObject
import p0.RichText
import pb.SettingsSource
import pg.ReportSink
import app.sqlite.SqliteDatabase
import app.sqlite.SqliteOpenHelperFactory
import r0.ViewDirection
import r0.ViewMethods
import r0.c2_2
import r6.CacheListener
import cache.MemoryCacheManager
import app.sync.PosterImageUrlFactory
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The kind value is fixed at construction and is read by the when blocks below; a kind with no
 * matching branch falls to the else branch, or does nothing where no else exists.
 */
open class EventCallbacks(
    @JvmField val kind: Int
) : SqliteOpenHelperFactory,
    LeadMapper,
    SyncConcatFunction,
    ReportSink,
    ScanHandler,
    CacheListener,
    ActivityHook,
    PermissionCallback,
    Interceptor,
    SettingsProvider,
    SettingsLoader,
    EventTracker,
    LifecycleCallbacks,
    HostLifecycleListener,
    o0_2,
    CrashListener,
    ImageViewHandler,
    CompletionCallback,
    ImageDecoder,
    NavigationListener,
    app.injector.MembersInjector<Any?> {
    /**
     * None of these methods returns a value, and with an empty ErrorLogger.loggers each of them
     * does nothing.
     */
    companion object {
        // Repeats the call once for each registered logger.
        @JvmStatic
        fun dispatchToLoggers(vararg args: Any?) {
            for (logger in ErrorLogger.loggers) {
                logger.dispatchToLoggers(*args)
            }
        }

        @JvmStatic
        fun forwardToLoggers(vararg args: Any?) {
            for (logger in ErrorLogger.loggers) {
                logger.forwardToLoggers(*args)
            }
        }

        @JvmStatic
        fun relayToLoggers(vararg args: Any?) {
            for (logger in ErrorLogger.loggers) {
                logger.relayToLoggers(*args)
            }
        }

        @JvmStatic
        fun broadcastToLoggers(vararg args: Any?) {
            for (logger in ErrorLogger.loggers) {
                logger.broadcastToLoggers(*args)
            }
        }

        @JvmStatic
        fun notifyLoggers() {
            for (logger in ErrorLogger.loggers) {
                logger.notifyLoggers()
            }
        }
    }

    /**
     * The activity argument is ignored; kind 24 matches no branch in this class, so the filter and
     * time methods take their else paths.
     */
    constructor(activity: ComposerActivity) : this(24)

    private fun loadStarted(view: View?, imageUri: String?) = Unit

    private fun loadComplete(imageUri: String?, view: View?, bitmap: Bitmap?) = Unit

    private fun loadFailed(imageUri: String?, view: View?, failReason: k2.e_2?) = Unit

    private fun loadCancelled(view: View?, imageUri: String?) = Unit

    override fun onLoadStarted(view: View?, imageUri: String?) = Unit

    override fun onLoadComplete(imageUri: String?, view: View?, bitmap: Bitmap?) = Unit

    /**
     * Only kind 10 acts: it deletes the file MemoryCacheManager finds for the failed URI, and a
     * URI with no cached file leaves nothing to delete.
     */
    override fun onLoadFailedClearFile(imageUri: String?, view: View?, failReason: k2.e_2?) {
        when (kind) {
            10 -> {
                val file = MemoryCacheManager.findCachedFile(imageUri)
                if (file != null) {
                    file.delete()
                }
            }
        }
    }

    override fun onLoadCancelled(view: View?, imageUri: String?) = Unit

    override fun onPreExecute() = Unit

    override fun onComplete() = Unit

    override fun onResumeHook() = Unit

    override fun onResult(intent: Intent?) = Unit

    /**
     * These open hooks return null or do nothing unless a subclass overrides them.
     */
    open fun getLayoutCaches(): Array<SparseIntArray?>? = null

    open fun onAttach(activity: Activity?) = Unit

    open fun getActivityCaches(activity: Activity?): Array<SparseIntArray?>? = null

    open fun getCaches(): Array<SparseIntArray?>? = null

    override fun getDefaultId(): Int = -1

    /**
     * The second and third values are ignored, and the vertical offset is always 0, so only value
     * reaches the target.
     */
    open fun applyFrameOffset(value: Float, secondValue: Float, thirdValue: Float, target: OffsetTarget) {
        target.setOffset(value, 0f)
    }

    /**
     * Every model class gets a fresh ViewModelImpl, whatever class is asked for.
     */
    override fun c(modelClass: Class<*>): l0 = ViewModelImpl()

    /**
     * The extras variant passes this factory, the class and the extras on to
     * android.support.v4.media.b_2.a.
     */
    override fun u(modelClass: Class<*>, extras: i1.e_2): l0 =
        android.support.v4.media.b_2.a(this, modelClass, extras)

    /**
     * Start is forwarded to the host, while stop is ignored.
     */
    override fun onHostStart(host: LifecycleHost) {
        host.onStart()
    }

    override fun onHostStop(host: LifecycleHost?) = Unit

    /**
     * Adds the bottom inset to the target's bottom padding, and maps the left and right insets to
     * start and end by layout direction. For example, with left 10 and right 20, a left-to-right
     * view gets start +10 and end +20, and a right-to-left one gets start +20 and end +10. The
     * insets are returned unchanged rather than consumed.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: c2_2,
        target: InsetsTarget
    ): c2_2 {
        val bottom = target.bottom
        target.bottom = insets.a() + bottom
        val method = ViewMethods.cachedMethod
        val direction = ViewDirection.getLayoutDirection(view)
        // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
        val isLayoutRtl = direction == 1
        val left = insets.b()
        val right = insets.c()
        target.start += if (isLayoutRtl) right else left
        target.end += if (!isLayoutRtl) right else left
        target.applyToView(view)
        return insets
    }

    open fun isRichText(textSpan: CharSequence?): Boolean {
        if (textSpan is RichText) {
            return true
        }
        return false
    }

    /**
     * This is true only when the instance is a PresenterSaveTask subclass.
     */
    open fun isFragmentHost(): Boolean {
        if (this is PresenterSaveTask) {
            return true
        }
        return false
    }

    /**
     * Throws NameNotFoundException when the package isn't installed.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getPackageSignatures(packageManager: PackageManager, packageName: String?): Array<Signature>? =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

    override fun onLoginActivity(target: Any?) {
        val activity = target as LmsLoginActivity?
    }

    /**
     * Divides weight by the square of height and multiplies by 703. For example, 150 and 65 give
     * 150 × 703 / 4225 ≈ 24.96. A height of 0 yields Infinity or NaN instead of an exception.
     */
    override fun computeBmi(weight: Double, height: Double): Double {
        return weight * 703.0 / (height * height)
    }

    override fun handleScan(context: Context, scannedText: String, conference: Conference) {
        // Skips past the last "appuser=" marker, which is 8 characters long. If the marker is
        // absent, lastIndexOf gives -1, so the text is read from index 7. The result of
        // com.bumptech.glide.d_2.n is split on a literal pipe, and trailing empty pieces are
        // dropped.
        val parts = com.bumptech.glide.d_2.n(scannedText.substring(scannedText.lastIndexOf("appuser=") + 8))
            .split(Regex("\\|"))
            .dropLastWhile { it.isEmpty() }
        // An empty split result, for example from empty text, becomes the "-1" sentinel that is
        // rejected just below.
        val accountId = if (parts.isNotEmpty()) {
            parts[0]
        } else {
            "-1"
        }
        if (accountId == "-1") {
            // Posts an UnknownScanEvent with the qr_scan_unknown text and stops before any
            // database lookup.
            ph.d_2.c().f(UnknownScanEvent(context.getString(R.string.qr_scan_unknown)))
            return
        }

        // Looks up the first stored user matching both this conference's event ID and the scanned
        // account ID.
        val store = AppUserStore(context)
        val query = QueryParams()
        query.addEquals("appEventID", conference.eventId)
        query.addEquals("accountID", accountId)
        val user = store.findFirst(query) as AppUser?
        if (user != null) {
            // The three flags are stored as the string "1", and they are set before store.update
            // so that the saved row includes them.
            user.setSharedByPermission("1")
            user.setShareStatus("1")
            user.setBookmarked("1")

            val urlFactory = PosterImageUrlFactory(EventScribeApplication.instance, conference)
            // Starts loading the poster image for the user, with the constant 6 passed through as
            // given.
            PosterImageLoader(urlFactory, 6, user, conference.account).execute()

            // Retrieval starts and the row is saved before the user screen opens.
            PresentationNavigator.startRetrieval(EventScribeApplication.instance, conference.eventId)
            store.update(user)
            PresentationNavigator.openAppUser(context, user)
        } else {
            ph.d_2.c().f(UnknownScanEvent(context.getString(R.string.qr_scan_unknown)))
        }
    }

    @Throws(JSONException::class)
    override fun parseSettings(source: SettingsSource, json: JSONObject): AppSettings {
        json.optInt("settings_version", 0)
        // Missing keys fall back to these defaults: a 3600-second cache, 10 uploads per minute, a
        // backoff base of 1.2 and 60-second steps.
        val cacheDurationSeconds = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)

        // With no "session" object, optInt on an empty JSONObject returns the default, so both
        // branches build ColorBorder(8, 3) unless the session sets max_custom_exception_events.
        val sessionData = if (json.has("session")) {
            ColorBorder(json.getJSONObject("session").optInt("max_custom_exception_events", 8), 3)
        } else {
            ColorBorder(JSONObject().optInt("max_custom_exception_events", 8), 3)
        }

        // Unlike the other keys, "features" is required: getJSONObject throws JSONException when
        // it is missing.
        val featuresJson = json.getJSONObject("features")
        val isCollectingReports = featuresJson.optBoolean("collect_reports", true)
        val isCollectingAnrs = featuresJson.optBoolean("collect_anrs", false)
        val isCollectingBuildIds = featuresJson.optBoolean("collect_build_ids", false)
        val features = ReportFeatures(isCollectingReports, isCollectingAnrs, isCollectingBuildIds)

        val durationSeconds = cacheDurationSeconds.toLong()

        // An explicit expires_at is used as given. Otherwise expiry is now plus the cache duration
        // in milliseconds, so the default of 3600 gives now + 3,600,000.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            durationSeconds * 1000L + System.currentTimeMillis()
        }

        val settings = AppSettings(
            expiresAt,
            sessionData,
            features,
            uploadRate,
            backoffBase,
            backoffStepDurationSeconds
        )
        return settings
    }

    /**
     * Resets the loaded event and client IDs to "-1" before clearing cached data, session state
     * and navigation.
     */
    override fun onSignOut(activity: d0_2) {
        Analytics.putString("loadedEventID", "-1")
        Analytics.putString("loadedClientID", "-1")
        EventScribeApplication.clearCachedData()
        SessionCleaner.clear(activity)
        PresentationNavigator.reset(activity)
    }

    // Collapses repeated runs of frames, keeping only a limited number of repeats.
    override fun collapseRepeatedFrames(trace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Maps each frame to the index where it was last seen, so that a repeat marks a possible
        // cycle whose length is the gap between the two indexes.
        val lastSeen = HashMap<StackTraceElement?, Int>()
        val result = arrayOfNulls<StackTraceElement>(trace.size)
        var repeatCount = 1
        var resultSize = 0
        var i = 0
        while (i < trace.size) {
            val element = trace[i]
            val previousIndex = lastSeen[element]
            var nextIndex = i
            var collapsed = false
            if (previousIndex != null) {
                val distance = i - previousIndex
                // Compares the block only if a full cycle fits before the end of the trace, which
                // keeps trace[i + j] in bounds.
                if (i + distance <= trace.size) {
                    var j = 0
                    while (j < distance && trace[previousIndex + j] == trace[i + j]) {
                        j++
                    }
                    if (j >= distance) {
                        // Repeated cycles are copied while the count is below 10, so at most 10
                        // consecutive copies of a cycle survive. Further copies are skipped,
                        // though the index still jumps past them.
                        if (repeatCount < 10) {
                            System.arraycopy(trace, i, result, resultSize, distance)
                            resultSize += distance
                            repeatCount++
                        }
                        // Jumps to the last frame of the matched cycle, and the loop then adds 1.
                        // For example, A B A B A B keeps each cycle and skips past index 2 to 4.
                        nextIndex = distance - 1 + i
                        collapsed = true
                    }
                }
            }
            // A frame that doesn't start a repeated cycle is copied on its own and resets the
            // repeat count.
            if (!collapsed) {
                result[resultSize] = trace[i]
                resultSize++
                repeatCount = 1
            }
            lastSeen[element] = i
            i = nextIndex + 1
        }
        val shortenedArray = arrayOfNulls<StackTraceElement>(resultSize)
        System.arraycopy(result, 0, shortenedArray, 0, resultSize)
        // Returns the original array when nothing was dropped, so the caller gets a new array only
        // when the trace was shortened.
        if (resultSize < trace.size) return shortenedArray
        return trace
    }

    /**
     * Kind 11 treats the elements as PresentationData and every other kind treats them as
     * PresenterData, so any other element type throws ClassCastException. The list is filtered
     * only when com.bumptech.glide.c_2.F(query) is true; otherwise it comes back as given. When
     * filtering, a null list throws at list!!.
     */
    override fun filterByQuery(list: MutableList<*>?, query: CharSequence?): MutableList<*>? {
        when (kind) {
            11 -> {
                if (com.bumptech.glide.c_2.F(query)) {
                    val array = ArrayList<Any?>(list!!.size)
                    for (i in 0 until list.size) {
                        val item = list[i] as PresentationData
                        val presentation = list[i] as PresentationData
                        val itemValues = arrayOf<String?>(
                            presentation.getTitleSorting(),
                            presentation.getNumber(),
                            presentation.getPresentationKeywords(),
                            presentation.getRoom(),
                            presentation.getAuthorsDisplay(),
                            presentation.getCourseName(),
                            presentation.getSessionName(),
                            presentation.getSessionType(),
                            presentation.getCustom1(),
                            presentation.getCustom2(),
                            presentation.getCustom3(),
                            presentation.getCustom4(),
                            presentation.getCustom5(),
                            presentation.getTrackName(),
                            presentation.getCategory(),
                            presentation.getMultiTracks()
                        )
                        for (j in 0 until itemValues.size) {
                            // The match is a case-insensitive substring test in the default
                            // locale. A null field becomes "" and is tested only if c_2.F accepts
                            // it, and the break adds each item at most once, on its first matching
                            // field.
                            val normalizedItemValue = itemValues.get(j)?.lowercase(Locale.getDefault()) ?: ""
                            val normalizedQuery = query.toString().lowercase(Locale.getDefault())
                            if (com.bumptech.glide.c_2.F(normalizedItemValue) && normalizedItemValue.contains(
                                    normalizedQuery
                                )
                            ) {
                                array.add(item)
                                break
                            }
                        }
                    }
                    return array
                }
                return list
            }
            else -> {
                if (com.bumptech.glide.c_2.F(query)) {
                    val array = ArrayList<Any?>(list!!.size)
                    for (i in 0 until list.size) {
                        val item = list[i] as PresenterData
                        val itemValues = arrayOf<String?>(
                            item.getBio(),
                            item.getFulln2(),
                            item.getCity(),
                            item.getState(),
                            item.getCountry(),
                            item.getOrg(),
                            item.getCred(),
                            item.getPos()
                        )
                        for (j in 0 until itemValues.size) {
                            val itemValue1 = itemValues.get(j)?.lowercase(Locale.getDefault()) ?: ""
                            val queryString = query.toString().lowercase(Locale.getDefault())
                            if (com.bumptech.glide.c_2.F(itemValue1) && itemValue1.contains(queryString)) {
                                array.add(item)
                                break
                            }
                        }
                    }
                    return array
                }
                return list
            }
        }
    }

    /**
     * Returns the input unchanged.
     */
    override fun normalizeTime(seconds: Long): Long {
        return seconds
    }

    /**
     * Kind 16 returns whole days, with negative input clamped to 0.
     */
    override fun getSecondsRemainder(totalSeconds: Long): Int {
        when (kind) {
            16 -> {
                return Math.max(TimeUnit.SECONDS.toDays(totalSeconds), 0L).toInt()
            }
            else -> {
                // Removes whole days, then hours, then minutes to leave the seconds part. For
                // example, 90061 gives 1 day, 25 − 24 = 1 hour, 1501 − 1440 − 60 = 1 minute and
                // 90061 − 86400 − 3600 − 60 = 1 second. Negative results clamp to 0.
                val days = TimeUnit.SECONDS.toDays(totalSeconds).toInt().toLong()
                val hours = TimeUnit.SECONDS.toHours(totalSeconds) - TimeUnit.DAYS.toHours(days)
                val minutes = TimeUnit.SECONDS.toMinutes(totalSeconds) - TimeUnit.DAYS.toMinutes(days) -
                    TimeUnit.HOURS.toMinutes(hours)
                return Math.max(
                    0L,
                    TimeUnit.SECONDS.toSeconds(totalSeconds) - TimeUnit.DAYS.toSeconds(days) -
                        TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes)
                ).toInt()
            }
        }
    }

    /**
     * Unpacks the configuration fields and passes them, in order, to
     * androidx.sqlite.db.framework.f.
     */
    override fun open(configuration: OpenHelperConfiguration): SqliteDatabase {
        val name = configuration.name as String?
        val callback = configuration.callback as androidx.room.l_2?
        val context = configuration.context as Context?
        val useNoBackupDirectory = configuration.useNoBackupDirectory
        val allowDataLossOnRecovery = configuration.allowDataLossOnRecovery
        return androidx.sqlite.db.framework.f(
            context,
            name,
            callback,
            useNoBackupDirectory,
            allowDataLossOnRecovery
        )
    }

    /**
     * The source must be a ByteBuffer, or the cast throws.
     * MediaMetadataRetriever.setDataSource(MediaDataSource) needs API level 23 or higher.
     */
    override fun setMetadataSource(retriever: MediaMetadataRetriever, source: Any?) {
        val byteBuffer = source as ByteBuffer
        val byteBufferMediaDataSource = ByteBufferMediaDataSource(byteBuffer)
        retriever.setDataSource(byteBufferMediaDataSource)
    }

    override fun loadImage(view: ImageView?) = Unit

    // Kind 7 is LmsLoginActivity's injector; that screen has no injected members.
    override fun inject(instance: Any?) = Unit
}
