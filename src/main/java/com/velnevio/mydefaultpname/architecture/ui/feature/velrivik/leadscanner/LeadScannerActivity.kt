/*
 * Turns a scanned badge into a submitted lead. onResume attaches this activity as the scanner's
 * result handler and starts the camera. handleResult pulls a numeric account id from the code and
 * calls viewModel.submitLeadData with event, exhibitor, staff, device and licence data. The
 * leadSubmitState observer drives the progress bar: on success onScanSubmitted picks the next
 * step, and on error the message is shown and the preview resumes. scannedAccountId carries the id
 * from the scan to that step.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.google.zxing.Result as ScanResult
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import me.dm7.barcodescanner.zxing.ZXingScannerView
import prefs.Analytics
import resource.Resource
import viewmodel.ViewModelFactory

/**
 * Scans attendee badges and submits each as a lead under the device licence ("LICENSE_ID").
 * In continuous mode (pref "velriVikScanMode") scanning goes on after a confirmation; otherwise
 * the new lead's profile opens.
 */
class LeadScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val viewModelStoreOwner: ViewModelStoreOwner
        get() = this

    override val toolbarHelper: ViewModelFactory
        get() = viewModelFactory

    override val fragmentFactory: LifecycleOwner
        get() = this

    lateinit var viewModel: LeadScannerViewModel

    private lateinit var scannerView: ZXingScannerView
    private lateinit var progressBar: ProgressBar
    private lateinit var statusView: TextView
    private var scannedAccountId = ""

    override fun initViews() {}

    override fun onSetupComplete() {
        if (!isDestroyed && !isFinishing) progressBar.visibility = View.VISIBLE
    }

    override fun onRefreshStart() {
        if (!isDestroyed && !isFinishing) progressBar.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        com.bumptech.glide.c_2.v(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qrscan)
        scannerView = findViewById(R.id.scanner_view)
        progressBar = findViewById(R.id.progressbar)
        statusView = findViewById(R.id.status_view)
        // Hidden until the first LOADING state of a submission.
        progressBar.visibility = View.INVISIBLE

        viewModel = com.nostra13.universalimageloader.core.e_2(this, viewModelFactory)
            .I(LeadScannerViewModel::class.java) as LeadScannerViewModel

        viewModel.leadSubmitState.observe(this) { value ->
            val resource = value as Resource<*>
            when (resource.status) {
                Result.Status.LOADING -> onSetupComplete()
                Result.Status.SUCCESS -> {
                    // Validation action 18 reports the finished submission back here.
                    app.velrivik.ValidationAction(this, 18).run()
                    onScanSubmitted()
                }
                Result.Status.ERROR -> {
                    onRefreshStart()
                    statusView.text = resource.error?.message
                    // Resuming the preview lets the next badge be read without leaving the screen.
                    resumeScanning()
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }

    /**
     * The camera is stopped before super.onPause and restarted in onResume, so it is held only
     * while the screen is in front.
     */
    override fun onPause() {
        scannerView.stopCamera()
        super.onPause()
    }

    /** The badge text carries the attendee account id, after the last "=" and before any "|". */
    override fun handleResult(rawResult: ScanResult) {
        // Example: "reg=007|A" gives "007|A" after the last "=", then "007" before the "|". Text
        // with no "=" or "|" is kept whole.
        val text = rawResult.text.substringAfterLast("=").substringBefore("|").trim()
        val leadAccountId = text.toIntOrNull()
        // Non-numbers, and values beyond Int range such as 99999999999, give null and show the
        // unknown-code message.
        if (leadAccountId == null) {
            statusView.text = getString(R.string.qr_scan_unknown)
            resumeScanning()
            return
        }
        // The text is kept, not the Int: for "007" the profile later gets "007" while the submit
        // sends 7.
        scannedAccountId = text
        val leadAccount = EventScribeApplication.getAccountDetails().leadJsonObject.leadAccount
        // eventID and accountID must be set, or !! throws. A missing LICENSE_ID extra sends 0.
        // Each scan gets a fresh UUID and a local-time stamp formatted with Locale.US, so its
        // digits stay ASCII.
        viewModel.submitLeadData(
            EventScribeApplication.getAppInfo().eventID!!,
            leadAccount.exhibitorId,
            EventScribeApplication.getAccountDetails().accountID!!,
            leadAccount.staffId,
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID),
            com.bumptech.glide.d_2.o(),
            leadAccountId,
            intent.getIntExtra("LICENSE_ID", 0),
            UUID.randomUUID().toString(),
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        )
    }

    /** A submission finished: the waiting view goes away. */
    fun onActionComplete() {
        onRefreshStart()
    }

    fun resumeScanning() {
        scannerView.resumeCameraPreview(this)
    }

    private fun onScanSubmitted() {
        // The preference defaults to true, so continuous mode applies until it is set otherwise.
        if (Analytics.getPreferences().getBoolean("velriVikScanMode", true)) {
            LeadScannerDialog.newInstance(getString(R.string.lead_retrieval), scannedAccountId)
                .show(supportFragmentManager, "LeadScannerDialog")
        } else {
            startActivity(Intent(this, LeadProfileActivity::class.java).putExtra("LeadAccountID", scannedAccountId))
            // finish() takes the scanner off the back stack, so Back from the profile does not
            // return here.
            finish()
        }
    }
}
