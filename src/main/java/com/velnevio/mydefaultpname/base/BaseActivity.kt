/*
 * Gives the app's activities shared behavior. Data from EventScribeApplication (app info, config,
 * settings) is cached in fields on first read, and conference2 and the work tracker are built from
 * it. The config's nav colors style the status bar, the action bar title, the up arrow and the
 * menu. The activity is registered with EventBus across its lifecycle so the refresh, dismiss,
 * config, QR-code and toast events reach it. onStart queues background work, onResume and onPause
 * time how long the screen was shown, and permission requests run through a stored callback.
 */
package com.velnevio.mydefaultpname.base

import prefs.Analytics
import android.app.AlertDialog
import android.content.ComponentCallbacks2
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.ExistingWorkPolicy

import butterknife.ButterKnife

import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption
import com.velnevio.mydefaultpname.background.BackgroundServiceWorkManager
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.popups.PopupActivity
import com.velnevio.mydefaultpname.qrcodes.QrCodeScannedEvent
import com.velnevio.mydefaultpname.settings.SettingsInfo

import app.banners.ImageLoader
import cache.CacheFactory
import cache.MemoryCacheManager
import app.callbacks2.EventCallbacks
import com.bumptech.glide.c_2
import app.data.dao.DismissDialogListener
import app.data.dao.TypedDaoProvider
import app.database.EventDatabaseHelper
import dialogs.ProgressDialog2
import app.dispatch.RunnableDispatcher
import e.o_2
import events.ConfigLoadedEvent
import events.DismissDialogEvent
import events.RefreshScheduleEvent
import app.imageloader.ImageLoaderManager
import java.util.HashMap
import logging.ErrorLogger
import app.imageload.ActivityMenuHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberExceptionEvent
import permissions.PermissionCallback
import app.photo.PhotoHelper
import timing.PauseTimingTask
import app.misc.shared.WorkTracker
import viewmodel.ViewModelFactory

/**
 * Base class for the app's activities.
 */
abstract class BaseActivity : o_2() {

  /**
   * Assigned in onCreate from CacheFactory.create(0); being lateinit, reading it before onCreate
   * throws.
   */
  lateinit var analyticsTracker: ImageLoaderManager
  @JvmField var preferenceStore: EventDatabaseHelper? = null

  // members to display the app's banner
  @JvmField var bannerLoader: ImageLoader = EventCallbacks(26)

  /**
   * Created in onCreate with code 16; getVelriVikHelper builds its own provider with code 14
   * instead of reusing this one.
   */
  @JvmField var apiClient: TypedDaoProvider? = null
  /**
   * Backing fields for the lazy getters below; each stays null until first read, and
   * onEvent(ConfigLoadedEvent) may replace configInfo later.
   */
  @JvmField var appInfo: AppInfo? = null
  @JvmField var configInfo: ConfigInfo? = null
  @JvmField var settingsInfo: SettingsInfo? = null
  @JvmField var conference: Conference? = null
  /**
   * Built once by getVelriVikHelper and reused afterwards.
   */
  @JvmField var workTracker: WorkTracker? = null
  /**
   * Set by the RefreshScheduleEvent handler; onStop keeps the EventBus subscription while it is
   * showing, so a DismissDialogEvent can still close it.
   */
  @JvmField var progressDialog: ProgressDialog2? = null

  /**
   * onResume passes this to setActionBarTitle, so subclasses can override it to change the shown
   * title.
   */
  open val screenTitle: String
    get() = menuHelper.screenTitle

  /**
   * Captured at the end of onResume; onPause subtracts it, e.g. resumed at 10000 ms and paused at
   * 25000 ms gives a duration of 15000 ms.
   */
  @JvmField var lastResumeTime: Long = 0

  /**
   * Built while the activity is constructed, so conference2 already reads config and settings from
   * EventScribeApplication at that point.
   */
  @JvmField var menuHelper: ActivityMenuHelper = LeadListMenuOption(8, conference2)

  /**
   * The last view given to any setContentView overload; addContentContainer adds its frame here,
   * and onDestroy clears it.
   */
  @JvmField var contentView: View? = null
  /**
   * Replaced on each requestPermissionsOrRun call; onRequestPermissionsResult matches results
   * against this callback's requestCode.
   */
  @JvmField var permissionCallback: PermissionCallback = EventCallbacks(15)

  /**
   * Services are set up and the activity is registered with EventBus before initViews runs, so
   * subclasses can use them while building their views.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    analyticsTracker = CacheFactory.create(0)
    preferenceStore = EventDatabaseHelper.getInstance(this)

    apiClient = TypedDaoProvider(applicationContext, 16)

    // Style the status bar - test to make sure the color is correct before calling
    if (configInfo2 != null && c_2.F(configInfo2!!.navFgColor)) {
      val window = window
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      try {
        if (Color.parseColor(configInfo2!!.navFgColor) == Color.WHITE && c_2.F(configInfo2!!.navBgColor)) {
          window.statusBarColor = Color.parseColor(configInfo2!!.navBgColor)
          window.navigationBarColor = Color.parseColor(configInfo2!!.navBgColor)
        }
      } catch (e: IllegalArgumentException) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse; the error
        // is logged and the bars keep their default colors.
        ErrorLogger.log()
      }

    }

    EventBus.getDefault().register(this)
    initViews()
  }

  /**
   * Adds an empty frame with the id [R.id.navContainerId] to the content view,
   * or to the window's content when the content view is not a [ViewGroup].
   */
  fun addContentContainer() {
    val container = FrameLayout(this)
    // The frame is added after the content, so it is the last child of its parent.
    container.id = R.id.navContainerId
    // Falls back to the window's content frame when the given view cannot hold children (a
    // ScrollView holds one only).
    if (contentView is ViewGroup && contentView !is ScrollView) {
      (contentView as ViewGroup).addView(container)
    } else if (findViewById<View>(android.R.id.content) != null) {
      (findViewById<View>(android.R.id.content) as ViewGroup).addView(container)
    }
  }

  /**
   * Resets the analytics ids to "-1" and clears the application's cached data; the fields cached
   * in this activity are not reset.
   */
  fun clearSession() {
    Analytics.setIds("-1", "-1")
    EventScribeApplication.clearCachedData()
  }

  override fun setContentView(layoutResId: Int) {
    // Inflating with a null parent drops the root's XML layout params; going through the View
    // overload still records contentView and adds the container.
    setContentView(LayoutInflater.from(this).inflate(layoutResId, null))
  }

  override fun setContentView(view: View) {
    super.setContentView(view)
    contentView = view
    addContentContainer()
  }

  override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
    super.setContentView(view, params)
    contentView = view
    addContentContainer()
  }

  /**
   * Binding happens after the container is added, so ButterKnife sees the finished view hierarchy.
   */
  fun setContentViewAndBind(layoutResId: Int) {
    setContentView(layoutResId)
    ButterKnife.bind(this)
  }

  fun refreshOnUiThread() {
    runOnUiThread(RetryTransformer(this))
  }

  /**
   * Hook run by the RefreshScheduleEvent handler just before its progress dialog is built.
   */
  open fun onRefreshStart() {}

  /**
   * Returns the cached [com.velnevio.mydefaultpname.apps.AppInfo], loading it from [EventScribeApplication] when needed.
   */
  fun getAppInfo(): AppInfo? {
    // A null result is not cached, so the next call asks EventScribeApplication again.
    if (appInfo == null) {
      appInfo = EventScribeApplication.getAppInfo()
    }

    return appInfo
  }

  /**
   * Returns the cached Conference, creating it on first use.
   */
  val conference2: Conference
    get() {
      // Created only once; it captures config and settings as they are at that moment, and later
      // config updates do not rebuild it.
      if (conference == null) {
        conference = Conference(EventScribeApplication.getAccountDetails(), configInfo2, getAppInfo(), settingsInfo2)
      }

      return conference!!
    }

  val configInfo2: ConfigInfo?
    get() {
      // Same caching rule as getAppInfo: a null value is fetched again on the next read.
      if (configInfo == null) {
        configInfo = EventScribeApplication.getConfigInfo()
      }

      return configInfo
    }

  open val viewModelStoreOwner: ViewModelStoreOwner? = null

  val settingsInfo2: SettingsInfo?
    get() {
      // Fetched lazily; conference2 reads this when it first builds the Conference.
      if (settingsInfo == null) {
        settingsInfo = EventScribeApplication.getSettingsInfo()
      }

      return settingsInfo
    }

  fun getVelriVikHelper(): WorkTracker {
    // The tracker is tied to the eventId conference2 has at first call and is kept for the
    // activity's life.
    if (workTracker == null) {
      workTracker = WorkTracker(19,
              TypedDaoProvider(applicationContext, 14),
              conference2.eventId)
    }

    return workTracker!!
  }

  open val toolbarHelper: ViewModelFactory? = null

  open val fragmentFactory: LifecycleOwner? = null

  /**
   * Whether the app supports Lead Retrieval
   */
  val hasVelriVik: Boolean
    get() = !EventScribeApplication.getAccountDetails().leadJson.isNullOrEmpty()
            && !configInfo2?.velriVikMenu.isNullOrEmpty()
            && configInfo2?.velriVik != null

  fun setupSearchField(field: EditText, queryText: CharSequence?) {
    // The search icon is always shown at the start; a clear icon at the end and the touch listener
    // are added only for a non-empty query, e.g. "abc".
    if (queryText == null || queryText == "") {
      field.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_btn_search), null, null, null)
    } else {
      field.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_btn_search), null, ContextCompat.getDrawable(this, R.drawable.ic_close), null)
    }
    if (queryText != null && queryText != "") {
      field.setOnTouchListener(TouchClearListener(field, 0))
    }
  }

  fun setActionBarTitle(appTitle: CharSequence) {
    // Does nothing when x() returns null; otherwise the title is parsed as HTML and, if the config
    // allows, colored over its whole length.
    if (x() != null) {
      val stringWithHtml = SpannableString(Html.fromHtml(appTitle.toString()))

      if (configInfo2 != null && c_2.F(configInfo2!!.navFgColor)) {
        stringWithHtml.setSpan(ForegroundColorSpan(Color.parseColor(configInfo2!!.navFgColor)),
                0,
                stringWithHtml.length,
                0)
      }

      x().u(stringWithHtml)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Items are styled only when the helper says its menu is shown; otherwise the menu is left to
    // super unchanged.
    if (menuHelper.isShownInMenu()) {
      menuInflater.inflate(menuHelper.menuResId, menu)

      // get the defined menu color
      var iconColor = getColor(R.color.ios_actionbar_button)
      // The config's foreground color replaces the resource default only when c_2.F accepts it.
      if (configInfo2 != null && c_2.F(configInfo2!!.navFgColor)) {
        iconColor = Color.parseColor(configInfo2!!.navFgColor)
      }

      // apply color styling to each menu item
      var i = 0
      while (i < menu.size()) {
        val item = menu.getItem(i)
        // title color
        val original = item.title
        val styledTitle = SpannableString(original)
        styledTitle.setSpan(ForegroundColorSpan(iconColor), 0, styledTitle.length, 0)
        item.title = styledTitle

        // icon
        val drawable = item.icon
        if (drawable != null) {
          // mutate() gives this item its own drawable state, so the tint does not spread to other
          // users of the same icon resource.
          drawable.mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
          item.icon = drawable
        }
        i++
      }

      // Runs after styling, so the helper sees items that are already tinted.
      menuHelper.prepareMenu(menu)
    }
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (menuHelper.isShownInMenu()) {
      // When the helper handles the item, any navigation fragment shown is removed and true is
      // returned; unhandled items go to super.
      return if (menuHelper.handleMenuItem(this, item)) {
        // remove the navigation fragment if it is shown
        val type = FragmentType.NAVIGATION_FRAG
        if (u().x(type.getName()) != null) {
          val transaction = androidx.fragment.app.a_2(u())
          transaction.j(u().x(type.getName()))
          transaction.g(false)
        }
        true
      } else {
        super.onOptionsItemSelected(item)
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onStart() {
    super.onStart()
    // register for events if necessary
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }

    // Work is queued only when the config has an appEventID that passes c_2.F; the id is passed to
    // BackgroundServiceWorkManager under the key "eventIdExtra".
    if (configInfo2 != null && c_2.F(configInfo2!!.appEventID)) {
      val builder = com.nostra13.universalimageloader.core.e_2(
              BackgroundServiceWorkManager::class.java)
      val eventIdExtra: MutableMap<String, String?> = HashMap()
      eventIdExtra.put("eventIdExtra", configInfo2!!.appEventID)
      val data = androidx.work.e_2(eventIdExtra)
      androidx.work.e_2.c(data)
      (builder.e as k2.p_2).e = data

      val request: androidx.work.OneTimeWorkRequest = builder.y()

      // Unique work named "BackgroundService" with APPEND: each start adds a run after any pending
      // one rather than replacing it.
      androidx.work.impl.WorkManagerImpl
              .getInstance(applicationContext)
              .enqueueUniqueWork(
                      "BackgroundService",
                      ExistingWorkPolicy.APPEND,
                      request)
    }
  }

  override fun onResume() {
    // Title and colors are applied again on every resume, so config changes show without
    // recreating the activity.
    if (x() != null) {
      //set action bar title
      setActionBarTitle(screenTitle)
      val actionBar = x()
      if (configInfo2 != null && c_2.F(configInfo2!!.navBgColor)) {
        actionBar!!.m(ColorDrawable(Color.parseColor(configInfo2!!.navBgColor)))
      }
      val upArrow = ContextCompat.getDrawable(this, com.facebook.stetho.R.drawable.abc_ic_ab_back_material)
      // The up arrow takes the config's foreground color first, then appInfo's navFgColor, and
      // stays untinted when neither is available.
      if (configInfo2 != null && c_2.F(configInfo2!!.navFgColor)) {
        upArrow!!.setColorFilter(Color.parseColor(configInfo2!!.navFgColor),
                PorterDuff.Mode.SRC_ATOP)
      } else if (getAppInfo() != null) {
        upArrow!!.setColorFilter(getAppInfo()!!.navFgColor,
                PorterDuff.Mode.SRC_ATOP)
      }

      actionBar!!.s(upArrow)
      actionBar.p(true)
      x().r()
    }
    super.onResume()
    // Set after super.onResume, so the measured time starts once the activity is resumed.
    lastResumeTime = SystemClock.elapsedRealtime()
    // The ImageView may be null when the layout has no R.id.banner view.
    bannerLoader.loadImage(findViewById<View>(R.id.banner) as ImageView?)
  }

  override fun onPause() {
    super.onPause()
    // record how long this Activity was shown
    if (EventScribeApplication.getAppInfo() != null) {
      val task = PauseTimingTask()
      task.screenName = javaClass.simpleName
      task.duration = SystemClock.elapsedRealtime() - lastResumeTime
      task.activity = this
      task.eventId = EventScribeApplication.getAppInfo().eventID
      task.clientId = EventScribeApplication.getAppInfo().clientID
      Thread(task).start()
    }
  }

  override fun onStop() {
    super.onStop()
    // unregister for events if necessary; stays registered while the progress dialog is shown so it can be dismissed
    if (EventBus.getDefault().isRegistered(this) && progressDialog?.isShowing != true) {
      EventBus.getDefault().unregister(this)
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    // Unregisters unconditionally, since onStop leaves the subscription in place while the
    // progress dialog is showing.
    EventBus.getDefault().unregister(this)

    contentView = null
  }

  // LOW MEMORY HANDLING -------------------------------------------------------------------------------------------------------------
  override fun onLowMemory() {
    // Clears the memory cache before passing the callback on.
    MemoryCacheManager.clear()
    super.onLowMemory()
  }

  /**
   * Releases memory as the OS starts to fill up.
   *
   * @param level how urgently the system needs memory released
   * */
  final override fun onTrimMemory(level: Int) {
    // Only the two running-low levels clear the cache; every other trim level is passed straight
    // to super.
    if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
      MemoryCacheManager.clear()
    }
    super.onTrimMemory(level)
  }

  // EVENT HANDLERS ------------------------------------------------------------------------------------------------------------------

  @Subscribe
  open fun onEvent(event: ConfigLoadedEvent?) {
    // The new config is taken only when one is already loaded and both share the same appEventID;
    // events for another event, or with nothing loaded yet, are ignored.
    if (event != null && event.configInfo != null && configInfo2 != null && configInfo2!!.appEventID == event.configInfo.appEventID) {
      configInfo = event.configInfo
      // Also stored on the application, so activities that read it later get the new config.
      EventScribeApplication.configInfo = configInfo
    }
  }

  @Subscribe
  open fun onEvent(event: RefreshScheduleEvent) {
    val message = getString(R.string.refresh_schedule_message)
    onRefreshStart()

    // Every event builds a new dialog and overwrites the field; it cannot be cancelled, so only a
    // DismissDialogEvent closes it.
    val progressDialog = ProgressDialog2(this)
    val wlp = progressDialog.window!!.attributes

    wlp.gravity = Gravity.CENTER_HORIZONTAL
    progressDialog.window!!.attributes = wlp

    progressDialog.setTitle(null)
    progressDialog.setCancelable(false)
    progressDialog.setOnCancelListener(null)
    val view = LayoutInflater.from(this).inflate(R.layout.progressbar_layout, null)

    val progressBarText = view.findViewById<View>(R.id.text_progress_bar) as TextView
    progressBarText.text = message
    progressDialog.setContentView(view)
    this.progressDialog = progressDialog
    progressDialog.show()
  }

  @Suppress("unused")
  @Subscribe
  open fun onEvent(event: SubscriberExceptionEvent) {
    val throwable = event.throwable
  }

  @Subscribe(priority = 1)
  open fun onEvent(event: QrCodeScannedEvent) {

    // With priority 1 this runs before subscribers at the default priority 0, and cancelling stops
    // the event from reaching them.
    EventBus.getDefault().cancelEventDelivery(event)

    runOnUiThread(RunnableDispatcher(8,
            this,
            event))
  }

  /**
   * Called at the end of [onCreate] to set up the views.
   */
  abstract fun initViews()

  /**
   * Hook for subclasses; does nothing by default.
   */
  open fun onSetupComplete() {}

  /** A server's answer to show for a while (the speaker ready room's check-in): its HTML as a toast. */
  @Subscribe
  open fun onEvent(event: toasts.NetworkWarningEvent) {
    // The message is rendered as HTML; the toast is posted to the UI thread because the event may
    // arrive on another thread.
    runOnUiThread { Toast.makeText(this, Html.fromHtml(event.message), Toast.LENGTH_LONG).show() }
  }

  @Suppress("unused")
  @Subscribe
  open fun onEvent(e: DismissDialogEvent) {
    // Dismisses only a dialog that is showing; the field keeps its reference afterwards.
    if (progressDialog != null && progressDialog!!.isShowing) {
      progressDialog!!.dismiss()
    }
  }

  fun showCameraDisabledDialog() {
    // Not cancelable, so the user must tap one of the two buttons to close it.
    val alert = AlertDialog.Builder(this).create()
    alert.setTitle(getString(R.string.camera_disabled_title))
    alert.setMessage(getString(R.string.camera_disabled_body))
    alert.setCancelable(false)

    val positiveButtonListener: DialogInterface.OnClickListener = DialogCameraListener(this)
    alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), positiveButtonListener)
    alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), DismissDialogListener(3))
    alert.setIcon(android.R.drawable.ic_menu_camera)
    alert.show()
  }

  /**
   * Opens [PopupActivity] for the given popup id.
   */
  fun showPopup(appPopupID: String) {
    startActivity(PopupActivity.newIntent(this, null, appPopupID))
  }

  /**
   * chalk is used as the card's background color; the text uses the config's foreground color, and
   * the toast is centered and shifted down by 40 pixels.
   */
  fun showCustomToast(chalk: Int, message: String?) {
    val inflater = layoutInflater
    val layout = inflater.inflate(R.layout.custom_toast,
            findViewById<View>(R.id.custom_toast_container) as ViewGroup?)

    (layout.rootView as CardView).setCardBackgroundColor(chalk)

    val text = layout.findViewById<View>(butterknife.R.id.text) as TextView
    text.setTextColor(Color.parseColor(configInfo2!!.navFgColor))
    text.text = message
    val toast = Toast(this)
    toast.setGravity(Gravity.CENTER, 0, 40)
    toast.duration = Toast.LENGTH_SHORT
    toast.view = layout
    toast.show()
  }

  fun showAlertDialog(title: String?, message: String?) {
    val alertDialogBuilder = AlertDialog.Builder(this)
    // A null title or message is left out, not shown as empty.
    if (title != null) {
      alertDialogBuilder.setTitle(title)
    }

    if (message != null) {
      alertDialogBuilder.setMessage(message)
    }

    alertDialogBuilder.setPositiveButton(getString(R.string.button_ok), DismissDialogListener(2))
    alertDialogBuilder.show()
  }

  /**
   * If any permission is missing, all of them are requested at once and the method returns;
   * onGranted runs right away only when every one is already granted, including for an empty
   * array.
   */
  fun requestPermissionsOrRun(permissions: Array<String>, callback: PermissionCallback) {
    permissionCallback = callback
    for (i in permissions.indices) {
      if (ContextCompat.checkSelfPermission(this, permissions[i]) != PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(
                this,
                permissions,
                callback.requestCode())
        return
      }
    }
    callback.onGranted()
  }

  final override fun onRequestPermissionsResult(
          requestCode: Int,
          permissions: Array<String>,
          grantResults: IntArray
  ) {
    if (requestCode == permissionCallback.requestCode()) {
      // Empty grantResults, which Android returns when the request is interrupted, counts as
      // denied; any single denial also leads to onDenied.
      if (grantResults.size >= 1) {
        var allGood = true
        for (grantResult in grantResults) {
          if (grantResult != PERMISSION_GRANTED) {
            allGood = false
            break
          }
        }

        if (allGood) {
          permissionCallback.onGranted()
          return
        }
      }

      permissionCallback.onDenied()
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  /**
   * Always returns true after handing off to onBackPressed.
   */
  final override fun z(): Boolean {
    onBackPressed()
    return true
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only RESULT_OK with request code 6 goes to PhotoHelper; every other result is left to super
    // alone.
    when (resultCode) {
      RESULT_OK -> when (requestCode) {

        6 -> PhotoHelper.handlePhotoResult(this, requestCode, conference2, data)
      }
    }
  }

}
