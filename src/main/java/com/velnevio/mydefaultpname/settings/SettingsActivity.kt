/*
 * Builds and runs the settings screen. filterItems builds the SettingsItem rows from
 * settingsOption and from the current account, settings and event configuration. updateList passes
 * those rows to a new RecyclerAdapter and gives the header decoration one section entry per row.
 * onItemClick finds the tapped row by position and compares its text with localized string
 * resources to decide what to do. Event-bus subscribers react to feed and account events, either
 * by posting SettingsResultRunnable work to the UI thread or by showing alert dialogs.
 */
package com.velnevio.mydefaultpname.settings

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import banner.BannerHolder
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.AboutAppActivity
import com.velnevio.mydefaultpname.ContainerLoadActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDeleteFailedEvent
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.AccountMessageEvent
import com.velnevio.mydefaultpname.account.AccountRefreshEvent
import com.velnevio.mydefaultpname.account.AccountSyncEvent
import com.velnevio.mydefaultpname.account.AccountUpdaterWorkService
import com.velnevio.mydefaultpname.account.BasicProfileActivity
import com.velnevio.mydefaultpname.account.LogoutPopupActivity
import com.velnevio.mydefaultpname.actionbar.fragments.ActionBarFragmentListener
import com.velnevio.mydefaultpname.actionbar.fragments.AsyncFragment
import com.velnevio.mydefaultpname.actionbar.fragments.ProgressDialogFragment
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.CancelDialogListener
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity
import com.velnevio.mydefaultpname.container.ContainerDownloadService
import com.velnevio.mydefaultpname.managecontent.SearchContentAppsActivity
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.recycler.RecyclerAdapter
import com.velnevio.mydefaultpname.sync.SyncData
import com.velnevio.mydefaultpname.tasks.TaskData
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData
import com.j256.ormlite.dao.Dao
import app.database.DataLoader
import app.database.EventDatabaseHelper
import app.database.QueryParams
import events.FeedSyncEvent
import events.FeedUpdateEvent
import app.recycler.RowConfig
import app.recycler.SectionHeaderDecoration
import app.recycler.SectionItem
import mail.EmailComposer
import navigation.PresentationNavigator
import org.greenrobot.eventbus.ThreadMode
import app.data.dao.TypedDaoProvider
import settingsview.ConfirmDialogListener
import app.settings.DividerDecoration
import app.settings.ImageBinder
import app.settings.SettingsClickListener
import app.settings.SettingsDialogListener
import app.settings.SettingsItem
import app.settings.SettingsResultRunnable
import app.settings.SwitchBinder
import app.settings.TextBinder
import app.tasks.AppDataDao
import graphics.BitmapScaler
import util.DeviceUtils
import work.WorkScheduler
import java.sql.SQLException

/**
 * Settings screen built on BaseRecyclerActivity with SettingsItem rows. Row taps arrive in
 * onItemClick because updateList registers this activity as the adapter's item click listener.
 */
class SettingsActivity : BaseRecyclerActivity<SettingsItem?>(), ActionBarFragmentListener {

    /**
     * Loader created for type code 4; not read afterwards.
     */
    @JvmField var primaryListener: TypedDaoProvider? = null

    var isLoading = false

    /**
     * Which settings list to show: 1 lists the event options, any other value the default ones.
     */
    var settingsOption = 0

    /**
     * Saves changes made to the settings
     */
    @JvmField var settingsSaver: TypedDaoProvider? = null

    /**
     * Rows in the adapter
     */
    var rows: List<SettingsItem?>? = null
    /**
     * A new adapter is created on every updateList call and installed on recyclerView at the end
     * of that call.
     */
    var adapter5: RecyclerAdapter? = null
    /**
     * Set in onCreate after super.onCreate returns. updateList dereferences it with !!, so it must
     * be set before the first updateList call.
     */
    var headerDecoration: SectionHeaderDecoration? = null

    init {
        // options object is created but never kept
        BitmapFactory.Options()
    }

    /**
     * A fixed English title, separate from the localized R.string.settings that initViews sets on
     * the menu helper.
     */
    override val screenTitle: String
        get() = "Settings"

    /**
     * Sets up the menu helper and picks the banner source from settingsOption.
     */
    override fun initViews() {
        menuHelper =
            BitmapScaler.create(22, conference2)
        menuHelper!!.title = resources.getString(R.string.settings)
        // Any value other than 1, including the default 0, loads the banner under "Default" with
        // the app info and API client. Only 1 uses the container info under "Event".
        if (settingsOption != 1) {
            bannerLoader = BannerHolder(appInfo, apiClient, analyticsTracker, getVelriVikHelper())
                .load("Default")
        } else {
            bannerLoader = BannerHolder(EventScribeApplication.getContainerInfo(), analyticsTracker)
                .load("Event")
        }
    }

    /**
     * Ignores the filter argument and rebuilds every row on each call. With settingsOption 0 it
     * builds the content and account rows; with any other value it builds the four event-list
     * rows. Two constructor shapes are used: (icon, section, text) for tap rows, and (section,
     * text, icon, checked, listener) for switch rows. Each switch gets a SettingsClickListener
     * with its own code from 2 to 6. Tap rows are told apart later only by their text in
     * onItemClick.
     */
    override fun filterItems(filter: CharSequence?): List<SettingsItem?> {
        val itemList: MutableList<SettingsItem?> = ArrayList()
        if (settingsOption == 0) {
            // Manage content is the first row of the default list whenever this branch runs.
            itemList.add(
                SettingsItem(
                    R.drawable.manage_content_setting_icon,
                    SECTION_CONTENT,
                    getString(R.string.manage_content)
                )
            )
            // Switch states come from stored values. A null settingsInfo leaves the cellular and
            // HD slides switches off, and a null account leaves both audio switches off. The
            // cellular switch is the inverse of isWifiOnly: a stored true shows it unchecked.
            useCellLargeFilesRow = SettingsItem(
                SECTION_CONTENT,
                getString(R.string.use_cell_large_files),
                R.drawable.phone_setting_icon,
                settingsInfo != null && !settingsInfo!!.isWifiOnly,
                SettingsClickListener(this, 6)
            )
            // Kept in a lateinit field and rebuilt on every call with settingsOption 0, whether or
            // not it is later added to the list.
            saveAudioRow = SettingsItem(
                SECTION_CONTENT,
                getString(R.string.save_audio_files),
                R.drawable.download_setting_icon,
                EventScribeApplication.getAccountDetails() != null && EventScribeApplication.getAccountDetails()!!.isSaveAudioFiles,
                SettingsClickListener(this, 3)
            )
            autoPlayRow = SettingsItem(
                SECTION_CONTENT,
                getString(R.string.autoplay_premium_content),
                R.drawable.gemiconmanualsynch,
                EventScribeApplication.getAccountDetails() != null && EventScribeApplication.getAccountDetails()!!.isAutoPlayAudio,
                SettingsClickListener(this, 4)
            )
            downloadHdSlidesRow = SettingsItem(
                SECTION_CONTENT,
                getString(R.string.download_hd_slides),
                R.drawable.download_setting_icon,
                settingsInfo != null && settingsInfo!!.isRetinaSlidesWhenAvailable,
                SettingsClickListener(this, 5)
            )
            val saveToCalRow = SettingsItem(
                R.drawable.calendar_setting_icon,
                SECTION_CONTENT,
                getString(R.string.save_favs_calendar)
            )
            getString(R.string.reset_scavenger_hunt)
            // List order follows the order of these add calls, not the order in which the rows
            // were created: calendar, cellular, HD slides, poster size, then the two audio rows.
            // configInfo2 must be non-null here because it is dereferenced with !!.
            if (!configInfo2!!.suppressCalSync()) {
                itemList.add(saveToCalRow)
            }
            // The cellular switch appears only on devices that DeviceUtils reports as having
            // cellular support.
            if (DeviceUtils.hasCellularSupport()) {
                itemList.add(useCellLargeFilesRow)
            }
            // HD slides are offered only when the event has presentations and its slideDownloads
            // value passes c_2.E.
            if (c_2.E(configInfo2!!.slideDownloads) && configInfo2!!.hasPresentations()) {
                itemList.add(downloadHdSlidesRow)
            }
            // Poster size reads the application-wide config info from EventScribeApplication
            // rather than configInfo2.
            if (EventScribeApplication.getConfigInfo().hasPosters()) {
                if (c_2.E(EventScribeApplication.getConfigInfo().showPosterImages)) {
                    itemList.add(
                        SettingsItem(
                            R.drawable.gemiconpostersize,
                            SECTION_CONTENT,
                            getString(R.string.poster_size)
                        )
                    )
                }
            }
            // The save-audio and autoplay rows are always added or skipped together.
            if (configInfo2!!.showAudio() || c_2.E(configInfo2!!.posterAudio)) {
                itemList.add(saveAudioRow)
                itemList.add(autoPlayRow)
            }
            EventScribeApplication.getAccountDetails()!!.accountEmail
            // The share row is created only when the account has a share flag. Its switch is on
            // only for the exact string "1", so "0" or any other value shows it off. Unlike the
            // audio switches above, this uses !! on getAccountDetails, so a null account throws
            // here.
            if (EventScribeApplication.getAccountDetails()!!.accountShareFlag != null) {
                shareInfoRow = SettingsItem(
                    SECTION_ACCOUNT,
                    getString(R.string.share_your_info_settings_label),
                    R.drawable.share_setting_icon,
                    EventScribeApplication.getAccountDetails()!!.accountShareFlag == "1",
                    SettingsClickListener(this, 2)
                )
            }
            val updateRegistration = SettingsItem(
                R.drawable.edit_profile_setting_icon,
                SECTION_ACCOUNT,
                getString(R.string.update_my_registration)
            )
            val editProfileRow = SettingsItem(
                R.drawable.edit_profile_setting_icon,
                SECTION_ACCOUNT,
                getString(R.string.edit_profile_settings_label)
            )
            val deleteAccountRow = SettingsItem(
                R.drawable.delete_user_account,
                SECTION_ACCOUNT,
                getString(R.string.delete_user_account_setting_label)
            )
            val logoutRow = SettingsItem(
                R.drawable.logout_setting_icon,
                SECTION_ACCOUNT,
                getString(R.string.logout_setting_label)
            )
            // Update registration is shown only when the app info's eventCreateAccStyle passes
            // c_2.E.
            if (c_2.E(getAppInfo()!!.eventCreateAccStyle)) {
                itemList.add(updateRegistration)
            }
            // Share and edit-profile rows require app users enabled for the event and an account
            // whose access matches appUserAccessLevels. The share row also requires a non-null
            // share flag, which guarantees shareInfoRow was assigned earlier in this same call.
            if (configInfo2!!.hasAppUsers() && EventScribeApplication.getAccountDetails()!!.hasAppUserAccess(configInfo2!!.appUserAccessLevels)) {
                if (EventScribeApplication.getAccountDetails()!!.accountShareFlag != null) {
                    itemList.add(shareInfoRow)
                }
                itemList.add(editProfileRow)
            }
            // Delete account, logout, send usage and licenses are added unconditionally, in that
            // order, at the end of the default list.
            itemList.add(deleteAccountRow)
            itemList.add(logoutRow)
            itemList.add(SettingsItem(R.drawable.manage_content_setting_icon, SECTION_ACCOUNT, getString(R.string.send_app_usage)))
            // The licenses row has its own section string "Licenses:", so updateList starts a
            // separate header for it.
            itemList.add(
                SettingsItem(
                    R.drawable.license_setting_icon,
                    "Licenses:",
                    getString(R.string.licenses)
                )
            )
        } else {
            // Event-list branch. It reads settingsInfo2 instead of settingsInfo and needs it
            // non-null. The HD slides switch keeps listener code 5, as in the default list.
            downloadHdSlidesRow = SettingsItem(
                SECTION_CONTENT,
                getString(R.string.download_hd_slides),
                R.drawable.download_setting_icon,
                settingsInfo2!!.isRetinaSlidesWhenAvailable,
                SettingsClickListener(this, 5)
            )
            val updateEvents = SettingsItem(
                R.drawable.phone_setting_icon,
                SECTION_CONTENT,
                getString(R.string.update_event_list)
            )
            val syncToCal = SettingsItem(
                R.drawable.calendar_setting_icon,
                SECTION_ACCOUNT,
                getString(R.string.save_favs_calendar)
            )
            // The toggle row's text follows isContainerJsonTesting: while testing is on it offers
            // the normal menu, otherwise the alternate menu. onItemClick matches that text and
            // sets the flag the other way.
            val containerJson = if (settingsInfo2!!.isContainerJsonTesting) {
                SettingsItem(
                    R.drawable.gemmoreinfo,
                    SECTION_ACCOUNT,
                    getString(R.string.use_normal_menu)
                )
            } else {
                SettingsItem(
                    R.drawable.gemiconabout,
                    SECTION_ACCOUNT,
                    getString(R.string.use_alternate_menu)
                )
            }
            // Fixed event-list order: HD slides, update events, calendar, then the menu toggle.
            // The first two sit under the content section and the last two under the account
            // section.
            itemList.add(downloadHdSlidesRow)
            itemList.add(updateEvents)
            itemList.add(syncToCal)
            itemList.add(containerJson)
        }
        return itemList
    }

    /**
     * This screen shows no text search.
     */
    override fun hasTextFilter(): Boolean {
        return false
    }

    /**
     * No bookmark filter is offered either.
     */
    override fun hasBookmarkFilter(): Boolean {
        return false
    }

    /**
     * Keeps the rows so onItemClick can look up the tapped row by position. Then it builds a fresh
     * RecyclerAdapter with this activity as the item click listener and the settings row layout.
     */
    override fun updateList(rows: List<SettingsItem?>?) {
        this.rows = rows
        val adapterConfig = RowConfig()
        adapterConfig.rows = rows
        adapterConfig.textBinder = TextBinder()
        adapterConfig.itemClickListener = this
        adapterConfig.rowLayoutId = R.layout.settings_recycler_row
        adapterConfig.badgeBinder = ImageBinder()
        adapterConfig.labelBinder = SwitchBinder()
        adapter5 = RecyclerAdapter(this, adapterConfig)
        // This local copy shadows the field, so the assignment further down writes to the same
        // decoration object created in onCreate.
        val headerDecoration = this.headerDecoration
        // one header entry per row; a row starts a new section when its section differs from the previous one
        val sections = ArrayList<SectionItem>(rows!!.size)
        val size = rows.size
        // previousSection starts as the empty string. For rows that take the first branch, section
        // keys Content, Content, Account in sequence give header flags true, false, true.
        var previousSection: String? = ""
        for (i in 0 until size) {
            val row = rows[i]
            // A null row and a row with a null key both produce a null section.
            val section: String? = if (row == null || row.key == null) null else row.key
            if (c_2.F(section)) {
                sections.add(SectionItem(section, previousSection != section))
                previousSection = section
            } else {
                // In this branch the flag compares previousSection with the raw section value,
                // which may be null, while the stored entry and the new previousSection use the
                // empty string.
                sections.add(SectionItem("", previousSection != section))
                previousSection = ""
            }
        }
        // The header items and the adapter are replaced together, and sections has exactly one
        // entry per row, so header positions line up with adapter positions.
        headerDecoration!!.items = sections
        recyclerView.adapter = adapter5
    }

    /**
     * Progress dialog shown for the event-list download and for the account update. Both use the
     * fragment tag "dialog".
     */
    @JvmField var progressDialog5: ProgressDialogFragment? = null
    /**
     * Looked up by the tag "asyncFragment" in the fragment manager before a new one is created.
     */
    var asyncFragment: AsyncFragment? = null

    /**
     * Reads settingsOption from the "settingsOption" extra, defaulting to 0, and loads
     * settingsInfo before calling super.onCreate. All view setup happens after super.onCreate
     * returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        settingsOption = intent.getIntExtra(
            "settingsOption",
            defaultSettingsOption
        )
        settingsInfo = d_2.s(this)
        if (this.settingsOption == 0) {
            configInfo2!!.hamburgerLabels.split("@@@")
        }
        super.onCreate(savedInstanceState)
        this.defaultSearchLayout!!.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        // settingsSaver is the provider that onItemClick uses to save settingsInfo2 after
        // switching the menu mode.
        primaryListener = TypedDaoProvider(this, 4)
        settingsSaver = TypedDaoProvider(this, 18)
        setAdapter(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // Header height comes from setting_recycler_header_height, with black and white colors.
        // The per-row section items are filled in later by updateList.
        headerDecoration = SectionHeaderDecoration(
            resources.getDimensionPixelSize(R.dimen.setting_recycler_header_height),
            Color.BLACK,
            Color.WHITE,
            false
        )
        // The header decoration is added before the divider decoration, and RecyclerView draws
        // item decorations in the order they were added.
        recyclerView.addItemDecoration(headerDecoration!!)
        // Get a drawable from resources
        val divider =
            ContextCompat.getDrawable(EventScribeApplication.instance, R.drawable.divider_gray)

        // Create decoration
        val dividerDecoration = DividerDecoration()
        dividerDecoration.divider = divider
        recyclerView.addItemDecoration(dividerDecoration)
    }

    /* Feed Sync Events */
    @org.greenrobot.eventbus.Subscribe(priority = 1)
    fun onEvent(event: FeedUpdateEvent) {
        // Only events of type -100 are handled. The subscriber has no thread mode, so EventBus
        // runs it on the posting thread, which is why the UI work goes through runOnUiThread.
        // Priority 1 puts it ahead of lower-priority subscribers for the same event.
        if (event.type == -100) {
            ph.d_2.c().b(event)
            runOnUiThread(SettingsResultRunnable(this, 3))
        }
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    fun onEvent(event: FeedSyncEvent) {
        // Same pattern as the feed update handler, with runnable code 2.
        if (event.type == -100) {
            ph.d_2.c().b(event)
            runOnUiThread(SettingsResultRunnable(this, 2))
        }
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    fun onEvent(event: AccountRefreshEvent?) {
        // Runnable codes 0 to 3 tell SettingsResultRunnable which source fired: account refresh 0,
        // account sync 1, feed sync 2, feed update 3.
        runOnUiThread(SettingsResultRunnable(this, 0))
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1)
    fun onEvent(event: AccountSyncEvent?) {
        runOnUiThread(SettingsResultRunnable(this, 1))
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountMessageEvent) {
        // Runs on the main thread, so the dialog can be shown directly. Because it is not
        // cancelable, back presses and outside taps do not close it; only its Ok button does,
        // handled by ConfirmDialogListener with code 0.
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(event.title)
        alertDialog.setMessage(event.message)
        alertDialog.setCancelable(false)
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            "Ok",
            ConfirmDialogListener(this, 0)
        )
        alertDialog.show()
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountDeleteFailedEvent?) {
        // Shows a fixed failure text. The only button is handled by CancelDialogListener with code
        // 2.
        val alertDialog = AlertDialog.Builder(
            this
        ).create()
        alertDialog.setTitle("Account Delete Failed")
        alertDialog.setMessage("Unexpected Error Occured.")
        alertDialog.setCancelable(false)
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE, "Ok",
            CancelDialogListener(2)
        )
        alertDialog.show()
    }

    /**
     * Looks up the tapped row in rows by position, so rows must have been set by updateList and
     * the row must be non-null. The if-else chain compares the row text with string resources: the
     * first match wins, and text that matches no branch does nothing.
     */
    override fun onItemClick(parent: AdapterView<*>?, v: View, pos: Int, id: Long) {
        val sel = rows!![pos]!!.text

        /*
         * Update Events: downloads the event list again.
         */
        if (sel == getString(R.string.update_event_list)) {
            // Download event file
            val intent = Intent(EventScribeApplication.instance, ContainerDownloadService::class.java)
            // Started as a foreground service from the application context, so the download is not
            // tied to this activity. ContextCompat falls back to startService on versions before
            // Android 8.0.
            ContextCompat.startForegroundService(EventScribeApplication.instance, intent)

            // Display progress dialog
            progressDialog5 =
                ProgressDialogFragment.newInstance(resources.getString(R.string.downloading))
            progressDialog5!!.show(supportFragmentManager, "dialog")

        /*
         * If "Use Alternate Menu" is selected identify that the containerInfo
         * being loaded is testing and not from the actual event.
         */
        } else if (sel == getString(R.string.use_alternate_menu)) {
            // Sets the testing flag, saves settingsInfo2, then starts ContainerLoadActivity with
            // NEW_TASK and CLEAR_TOP, which removes any activities above an existing instance in
            // its task. The normal-menu branch below does the same with the flag cleared.
            settingsInfo2!!.setContainerJsonTesting(true)
            settingsSaver!!.save(settingsInfo2)
            val goBack = Intent(this, ContainerLoadActivity::class.java)
            goBack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(goBack)
        } else if (sel == getString(R.string.use_normal_menu)) {
            settingsInfo2!!.setContainerJsonTesting(false)
            settingsSaver!!.save(settingsInfo2)
            val goBack = Intent(this, ContainerLoadActivity::class.java)
            goBack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(goBack)
        } else if (sel == getString(R.string.rate_app)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // When Build.MANUFACTURER equals the string checked here, a web store link is
                // used; otherwise a market URI is used. Any exception from startActivity, such as
                // no app to handle the URI, shows the market error through e_2.w instead of
                // crashing.
                if ("Amazon" == Build.MANUFACTURER) {
                    intent.data = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + this.packageName)
                } else {
                    intent.data = Uri.parse("market://details?id=" + this.packageName)
                }
                startActivity(intent)
            } catch (e: Exception) {
                e_2.w(
                    this,
                    "Android Market Error",
                    resources.getString(R.string.market_error)
                )
            }
        } else if (sel == getString(R.string.save_favs_calendar)) {
            // The option order fixes the stored index: 0 no save, 1 save, 2 save and alert. The
            // current value from getCalendarFavsOption is preselected, and SettingsDialogListener
            // with code 0 handles the choice.
            val saveOptions = arrayOf<CharSequence>(
                resources.getString(R.string.no_save),
                resources.getString(R.string.save),
                resources.getString(R.string.save_and_alert)
            )
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setTitle(resources.getString(R.string.save_favs_calendar))
            dialogBuilder.setSingleChoiceItems(
                saveOptions,
                settingsInfo2!!.getCalendarFavsOption(),
                SettingsDialogListener(this, 0)
            )
            dialogBuilder.show()
        } else if (sel == getString(R.string.about_the_app)) {
            val aboutAppPopup = Intent(this, AboutAppActivity::class.java)
            startActivity(aboutAppPopup)

        } else if (sel == getString(R.string.licenses)) {
            // Opens the licenses page through PresentationNavigator.
            PresentationNavigator.openUrl(this, "https://www.appvendor.example/licenses")
        } else if (sel == getString(R.string.edit_profile_settings_label)) {
            PresentationNavigator.openProfile(this, true)
        } else if (sel == getString(R.string.logout_setting_label)) {
            // Passes the account's appEventID to the logout popup as the "eventId" extra. A null
            // account throws here.
            val eventCode = EventScribeApplication.getAccountDetails()!!.appEventID
            val intent = Intent(this, LogoutPopupActivity::class.java)
            intent.putExtra("eventId", eventCode)
            startActivity(intent)
        } else if (sel == getString(R.string.send_app_usage)) {
            // Send usage builds a SyncData of type ReportingData whose postData is a fixed list of
            // fields joined with "@@@". Each pieces.add call sets one field's position, so
            // inserting or removing a call shifts every later field.
            Toast.makeText(this, "Sending...", Toast.LENGTH_LONG).show()
            val aDetail = EventScribeApplication.getAccountDetails()
            val aReport = SyncData()
            aReport.appClientID = aDetail!!.appClientID
            aReport.appEventID = aDetail.appEventID
            aReport.dataId = "No ID for Reporting Data"
            aReport.dataType = "ReportingData"
            val helper = EventDatabaseHelper.getInstance(
                EventScribeApplication.instance
            )
            // A local anonymous object that groups the count helpers. Every query in it filters by
            // the current account's appEventID.
            val virtualReport = object {
                val details = aDetail

                /** Counts the reportingData rows of one dataType for the current event. */
                fun countReportsByType(s: String): Int {
                    // Builds an ORMLite query: id is not null, AND each filter column equals its
                    // value (here appEventID and dataType). A SQLException is swallowed and
                    // returns 0, the same as finding no rows.
                    val dao: Dao<com.velnevio.mydefaultpname.reporting.ReportingData, *> = EventDatabaseHelper
                        .getInstance(EventScribeApplication.instance).daoOf(com.velnevio.mydefaultpname.reporting.ReportingData::class.java)
                    val filters = buildAppEventFilter()
                    filters["dataType"] = s
                    var results: List<com.velnevio.mydefaultpname.reporting.ReportingData>? = null
                    try {
                        val builder = dao.queryBuilder()
                        val where = builder.where()
                        where.isNotNull("id")
                        for (key in filters.keys) {
                            where.and().eq(key, filters[key])
                        }
                        results = builder.query()
                    } catch (e: SQLException) {
                    }
                    return results?.size ?: 0
                }

                // Returns a new map on every call, so a caller can add keys such as bookmarked
                // without affecting other queries.
                fun buildAppEventFilter(): HashMap<String, Any?> {
                    val filters = HashMap<String, Any?>()
                    filters["appEventID"] = details.appEventID
                    return filters
                }

                // Adds the elapsedTime of every record from provider code 15 for the event, then
                // divides once. For example, 1500 and 1700 sum to 3200, giving 3, whereas dividing
                // each first would give 1 + 1 = 2. Each record is cast to TimeSaver, so any other
                // type throws.
                fun totalElapsedSeconds(): Long {
                    val params = QueryParams()
                    params.addEquals("appEventID", details.appEventID)
                    var total = 0L
                    for (saver in TypedDaoProvider(EventScribeApplication.instance, 15).query(params)) {
                        total += (saver as com.velnevio.mydefaultpname.reporting.TimeSaver).elapsedTime
                    }
                    // Summed before dividing, so truncation happens only once.
                    return total / 1000
                }

                // Counts distinct notesData_id values for the event from AppDataDao code 6.
                fun countNotes(): Int {
                    val params = QueryParams()
                    params.addEquals("appEventID", details.appEventID)
                    params.selectColumns("notesData_id")
                    // Distinct notesData_id values make several rows of one note count once.
                    params.distinct = true
                    return AppDataDao(EventScribeApplication.instance, 6).query(params).size
                }

                // Counts records from provider code 12 for the event whose notesText is not the
                // empty string.
                fun countNotesWithText(): Int {
                    val params = QueryParams()
                    params.addEquals("appEventID", details.appEventID)
                    params.addNotEquals("notesText", "")
                    return TypedDaoProvider(EventScribeApplication.instance, 12).query(params).size
                }
            }
            val pieces = ArrayList<String>()
            // Fields 1 to 6: account event ID, account client ID, account ID, first name, last
            // name, email. These are the account-level IDs, while the SyncData header uses the
            // app-level IDs.
            pieces.add(aDetail.accountEventID)
            pieces.add(aDetail.accountClientID)
            pieces.add(aDetail.accountID)
            pieces.add(aDetail.accountFirstName)
            pieces.add(aDetail.accountLastName)
            pieces.add(aDetail.accountEmail)
            val noteLoader: DataLoader = TypedDaoProvider(EventScribeApplication.instance, 14)
            // Field 7: the newest 100 records from provider code 14, ordered by id descending,
            // each turned into text by TextUtils.join and separated by <br/>. Any "@@@" inside is
            // replaced with a space so it cannot be read as a postData field separator.
            pieces.add(TextUtils.join("<br/>", noteLoader.query(QueryParams().apply {
                    limit = 100
                    orderBy = "id DESC"
                })).replace("@@@", " "))
            // Fields 8 to 19 in order: slide views, elapsed total, presentation views, the
            // constant -1, OS release, notes with text, "Android", phone type flag, manufacturer,
            // distinct notes, SDK level, exhibitor views.
            pieces.add(virtualReport.countReportsByType("SlideViewsData").toString())
            pieces.add(virtualReport.totalElapsedSeconds().toString())
            pieces.add(virtualReport.countReportsByType("PresentationViewsData").toString())
            pieces.add("-1")
            pieces.add(Build.VERSION.RELEASE.toString())
            pieces.add(virtualReport.countNotesWithText().toString())
            pieces.add("Android")
            // 1 when the telephony service reports no phone radio, 2 otherwise.
            pieces.add((if ((EventScribeApplication.instance
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).phoneType == TelephonyManager.PHONE_TYPE_NONE
            ) 1 else 2).toString())
            pieces.add(Build.MANUFACTURER)
            pieces.add(virtualReport.countNotes().toString())
            pieces.add(Build.VERSION.SDK_INT.toString())
            pieces.add(virtualReport.countReportsByType("ExhibitorViewsData").toString())
            // downloaded posters
            run {
                // Field 20: loads every poster of the event with a non-null posterID and counts
                // those that posterDownloaded accepts for this account with an empty second
                // argument. On SQLException the collection stays null, and orEmpty makes the count
                // 0.
                var posterDao: Dao<PosterData, Int?> =
                    EventDatabaseHelper.getInstance(EventScribeApplication.instance).daoOf(PosterData::class.java)
                val filter = virtualReport.buildAppEventFilter()
                var posterCollection: List<PosterData?>? = null
                try {
                    val qb = posterDao!!.queryBuilder()
                    val where = qb.where()
                    where!!.isNotNull("posterID")
                    for (componentName in filter!!.keys) {
                        where.and().eq(componentName, filter.get(componentName))
                    }
                    posterCollection = qb.query()
                } catch (e: SQLException) {
                    // do nothing
                }
                var count = 0
                for (pd in posterCollection.orEmpty()) {
                    if (pd!!.posterDownloaded(virtualReport.details as AccountDetails, "")) {
                        count++
                    }
                }
                pieces.add(count.toString() + "")
            }

            // poster favs
            run {
                var posterDao: Dao<PosterData, Int?> =
                    EventDatabaseHelper.getInstance(EventScribeApplication.instance).daoOf(PosterData::class.java)
                val filter = virtualReport.buildAppEventFilter()
                // Field 21: adding bookmarked = "1" to the event filter limits the count to
                // bookmarked posters.
                filter["bookmarked"] = "1"
                var posterCollection: List<PosterData?>? = null
                try {
                    val qb = posterDao!!.queryBuilder()
                    val where = qb.where()
                    where!!.isNotNull("posterID")
                    for (componentName in filter!!.keys) {
                        where.and().eq(componentName, filter.get(componentName))
                    }
                    posterCollection = qb.query()
                } catch (e: SQLException) {
                    // do nothing
                }
                pieces.add((posterCollection?.size ?: 0).toString() + "")
            }

            // poster notes
            run {
                var posterDao: Dao<PosterData, Int?> =
                    EventDatabaseHelper.getInstance(EventScribeApplication.instance).daoOf(PosterData::class.java)
                // Field 22: counts posters of the event whose notes column is neither the empty
                // string nor null.
                val filter = virtualReport.buildAppEventFilter()
                var posterCollection: List<PosterData?>? = null
                try {
                    val qb = posterDao!!.queryBuilder()
                    val where = qb.where()
                    where!!.isNotNull("posterID")
                    for (componentName in filter!!.keys) {
                        where.and().eq(componentName, filter.get(componentName))
                    }
                    where.and().ne("notes", "").and().isNotNull("notes")
                    posterCollection = qb.query()
                } catch (e: SQLException) {
                    // do nothing
                }
                pieces.add((posterCollection?.size ?: 0).toString() + "")
            }
            pieces.add(virtualReport.countReportsByType("PosterViewsData").toString())
            // Field 24 is empty, but it still adds a separator, so field 25 keeps its position.
            pieces.add("")
            pieces.add(virtualReport.countReportsByType("MainScreenAdClicks").toString())
            // postData joins the 25 fields with "@@@". PresentationNavigator.sync receives the
            // report along with the success and failure texts.
            aReport.postData = TextUtils.join("@@@", pieces)
            PresentationNavigator.sync(
                applicationContext, aReport,
                "Usage Data has been sent",
                "Usage Data could not be sent at this time."
            )
            /*
             * Sends email for Tech Support.
             */
        } else if (sel == getString(R.string.email_tech_support)) {
            // The body uses <br/> line breaks: blank lines first, then name, account ID, client
            // ID, event ID and the event name from conference2. A null account or a null
            // conference2 throws.
            val subj = "Tech Support Email - " + getString(R.string.app_name_short)
            val recipient = arrayOf("support@appvendor.example")
            val aDetail = EventScribeApplication.getAccountDetails()
            var body = "<br/><br/><br/><br/><br/>"
            body = body + "Name: " + aDetail!!.accountFirstName + " " + aDetail.accountLastName + " <br/>"
            body = body + "Account ID: " + aDetail.accountID + " <br/>"
            body = body + "Client ID: " + aDetail.appClientID + " <br/>"
            body = body + "Event ID: " + aDetail.appEventID + " <br/>"
            val eventD = conference2
            body = body + "Event Name: " + eventD!!.app.eventName
            EmailComposer.compose(this, subj, body, recipient)
            /*
             * Starts an AsyncFragment unless one is already attached.
             */
        } else if (sel == getString(R.string.check_internet)) {
            // Looks for an existing fragment by tag, so a repeated tap reuses the attached
            // AsyncFragment instead of adding a second one.
            run {
                val fm = supportFragmentManager
                asyncFragment =
                    fm.findFragmentByTag("asyncFragment") as AsyncFragment?
                if (asyncFragment == null) {
                    asyncFragment = AsyncFragment()
                    fm.beginTransaction().add(asyncFragment!!, "asyncFragment").commit()
                }
            }
            /*
             * Opens the registration details of the account.
             */
        } else if (sel == getString(R.string.update_my_registration)) {

            // Opens BasicProfileActivity with justFinish set to true.
            val basicProfile = Intent(this, BasicProfileActivity::class.java)
            basicProfile.putExtra("justFinish", true)
            startActivity(basicProfile)
            /*
             * Load the search and download content activity.
             */
        } else if (sel == getString(R.string.manage_content)) {
            // Passes conference2's event ID as "eventIdExtra". A null conference2 throws.
            val iscan = conference2!!.eventId
            val intent = Intent(this, SearchContentAppsActivity::class.java)
            intent.putExtra("eventIdExtra", iscan)
            startActivity(intent)
            /*
             * Reset the scavenger hunt to zero.
             */
        } else if (sel == getString(R.string.reset_scavenger_hunt)) {
            // Sets scanned to "0" on every task of the event, saves each one, and deletes any
            // linked achievement. A SQLException on delete is ignored, so the loop goes on with
            // the remaining tasks. The query result is cast to List<TaskData>, so AppDataDao code
            // 0 must return TaskData rows.
            val context = this.applicationContext
            val helper = EventDatabaseHelper.getInstance(context)
            val dao: Dao<AchievementData, String?> = helper.daoOf(AchievementData::class.java)
            context.applicationContext

            val dataLoader2: DataLoader = AppDataDao(applicationContext, 0)
            val params = QueryParams()
            params.addEquals("appEventID", conference2!!.getEventId())
            val tasks = dataLoader2.query(params) as List<TaskData>

            for (tData in tasks) {
                tData.scanned = "0"
                dataLoader2.save(tData)
                if (tData.achievement != null) {
                    val ach = tData.achievement
                    try {
                        dao.delete(ach)
                    } catch (e: SQLException) {
                    }
                }
            }
            d_2.K(this, getString(R.string.scavenger_hunt_has_reset))
        } else if (sel == getString(R.string.poster_size)) {
            // The index maps to the stored posterQuality: "2400" preselects large (1), "3200"
            // preselects jumbo (2), and any other value, including null, preselects medium (0).
            // SettingsDialogListener with code 1 handles the choice.
            val saveOptions =
                arrayOf<CharSequence>(
                    resources.getString(R.string.medium),
                    resources.getString(R.string.large),
                    resources.getString(R.string.jumbo)
                )
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setTitle(resources.getString(R.string.poster_size))
            var selIndex = 0
            val opt = EventScribeApplication.getAccountDetails()!!.posterQuality
            if ("2400" == opt) {
                selIndex = 1
            } else if ("3200" == opt) {
                selIndex = 2
            }
            dialogBuilder.setSingleChoiceItems(
                saveOptions, selIndex,
                SettingsDialogListener(this, 1)
            )
            dialogBuilder.show()

        } else if ((EventScribeApplication.getAccountDetails() != null && sel == EventScribeApplication.getAccountDetails()!!.accountKey)) {

            // The non-cancelable progress dialog stays up while the account update runs.
            progressDialog5 = ProgressDialogFragment.newInstance(resources.getString(R.string.updating_account))
            progressDialog5!!.show(supportFragmentManager, "dialog")
            progressDialog5!!.setCancelable(false)

            // Builds a work request for AccountUpdaterWorkService, with the account's client,
            // event and account IDs as input Data.
            val accountWork = com.nostra13.universalimageloader.core.e_2(AccountUpdaterWorkService::class.java)
            val inputValues = HashMap<String, Any?>()
            inputValues["accountClientID"] = EventScribeApplication.getAccountDetails()!!.accountClientID
            inputValues["accountEventID"] = EventScribeApplication.getAccountDetails()!!.accountEventID
            inputValues["accountID"] = EventScribeApplication.getAccountDetails()!!.accountID
            val inputData = Data.Builder().putAll(inputValues).build()
            Data.toByteArrayInternalV1(inputData)
            (accountWork.e as k2.p_2).e = inputData
            val accountRequest = accountWork.y()

            // Uses the unique name AccountUpdater with ExistingWorkPolicy.APPEND, so a request
            // queued while an earlier one is pending runs after it rather than replacing it.
            WorkScheduler.getInstance(this).enqueueUniqueWork(
                "AccountUpdater",
                ExistingWorkPolicy.APPEND,
                accountRequest
            )
        } else if (sel == getString(R.string.delete_user_account_setting_label)) {
            // The confirmation dialog is not cancelable. Cancel is handled by CancelDialogListener
            // with code 3, and Delete by ConfirmDialogListener with code 1.
            val confirmationDialog =  AlertDialog.Builder(this).create()
            confirmationDialog.setTitle("Delete Account")
            confirmationDialog.setMessage("You are requesting to permanently delete your account. " +
                    "Tap 'Delete' and we'll start the erasure process. " +
                    "Please note that account deletion may take up to 30 days.")
            confirmationDialog.setCancelable(false)
            confirmationDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE, "Cancel",
                CancelDialogListener(3))

            confirmationDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    "Delete",
                    ConfirmDialogListener(this, 1))
            confirmationDialog.show()
        }

    }

    /**
     * Assigned only when the account has a share flag. Otherwise it keeps a row from an earlier
     * filterItems call, or stays null.
     */
    @JvmField var shareInfoRow: SettingsItem? = null
    /**
     * These four lateinit rows are assigned in filterItems, and reading one before it has been
     * assigned throws. The event-list branch assigns only downloadHdSlidesRow.
     */
    lateinit var downloadHdSlidesRow: SettingsItem

    lateinit var autoPlayRow: SettingsItem

    lateinit var saveAudioRow: SettingsItem

    lateinit var useCellLargeFilesRow: SettingsItem

    companion object {
        /**
         * Used when the intent carries no settingsOption extra.
         */
        const val defaultSettingsOption = 0
        /**
         * Section strings double as header keys: consecutive rows with the same string share one
         * header.
         */
        private const val SECTION_CONTENT = "Content Management:"
        private const val SECTION_ACCOUNT = "Account Management:"
    }
}
