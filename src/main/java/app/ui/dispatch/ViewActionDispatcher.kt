package app.ui.dispatch

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.MediaCodec
import android.support.v4.media.session.g_2
import android.util.Log
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.view.menu.l_2
import androidx.appcompat.view.menu.n_2
import androidx.fragment.app.d0_2
import androidx.lifecycle.l0
import androidx.lifecycle.o0_2

import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.MapTraverseActivity
import com.velnevio.mydefaultpname.ProfileLocations.Country
import com.velnevio.mydefaultpname.SlideDownloader
import com.velnevio.mydefaultpname.SlideShowActivity
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.AccountRoles
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.mydefaultpname.feed.FeedDownloadService
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity
import com.velnevio.mydefaultpname.news.NewsSearchActivity
import com.velnevio.mydefaultpname.news.NewsTraverseActivity
import com.velnevio.mydefaultpname.popups.PopupActivity
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.reporting.ReportingData
import com.velnevio.mydefaultpname.reporting.TimeSaver
import com.canhub.cropper.CropImageView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigationrail.NavigationRailView
import com.j256.ormlite.dao.Dao
import com.nostra13.universalimageloader.core.assist.FailReason.FailType

import app.actions.BookmarkableView
import app.background.PosterSpeaker
import app.booths.BoothSyncer
import app.contacts.ContactProfile
import app.data.dao.TypedDaoProvider
import app.database.EventDatabaseHelper
import app.database.QueryParams
import app.events.LicenseRequestMapper
import app.leads.LeadPushController
import app.navigation.BookmarkListener
import navigation.PresentationNavigator
import app.photo.PhotoHelper
import app.sync.PosterImageUrlFactory
import events.RefreshScheduleEvent
import app.tasks.AppDataDao
import app.ui.UiTaskRunnable
import app.util.AppStatus

import app.ui.dispatch.e_2
import app.ui.dispatch.f

import i3.k_2

import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Method
import java.sql.SQLException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import nc.b0_2

import r0.c0_2
import r0.c2_2
import r0.d1_2
import r0.i_2
import r0.m0_2

import t1.h_2

import v1.r_2

/** Multi-purpose callback whose behaviour is selected by [kind]; [target] is the object it acts on. */
class ViewActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : o0_2, k_2, h_2, lc.h_2, y1.a_2, tc.a_2, c0_2, BookmarkListener, BookmarkableView, r6.c_2, l_2, i_2, b0_2, ua.i_2, r_2 {

    /**
     * The first view argument is dropped; only c becomes the target, with kind 9.
     */
    constructor(view: CropImageView, c: CropImageView) : this(c as Any, 9)

    /**
     * The target is whatever createDelegate builds, with kind 13.
     */
    constructor() : this(createDelegate(), 13)

    /**
     * Kind 0; u later reads this array to create view models.
     */
    constructor(initializers: Array<f>) : this(initializers as Any, 0)

    /**
     * Kind 18, which toString and the ContentInfo accessors d, e, g and getSource rely on.
     */
    constructor(info: ContentInfo) : this(info as Any, 18)

    /**
     * The target is built from the context and listener, with kind 19.
     */
    constructor(context: Context, listener: GestureDetector.SimpleOnGestureListener) : this(qc.i_2(context, listener), 19)

    private fun attachSharedTransition(view: View, s: String) {
    }

    private fun detachSharedTransition(view: View, s: String) {
    }

    private fun onImageLoadStarted(s: String, view: View, e: k2.e_2) {
    }

    private fun onImageLoadCancelled(s: String, view: View, e: k2.e_2) {
    }

    private fun releaseSharedTransition(view: View, s: String) {
    }

    companion object {
        @JvmStatic
        fun obtainCollectionItem(i: Int, i2: Int, i4: Int, i5: Int, z: Boolean): ViewActionDispatcher {
            // Arguments follow CollectionItemInfo.obtain order: row index, row span, column index,
            // column span. Heading is always false and z is the selected flag. The info becomes
            // the target with kind 24.
            return ViewActionDispatcher(AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i4, i5, false, z), 24)
        }

        @JvmStatic
        fun loadGhostViewClass() {
            // The lookup runs at most once per process, because the done flag is set even when the
            // class is not found. After a failure, ghostViewClass stays null and later calls do
            // not retry.
            if (!ghostViewLookupDone) {
                try {
                    ghostViewClass = Class.forName("android.view.GhostView")
                } catch (e: ClassNotFoundException) {
                    Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e)
                }
                ghostViewLookupDone = true
            }
        }

        private fun createDelegate(): okhttp3.internal.connection.l_2 {
            // Built with minutes as the time unit, for the no-argument constructor.
            return okhttp3.internal.connection.l_2(ch.d_2.h, TimeUnit.MINUTES)
        }

        /**
         * Stays null until loadGhostViewClass finds the class.
         */
        @JvmField
        var ghostViewClass: Class<*>? = null
        /**
         * Set to true after the first lookup attempt, whether it succeeded or failed.
         */
        @JvmField
        var ghostViewLookupDone = false
        /**
         * These method slots and flags are only declared here; no method here fills them.
         */
        @JvmField
        var ghostViewMethod: Method? = null
        @JvmField
        var ghostViewMethodLookupDone = false
        @JvmField
        var ghostViewRemoveMethod: Method? = null
        @JvmField
        var ghostViewRemoveLookupDone = false
    }

    /**
     * Counts the reportingData rows of a given dataType for the current event.
     */
    fun countReportsByType(s: String): Int {
        // Target must be AccountDetails, since buildAppEventFilter casts it to read appEventID.
        val helper = EventDatabaseHelper.getInstance(EventScribeApplication.instance)
        val dao: Dao<ReportingData, *> = helper.daoOf(ReportingData::class.java)
        val filters: HashMap<String, Any?> = buildAppEventFilter()
        filters["dataType"] = s
        var results: List<ReportingData>? = null
        try {
            val builder = dao.queryBuilder()
            val where = builder.where()
            where.isNotNull("id")
            // Every filter entry becomes an AND equality after "id IS NOT NULL". For example,
            // {appEventID: 7, dataType: "x"} queries id not null AND appEventID = 7 AND dataType =
            // "x". HashMap key order does not matter for AND.
            for (key in filters.keys) {
                where.and().eq(key, filters[key])
            }
            results = builder.query()
        } catch (e: SQLException) {
            // ignore
        }
        // On SQLException, results stays null and this returns 0, so a failed query looks the same
        // as finding no rows.
        return results?.size ?: 0
    }

    /** Filter map matching the current account's appEventID. */
    fun buildAppEventFilter(): HashMap<String,Any?> {
        // Returns a mutable map so callers such as countReportsByType can add more equality
        // filters before querying.
        val filters: HashMap<String, Any?> = HashMap()
        filters["appEventID"] = (this.target as AccountDetails).appEventID
        return filters
    }

    override fun E(view: View, insets: c2_2): c2_2 {
        // Applies window insets to a ScrimInsetsFrameLayout. Its rect field c is created on first
        // use and reused after that, then overwritten with four values read from insets.
        val scrimInsetsFrameLayout: ScrimInsetsFrameLayout = target as ScrimInsetsFrameLayout
        if (scrimInsetsFrameLayout.c == null) {
            scrimInsetsFrameLayout.c = Rect()
        }
        val rect = scrimInsetsFrameLayout.c!!
        rect.set(insets.b(), insets.d(), insets.c(), insets.a())
        scrimInsetsFrameLayout.a(insets)
        val impl = insets.a
        // Drawing is turned off when impl.j() equals i0.f.e or when the layout's field b is null.
        // A redraw is then posted on the next animation frame.
        scrimInsetsFrameLayout.setWillNotDraw(impl.j().equals(i0.f.e) || scrimInsetsFrameLayout.b == null)
        d1_2.postInvalidateOnAnimation(scrimInsetsFrameLayout)
        return impl.c()
    }

    override fun G(view: View, s: String) {
        // Kinds 15, 16 and 21 ignore this call. Any other kind treats target as SlideDownloader
        // and drops the turn-screen-on request that t raised.
        when (kind) {
            15 -> {}
            16 -> {}
            21 -> {}
            else -> (target as SlideDownloader).setTurnScreenOn(false)
        }
    }

    override fun H(s: String, view: View, bitmap: Bitmap) {
        // Runs when a load delivers a bitmap. Kind 15 paints the view white, and kinds 16 and 21
        // show the image and hide the spinner that t revealed.
        when (kind) {
            15 -> {
                view.background = ColorDrawable((target as NewsSearchActivity).getColor(R.color.white))
            }
            16 -> {
                // Kind 16 stores a tag built from the ImageView before showing it and forcing a
                // redraw.
                view.tag = di.c_2(view as ImageView)
                val newsTraverseActivity = target as NewsTraverseActivity
                newsTraverseActivity.newsImageView!!.visibility = View.VISIBLE
                newsTraverseActivity.progressBar!!.visibility = View.GONE
                newsTraverseActivity.newsImageView!!.invalidate()
            }
            21 -> {
                val mapTraverseActivity = target as MapTraverseActivity
                mapTraverseActivity.mapImageView.visibility = View.VISIBLE
                mapTraverseActivity.progressView.visibility = View.GONE
            }
            else -> {
                (target as SlideDownloader).setTurnScreenOn(false)
                // A cancelled SlideDownloader ignores late bitmaps entirely.
                if (!(target as SlideDownloader).cancelled) {
                    // The double negative means the outer branch runs when downloadedSlides equals
                    // totalSlides. The else branch below handles a slide that is still arriving.
                    if (!((target as SlideDownloader).downloadedSlides != (target as SlideDownloader).totalSlides)) {
                        var isComplete = true
                        var slidesCount = (target as SlideDownloader).presentation.getSlidesCount((target as SlideDownloader).updatedSlides, (target as SlideDownloader).selectedSpeakerId)
                        // Checks every slide number from the count down to 1, using the number as
                        // a string in the filename URL.
                        while (slidesCount > 0) {
                            val cached = r6.b_2.c((target as SlideDownloader).presentation.getFilenameURL("" + slidesCount, (target as SlideDownloader).updatedSlides, (target as SlideDownloader).selectedSpeakerId))
                            if (cached == null) {
                                // Slide not cached yet: queue its download.
                                (target as SlideDownloader).imageLoaderManager.imageLoader.N((target as SlideDownloader).presentation.getFilenameURL("" + slidesCount, (target as SlideDownloader).updatedSlides, (target as SlideDownloader).selectedSpeakerId), (target as SlideDownloader).displayOptions.a(), (target as SlideDownloader).imageListener)
                                // Any slide missing from the cache is queued again with the same
                                // listener and blocks the launch below. The slideshow therefore
                                // starts only once every slide is found.
                                isComplete = false
                            }
                            slidesCount--
                        }
                        if (isComplete) {
                            // Forwards presentation, updatedSlides, speaker and slide version,
                            // plus the caller's optionExtra (default 0). It then finishes so that
                            // Back does not return to the download screen.
                            val slideVersion = (target as SlideDownloader).presentation.getSlideVersionForSpeaker((target as SlideDownloader).selectedSpeakerId)
                            val intent = Intent(target as SlideDownloader, SlideShowActivity::class.java)
                            intent.putExtra("presentationID", (target as SlideDownloader).presentation.id)
                            intent.putExtra("updatedSlides", (target as SlideDownloader).updatedSlides)
                            intent.putExtra("optionExtra", (target as SlideDownloader).intent.getIntExtra("optionExtra", 0))
                            intent.putExtra("selectedSpeakerIDExtra", (target as SlideDownloader).selectedSpeakerId)
                            intent.putExtra("slideVersionExtra", slideVersion)
                            (target as SlideDownloader).startActivity(intent)
                            (target as SlideDownloader).finish()
                        }
                    } else {
                        (target as SlideDownloader).slideImageView.setImageBitmap(bitmap)
                        val progressText = (target as SlideDownloader).progressText
                        // Pre-increment, so the first arriving bitmap reads as slide 1. For
                        // example, 3 already counted out of 5 shows "Downloading slide 4/5". The
                        // denominator is getSlidesCount, not totalSlides.
                        val slideNumber = ++(target as SlideDownloader).downloadedSlides
                        progressText.text = "Downloading slide $slideNumber/" + (target as SlideDownloader).presentation.getSlidesCount((target as SlideDownloader).updatedSlides, (target as SlideDownloader).selectedSpeakerId)
                    }
                }
            }
        }
    }

    override fun I(s: String, view: View, e: k2.e_2) {
        // Failure callback. Kinds 15 and 21 do nothing, and kind 16 retries only on OUT_OF_MEMORY,
        // using the activity's thumbOptions and the same listener.
        when (kind) {
            15 -> {}
            16 -> {
                if (e.c == FailType.OUT_OF_MEMORY) {
                    val newsTraverseActivity = target as NewsTraverseActivity
                    newsTraverseActivity.analyticsTracker.displayImageWithOptionsAndListener(view as ImageView, s, newsTraverseActivity.thumbOptions, (target as NewsTraverseActivity).imageLoadListener)
                }
            }
            21 -> {}
            else -> {
                // SlideDownloader path: logs the URI, clears screen-on and passes the URI to
                // r6.b_2.b.
                PhotoHelper.logError("Image failed to load: " + s)
                (target as SlideDownloader).setTurnScreenOn(false)
                r6.b_2.b(s)
                // The failureHandled guard means only the first failure shows an error and
                // finishes. Later failures only log.
                if (!(target as SlideDownloader).failureHandled) {
                    (target as SlideDownloader).failureHandled = true
                    val isOnline = AppStatus.isNetworkAvailable(EventScribeApplication.instance.applicationContext)
                    // When not Wi-Fi-only and offline, a connection error is shown. When
                    // Wi-Fi-only and g_2.F rejects the activity, the same error is shown.
                    // Otherwise a UiTaskRunnable of kind 0 carrying this and the failure is posted
                    // to the UI thread. All three cases then finish the activity.
                    if (!(target as SlideDownloader).appSettings.isWifiOnly && !isOnline) {
                        (target as SlideDownloader).showConnectionError()
                    } else if ((target as SlideDownloader).appSettings.isWifiOnly && !g_2.F(target as SlideDownloader)) {
                        (target as SlideDownloader).showConnectionError()
                    } else {
                        (target as SlideDownloader).runOnUiThread(UiTaskRunnable(0, this, e))
                    }
                    (target as SlideDownloader).finish()
                }
            }
        }
    }

    fun completeWithException(e1: Exception) {
        // Wraps e1 and runs q.f.d on the future only when q.f.j.g accepts replacing null with that
        // failure.
        val future = target as td.h_2
        val failure = androidx.concurrent.futures.a_2(e1)
        if (q.f.j.g(future, null, failure)) {
            q.f.d(future)
        }
    }

    override fun a(i: Int, info: ha.b_2, l: Long) {
        // Queues the secure buffer at offset 0 with flags 0, taking crypto details from info.i.
        val cryptoInfo: MediaCodec.CryptoInfo = info.i
        (target as MediaCodec).queueSecureInputBuffer(i, 0, cryptoInfo, l, 0)
    }

    override fun b(i: Int, i2: Int, l: Long, i4: Int) {
        (target as MediaCodec).queueInputBuffer(i, 0, i2, l, i4)
    }

    override fun c(modelClass: Class<*>): l0 {
        // Always throws; creation must go through u, which receives the extras.
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    override fun d(): ClipData {
        // ContentInfo accessors d, e, g and getSource need the kind-18 constructor.
        return (target as ContentInfo).getClip()
    }

    override fun e(): Int {
        return (target as ContentInfo).getFlags()
    }

    override fun f(group: ViewGroup, view: View) {
    }

    override fun flush() {
    }

    override fun g(): ContentInfo {
        return target as ContentInfo
    }

    override fun getHeight(): Int {
        // Dimension accessors need target to be an ExtendedFloatingActionButton.
        return (target as ExtendedFloatingActionButton).getMeasuredHeight()
    }

    override fun getPaddingEnd(): Int {
        // End padding is the button's D field, and start padding below is its C field.
        return (target as ExtendedFloatingActionButton).D
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).C
    }

    override fun getSource(): Int {
        return (target as ContentInfo).getSource()
    }

    override fun getWidth(): Int {
        val extendedFloatingActionButton = target as ExtendedFloatingActionButton
        // Integer division rounds the halved difference down before it is doubled. For example,
        // measured 200, j() 56, m 24 gives 200 - 32 + C + D. A difference of 33 also subtracts 32.
        return extendedFloatingActionButton.getMeasuredWidth() - (extendedFloatingActionButton.j() - extendedFloatingActionButton.m) / 2 * 2 + extendedFloatingActionButton.C + extendedFloatingActionButton.D
    }

    override fun toggleBookmark() {
        // Flips the booth's bookmarked string between "1" and "0", using the same c_2.E test as
        // isBookmarked. It persists the change, then syncs the booth through a BoothSyncer built
        // on a type-27 TypedDaoProvider.
        val boothDisplayActivity = target as BoothDisplayActivity
        if (com.bumptech.glide.c_2.E(boothDisplayActivity.booth.bookmarked)) {
            boothDisplayActivity.booth.bookmarked = "0"
        } else {
            boothDisplayActivity.booth.bookmarked = "1"
        }
        boothDisplayActivity.boothDao.update(boothDisplayActivity.booth)
        BoothSyncer(PosterImageUrlFactory(boothDisplayActivity.applicationContext, boothDisplayActivity.conference), TypedDaoProvider(boothDisplayActivity.applicationContext, 27), boothDisplayActivity.conference.account).sync(boothDisplayActivity.booth)
        // After the booth sync, refreshes bookmarks for the event and posts a LicenseRequestMapper
        // for the booth on ph.d_2.c().
        PresentationNavigator.syncBookmarks(boothDisplayActivity.applicationContext, boothDisplayActivity.conference.eventId)
        ph.d_2.c().f(LicenseRequestMapper(boothDisplayActivity.booth))
    }

    fun buildPresenterProfile(speaker: PosterSpeaker): ContactProfile {
        // Copies presenter fields from speaker.posterData. officePhone is never copied from the
        // data; it is only cleared below.
        val profile: ContactProfile = ContactProfile()
        profile.firstName = speaker.posterData.posterPresenterFirstName
        profile.lastName = speaker.posterData.posterPresenterLastname
        profile.bio = speaker.posterData.presenterBiography
        profile.cellPhone = speaker.posterData.cellPhone
        profile.organization = speaker.posterData.presenterOrganization
        profile.position = speaker.posterData.presenterPosition
        profile.username = speaker.posterData.username
        profile.harvesterId = speaker.posterData.posterHarvesterPID
        profile.facebook = speaker.posterData.fb
        profile.email = speaker.posterData.email
        profile.linkedIn = speaker.posterData.lin
        profile.twitter = speaker.posterData.twitter
        profile.website = speaker.posterData.web
        profile.website2 = speaker.posterData.web2
        val accountRoles = target as AccountRoles
        val role = accountRoles.role
        // Role "6" always keeps phone numbers. Any other role keeps them only if it is listed in
        // boostPresenterPhoneRoles. For example, role "3" not in the list blanks both phones to
        // "".
        if (!"6".equals(role)) {
            val canSeePhones = accountRoles.settings.boostPresenterPhoneRoles.contains(role)
            if (!canSeePhones) {
                profile.cellPhone = ""
                profile.officePhone = ""
            }
        }
        return profile
    }

    override fun isBookmarked(): Boolean {
        // Uses the same test that toggleBookmark uses to decide which value to flip to.
        return com.bumptech.glide.c_2.E((target as BoothDisplayActivity).booth.bookmarked)
    }

    override fun j(): ViewGroup.LayoutParams {
        // -2 is WRAP_CONTENT for both width and height.
        return ViewGroup.LayoutParams(-2, -2)
    }

    override fun s(): Boolean {
        return false
    }

    override fun setVisibility(i: Int) {
        (target as View).visibility = i
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    override fun t(view: View, s: String) {
        when (kind) {
            15 -> {}
            16 -> {
                val newsTraverseActivity = target as NewsTraverseActivity
                newsTraverseActivity.newsImageView!!.visibility = View.INVISIBLE
                newsTraverseActivity.progressBar!!.visibility = View.VISIBLE
            }
            21 -> {
                val mapTraverseActivity = target as MapTraverseActivity
                mapTraverseActivity.mapImageView.visibility = View.INVISIBLE
                mapTraverseActivity.progressView.visibility = View.VISIBLE
            }
            else -> (target as SlideDownloader).setTurnScreenOn(true)
        }
    }

    override fun toString(): String {
        // Kind 1 appends the target as a fragment, and kind 18 wraps the ContentInfo text. Other
        // kinds use the default.
        return when (kind) {
            1 -> super.toString() + "{fragment=" + (target as i3.l_2) + "}"
            18 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    override fun u(modelClass: Class<*>, extras: e_2): l0 {
        // Target must be the array given to the kind-0 constructor.
        val initializers = target as Array<f>
        var viewModel: l0? = null
        // The loop does not stop at the first match, so the last initializer whose class equals
        // modelClass decides the result. If that result is not an l0, viewModel becomes null even
        // when an earlier match produced one.
        for (initializer in initializers) {
            if (initializer.a == modelClass) {
                val created = initializer.b.invoke(extras)
                viewModel = if (created is l0) created else null
            }
        }
        // Throws when no initializer matched or the last match returned a non-l0 value.
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ".plus(modelClass.name))
        }
        return viewModel
    }

    override fun w(): Boolean {
        return false
    }

    override fun startPushOrPopup(activity: d0_2) {
        // While leads are being pushed, this only shows a please-wait popup. NEW_TASK is added to
        // the intent before starting it.
        if (AppStatus.isPushingLeads(activity)) {
            val intent = PopupActivity.newIntent(activity, activity.getString(R.string.please_wait), activity.getString(R.string.lead_pushing_alert_msg))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } else {
            val context = activity.applicationContext
            // Otherwise it resets the event, posts RefreshScheduleEvent on ph.d_2.c() and reloads
            // the conference, in that order.
            PresentationNavigator.resetEvent(context, (target as LeadPushController).conference.eventId)
            ph.d_2.c().f(RefreshScheduleEvent())
            PresentationNavigator.reloadConference(activity.applicationContext, ((target as LeadPushController)).conference)
        }
    }

    override fun l(typeface: Typeface) {
        // Calls j(false) only when m accepts the typeface.
        val fontCallbackTarget = target as com.google.android.material.internal.a_2
        if (fontCallbackTarget.m(typeface)) {
            fontCallbackTarget.j(false)
        }
    }

    override fun m(view: View, insets: c2_2, padding: nc.c0_2): c2_2 {
        val navigationRailView = target as NavigationRailView
        // Top padding grows only when n is true. When n is null, r0.l0.b decides.
        val padTop = navigationRailView.n ?: r0.l0.b(navigationRailView)
        val impl = insets.a
        if (padTop) {
            padding.b += impl.f(7).b
        }
        // The bottom decision uses o the same way, with the same r0.l0.b fallback.
        val padBottom = navigationRailView.o ?: r0.l0.b(navigationRailView)
        if (padBottom) {
            padding.d += impl.f(7).d
        }
        // Start padding takes the right inset in RTL layouts and the left inset otherwise. For
        // example, LTR with left inset 24 and padding.a 8 gives 32. The padding is applied to the
        // view and the insets are returned unchanged.
        val isRtl = m0_2.d(view) == 1
        val leftInset = insets.b()
        val rightInset = insets.c()
        val startInset = if (isRtl) rightInset else leftInset
        padding.a = startInset + padding.a
        padding.applyToView(view)
        return insets
    }

    override fun n() {
        val feedSearchActivity = target as FeedSearchActivity
        // Shows a centered long toast, then starts FeedDownloadService in the foreground for the
        // event, channel and date filter.
        val makeText = Toast.makeText(feedSearchActivity, feedSearchActivity.getResources().getString(R.string.updating), Toast.LENGTH_LONG)
        makeText.setGravity(android.view.Gravity.CENTER, 0, 0)
        makeText.show()
        val intent: Intent = FeedDownloadService.createIntent(feedSearchActivity.applicationContext, feedSearchActivity.conference2.eventId, feedSearchActivity.channelId, feedSearchActivity.dateFilterValue)
        f0.j_2.startForegroundService(feedSearchActivity, intent)
    }

    fun buildAppUserProfile(appUser: AppUser, restrictByRole: Boolean, hideEmail: Boolean, hideCellPhone: Boolean): ContactProfile {
        // hideEmail and hideCellPhone skip copying those fields, so they keep whatever
        // ContactProfile starts with. hideCellPhone covers both cell and office phone.
        val profile: ContactProfile = ContactProfile()
        profile.firstName = appUser.firstName
        profile.lastName = appUser.lastName
        if (!hideEmail) {
            profile.email = appUser.email
        }
        profile.website = appUser.website
        profile.bio = appUser.bio
        profile.twitter = appUser.twitter
        profile.facebook = appUser.facebook
        profile.linkedIn = appUser.linkedIn
        profile.blog = appUser.blog
        if (!hideCellPhone) {
            profile.cellPhone = appUser.cellPhone
        }
        if (!hideCellPhone) {
            profile.officePhone = appUser.officePhone
        }
        profile.organization = appUser.organization
        profile.position = appUser.position
        profile.accountId = appUser.accountID
        profile.username = appUser.username
        profile.city = appUser.city
        profile.state = appUser.state
        // When restrictByRole is set, any role other than "6" that is not in
        // boostAppUserPhoneRoles blanks email and both phones to "". This happens even when both
        // hide flags were false.
        if (restrictByRole) {
            val accountRoles = target as AccountRoles
            val role = accountRoles.role
            if (!"6".equals(role)) {
                val canSeePhones = accountRoles.settings.boostAppUserPhoneRoles.contains(role)
                if (!canSeePhones) {
                    profile.email = ""
                    profile.cellPhone = ""
                    profile.officePhone = ""
                }
            }
        }
        return profile
    }

    override fun onMenuItemSelected(n: n_2, item: MenuItem): Boolean {
        return false
    }

    override fun onMenuModeChange(n: n_2) {
    }

    fun buildPresenterProfileFromData(data: PosterPresenterData): ContactProfile {
        // Same mapping and role rule as buildPresenterProfile, but read from PosterPresenterData's
        // short field names.
        val profile: ContactProfile = ContactProfile()
        profile.firstName = data.fn
        profile.lastName = data.ln
        profile.bio = data.bio
        profile.cellPhone = data.cellPhone
        profile.organization = data.org
        profile.position = data.pos
        profile.username = data.username
        profile.harvesterId = data.harvesterId
        profile.facebook = data.fb
        profile.email = data.email
        profile.linkedIn = data.lin
        profile.twitter = data.twitter
        profile.website = data.web
        profile.website2 = data.web2
        val accountRoles = target as AccountRoles
        val role = accountRoles.role
        if (!"6".equals(role)) {
            val canSeePhones = accountRoles.settings.boostPresenterPhoneRoles.contains(role)
            if (!canSeePhones) {
                profile.cellPhone = ""
                profile.officePhone = ""
            }
        }
        return profile
    }

    fun serializeToString(o: Any?): String {
        val sw = StringWriter()
        try {
            // The writer is built over a StringWriter with four settings from target. After h
            // writes o, j and flush run.
            val serializer = me.e_2(sw, (target as me.d_2).a, (target as me.d_2).b, (target as me.d_2).c, (target as me.d_2).d)
            serializer.h(o)
            serializer.j()
            serializer.b.flush()
        } catch (e: IOException) {
            // ignore
        }
        // An IOException is ignored, and whatever had been written before it is returned.
        return sw.toString()
    }

    fun totalElapsedSeconds(): Long {
        // Sums elapsedTime over every type-15 row for the event, then divides once. For example,
        // 1500 + 1700 gives 3200, then 3. Dividing each row first would give 2.
        val dao = TypedDaoProvider(EventScribeApplication.instance, 15)
        val params = QueryParams()
        params.addEquals("appEventID", (target as AccountDetails).appEventID)
        var total = 0L
        val savers: List<TimeSaver> = dao.query(params) as List<TimeSaver>
        for (saver in savers) {
            total += saver.elapsedTime
        }
        return total / 1000
    }

    /**
     * Counts distinct notesData_id values for the event, not raw rows, so several rows for one
     * note count once.
     */
    fun countNotes(): Int {
        val params = QueryParams()
        params.addEquals("appEventID", (target as AccountDetails).appEventID)
        params.selectColumns("notesData_id")
        params.distinct = true
        val dao = AppDataDao(EventScribeApplication.instance, 6)
        return dao.query(params).size
    }

    /**
     * Counts rows for the event whose notesText is not the empty string.
     */
    fun countNotesWithText(): Int {
        val params = QueryParams()
        params.addEquals("appEventID", (target as AccountDetails).appEventID)
        params.addNotEquals("notesText", "")
        val dao = TypedDaoProvider(EventScribeApplication.instance, 12)
        return dao.query(params).size
    }

    fun getStateNamesForCountry(s: String): ArrayList<String> {
        val countries = ArrayList<String>()
        val params = QueryParams()
        // Empty QueryParams loads every row. Each country whose name matches s, ignoring case,
        // adds all of its state names.
        val iterator = (target as TypedDaoProvider).query(params).iterator()
        while (iterator.hasNext()) {
            val country = iterator.next() as Country
            if (country.getCountryName().equals(s, ignoreCase = true)) {
                val states = country.getStates()
                var i = 0
                while (i < states.size) {
                    countries.add(states[i].getStateName())
                    ++i
                }
            }
        }
        // "State" is always inserted first. A country with no match therefore yields a one-element
        // list.
        countries.add(0, "State")
        return countries
    }
}
