/*
 * Reloads lead profile data from an activity result. The reload happens only when the result is
 * RESULT_OK and the returned intent has a "LeadAccountID" string extra; that ID then goes to the
 * activity's view model. Both mode branches behave the same.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class LeadResultCallback(private val activity: LeadProfileActivity, private val mode: Int) :
    ActivityResultCallback<ActivityResult> {

    //region Override
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A cancelled result, a null data intent or a missing extra skips the reload,
                    // and nothing is reported.
                    result.data?.getStringExtra("LeadAccountID")?.let {
                        activity.viewModel.getLeadProfileData(it)
                    }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.getStringExtra("LeadAccountID")?.let {
                        activity.viewModel.getLeadProfileData(it)
                    }
                }
            }
        }
    }
    //endregion
}
