/*
 * Shows the lead retrieval settings screen as two radio pairs: one picks license or no license,
 * the other picks continuous scan or scan to profile. onCreate binds the layout, gets the view
 * model, and attaches one observer to each of four result streams. It then tints the switch and
 * radio backgrounds with the configured nav colors, attaches listeners, and requests the scan mode
 * and the saved license. Each observer shows the progress bar on LOADING and hides it on SUCCESS
 * or ERROR. Server license fetches and relinquish requests end by reloading the saved license, and
 * that result is what sets the license radios.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings

import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption
import butterknife.BindView
import banner.BannerHolder
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.base.BaseActivity
import javax.inject.Inject
import viewmodel.ViewModelFactory

/**
 * configInfo2 must be non-null by the time onCreate runs, because every color lookup below
 * dereferences it with !!. Its navBgColor and navFgColor must also be strings Color.parseColor
 * accepts.
 */
class LeadSettingsActivity : BaseActivity() {

    companion object {
        /**
         * The value 0 passed as the first observer's tag, as the no-license check listener's code
         * and as the license radio's click code.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * lateinit, so reading it before injection throws UninitializedPropertyAccessException;
     * onCreate uses it when building the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val viewModelStoreOwner: ViewModelStoreOwner
        get() = this

    override val toolbarHelper: ViewModelFactory
        get() = viewModelFactory

    override val fragmentFactory: LifecycleOwner
        get() = this

    @BindView(R.id.lead_get_licence_text_layout)
    lateinit var leadGetLicenceTextLayout: LinearLayout

    @BindView(R.id.lead_get_license_radio_switch_background)
    lateinit var leadGetLicenseFrameLayout: FrameLayout

    @BindView(R.id.lead_get_license_radio_license)
    lateinit var leadGetLicenseLicenseRadio: RadioButton

    @BindView(R.id.lead_get_license_radio_no_license)
    lateinit var leadGetLicenseNoLicenseRadio: RadioButton

    @BindView(R.id.lead_scan_mode_radio_continuous_scan)
    lateinit var leadScanModeContinuousScanRadio: RadioButton

    @BindView(R.id.lead_scan_mode_radio_switch_background)
    lateinit var leadScanModeFrameLayout: FrameLayout

    @BindView(R.id.lead_scan_mode_radio_scan_to_profile)
    lateinit var leadScanModeScanToProfileRadio: RadioButton

    @BindView(R.id.progress_bar)
    lateinit var progressbar: ProgressBar

    lateinit var viewModel: LeadSettingsViewModel

    /**
     * Mirrors which license radio is checked. Only the savedLicenseResult observer sets it, so it
     * stays false until the first result arrives.
     */
    var licenseSelected = false
    /**
     * Mirrors which scan mode radio is checked. Only the scanModeResult observer sets it, and a
     * SUCCESS with null data leaves it unchanged.
     */
    var continuousScanSelected = false


    /**
     * Hides the progress bar and is called on every SUCCESS and ERROR. INVISIBLE keeps the bar's
     * layout space, so the screen does not shift.
     */
    override fun onRefreshStart() {
        // Results can arrive while the activity is finishing or destroyed; the guard skips
        // touching the view in that case.
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows the progress bar and is called on every LOADING status, with the same lifecycle guard
     * as onRefreshStart.
     */
    override fun onSetupComplete() {
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = View.VISIBLE
        }
    }

    override fun initViews() {
        // The menu option is built from 0 and conference2, then given the settings title from
        // resources.
        menuHelper = LeadListMenuOption(0, conference2)
        menuHelper.title = resources.getString(R.string.lead_retrieval_settings)
        // The BannerHolder is built from the app info, API client, analytics tracker and VelriVik
        // helper, and the load("Default") result is kept in bannerLoader.
        bannerLoader = BannerHolder(appInfo, apiClient, analyticsTracker, getVelriVikHelper()).load("Default")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of any view binding.
        com.bumptech.glide.c_2.v(this)
        super.onCreate(savedInstanceState)

        // The @BindView fields become usable only after this call, so every view access in this
        // method comes after it.
        setContentViewAndBind(R.layout.activity_lead_retrieval_settings)

        viewModel = com.nostra13.universalimageloader.core.e_2(this, viewModelFactory).I(LeadSettingsViewModel::class.java)

        // Each observer gets its own integer tag, 0 to 3, passed alongside its handler.
        viewModel.savedLicenseResult.d(
            this,
            CallbackObserver(
                DEFAULT_FLAG,
                { resource ->
                    when (resource.status) {
                        Result.Status.LOADING -> {
                            onSetupComplete()
                        }
                        Result.Status.SUCCESS -> {
                            onRefreshStart()

                            // With licenseId 3 the License radio is checked and takes the nav
                            // background color as text color. With 0 or a negative value, No
                            // License is checked instead. The unchecked radio always gets the nav
                            // foreground color.
                            val licenseCount = resource.data?.licenseId
                            licenseCount!!
                            if (licenseCount > 0) {
                                leadGetLicenseLicenseRadio.isChecked = true
                                leadGetLicenseLicenseRadio.setTextColor(Color.parseColor(configInfo2!!.navBgColor))
                                leadGetLicenseNoLicenseRadio.isChecked = false
                                leadGetLicenseNoLicenseRadio.setTextColor(Color.parseColor(configInfo2!!.navFgColor))
                                licenseSelected = true
                            } else {
                                leadGetLicenseNoLicenseRadio.isChecked = true
                                leadGetLicenseNoLicenseRadio.setTextColor(Color.parseColor(configInfo2!!.navBgColor))
                                leadGetLicenseLicenseRadio.isChecked = false
                                leadGetLicenseLicenseRadio.setTextColor(Color.parseColor(configInfo2!!.navFgColor))
                                licenseSelected = false
                            }
                        }
                        // On error the screen falls back to No License, the same state as a zero
                        // licenseId.
                        Result.Status.ERROR -> {
                            onRefreshStart()
                            leadGetLicenseNoLicenseRadio.isChecked = true
                            leadGetLicenseNoLicenseRadio.setTextColor(Color.parseColor(configInfo2!!.navBgColor))
                            leadGetLicenseLicenseRadio.isChecked = false
                            leadGetLicenseLicenseRadio.setTextColor(Color.parseColor(configInfo2!!.navFgColor))
                            licenseSelected = false
                        }
                    }
                }
            )
        )

        // Both outcomes reload the saved license, so the radios show the stored license state
        // rather than whether this request succeeded. On error a short toast also shows the error
        // message.
        viewModel.licenseFromServerResult.d(
            this,
            CallbackObserver(
                1,
                { resource ->
                    when (resource.status) {
                        Result.Status.LOADING -> {
                            onSetupComplete()
                        }
                        Result.Status.SUCCESS -> {
                            onRefreshStart()
                            viewModel.loadSavedLicense()
                        }
                        Result.Status.ERROR -> {
                            Toast.makeText(this, resource.error?.message, Toast.LENGTH_SHORT).show()
                            onRefreshStart()
                            viewModel.loadSavedLicense()
                        }
                    }
                }
            )
        )

        // Follows the same pattern as the server license result: the saved license is reloaded
        // after success or error, and an error also shows a toast.
        viewModel.relinquishResult.d(
            this,
            CallbackObserver(
                2,
                { resource ->
                    when (resource.status) {
                        Result.Status.LOADING -> {
                            onSetupComplete()
                        }
                        Result.Status.SUCCESS -> {
                            onRefreshStart()
                            viewModel.loadSavedLicense()
                        }
                        Result.Status.ERROR -> {
                            Toast.makeText(this, resource.error?.message, Toast.LENGTH_SHORT).show()
                            onRefreshStart()
                            viewModel.loadSavedLicense()
                        }
                    }
                }
            )
        )

        viewModel.scanModeResult.d(
            this,
            CallbackObserver(
                3,
                { resource ->
                    when (resource.status) {
                        Result.Status.LOADING -> {
                            onSetupComplete()
                        }
                        Result.Status.SUCCESS -> {
                            onRefreshStart()

                            // When data is null, only the progress bar is hidden; the radios and
                            // continuousScanSelected keep their previous values.
                            val continuousScanOn = resource.data
                            if (continuousScanOn != null) {
                                if (continuousScanOn) { // Scan Mode Continuous Scan
                                    leadScanModeContinuousScanRadio.isChecked = true
                                    leadScanModeContinuousScanRadio.setTextColor(Color.parseColor(configInfo2!!.navBgColor))
                                    leadScanModeScanToProfileRadio.isChecked = false
                                    leadScanModeScanToProfileRadio.setTextColor(Color.parseColor(configInfo2!!.navFgColor))
                                    continuousScanSelected = true
                                } else { // Scan Mode Scan To Profile
                                    leadScanModeScanToProfileRadio.isChecked = true
                                    leadScanModeScanToProfileRadio.setTextColor(Color.parseColor(configInfo2!!.navBgColor))
                                    leadScanModeContinuousScanRadio.isChecked = false
                                    leadScanModeContinuousScanRadio.setTextColor(Color.parseColor(configInfo2!!.navFgColor))
                                    continuousScanSelected = false
                                }
                            }
                        }
                        // On error the screen falls back to scan to profile, the same state as a
                        // false result.
                        Result.Status.ERROR -> {
                            onRefreshStart()
                            leadScanModeScanToProfileRadio.isChecked = true
                            leadScanModeScanToProfileRadio.setTextColor(Color.parseColor(configInfo2!!.navBgColor))
                            leadScanModeContinuousScanRadio.isChecked = false
                            leadScanModeContinuousScanRadio.setTextColor(Color.parseColor(configInfo2!!.navFgColor))
                            continuousScanSelected = false
                        }
                    }
                }
            )
        )


        // No License Option..
        leadGetLicenseNoLicenseRadio.setOnCheckedChangeListener(ScanModeCheckListener(this, DEFAULT_FLAG))
        // Get License Option..
        leadGetLicenseLicenseRadio.setOnCheckedChangeListener(ScanModeCheckListener(this, 1))

        // Tint the switch and radio backgrounds with the nav colors
        var d = leadScanModeFrameLayout.background as StateListDrawable
        // The container state is cast nullable but then dereferenced with !!, so a background
        // without a constant state throws here. For the two frame layouts, the child at index 0 is
        // recolored.
        var g = d.constantState as DrawableContainer.DrawableContainerState?
        var drawableContainerChildren = g!!.children

        if (drawableContainerChildren != null && drawableContainerChildren.isNotEmpty()) {
            val some = drawableContainerChildren[0] as GradientDrawable
            some.setColor(Color.parseColor(configInfo2!!.navBgColor))
            // The stroke width is 2.5 dp converted to pixels and truncated by toInt. At density
            // 2.0 it is 5 px; at density 1.5 it is 3.75, which becomes 3 px.
            val scale = EventScribeApplication.instance.resources.displayMetrics.density
            some.setStroke((scale * 2.5f).toInt(), Color.parseColor(configInfo2!!.navFgColor))
        }

        // The license switch background gets the same fill and stroke treatment as the scan mode
        // switch above.
        d = leadGetLicenseFrameLayout.background as StateListDrawable
        g = d.constantState as DrawableContainer.DrawableContainerState?
        drawableContainerChildren = g!!.children

        if (drawableContainerChildren != null && drawableContainerChildren.isNotEmpty()) {
            val some = drawableContainerChildren[0] as GradientDrawable
            some.setColor(Color.parseColor(configInfo2!!.navBgColor))
            val scale = EventScribeApplication.instance.resources.displayMetrics.density
            some.setStroke((2.5f * scale).toInt(), Color.parseColor(configInfo2!!.navFgColor))
        }

        // Each radio background recolors its child at index 1 with the nav foreground color. This
        // needs at least two children, while the guard only checks that the array is non-empty.
        d = leadScanModeScanToProfileRadio.background as StateListDrawable
        g = d.constantState as DrawableContainer.DrawableContainerState?
        drawableContainerChildren = g!!.children

        if (drawableContainerChildren != null && drawableContainerChildren.isNotEmpty()) {
            val some = drawableContainerChildren[1] as GradientDrawable
            some.setColor(Color.parseColor(configInfo2!!.navFgColor))
        }

        d = leadScanModeContinuousScanRadio.background as StateListDrawable
        g = d.constantState as DrawableContainer.DrawableContainerState?
        drawableContainerChildren = g!!.children

        if (drawableContainerChildren != null && drawableContainerChildren.isNotEmpty()) {
            val some = drawableContainerChildren[1] as GradientDrawable
            some.setColor(Color.parseColor(configInfo2!!.navFgColor))
        }

        d = leadGetLicenseNoLicenseRadio.background as StateListDrawable
        g = d.constantState as DrawableContainer.DrawableContainerState?
        drawableContainerChildren = g!!.children

        if (drawableContainerChildren != null && drawableContainerChildren.isNotEmpty()) {
            val some = drawableContainerChildren[1] as GradientDrawable
            some.setColor(Color.parseColor(configInfo2!!.navFgColor))
        }

        d = leadGetLicenseLicenseRadio.background as StateListDrawable
        g = d.constantState as DrawableContainer.DrawableContainerState?
        drawableContainerChildren = g!!.children

        if (drawableContainerChildren != null && drawableContainerChildren.isNotEmpty()) {
            val some = drawableContainerChildren[1] as GradientDrawable
            some.setColor(Color.parseColor(configInfo2!!.navFgColor))
        }

        // The click codes are 2 for continuous scan, 3 for scan to profile, 0 for license and 1
        // for no license. The check listeners above map 0 to no license and 1 to license, so the
        // same integer points to different radios in the two listener kinds.
        leadScanModeContinuousScanRadio.setOnClickListener(
            LeadSettingsClickListener(
                this,
                2
            )
        )
        leadScanModeScanToProfileRadio.setOnClickListener(
            LeadSettingsClickListener(
                this,
                3
            )
        )

        // The scan mode request starts only after all four observers are attached and the views
        // are tinted.
        viewModel.getScanMode()

        leadGetLicenseLicenseRadio.setOnClickListener(
            LeadSettingsClickListener(
                this,
                DEFAULT_FLAG
            )
        )
        leadGetLicenseNoLicenseRadio.setOnClickListener(
            LeadSettingsClickListener(
                this,
                1
            )
        )

        // The saved license is also loaded when the license rows are hidden below, so
        // licenseSelected is still set from the result.
        viewModel.loadSavedLicense()

        // The configured license count decides visibility. With a count of 0 the license label and
        // switch are removed from the layout (GONE); with a count of 5 both are shown.
        if (configInfo2!!.velriVik.licenseSettings().licenseCount() == 0) {
            leadGetLicenceTextLayout.visibility = View.GONE
            leadGetLicenseFrameLayout.visibility = View.GONE
        } else {
            leadGetLicenceTextLayout.visibility = View.VISIBLE
            leadGetLicenseFrameLayout.visibility = View.VISIBLE
        }


    }

}
