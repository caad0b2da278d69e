/*
 * Click listener for LeadEditActivity views whose action is fixed by clickCase. Case 1 opens the
 * image crop screen for a result with request code 203, while case 0 and every other value call
 * onActionClicked.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.canhub.cropper.l_2

class LeadEditClickListener(activity: LeadEditActivity, clickCase: Int) : View.OnClickListener {
    val activity: LeadEditActivity = activity
    val clickCase: Int = clickCase
    override fun onClick(v: View?) {
        when (clickCase) {
            0 -> activity.onActionClicked()
            // Builds the same crop request as the photo branch of DialogClickListener, with a null
            // source in the bundle, so the result reaches the activity's onActivityResult under
            // the same code.
            1 -> {
                val cropImageOptions: l_2 = l_2()
                cropImageOptions.f = CropImageView.Guidelines.ON
                cropImageOptions.u = 1
                cropImageOptions.v = 1
                cropImageOptions.t = true
                cropImageOptions.a()
                cropImageOptions.a()
                val intent = Intent()
                intent.setClass(activity, CropImageActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions)
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                activity.startActivityForResult(intent, 203)
            }

            else -> activity.onActionClicked()
        }
    }
}
