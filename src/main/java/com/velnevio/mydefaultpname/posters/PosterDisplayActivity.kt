/*
 * Looks up one poster by the account's event id and the "posterId" intent extra, then fills the
 * poster_display layout. onCreate shows or hides the coloured labels, track, room, title, primary
 * presenter, abstract, thumbnail, date and time, badges, audio flag and one row per presenter. It
 * also reports the view and can move the presenter block after the abstract. The presenters getter
 * turns schedule entries from PosterPresenterLookup into PresenterRowData by querying
 * PosterPresenterData. onCreate must assign dataStore and poster before the thumbnail listener,
 * onResume or the share menu item read them. onResume refreshes the poster and rebuilds the
 * secondary menu each time the screen returns.
 */
package com.velnevio.mydefaultpname.posters

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import app.database.EventDatabaseHelper
import app.database.QueryParams

import butterknife.BindView

import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.ProfileSubmitTask
import com.velnevio.mydefaultpname.badges.BadgeRenderer
import com.velnevio.mydefaultpname.badges.Badges
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.presenters.PosterPresenterLookup
import com.velnevio.mydefaultpname.reporting.ReportingData
import com.google.gson.Gson
import com.j256.ormlite.stmt.QueryBuilder
import com.makeramen.roundedimageview.RoundedImageView

import dates.DateParser
import sizing.SideIndexSizer
import strings.StringUtils
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption
import secondarymenu.SecondaryMenuBuilder
import app.ui.menu.SecondaryMenuHelper
import app.text.AnnotationRenderer
import placeholders.BadgePrintCallback
import navigation.PresentationNavigator
import org.greenrobot.eventbus.EventBus
import app.callback.MultiCallback
import app.ui.StringAppender
import cache.CacheFactory
import app.tasks.AppDataDao
import x7.PresenterRowData
import host.BadgeHost
import busevents.ActivityClosedEvent

import java.sql.SQLException
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * Displays page with the poster details.
 *
 */
class PosterDisplayActivity : BaseActivity() {

    /**
     * Created in onCreate before the first lookup; the thumbnail listener and onResume reuse it,
     * so neither may run before onCreate.
     */
    lateinit var dataStore: AppDataDao
    /**
     * Assigned from configInfo2's event JSON in onCreate; supplies the track label, embargo date,
     * date/time flags and the abstract position flag.
     */
    lateinit var posterSettings: PosterSettings

    // /////////////////////////////////////////////////////////////////////////
    // UI Elements
    // /////////////////////////////////////////////////////////////////////////
    @BindView(R.id.has_audio_tv)
    lateinit var audio: TextView

    /**
     * Hidden when the poster's badges string is null or empty; otherwise handed to the chosen
     * BadgeRenderer as its container.
     */
    @BindView(R.id.badge_holder_gl)
    lateinit var badgeHolder: GridLayout

    // Labels for Text
    @BindView(R.id.blue_label_tv)
    lateinit var blueLabelTv: TextView

    // Poster info
    @BindView(R.id.date_time_tv)
    lateinit var dateTime: TextView

    /**
     * Hidden when the abstract is missing or still embargoed; its child index also anchors where
     * the author holder is moved.
     */
    @BindView(R.id.poster_abstract_wv)
    lateinit var posterAbstract: WebView

    /**
     * Receives one inflated poster_presenter_row_2 per presenter, in the order the presenters
     * getter returns them.
     */
    @BindView(R.id.poster_author_holder_ll)
    lateinit var posterAuthorHolder: LinearLayout

    /**
     * Shown or hidden together with posterTime by the date/time block.
     */
    @BindView(R.id.poster_date_tv)
    lateinit var posterDate: TextView

    /**
     * Gets its click listener only when the thumbnail is actually loaded.
     */
    @BindView(R.id.poster_thumbnail_iv)
    lateinit var posterThumbnail: ImageView

    /**
     * Filled as "startTime - endTime" only when both ends of the range are allowed to show.
     */
    @BindView(R.id.poster_time_tv)
    lateinit var posterTime: TextView

    /**
     * Set from the first presenter's role; shrunk to zero size when that presenter has no name,
     * and left as laid out when there are no presenters.
     */
    @BindView(R.id.primary_presenter_label_tv)
    lateinit var primaryPresenterLabel: TextView

    /**
     * Shows the first presenter's name with pronouns rendered by AnnotationRenderer.
     */
    @BindView(R.id.primary_presenter_name_tv)
    lateinit var primaryPresenterName: TextView

    /**
     * Passed to the thumbnail load callback; hidden directly when no thumbnail is shown.
     */
    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    /**
     * Styled with the red message colours from generalSettings, or hidden.
     */
    @BindView(R.id.red_label_tv)
    lateinit var redLabelTv: TextView

    /**
     * This view and the two below are handed to SecondaryMenuBuilder in onResume.
     */
    @BindView(R.id.secondary_menu_background_iv)
    lateinit var secondaryMenuBackground: ImageView

    @BindView(R.id.secondary_menu_icons)
    lateinit var secondaryMenuIconLayout: LinearLayout

    @BindView(R.id.secondary_menu)
    lateinit var secondaryMenuLayout: RelativeLayout

    // Exposed as a plain field so it does not clash with Activity.getTitle()
    @BindView(R.id.title_tv)
    @JvmField
    var title: TextView? = null

    /**
     * Styled with the yellow message colours from generalSettings, or hidden.
     */
    @BindView(R.id.yellow_label_tv)
    lateinit var yellowLabelTv: TextView

    /**
     * Assigned in onCreate and reassigned by the thumbnail listener; reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var poster: PosterData

    /**
     * Set to zero width, not GONE, when the poster has no track.
     */
    @BindView(R.id.track_tv)
    lateinit var track: TextView

    /**
     * Set to zero width when the poster has no room.
     */
    @BindView(R.id.room_tv)
    lateinit var room: TextView

    /**
     * Attached only when the thumbnail is shown, so it runs after onCreate has set dataStore.
     */
    val thumbnailClickListener = View.OnClickListener {
        // The poster is reloaded by the account's event id and the "posterId" extra before it is opened.
        val pInfo = QueryParams()
        pInfo.addEquals("appEventID", EventScribeApplication.getAccountDetails().accountEventID)
        pInfo.addEquals("posterID", intent.getStringExtra("posterId"))
        // The non-null cast throws if the lookup returns no row, so the extra must match a stored
        // poster.
        poster = dataStore.findFirst(pInfo) as PosterData
        PresentationNavigator.openPoster(this, poster)
    }

    /**
     * Holds the shared constant and a null/empty text check used across the presenter rows.
     */
    companion object {
        // /////////////////////////////////////////////////////////////////////////
        // Constants
        // /////////////////////////////////////////////////////////////////////////
        const val DEFAULT_FLAG = 0

        /**
         * Checks to see if the field is set or not.
         *
         * @param text The text that we are checking
         * @return True if the text is set. False otherwise.
         */
        @JvmStatic
        fun hasText(text: String?): Boolean {
            // Whitespace is not trimmed: null and "" give false, while "  " gives true.
            return text != null && !text.isEmpty()
        }
    }

    /**
     * Sets the menu helper from conference2; the integer argument is passed to LeadListMenuOption
     * unchanged.
     */
    override fun initViews() {
        menuHelper = LeadListMenuOption(14, conference2)
    }

    /**
     * Retrieves the presenters of the poster and structures their data for display.
     *
     * @return The data to display in the row.
     */
    val presenters: ArrayList<PresenterRowData>
        get() {
            // Each read of this property runs the lookup and one query per schedule again, so
            // onCreate's two reads query twice.
            val presenterDetails = ArrayList<PresenterRowData>()

            val posterPresenterLookupHandler = PosterPresenterLookup(
                EventScribeApplication.instance, conference2
            )
            // Schedule entries are found by the poster's posterHarvesterPID; an empty result
            // yields an empty list.
            val posterPresenterIds = posterPresenterLookupHandler
                .findSchedules(poster.posterHarvesterPID)


            if (!posterPresenterIds.isEmpty()) {
                // The DAO is fetched once and reused for every schedule entry in the loop.
                val otherExhibitsFilterHandler = EventDatabaseHelper.getInstance(EventScribeApplication.instance)
                        .daoOf(PosterPresenterData::class.java)
                for (posterPresenterSchedule in posterPresenterIds) {
                    val presenterDataId = posterPresenterSchedule.harvestSID
                    // Entries without a harvestSID are skipped and produce no row.
                    if (presenterDataId != null) {
                        val harvestSID = posterPresenterSchedule
                            .harvestSID
                        var presenterDataQb: QueryBuilder<PosterPresenterData, *>?
                        var presenterData: PosterPresenterData? = null
                        // A failed query is printed and leaves presenterData null, so only that
                        // presenter is dropped and the list still builds.
                        try {
                            presenterDataQb = otherExhibitsFilterHandler
                                .queryBuilder()
                            presenterDataQb.where().eq("harvesterId", harvestSID)
                            presenterData = otherExhibitsFilterHandler
                                .queryForFirst(presenterDataQb.prepare())
                        } catch (e: SQLException) {
                            e.printStackTrace()
                        }

                        if (presenterData != null) {
                            val presenterID = presenterData.photo
                            var presenterPhotoType = ""

                            // A null or empty photo collapses to "", which leaves
                            // presenterPhotoType empty below.
                            val presenterPhoto = if (presenterID != null && !presenterData.photo.isEmpty()) {
                                presenterData.photo
                            } else {
                                ""
                            }
                            if (!presenterPhoto.isEmpty()) {
                                // The photo name is appended to the photoUrl prefix, e.g. "base/"
                                // and "p1.jpg" give "base/p1.jpg".
                                presenterPhotoType = presenterData.photoUrl + presenterPhoto
                            }

                            val presenterRole = posterPresenterSchedule.role
                            val presenterName = presenterData.fulln
                            val presenterOrg = presenterData.org

                            // Rows keep the schedule order; the first row becomes the primary
                            // presenter in onCreate.
                            presenterDetails.add(
                                PresenterRowData(
                                    presenterRole, presenterName, presenterOrg, presenterPhotoType,
                                    presenterData.fn, presenterData.mi, presenterData.ln, presenterData.pronouns
                                )
                            )
                        }
                    }
                }
            }

            return presenterDetails
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The store must exist before the poster lookup below.
        dataStore = AppDataDao(applicationContext, 7)
        // Views are bound here; every bound field above is touched only after this call.
        setContentViewAndBind(R.layout.poster_display)

        // Get the poster
        val params = QueryParams()
        params.addEquals("appEventID", EventScribeApplication.getAccountDetails().accountEventID)
        params.addEquals("posterID", intent.getStringExtra("posterId"))

        // Same lookup as the thumbnail listener; throws if no stored poster matches the extra.
        poster = dataStore.findFirst(params) as PosterData
        // configInfo2 must be non-null here, or the !! throws.
        posterSettings = configInfo2!!.eventJson.posterSettings

        val generalSettings = configInfo2!!.eventJson.generalSettings

        // Each of the three label blocks styles its TextView with its own colour pair when the
        // check on its text passes, and hides it otherwise.
        if (com.bumptech.glide.c_2.F(poster.blueText)) {
            blueLabelTv.visibility = View.VISIBLE
            AnnotationRenderer.styleLabel(
                this,
                blueLabelTv,
                poster.blueText,
                generalSettings.blueMessageColorFG,
                generalSettings.blueMessageColorBG
            )
        } else {
            blueLabelTv.visibility = View.GONE
        }

        if (com.bumptech.glide.c_2.F(poster.yellowText)) {
            yellowLabelTv.visibility = View.VISIBLE
            AnnotationRenderer.styleLabel(
                this,
                yellowLabelTv,
                poster.yellowText,
                generalSettings.yellowMessageColorFG,
                generalSettings.yellowMessageColorBG
            )
        } else {
            yellowLabelTv.visibility = View.GONE
        }

        if (com.bumptech.glide.c_2.F(poster.redText)) {
            redLabelTv.visibility = View.VISIBLE
            AnnotationRenderer.styleLabel(
                this,
                redLabelTv,
                poster.redText,
                generalSettings.redMessageColorFG,
                generalSettings.redMessageColorBG
            )
        } else {
            redLabelTv.visibility = View.GONE
        }


        // Started on every onCreate, independent of the poster data.
        val profileSubmitTaskHandler = ProfileSubmitTask(this, 1)
        profileSubmitTaskHandler.execute()

        /* POSTER INFO */
        if (com.bumptech.glide.c_2.F(poster.posterTrack)) {
            // Both "@@@" and "|" become ", ", e.g. "Biology@@@Chemistry|Physics" shows as
            // "Biology, Chemistry, Physics" after the configured label.
            track.text = String.format(
                getString(R.string.poster_track), posterSettings.posterTrackLabel,
                poster.posterTrack.replace("@@@", ", ").replace("|", ", ")
            )
        } else {
            SideIndexSizer.setWidth(0, track)
        }

        if (com.bumptech.glide.c_2.F(poster.room)) {
            room.text = String.format(getString(R.string.poster_location), poster.room)
        } else {
            SideIndexSizer.setWidth(0, room)
        }

        //title
        if (com.bumptech.glide.c_2.F(poster.posterNumber)) {
            // Title is parsed as HTML; posterNumber "12" and title "Cells" show "(12) Cells". The
            // !! throws if binding left title null.
            title!!.text = Html.fromHtml("(" + poster.posterNumber + ") " + poster.posterTitle)
        } else {
            title!!.text = Html.fromHtml(poster.posterTitle)
        }

        //primary presenter
        val presenters = this.presenters

        // Only the first presenter feeds the primary presenter views; no presenters leaves them
        // untouched.
        if (presenters.size > 0) {
            val presenter = presenters[0]
            if (!hasText(presenter.fullName)) {
                SideIndexSizer.setZeroSize(primaryPresenterLabel)
                SideIndexSizer.setZeroSize(primaryPresenterName)
            } else {
                val sb = StringBuilder()
                // The role is joined with ":" through StringAppender to form the label text.
                val presenterLabel = StringAppender.appendWithSeparator(sb, presenter.role, ":")

                primaryPresenterLabel.text = presenterLabel

                val textSize = primaryPresenterName.textSize
                val primaryPresenterSpan =
                    AnnotationRenderer.render(presenter.fullName, presenter.pronouns, textSize)
                primaryPresenterName.text = primaryPresenterSpan
            }
        }


        // A null result means no embargo applies to the abstract.
        val embargoDate = DateParser.parse(posterSettings.posterEmbargoDate)

        // The abstract is shown only if the check on it passes and either no embargo date was
        // parsed or the current time is after it. A different integer goes to e_2.n for xl, large
        // and other screens, checked in that order.
        if (com.bumptech.glide.c_2.F(poster.posterAbstract) && (embargoDate == null || Date().after(embargoDate))) {
            if (resources.getBoolean(R.bool.isxl)) {
                com.bumptech.glide.e_2.n(posterAbstract, poster.posterAbstract, 20)
            } else if (resources.getBoolean(R.bool.islarge)) {
                com.bumptech.glide.e_2.n(posterAbstract, poster.posterAbstract, 16)
            } else {
                com.bumptech.glide.e_2.n(posterAbstract, poster.posterAbstract, 14)
            }
        } else {
            posterAbstract.visibility = View.GONE
        }

        val options = com.nostra13.universalimageloader.core.c_2()
        options.i = true

        val builder = com.nostra13.universalimageloader.core.c_2(options)

        // The thumbnail needs both an existing image and a passing check on the showPosterImages
        // setting; otherwise the image and spinner are hidden.
        if (poster.bmpExists() && com.bumptech.glide.c_2.E(configInfo2!!.showPosterImages)) {
            // The string resource is handed to getThumbnailURL to build the image address.
            val pdfDir = resources.getString(R.string.thumbnail_poster_size)
            analyticsTracker.imageLoader.F(
                poster.getThumbnailURL(pdfDir),
                posterThumbnail, builder,
                MultiCallback(progressBar, 9)
            )
            posterThumbnail.setOnClickListener(thumbnailClickListener)
        } else {
            progressBar.visibility = View.GONE
            posterThumbnail.visibility = View.GONE
        }

        // showDateTime is compared case-insensitively, so "true" and "TRUE" both enable this
        // block.
        val showDateTime = posterSettings.getshowDateTime()
        val hideDateTime = posterSettings.hideDateTime
        val startLTOD = poster.startTimeUNIX
        val endLTOD = poster.endUNIX

        // Date Time
        if (showDateTime.equals("True", ignoreCase = true)) {
            var begin = true
            var end = true
            // A hideDateTime of "1" clears end and "2" clears begin; either one hides the date and
            // time entirely, because both flags are required below.
            if ("1" == hideDateTime) {
                end = false
            } else if ("2" == hideDateTime) {
                begin = false
            }

            // Also requires a passing date check and differing start and end times, e.g. equal
            // startTimeUNIX and endUNIX hide both views.
            if (begin && com.bumptech.glide.c_2.F(poster.date) && end && startLTOD != endLTOD) {
                posterDate.text = poster.date
                posterTime.text = poster.startTime + " - " + poster.endTime
                posterDate.visibility = View.VISIBLE
                posterTime.visibility = View.VISIBLE
            } else {
                posterDate.visibility = View.GONE
                posterTime.visibility = View.GONE
            }
        } else {
            posterDate.visibility = View.GONE
            posterTime.visibility = View.GONE
        }


        // Report the poster view
        val reportingData = ReportingData()
        // The view is reported under the data type "PosterViewsData", keyed by the poster's event
        // and poster ids.
        reportingData.appEventID = poster.appEventID
        reportingData.dataId = poster.posterID
        reportingData.dataType = "PosterViewsData"
        PresentationNavigator.report(reportingData)
        // Called after reporting, with the current account details.
        poster.downloadPoster(EventScribeApplication.getAccountDetails())

        // A null or empty badges string hides the holder without parsing.
        if (poster.badges == null || poster.badges.isEmpty()) {
            badgeHolder.visibility = View.GONE
        } else {
            badgeHolder.visibility = View.VISIBLE
            val gson = Gson()
            val loader = analyticsTracker

            var data: Badges? = null
            if (com.bumptech.glide.c_2.F(poster.badges)) {
                // The string is parsed as JSON only when the check on it passes; otherwise data
                // stays null.
                data = gson.fromJson(poster.badges, Badges::class.java)
            }

            val badges = data?.badges

            val renderer: BadgeRenderer
            // With no parsed badges the BadgePrintCallback renders into the holder; otherwise
            // BadgeHost renders the badges.
            if (badges == null || badges.size <= 0) {
                val printCallback = BadgePrintCallback(17)
                printCallback.container = badgeHolder
                renderer = printCallback
            } else {
                // Sorts the parsed list in place by the badges' natural order before BadgeHost
                // receives it.
                Collections.sort(badges)
                val badgeHost = BadgeHost()
                badgeHost.activity = this
                badgeHost.badges = badges
                badgeHost.container = badgeHolder
                badgeHost.imageLoader = loader
                renderer = badgeHost
            }
            renderer.render()
        }


        // Display Audio icon
        if (poster.hasAudio()) {
            audio.visibility = View.VISIBLE
        } else {
            audio.visibility = View.GONE
        }

        // Configure the thumbnail holder view group
        val defaultLoader = CacheFactory.create(0)
        val options3 = com.nostra13.universalimageloader.core.c_2()
        options3.i = true
        options3.h = true
        options3.g = true
        val presenterImageOptions = com.nostra13.universalimageloader.core.c_2(options3)

        val inflater =
            getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // This second read of presenters reruns the queries; each row is filled and appended to
        // posterAuthorHolder.
        for (presenterRowData in this.presenters) {
            // Inflated without a parent; the row is attached later with addView.
            val tempLayout = inflater.inflate(R.layout.poster_presenter_row_2, null)
            val thumbnailViewGroup =
                tempLayout.findViewById<FrameLayout>(R.id.thumbnail_view_group)
            val presenterImage =
                tempLayout.findViewById<RoundedImageView>(R.id.poster_presenter_image)
            val presenterText = tempLayout.findViewById<TextView>(R.id.thumbnail_text)
            val presenterRoleTextView =
                tempLayout.findViewById<TextView>(R.id.poster_presenter_type)
            val presenterNameTextView =
                tempLayout.findViewById<TextView>(R.id.poster_presenter_name)
            val presenterOrgTextView =
                tempLayout.findViewById<TextView>(R.id.poster_presenter_org)

            //role
            if (hasText(presenterRowData.role)) {
                // The role gets a trailing ":", and an empty role hides its view.
                presenterRoleTextView.text = presenterRowData.role + ":"
            } else {
                presenterRoleTextView.visibility = View.GONE
            }

            //name
            val fullName = presenterRowData.fullName
            if (hasText(fullName)) {
                val textSize = presenterNameTextView.textSize
                val nameSpan =
                    AnnotationRenderer.render(fullName, presenterRowData.pronouns, textSize)
                presenterNameTextView.text = nameSpan
            } else {
                presenterNameTextView.visibility = View.GONE
            }

            //org
            val org = presenterRowData.org
            if (hasText(org)) {
                presenterOrgTextView.text = org
            } else {
                presenterOrgTextView.visibility = View.GONE
            }


            // When the check on showPosterPhotos fails, the whole thumbnail group of the row is
            // hidden.
            if (com.bumptech.glide.c_2.E(configInfo2!!.showPosterPhotos)) {
                val photoUrl = presenterRowData.photoUrl

                // A photo URL hides the initials text and loads the image into the rounded view.
                if (hasText(photoUrl)) {
                    presenterText.visibility = View.GONE
                    defaultLoader.imageLoader.F(
                        photoUrl, presenterImage, presenterImageOptions,
                        MultiCallback(9)
                    )
                } else {
                    val firstName = presenterRowData.firstName
                    val middleInitial = presenterRowData.middleInitial
                    val lastName = presenterRowData.lastName

                    // Initials take the first character of each present name part, uppercased in
                    // the default locale, e.g. "ada", "", "lovelace" give "AL".
                    var initials = ""
                    if (hasText(firstName)) {
                        initials = StringAppender.concat(
                            initials,
                            firstName!!.substring(0, 1).uppercase(Locale.getDefault())
                        )
                    }
                    if (hasText(middleInitial)) {
                        initials = StringUtils.concat(
                            initials,
                            middleInitial!!.substring(0, 1).uppercase(Locale.getDefault())
                        )
                    }
                    if (hasText(lastName)) {
                        initials = StringUtils.concat(
                            initials,
                            lastName!!.substring(0, 1).uppercase(Locale.getDefault())
                        )
                    }

                    // Initials are drawn over a light grey fill; with no name parts the thumbnail
                    // group is hidden instead.
                    if (!initials.isEmpty()) {
                        presenterText.visibility = View.VISIBLE
                        val d = ColorDrawable(Color.parseColor("#d3d3d3"))
                        presenterImage.setImageDrawable(d)
                        presenterText.text = initials
                    } else {
                        thumbnailViewGroup.visibility = View.GONE
                    }
                }
            } else {
                thumbnailViewGroup.visibility = View.GONE
            }

            // Add a view to the authors layout
            posterAuthorHolder.addView(tempLayout)
        }

        // When the flag is false, the author holder is moved to sit right after the abstract; if
        // the abstract is not a direct child of parentLinearLayout, indexOfChild gives -1 and the
        // holder goes to index 0.
        if (!posterSettings.abstractBelowPresenterTable) {
            val abstractBelowPresenterTable = findViewById<LinearLayout>(R.id.parentLinearLayout)
            abstractBelowPresenterTable.removeView(posterAuthorHolder)

            val webViewIndex = abstractBelowPresenterTable.indexOfChild(posterAbstract)

            abstractBelowPresenterTable.addView(posterAuthorHolder, webViewIndex + 1)
        }
    }

    /**
     * The share item shares the current poster, honouring the config's share URL suppression;
     * other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            PresentationNavigator.share(
                this,
                PosterShareable(poster, configInfo2!!.suppressShareUrl())
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The event is posted only when the activity is really finishing, not when it is destroyed for
     * a configuration change.
     */
    override fun onDestroy() {
        if (isFinishing) {
            EventBus.getDefault().post(ActivityClosedEvent())
        }
        super.onDestroy()
    }

    /**
     * Runs after onCreate and on every return to the screen, so the menu is rebuilt from freshly
     * refreshed poster data.
     */
    override fun onResume() {
        super.onResume()

        // Reloads the poster's fields from the store so changes made while away are shown.
        dataStore.refresh(poster)

        if (com.bumptech.glide.c_2.F(poster.posterButtons)) {
            // Trailing empty entries are dropped, e.g. "a,b," gives ["a","b"], while an empty
            // middle entry in "a,,b" is kept.
            val ss = poster.posterButtons.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            val loadingListener = MultiCallback(this, 20)

            // The helper carries the poster, conference, shareable, account and click handler that
            // the menu's buttons act on.
            val gen = SecondaryMenuHelper(this)
            gen.listener = loadingListener
            gen.poster = poster
            gen.conference = conference2
            gen.shareable = PosterShareable(poster, configInfo2!!.suppressShareUrl())
            gen.account = EventScribeApplication.getAccountDetails()
            gen.clickHandler = getVelriVikHelper()

            val menuBuilder = SecondaryMenuBuilder()
            menuBuilder.activity = this
            menuBuilder.analyticsTracker = analyticsTracker
            menuBuilder.conference = conference2
            menuBuilder.menuJson = conference2.config.posterJson
            menuBuilder.backgroundView = secondaryMenuBackground
            menuBuilder.menuLayout = secondaryMenuLayout
            menuBuilder.iconLayout = secondaryMenuIconLayout
            menuBuilder.helper = gen
            // The buttons are copied into a mutable ArrayList before the menu is built and shown.
            menuBuilder.buttons = ArrayList(Arrays.asList(*ss))
            menuBuilder.build().show()
        }
    }
}
