/*
 * Reacts to one Resource emitted by a LiveData by driving the screen held in viewModel.primary,
 * first by kind and then by status. LOADING calls onSetupComplete, while SUCCESS and ERROR first
 * call onRefreshStart. SUCCESS opens LeadScannerActivity with the license id under "LICENSE_ID".
 * On ERROR, kind 0 shows a dialog built from config labels or string resources, and every other
 * kind passes the error message to d_2.K. Both casts, to Resource and to BaseActivity, throw if
 * the runtime types differ.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.bumptech.glide.d_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.DialogClickListener
import com.velnevio.mydefaultpname.base.BaseActivity
import leaddata.LicenseData
import resource.Resource
import app.misc.shared.WorkTracker

/**
 * kind only picks how ERROR is handled: 0 gets the license dialog, any other value takes the else
 * branch.
 */
class LeadScannerResultObserver(private val viewModel: WorkTracker, private val kind: Int) : Observer<Any> {
    override fun onChanged(result: Any) {
        // A value that is not a Resource throws ClassCastException here, before any branch runs.
        val currentResult = result as Resource<*>

        when (kind) {
            // License lookup: a missing license offers a dialog to obtain one
            0 -> {
                when (currentResult.status) {
                    Result.Status.LOADING -> (viewModel.primary as BaseActivity).onSetupComplete()
                    Result.Status.SUCCESS -> {
                        (viewModel.primary as BaseActivity).onRefreshStart()
                        // A SUCCESS whose data is null or not LicenseData throws here, so no
                        // activity starts.
                        val licenseData = currentResult.data as LicenseData
                        val trackingId = licenseData.licenseId
                        (viewModel.primary as? Context)?.apply {
                            // The safe cast to Context means the activity starts only when primary
                            // is a Context.
                            val intent = Intent(this, LeadScannerActivity::class.java)
                            intent.putExtra("LICENSE_ID", trackingId)
                            startActivity(intent)
                        }
                    }
                    Result.Status.ERROR ->{
                        (viewModel.primary as BaseActivity).onRefreshStart()
                        (viewModel.primary as? Context)?.apply {
                            val info = EventScribeApplication.getConfigInfo()
                            // A configured label is used only if it is non-null and not blank; a
                            // title of "  " falls back to R.string.lead_retrieval.
                            val title = if (info.velriVik?.labels?.title != null && info.velriVik?.labels?.title?.isNotBlank() == true)
                                info.velriVik?.labels?.title
                            else
                                getString(R.string.lead_retrieval)

                            // Same fallback rule as the title, with R.string.no_license_text as
                            // the default.
                            val message = if (info.velriVik?.labels?.message != null && info.velriVik?.labels?.message?.isNotBlank() == true)
                                info.velriVik?.labels?.message
                            else
                                getString(R.string.no_license_text)

                            // Same fallback rule again, with R.string.get_license as the default.
                            val buttonText = if (info.velriVik?.labels?.buttonText != null && info.velriVik?.labels?.buttonText?.isNotBlank() == true)
                                info.velriVik?.labels?.buttonText
                            else
                                getString(R.string.get_license)

                            // With setCancelable(false), back or an outside tap cannot dismiss the
                            // dialog, so it closes only through one of its two buttons.
                            AlertDialog.Builder(this)
                                .setTitle(title)
                                .setMessage(message)
                                .setPositiveButton(buttonText, DialogClickListener(dialoghelpers.DeviceDialogHelper(viewModel), 2))
                                .setNegativeButton(R.string.cancel, CancelDialogListener(0))
                                .setCancelable(false)
                                .create()
                                .show()
                        }

                    }
                }
            }
            else -> {
                // LOADING and SUCCESS behave exactly as in kind 0; only ERROR differs.
                when (currentResult.status) {
                    Result.Status.LOADING -> (viewModel.primary as BaseActivity).onSetupComplete()
                    Result.Status.SUCCESS -> {
                        (viewModel.primary as BaseActivity).onRefreshStart()
                        val licenseData = currentResult.data as LicenseData
                        val trackingId = licenseData.licenseId
                        (viewModel.primary as? Context)?.apply {
                            val intent = Intent(this, LeadScannerActivity::class.java)
                            intent.putExtra("LICENSE_ID", trackingId)
                            startActivity(intent)
                        }
                    }
                    Result.Status.ERROR -> {
                        (viewModel.primary as BaseActivity).onRefreshStart()
                        // The !! requires ERROR to carry an error, and a null error throws
                        // NullPointerException.
                        d_2.K(viewModel.primary as BaseActivity, currentResult.error!!.message)
                    }
                }
            }
        }
    }
}
