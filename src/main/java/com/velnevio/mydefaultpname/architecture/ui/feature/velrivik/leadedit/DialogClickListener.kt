/*
 * Handles clicks for several unrelated dialogs through one listener type: the clickCase set at
 * construction picks a branch, and target is cast to the type that branch needs. The branches
 * remove or crop a lead or attendee photo, resume scanning, register the device, open the app's
 * settings page or its AppPages page, wipe the current slide's drawing, or start removing cached
 * event content. Only the two photo branches read which button was pressed.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import apputils.AppPages
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.SlideShowActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerActivity
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity
import com.velnevio.mydefaultpname.base.BaseActivity as BaseScreenActivity
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import com.velnevio.mydefaultpname.meeting.MeetingActivity
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.canhub.cropper.l_2
import dialoghelpers.DeviceDialogHelper
import dialoghelpers.SettingsDialogHelper
import settingstasks.CachedContentRemover
import slidedrawing.SlideDrawing

/**
 * Nothing checks target against clickCase here. A mismatched pair fails with ClassCastException
 * only when a button is clicked, so each dialog must pass the exact type its case casts to.
 */
class DialogClickListener(target: Any, clickCase: Int) :
        DialogInterface.OnClickListener {
    val clickCase: Int = clickCase
    val target: Any = target

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (clickCase) {
            0 -> {
                val activity = target as LeadEditActivity
                // Index 0 means removal. The flag and the null photo are set before refreshPhoto,
                // so the refresh shows the removed state.
                if (which == 0) {
                    activity.deletePhotoFlag = "1"
                    activity.selectedPhoto = null
                    activity.refreshPhoto()
                } else {
                    // Any other index opens the crop screen. The source is stored as null, and the
                    // options travel in the same bundle.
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
                    // The crop result returns through the activity's onActivityResult with request
                    // code 203, so that handler must check the same code.
                    activity.startActivityForResult(intent, 203)
                }
            }
            1 -> {
                val activity = target as LeadScannerActivity
                dialog.dismiss()
                activity.resumeScanning()
            }
            2 -> {
                val helper = target as DeviceDialogHelper
                dialog.dismiss()
                // A null activity skips registration. A non-null activity that is not a
                // BaseScreenActivity throws ClassCastException.
                val context: Context? = helper.activity as BaseScreenActivity?
                if (context != null) {
                    val androidId: String? = Settings.Secure.getString(context.contentResolver, "android_id")
                    val deviceValue: String? = com.bumptech.glide.d_2.o()
                    val homeInteractor = helper.getHomeInteractor()
                    // Both values pass through !!, so a null in either one throws
                    // NullPointerException instead of registering.
                    homeInteractor.registerDevice(androidId!!, deviceValue!!)
                }
            }
            3 -> {
                val helper = target as SettingsDialogHelper
                dialog.dismiss()
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val context: Context = helper.activity as MeetingActivity
                // The package: URI built from the context's own package name tells the details
                // screen which app to show.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
            4 -> {
                val activity = target as AttendeeProfileActivity
                // This is the same split as case 0. Index 0 marks the photo deleted and shows the
                // default, and any other index runs the same crop launch with request code 203.
                if (which == 0) {
                    activity.photoDeleted = true
                    activity.showDefaultPhoto()
                } else {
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
            }
            5 -> {
                val context = target as Context
                dialog.dismiss()
                AppPages.openAppPage(context, context.packageName)
            }
            6 -> {
                val slideShow = target as SlideShowActivity
                // The entry at currentSlide must be a SlideDrawing. The paths are cleared, then
                // the empty list is saved under pageKey, then the canvas is invalidated so it
                // redraws. Saving before clearing would store the old strokes.
                val drawing = slideShow.drawings.get(slideShow.currentSlide) as SlideDrawing
                drawing.paths.clear()
                slideShow.saveDrawing(drawing.paths, drawing.pageKey)
                (slideShow.drawings.get(slideShow.currentSlide) as SlideDrawing).canvasView.invalidate()
                dialog.dismiss()
            }
            else -> {
                // Any clickCase other than 0 to 6 reaches this branch. The progress dialog shows
                // before removal starts on AsyncTask's background executor. The clicked dialog is
                // not dismissed here; it is handed to CachedContentRemover along with the
                // fragment.
                val fragment = target as JanusSettingsFragment
                val message = fragment.getString(R.string.removing_cached_event_content)
                fragment.progressDialog.setMessage(message)
                fragment.progressDialog.show()
                AsyncTask.execute(CachedContentRemover(fragment, dialog))
            }
        }
    }
}
