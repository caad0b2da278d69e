/*
 * Opens the given URL in WebviewActivity when the view is clicked. The intent comes from
 * WebviewActivity.createIntent, and the lead profile activity starts it.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import android.view.View
import com.velnevio.mydefaultpname.WebviewActivity

class WebviewLinkClickListener(
    private val activity: LeadProfileActivity,
    private val url: String,
    private val mode: Int
) : View.OnClickListener {

    //region Override
    override fun onClick(v: View) {
        // All three branches pass the same arguments (url, true, false), so mode does not change
        // the intent that is started.
        when (mode) {
            0 -> activity.startActivity(
                WebviewActivity.createIntent(
                    activity,
                    url,
                    true,
                    false
                )
            )

            1 -> activity.startActivity(
                WebviewActivity.createIntent(
                    activity,
                    url,
                    true,
                    false
                )
            )

            else -> activity.startActivity(
                WebviewActivity.createIntent(
                    activity,
                    url,
                    true,
                    false
                )
            )
        }
    }
    //endregion
}
