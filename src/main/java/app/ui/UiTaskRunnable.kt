/*
 * Performs one of fifteen unrelated UI actions chosen by ord, casting target and payload to
 * whatever that branch needs. Each instance is built for a single ord, so target and payload must
 * match that branch's casts or run throws ClassCastException. Branches 2 and 4 follow the same
 * account sequence: mark AppInfo logged in, persist it, add a JanusMyAppsData row for the matching
 * app data, then navigate away. Branch 8 builds the camera preview and finder inside the scanner
 * view and then reapplies the stored flash and autofocus settings. Most branches touch views,
 * dialogs, toasts or activities, which Android allows only on the main thread.
 */
package app.ui

import prefs.Analytics
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.hardware.Camera
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import app.data.dao.DismissDialogListener
import app.data.dao.TypedDaoProvider
import app.database.EventDatabaseHelper
import app.database.QueryParams
import app.login.CreateAccountScreen
import app.login.SkipRegistrationPage
import app.login.UiRunnable
import app.misc.shared.WorkTracker
import k2.e_2 as TaskResult
import app.tasks.AppDataDao
import app.ui.dispatch.ViewActionDispatcher
import cameras.CameraWrapper
import cameratasks.CameraOpenTask
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.SlideDownloader
import com.velnevio.mydefaultpname.account.AccountErrorEvent
import com.velnevio.mydefaultpname.account.AccountFailure
import com.velnevio.mydefaultpname.account.AccountSuccess
import com.velnevio.mydefaultpname.actionbar.fragments.ProgressDialogFragment
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.janus.JanusMyAppsData
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.velnevio.mydefaultpname.popups.IosToastActivity
import com.velnevio.mydefaultpname.popups.PopupActivity
import com.velnevio.mydefaultpname.reporting.ReportingData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.internal.settings.a_2
import com.google.zxing.Result
import crashreport.SettingsReceiver
import dialogs.DialogClickListener
import errors.ConferenceUserError
import events.AlertEvent
import events.BadgeSelectedEvent
import events.HtmlToastEvent
import floorplan.BoothSelectedEvent
import floorplan.FloorPlanScreen
import java.sql.SQLException
import me.dm7.barcodescanner.core.BarcodeScannerView
import me.dm7.barcodescanner.core.ViewFinderView
import me.dm7.barcodescanner.zxing.ZXingScannerView
import navigation.MainNavigator
import navigation.PresentationNavigator
import popup.EventPresenter
import runnables.IndexedRunnable
import scanner.CameraPreview
import scanner.CameraStarter
import scanner.PreviewAutoFocusCallback
import toasts.NetworkWarningEvent

/**
 * Runs one of several UI tasks, chosen by [ord], on [target] with [payload].
 */
class UiTaskRunnable(
    @JvmField val ord: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    /**
     * Any ord outside 0 to 13 falls into the else branch, so an unexpected ord is not rejected but
     * treated as delivery of a scan result.
     */
    override fun run() {
        when (ord) {
            0 -> {
                // Payload may be null. The toast is shown either way, and the cause is logged only
                // when both it and its localized message exist.
                val result = payload as TaskResult?
                if (result != null) {
                    val error = result.cause
                    if (error != null && error.localizedMessage != null) {
                        Log.d("SLIDEDOWNLOADFAIL:", error.localizedMessage!!)
                    }
                }
                // The target's own target must be the SlideDownloader, which is used as the
                // Context for the toast.
                Toast.makeText(
                    (target as ViewActionDispatcher).target as SlideDownloader,
                    "Presentation was unable to be downloaded. Please try again.",
                    Toast.LENGTH_LONG
                ).show()
            }
            1 -> {
                // The parent of the payload view must carry CoordinatorLayout params with a
                // BottomSheetBehavior attached, or these casts throw.
                val view = payload as View
                val layoutParams = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
                val behaviour = layoutParams.behavior as BottomSheetBehavior<View>
                // measuredHeight is zero if the view has not been measured yet, so the height
                // handed to the behaviour depends on a layout pass having already run.
                behaviour.B(view.measuredHeight)
                ((target as View).parent as View).setBackgroundColor(Color.TRANSPARENT)
            }
            2 -> {
                val account = target as CreateAccountScreen
                // The progress dialog is dismissed first, so it is gone even if a later step
                // throws.
                account.dismissProgress()
                EventScribeApplication.setAccountDetails((payload as AccountSuccess).user)
                val newInfo: AppInfo = account.appInfo
                // The in-memory AppInfo is marked logged in before Analytics and the update see
                // it.
                newInfo.setLoggedIn(true)
                Analytics.setIds(newInfo.eventID, newInfo.clientID)
                try {
                    account.dbHelper.daoOf(AppInfo::class.java).update(newInfo)
                } catch (e1: SQLException) {
                    account.activity.runOnUiThread(UiRunnable(account, 0))
                }
                val activity: Activity = account.activity
                // Set up the helper with the application context first.
                EventDatabaseHelper.getInstance(EventScribeApplication.instance)
                val joDao = EventDatabaseHelper.getInstance(activity).daoOf(JanusMyAppsData::class.java)
                val repository = AppDataDao(account.activity, 2)
                val queryParams = QueryParams()
                queryParams.addEquals("appEventID", newInfo.eventID)
                // Takes the first app-data row whose appEventID matches the event just logged
                // into. When none matches, no my-apps row is written, but navigation still
                // happens.
                val appData: JanusAppData? = repository.findFirst(queryParams) as JanusAppData?
                val janusMyAppsData = JanusMyAppsData()
                if (appData != null) {
                    janusMyAppsData.janusEventId = appData.eventId
                    // Stored as the decimal text of epoch milliseconds, e.g. 1700000000000 becomes
                    // "1700000000000".
                    janusMyAppsData.lastUpdatedTime = java.lang.String.valueOf(System.currentTimeMillis())
                    // A failed insert is swallowed so that the progress dialog and navigation
                    // below still run.
                    try {
                        joDao.create(janusMyAppsData)
                    } catch (ignored: SQLException) {
                    }
                }
                val str: String = account.activity.getString(R.string.downloading_event_data)
                // A dialog is created only when the screen holds none, so a second success does
                // not stack a new dialog over the first. The "dialog" tag is the same one branch 4
                // looks up.
                if (account.progressDialog == null) {
                    val dialog = ProgressDialogFragment.newInstance(str)
                    account.progressDialog = dialog
                    dialog.show((account.activity as BaseActivity).supportFragmentManager, "dialog")
                    // Cancel is turned off after show, so the user cannot dismiss the dialog while
                    // event data downloads.
                    account.progressDialog?.setCancelable(false)
                }
                // Navigation uses the conference's eventId, not newInfo.eventID, which keyed the
                // queries above.
                PresentationNavigator.openEvent(account.activity, account.conference.eventId)
            }
            3 -> {
                val account = target as CreateAccountScreen
                account.dismissProgress()
                val activity: Activity = account.activity
                val outcome = payload as AccountFailure
                // The failure's title and message are handed to a helper together with the
                // activity.
                com.bumptech.glide.e_2.w(activity, outcome.title, outcome.message)
                // Reattaching submitListener lets the user submit again after a failure.
                account.createAccountButton.setOnClickListener(account.submitListener)
            }
            4 -> {
                val skipPage = target as SkipRegistrationPage
                // This finds whatever fragment carries the "dialog" tag. If none is showing, the
                // lookup returns null and nothing is dismissed.
                val progressDialog = (skipPage.activity as BaseActivity).supportFragmentManager
                    .findFragmentByTag("dialog") as DialogFragment?
                progressDialog?.dismiss()
                val userResponse = payload as AccountSuccess
                EventScribeApplication.setAccountDetails(userResponse.user)
                val eventInfo: AppInfo = skipPage.appInfo
                eventInfo.setLoggedIn(true)
                Analytics.setIds(eventInfo.eventID, eventInfo.clientID)
                try {
                    skipPage.dbHelper.daoOf(AppInfo::class.java).update(eventInfo)
                } catch (e2: SQLException) {
                    // As in branch 2, an update failure only posts a UiRunnable, and the flow
                    // continues.
                    skipPage.activity.runOnUiThread(UiRunnable(skipPage, 0))
                }
                val activity: Activity = skipPage.activity
                // Set up the helper with the application context first.
                EventDatabaseHelper.getInstance(EventScribeApplication.instance)
                val myAppsDao = EventDatabaseHelper.getInstance(activity).daoOf(JanusMyAppsData::class.java)
                val dataLoader = AppDataDao(skipPage.activity, 2)
                val qp = QueryParams()
                qp.addEquals("appEventID", eventInfo.eventID)
                // With no match, registration is still recorded and home is still opened, but no
                // my-apps row is created.
                val data2: JanusAppData? = dataLoader.findFirst(qp) as JanusAppData?
                val myAppsData = JanusMyAppsData()
                if (data2 != null) {
                    myAppsData.janusEventId = data2.eventId
                    myAppsData.lastUpdatedTime = java.lang.String.valueOf(System.currentTimeMillis())
                    try {
                        myAppsDao.create(myAppsData)
                    } catch (ignored: SQLException) {
                    }
                }
                // Records value "1" under skippedRegistration for this event.
                Analytics.setValue("skippedRegistration", "1", skipPage.appInfo.eventID)
                val intent: Intent = MainNavigator.getInstance().homeIntent(skipPage.activity)
                skipPage.activity.startActivity(intent)
                // The skip page's activity is finished after home starts, so Back does not return
                // to it.
                skipPage.activity.finish()
            }
            5 -> {
                (target as FloorPlanScreen).webView.loadUrl(
                    "javascript:highlightBooth(${(payload as BoothSelectedEvent).booth.boothID});"
                )
            }
            6 -> {
                ((target as WorkTracker).primary as TypedDaoProvider).save(payload as ReportingData)
            }
            7 -> {
                // A null payload is passed straight through to the static applySettings.
                SettingsReceiver.applySettings(target as SettingsReceiver, payload as a_2?)
            }
            8 -> {
                val task = target as CameraOpenTask
                val scannerView: BarcodeScannerView = (task.starter as CameraStarter).scannerView
                // A null camera means no wrapper, so null is stored on the scanner view and the
                // whole preview setup below is skipped.
                val camera = payload as Camera?
                var wrapper: CameraWrapper? = null
                if (camera != null) {
                    wrapper = CameraWrapper(camera, task.cameraId)
                }
                scannerView.b = wrapper
                if (wrapper != null) {
                    // Clears the views from any earlier open, so each camera open builds a fresh
                    // preview and finder.
                    scannerView.removeAllViews()
                    val preview = CameraPreview(scannerView.context)
                    // These are starting values. aspectTolerance and shouldScaleToFill are
                    // overwritten a few lines below from the scanner view.
                    preview.previewing = true
                    preview.autoFocus = true
                    preview.surfaceCreated = false
                    preview.shouldScaleToFill = true
                    preview.aspectTolerance = 0.1f
                    preview.autoFocusTask = IndexedRunnable(preview, 28)
                    preview.autoFocusCallback = PreviewAutoFocusCallback(preview)
                    preview.cameraWrapper = wrapper
                    preview.previewCallback = scannerView
                    // The no-argument Handler binds to the calling thread's Looper, which is where
                    // the delayed autofocus task later runs.
                    preview.autoFocusHandler = Handler()
                    // The preview registers itself for surface callbacks on its own holder.
                    preview.holder.addCallback(preview)
                    preview.holder.setType(3)
                    scannerView.c = preview
                    preview.aspectTolerance = scannerView.o
                    preview.shouldScaleToFill = scannerView.n
                    // Without scale-to-fill, the preview is wrapped in a layout instead of being
                    // added directly to the scanner view.
                    if (!preview.shouldScaleToFill) {
                        // Centre the preview on a black background.
                        val layout = RelativeLayout(scannerView.context)
                        layout.gravity = 17
                        layout.setBackgroundColor(-16777216)
                        layout.addView(scannerView.c)
                        scannerView.addView(layout)
                    } else {
                        scannerView.addView(preview)
                    }
                    val viewFinder: ViewFinderView = scannerView.e
                    // Rejects a finder that is not a View before it is added as a child.
                    if (viewFinder !is View) {
                        throw IllegalArgumentException("IViewFinder object returned by 'createViewFinderView()' should be instance of android.view.View")
                    }
                    scannerView.addView(viewFinder)
                    val finder: ViewFinderView = scannerView.e
                    finder.b()
                    finder.invalidate()

                    // Re-apply the stored flash state to the new camera.
                    val flashState: Boolean? = scannerView.j
                    // A null stored flash state leaves the camera's flash untouched.
                    if (flashState != null) {
                        val flashOn: Boolean = flashState
                        scannerView.j = flashState
                        val cameraWrapper = scannerView.b
                        if (cameraWrapper != null) {
                            val flashCamera = cameraWrapper.camera as Camera?
                            if (flashCamera != null) {
                                val parameters = flashCamera.parameters
                                // Flash changes only when the camera reports a current mode and
                                // supports some mode besides "off". For example, a supported list
                                // of just ["off"] is skipped.
                                if (parameters.flashMode != null) {
                                    val supportedFlashModes: List<String>? = parameters.supportedFlashModes
                                    if (supportedFlashModes != null && !supportedFlashModes.isEmpty() &&
                                        (supportedFlashModes.size != 1 || supportedFlashModes[0] != "off")
                                    ) {
                                        val flashParameters = (scannerView.b.camera as Camera).parameters
                                        // Parameters are written back only when the mode actually
                                        // changes. "torch" is used for on and "off" for off.
                                        if (flashOn) {
                                            if (flashParameters.flashMode != "torch") {
                                                flashParameters.flashMode = "torch"
                                                (scannerView.b.camera as Camera).parameters = flashParameters
                                            }
                                        } else if (flashParameters.flashMode != "off") {
                                            flashParameters.flashMode = "off"
                                            (scannerView.b.camera as Camera).parameters = flashParameters
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Re-apply the stored autofocus state to the new preview.
                    val autoFocusState: Boolean = scannerView.m
                    scannerView.m = autoFocusState
                    val cameraPreview = scannerView.c
                    // The new preview starts with autoFocus true, so a stored true changes nothing
                    // here, and a stored false cancels autofocus on the camera.
                    if (cameraPreview != null && cameraPreview.cameraWrapper != null &&
                        cameraPreview.previewing && autoFocusState != cameraPreview.autoFocus
                    ) {
                        cameraPreview.autoFocus = autoFocusState
                        if (autoFocusState) {
                            if (cameraPreview.surfaceCreated) {
                                Log.v("CameraPreview", "Starting autofocus")
                                cameraPreview.startAutoFocus()
                            } else {
                                // Before the surface exists, autofocus is started later by posting
                                // autoFocusTask with a 1000 ms delay.
                                cameraPreview.autoFocusHandler.postDelayed(cameraPreview.autoFocusTask, 1000L)
                            }
                        } else {
                            Log.v("CameraPreview", "Cancelling autofocus")
                            (cameraPreview.cameraWrapper.camera as Camera).cancelAutoFocus()
                        }
                    }
                }
            }
            9 -> {
                val fag: Activity = (target as EventPresenter).activity
                // The popup intent gets null for its second argument and the selected badge for
                // its third.
                fag.startActivity(PopupActivity.newIntent(fag, null, (payload as BadgeSelectedEvent).badge))
            }
            10 -> {
                val s = payload as AlertEvent
                val title: String? = s.title
                val message: String? = s.message
                val presenter = target as EventPresenter
                val builder = AlertDialog.Builder(presenter.activity)
                // Title and message are each optional. A null one is simply left off the dialog.
                if (title != null) {
                    builder.setTitle(title)
                }
                if (message != null) {
                    builder.setMessage(message)
                }
                builder.setPositiveButton(
                    presenter.activity.getString(R.string.button_ok),
                    DismissDialogListener(19)
                )
                builder.show()
            }
            11 -> {
                val s = payload as HtmlToastEvent
                // The HTML string is converted to styled text before it is shown in the toast.
                Toast.makeText((target as EventPresenter).activity, Html.fromHtml(s.html), Toast.LENGTH_LONG).show()
            }
            12 -> {
                val mainActivity: Activity = (target as EventPresenter).activity
                val s = payload as NetworkWarningEvent
                val message: String? = s.message
                val duration: Long = s.duration
                val backgroundColor: String? = s.backgroundColor
                val foregroundColor: String? = s.foregroundColor
                // The values travel as extras under messageExtra, durationExtra, bgExtra and
                // fgExtra, and duration is put as a Long.
                val toastIntent = Intent(mainActivity, IosToastActivity::class.java)
                toastIntent.putExtra("messageExtra", message as CharSequence?)
                toastIntent.putExtra("durationExtra", duration)
                toastIntent.putExtra("bgExtra", backgroundColor)
                toastIntent.putExtra("fgExtra", foregroundColor)
                mainActivity.startActivity(toastIntent)
            }
            13 -> {
                val s = payload as AccountErrorEvent
                val error: ConferenceUserError = s.error
                val presenter = target as EventPresenter
                val builder = AlertDialog.Builder(presenter.activity)
                // The message comes from index 3, so the parts array needs at least four entries
                // or this throws.
                builder.setMessage((error.parts as Array<String>)[3])
                val parts = error.parts as Array<String>
                // Only a five-part error whose third entry passes the check logs the user out. Any
                // other error just shows the dialog.
                if (parts.size == 5 && com.bumptech.glide.c_2.E(parts[2])) {
                    // Log the user out of this event.
                    val queryParams = QueryParams()
                    queryParams.addEquals("eventID", s.eventId)
                    val repository = AppDataDao(EventScribeApplication.instance, 8)
                    // If no AppInfo matches the event, nothing is updated, but cached data is
                    // still cleared.
                    val info: AppInfo? = repository.findFirst(queryParams) as AppInfo?
                    if (info != null) {
                        info.setLoggedIn(false)
                        repository.update(info)
                    }
                    EventScribeApplication.clearCachedData()
                }
                builder.setPositiveButton(
                    presenter.activity.getString(R.string.button_ok),
                    DialogClickListener(5, presenter, error)
                )
                // With cancel disabled, the OK button and its DialogClickListener, which holds the
                // presenter and the error, are the only way to close the dialog.
                builder.setCancelable(false)
                builder.show()
            }
            else -> {
                val scannerView = target as ZXingScannerView
                val resultHandler = scannerView.s
                // The field is cleared before delivery, so a second run of this branch finds null
                // and delivers nothing more.
                scannerView.s = null
                val preview = scannerView.c
                if (preview != null) {
                    // With no preview, only the handler call below runs.
                    preview.stopPreview()
                }
                if (resultHandler != null) {
                    // A null payload reaches the handler as a null Result.
                    resultHandler.onScanResult(payload as Result?)
                }
            }
        }
    }

    /**
     * The argument order here is payload first, then target, which is the reverse of the primary
     * constructor. It always builds a branch-1 task.
     */
    constructor(payload: View, target: View) : this(1, target, payload)
}
