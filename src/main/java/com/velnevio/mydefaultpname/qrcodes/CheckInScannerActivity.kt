/*
 * Runs a camera QR scanner for event check-in, in one of two modes chosen by the launching intent.
 * onCreate reads the intent extras. In the non-default mode it also fills a presentation header
 * and starts a background lead-list load. It then builds a secondary menu from a bundled JSON
 * asset. The camera runs between onResume and onPause, and each decoded code reaches handleResult.
 * handleResult normalises and Base64-encodes the text, runs ScanResultTask on an IO thread and
 * delivers the outcome to ResultConsumer on the main thread. presentationId is shared state: it
 * comes from the intent, a scan in mode 1 may overwrite it, and the presentation lookup and detail
 * URLs read it.
 */
package com.velnevio.mydefaultpname.qrcodes

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView

import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson
import com.velnevio.mydefaultpname.presentations.LeadListAdapter
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.gson.Gson
import com.google.zxing.Result

import banner.BannerHolder
import app.database.EventDatabaseHelper
import events.MessageEvent
import f0.j_2
import app.ui.menu.SecondaryMenuHelper
import sizing.SideIndexSizer
import logging.ErrorLogger
import org.greenrobot.eventbus.Subscribe as i_2
import secondarymenu.SecondaryMenuBuilder
import app.ui.secondarymenu.SecondaryMenuListener

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Acts as the scanner's result handler and as the listener for secondary menu actions.
 */
class CheckInScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler, SecondaryMenuListener {

    /**
     * Matched against harvPresID by the presentation getter and appended to detail URLs, where a
     * null value is formatted as the text "null".
     */
    var presentationId: String? = null
    var checkInOption: String? = null
    /**
     * Value 1 is the default when the extra is missing. In mode 1 every scanned code must carry a
     * presentation= parameter. Any other value shows the presentation header and loads the lead
     * list in onCreate.
     */
    var checkInMode: Int = 1 // this is to decide whether it's for presentation or to attendee check-in

    /**
     * Taken from the "accountID" extra, falling back to SENTINEL_ZERO when the extra is absent.
     */
    var accountId: Int? = 0
    /**
     * Must be assigned before setHeaderColor runs, because reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog

    @BindView(R.id.scanner_view)
    lateinit var scannerView: ZXingScannerView

    @BindView(R.id.status_view)
    lateinit var statusView: TextView

    @BindView(R.id.scannerBottomLayout)
    lateinit var scannerBottomLayout: LinearLayout

    @BindView(R.id.scannerBottomText)
    lateinit var scannerBottomText: TextView

    @BindView(R.id.presentationHeaderContainer)
    lateinit var presentationHeaderContainer: RelativeLayout

    @BindView(R.id.tvPresentationTitle)
    lateinit var tvPresentationTitle: TextView

    @BindView(R.id.ivThumbnail)
    lateinit var ivThumbnail: ImageView

    @BindView(R.id.tvSlideCount)
    lateinit var tvSlideCount: TextView

    @BindView(R.id.tvTime)
    lateinit var tvTime: TextView

    @BindView(R.id.tvDate)
    lateinit var tvDate: TextView

    @BindView(R.id.tvRoom)
    lateinit var tvRoom: TextView

    @BindView(R.id.secondary_menu)
    lateinit var secondaryMenuLayout: RelativeLayout

    @BindView(R.id.secondary_menu_icons)
    lateinit var secondaryMenuIconLayout: LinearLayout

    @BindView(R.id.secondary_menu_background_iv)
    lateinit var secondaryMenuBackground: ImageView

    /**
     * Stores the banner loader that BannerHolder produces for the "Home" key.
     */
    override fun initViews() {
        bannerLoader = BannerHolder(appInfo, apiClient, analyticsTracker, getVelriVikHelper()).load("Home")
    }

    val slideCountView: TextView
        get() = tvSlideCount

    /**
     * Runs a fresh database query on every read rather than caching, so each use in
     * updatePresentationInfo and onEvent queries again.
     */
    val presentation: Presentation
        get() {
            val conference = conference2
            val helper = EventDatabaseHelper.getInstance(this)
            val pD = helper.daoOf(PresentationData::class.java)
            return try {
                val qb = pD.queryBuilder()
                val where = qb.where()
                where.eq("harvPresID", presentationId).and().eq("appEventID", conference2.eventId).and().eq("appClientID", conference2.clientId)
                val list = pD.query(qb.prepare())
                // Exactly one row must match the presentation, event and client filters; for
                // example, zero rows or two rows both throw.
                if (list.size == 0 || list.size > 1) {
                    throw SQLException("Invalid number of rows returned: " + list.size + ".  Should be one")
                }
                Presentation((list[0]), conference2)
            } catch (ae: SQLException) {
                // Any query failure surfaces as an unchecked RuntimeException, which onCreate
                // catches around updatePresentationInfo.
                throw RuntimeException()
            }
        }

    public override fun onPause() {
        super.onPause()
        // Stops the camera and detaches the handler so no decode results arrive while the activity
        // is paused.
        scannerView.stopCamera()
        scannerView.setResultHandler(null)
    }

    public override fun onResume() {
        super.onResume()
        // The handler is attached before the camera starts, so the first decoded frame already has
        // a receiver.
        scannerView.setResultHandler(this)

        scannerView.startCamera()

    }

    /**
     * Tints the rounded_layout drawable green for the correct day and red otherwise, then uses it
     * as the dialog window background.
     */
    fun setHeaderColor(isCorrectDay: Boolean) {

        // The drawable may be null; the null-aware calls below then skip the tint and set a null
        // background.
        val drawable = j_2.getDrawable(this, R.drawable.rounded_layout)

        if (isCorrectDay) {
            drawable?.setColorFilter(PorterDuffColorFilter(this.getColor(R.color.deep_green), PorterDuff.Mode.SRC_IN))
        } else {
            drawable?.setColorFilter(PorterDuffColorFilter(this.getColor(R.color.deep_red), PorterDuff.Mode.SRC_IN))
        }

        val window = dialog.window
        window?.setBackgroundDrawable(drawable)

    }

    fun updatePresentationInfo() {

        // Does nothing when presentationId is null, so the status text stays visible and the
        // header stays hidden.
        val pId = presentationId
        if (pId != null) {
            statusView.visibility = View.GONE
            presentationHeaderContainer.visibility = View.VISIBLE
            val presentation = presentation
            val pD = presentation.presentationData

            if (c_2.F(pD.title)) {
                tvPresentationTitle.text = pD.title
            } else {
                tvPresentationTitle.visibility = View.GONE
            }

            // A thumbnail is shown only when the presentation has slides and its thumbnail URL
            // passes URLUtil.isValidUrl.
            if (presentation.presentationData.hasSlides(conference2) && URLUtil.isValidUrl(presentation.thumbnailURL)) {
                analyticsTracker.displayImage(ivThumbnail, presentation.thumbnailURL)
            } else {
                ivThumbnail.visibility = View.GONE
            }

            val config = configInfo2!!.eventJson

            // The slide count appears only when slideFmt is exactly "3"; any other format hides
            // it.
            if (configInfo2!!.slideFmt == "3") {
                slideCountView.visibility = View.VISIBLE
                // The count is hidden when both the official and unofficial counts are zero.
                if (presentation.getSlidesCount(false) != 0 || presentation.getSlidesCount(true) != 0) {
                    val officialSlides = presentation.getSlidesCount(true)
                    val unOfficialSlides = presentation.getSlidesCount(false)
                    var slideText: String

                    // When this branch applies, the official count is preferred and the unofficial
                    // count is the fallback. For example, official 0 and unofficial 1 gives "1
                    // Slide".
                    if (d_2.k(presentation) && presentation.userHasCorrectUnlockCode()) {
                        if (officialSlides != 0) {
                            slideText = if (officialSlides == 1) " Slide" else " Slides"
                            slideCountView.text = "$officialSlides$slideText"
                        } else {
                            slideText = if (unOfficialSlides == 1) " Slide" else " Slides"
                            slideCountView.text = "$unOfficialSlides$slideText"
                        }
                    } else {
                        // Otherwise, the code counts slideSpeakerData entries whose third
                        // component is positive. For example, flags 1, 0, 2 give "2 Slides", and
                        // no positive flags give "0 Slides".
                        var count = 0
                        val slidesCount =
                            presentation.presentationData.slideSpeakerData
                        for ((_, _, bOfficial) in slidesCount) {
                            if (bOfficial > 0) {
                                ++count
                            }
                        }
                        if (count != 1) {
                            slideCountView.text = "$count Slides"
                        } else {
                            slideCountView.text = "$count Slide"
                        }
                    }
                } else {
                    slideCountView.visibility = View.GONE
                }
            } else {
                slideCountView.visibility = View.GONE
            }

            // When the event setting disables date and time, both views are sized to zero. If
            // timeDisplay() is true, only timeLength is shown, in tvDate. Otherwise tvDate shows
            // the date and tvTime shows the start-to-end range.
            if (config != null && config.presentationSettings != null && !config.presentationSettings.isShowDateTime) {
                SideIndexSizer.setZeroSize(tvDate)
                SideIndexSizer.setZeroSize(tvTime)
            } else if (presentation.timeDisplay()) {
                tvTime.visibility = View.GONE
                tvDate.text = presentation.timeLength
            } else {
                tvDate.text = presentation.displayDate
                tvTime.text = this.getString(R.string.start_to_end_time, presentation.startTime, presentation.endTime)
            }

            val room = pD.room
            if (null != room && room.isNotEmpty()) {
                // Labels are stored as one string separated by "@@@", and the room label is at
                // index 6. With fewer than seven parts, the exception is ignored and the label
                // stays empty, giving text like ": Room".
                val cLabelsStrings = configInfo2!!.labels.split("@@@")
                var roomLabel = ""
                try {
                    roomLabel = cLabelsStrings[6].trim { it <= ' ' }
                } catch (ignored: Exception) {
                    // Ignore
                }

                val sRoom = String.format("%s: %s", roomLabel, presentation.room)
                tvRoom.text = (sRoom)
                tvRoom.visibility = View.VISIBLE
            } else {
                tvRoom.visibility = View.GONE
            }

        }
    }

    override fun handleResult(rawResult: Result) {
        val clientId = conference2.clientId
        val eventId = conference2.eventId
        var qrCode: String = rawResult.text

        // In mode 1, a code without "presentation=" shows an error message and is dropped before
        // any network work.
        if (checkInMode == 1) {
            if (!qrCode.contains("presentation=")) {
                d_2.K(this, this.getString(R.string.unrecognized_presentation_qr_error))
                return
            }
        }

        if (checkInMode == 1) {
            // getQueryParameter returns null when the parsed code has no presentation parameter.
            presentationId = Uri.parse(qrCode).getQueryParameter("presentation")
        }
        // Removing CR, LF and surrounding whitespace makes the same payload encode identically
        // whatever its line endings.
        qrCode = qrCode.replace("\r", "").replace("\n", "").trim()
        // Base64.DEFAULT inserts line breaks every 76 characters and adds a trailing newline.
        // ScanResultTask receives that encoded form.
        qrCode = Base64.encodeToString(qrCode.toByteArray(), Base64.DEFAULT)
        val fullAttendeeQR = qrCode

        // The lookup runs on the IO scheduler. Success reaches ResultConsumer with code 0 on the
        // main thread, and errors go to ErrorConsumer.INSTANCE.
        Single.fromCallable(
            ScanResultTask(
                this,
                eventId,
                clientId,
                fullAttendeeQR
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultConsumer(this, 0), ErrorConsumer.INSTANCE)
    }

    override fun onActionSelected(identifier: String) {
        // Only the "121" action is handled. It opens the check-in details page in a webview, using
        // the account details and the current presentationId.
        if (identifier == "121") {
            startActivity(
                WebviewActivity.createIntent(
                    this,
                    String.format(
                        "%s/app/checkins/checkInDetails2018-01.asp?EventID=%s&ClientID=%s&AccountID=%s&version=%s&os=android&presentationID=%s",
                        "https://www.conference-app.example",
                        EventScribeApplication.getAccountDetails().accountEventID,
                        EventScribeApplication.getAccountDetails().accountClientID,
                        EventScribeApplication.getAccountDetails().accountID,
                        "4ed8f716d",
                        presentationId
                    ),
                    true,
                    false
                )
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewAndBind(R.layout.check_in_scanner_activity)
        presentationId = intent.getStringExtra("presentationIDExtra")
        checkInOption = intent.getStringExtra("checkInOption")
        // A missing "checkInMode" extra falls back to 1.
        checkInMode = intent.getIntExtra("checkInMode", 1)
        accountId = intent.getIntExtra("accountID", SENTINEL_ZERO)
        val titleExtra: String? = intent.getStringExtra("titleExtra")

        // Any failure while filling the header, such as the presentation lookup throwing, is
        // reported and swallowed so the screen still opens.
        if (checkInMode != 1) {
            try {
                updatePresentationInfo()
            } catch (ignored: Exception) {
                ErrorLogger.report()
            }

            // LeadListAdapter serves as the callable. Success goes to ResultConsumer code 1 and
            // errors to code 2, both on the main thread.
            Single.fromCallable(LeadListAdapter(this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ResultConsumer(this, 1),
                    ResultConsumer(this, 2)
                )

            scannerBottomLayout.visibility = View.VISIBLE
            val adjustedColor =
                c_2.a(0.6f, Color.parseColor(configInfo2!!.navBgColor))
            scannerBottomLayout.setBackgroundColor(adjustedColor)
            // Tapping the bottom bar opens the presentation details URL. presentationId!! throws
            // if the id is null at tap time.
            scannerBottomLayout.setOnClickListener(View.OnClickListener {
                val url = String.format(
                    "%s/app/checkins/checkInDetails2018-01.asp?EventID=%s&ClientID=%s&presentationID=%s",
                    "https://www.conference-app.example",
                    getAppInfo()!!.eventID,
                    getAppInfo()!!.clientID,
                    presentationId!!
                )
                navigation.PresentationNavigator.openInternal(this, url)
            })

        }

        if (configInfo2!!.checkInRuleSetting.equals("Global")) {
        }

        // The helper and the builder both get this activity as listener and the same conference,
        // so menu actions reach onActionSelected.
        val secHelper = SecondaryMenuHelper(this)
        secHelper.listener = this
        secHelper.conference = (this.conference2)
        secHelper.account = conference2.account
        secHelper.clickHandler = getVelriVikHelper()

        val builder = SecondaryMenuBuilder()
        builder.listener = this
        builder.analyticsTracker = this.analyticsTracker
        builder.conference = this.conference2

        val assetManager = this.applicationContext.assets

        // The menu layout comes from the CheckInScannerMenu.json asset. use() closes the reader
        // even if reading fails.
        val inputStream = assetManager.open("CheckInScannerMenu.json")
        val menuJson: String = inputStream.bufferedReader().use { it.readText() }

        val gson = Gson()
        val menu = gson.fromJson(menuJson, SecondaryMenuJson::class.java)

        // Only the first button whose label matches the instructions string, ignoring case,
        // becomes a pop-up showing the event's check-in instructions.
        for (button in menu.hsMenuBtns) {

            if (button.accessibilityLabel
                    .equals(resources.getString(R.string.instructions), ignoreCase = true)
            ) {
                button.setPopUpStyle(1)
                button.setPopUpTitle(button.accessibilityLabel)
                button.setPopUpBody(configInfo2!!.eventJson.presentationSettings.checkinInstructions)
                break
            }
        }

        // The edited menu is serialised again so the builder sees the pop-up settings.
        val modifiedJsonString = gson.toJson(menu)

        builder.menuJson = modifiedJsonString
        builder.backgroundView = secondaryMenuBackground
        builder.menuLayout = secondaryMenuLayout
        builder.iconLayout = secondaryMenuIconLayout
        builder.helper = secHelper

        val secondaryMenu = builder.build()
        secondaryMenu.show()

        // A "titleExtra" value replaces the status text; otherwise the layout's text stays.
        if (titleExtra != null) {
            statusView.text = titleExtra
        }

    }

    /**
     * Receives MessageEvent posts through the EventBus Subscribe annotation and shows a centred
     * toast with the current time and the days since the presentation date.
     */
    @i_2
    fun onEvent(ev: MessageEvent) {
        val timeFormatter = DateTimeFormatter.ofPattern("hh:mm:ss") // Time pattern
        val zoneId = ZoneId.of("America/New_York")
        val convertedTime = LocalTime.now(zoneId).format(timeFormatter)

        val date = presentation.date

        // Full day and month names are parsed with the device's default locale, so
        // presentation.date must use that locale's names.
        val dateFormat = "EEEEE, MMMMM dd, yyyy"
        val format = SimpleDateFormat(dateFormat)
        val dateObject: Date = format.parse(date) // convert string

        val currentDate = Calendar.getInstance().time
        val diff = currentDate.time - dateObject.time
        // TimeUnit.convert truncates toward zero. For example, 36 hours gives 1 day, and a date
        // still in the future gives zero or a negative count.
        val numOfDays = java.util.concurrent.TimeUnit.DAYS.convert(diff, java.util.concurrent.TimeUnit.MILLISECONDS)

        val message = listOf(convertedTime, "\n")
            .joinToString("") + "$numOfDays days after event end time"
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    companion object {
        /**
         * Fallback for the "accountID" extra in onCreate.
         */
        const val SENTINEL_ZERO = 0
    }
}
