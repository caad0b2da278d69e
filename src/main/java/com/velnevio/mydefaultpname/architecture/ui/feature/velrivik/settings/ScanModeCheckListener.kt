/*
 * Recolors a scan mode checkbox's text when it is toggled, using color strings from the activity's
 * configInfo2.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings

import android.graphics.Color
import android.widget.CompoundButton

// Highlights the checked scan mode option in the navigation colors
class ScanModeCheckListener(
    val activity: LeadSettingsActivity,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Both kind branches behave the same: checked text takes navBgColor and unchecked text takes
     * navFgColor. A null configInfo2 throws NullPointerException, and an unparseable string makes
     * Color.parseColor throw IllegalArgumentException.
     */
    override fun onCheckedChanged(checkbox: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                if (isChecked) {
                    checkbox.setTextColor(Color.parseColor(activity.configInfo2!!.navBgColor))
                } else {
                    checkbox.setTextColor(Color.parseColor(activity.configInfo2!!.navFgColor))
                }
            }

            else -> {
                if (isChecked) {
                    checkbox.setTextColor(Color.parseColor(activity.configInfo2!!.navBgColor))
                } else {
                    checkbox.setTextColor(Color.parseColor(activity.configInfo2!!.navFgColor))
                }
            }
        }
    }
}
