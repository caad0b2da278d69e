/*
 * Turns settings screen button clicks into view model requests. The activity's licenseSelected and
 * continuousScanSelected flags guard each action, so clicking an option that is already in effect
 * sends nothing. Actions 0 and 1 request or release a license for this device, identified by its
 * ANDROID_ID. Action 2 and any other value switch continuous scanning on or off.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings

import android.provider.Settings
import android.view.View

// One listener class for the license and scan mode buttons, selected by [action]
class LeadSettingsClickListener(
    val activity: LeadSettingsActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (!activity.licenseSelected) {
                    // Both lookups are force-unwrapped at the call below, so a null ID or name
                    // throws NullPointerException before any request is made.
                    val deviceId = Settings.Secure.getString(
                        activity.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    val deviceName = com.bumptech.glide.d_2.o()

                    activity.viewModel.getLicenseFromServer(deviceId!!, deviceName!!)
                }
            }

            1 -> {
                if (activity.licenseSelected) {
                    val deviceId = Settings.Secure.getString(
                        activity.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    val deviceName = com.bumptech.glide.d_2.o()

                    activity.viewModel.relinquishLicense(deviceId!!, deviceName!!)
                }
            }

            2 -> {
                if (!activity.continuousScanSelected) {
                    activity.viewModel.setScanMode(true)
                }
            }

            else -> {
                if (activity.continuousScanSelected) {
                    activity.viewModel.setScanMode(false)
                }
            }
        }
    }
}
