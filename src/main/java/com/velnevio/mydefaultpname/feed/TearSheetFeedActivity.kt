/*
 * Lets the user caption a photo and post it to the conference server. onCreate binds the views and
 * colors the toolbar from configInfo2. It reads the channel, the photo URI and the camera flag
 * from the intent, restores saved state, then either asks for camera permission or focuses the
 * caption. postData stores a PhotoData row through the database DAO, builds a form map of account,
 * event and caption fields, and compresses the image loaded from the intent's photo URI. It then
 * posts on a coroutine and finishes on the main thread with a message. uploadJob lets onDestroy
 * cancel a post still running, and photoUri and photoDeleted survive recreation through the
 * saved-state bundle.
 */
package com.velnevio.mydefaultpname.feed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.g_2
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.OnClick
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.photos.PhotoData
import app.database.EventDatabaseHelper
import logging.ErrorLogger
import imagecache.CacheFactory
import imagedisplay.ImageDisplayListener
import app.imageloader.ImageLoaderManager
import imaging.BitmapScaler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.PostRequester
import permissions.CameraPermissionCallback
import app.photo.PhotoHelper
import java.sql.SQLException
import java.util.HashMap
import java.util.UUID

class TearSheetFeedActivity : BaseActivity() {
    /**
     * Set from the PhotoUriExtra extra, then replaced by the saved-state value after recreation;
     * postData reads the extra again instead of this field.
     */
    private var photoUri: String? = null
    private var photoDeleted = false
    private var channel: String? = null
    /**
     * Read from SHOULDLAUNCHCAMERAEXTRA in onCreate; true sends the activity into the camera
     * permission request instead of focusing the caption.
     */
    private var launchCameraOnStart = false
    /**
     * Assigned by postData on each save tap, so only the most recent upload can be cancelled from
     * onDestroy.
     */
    private var uploadJob: Job? = null

    @JvmField
    @BindView(R.id.caption)
    var newCaption: EditText? = null

    @JvmField
    @BindView(R.id.camera_picture)
    var cameraPicture: ImageView? = null

    @JvmField
    @BindView(R.id.tv_save)
    var saveButton: TextView? = null

    @JvmField
    @BindView(R.id.toolbar)
    var toolbar: Toolbar? = null

    /**
     * Left empty; all view setup happens in onCreate.
     */
    public override fun initViews() {}

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.closeFragment)
    fun cancelPost() {
        finish()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on a successful result for request code 7 when c_2.F accepts the shared
        // PhotoHelper.photoUri string; any other result leaves the activity open.
        if (resultCode == Activity.RESULT_OK && requestCode == 7 && c_2.F(PhotoHelper.photoUri.toString())) {
            finish()
            // finish() only schedules closing, so this call still runs with the result data and
            // conference2.
            PhotoHelper.handlePhotoResult(
                this,
                requestCode,
                conference2,
                data,
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewAndBind(R.layout.activity_tear_sheet_feed)

        val holder = findViewById<View>(R.id.holder)
        // The holder stays hidden until postData shows it as the progress overlay.
        holder.visibility = View.GONE

        setSupportActionBar(toolbar)
        g_2.A(this, configInfo2!!.navFgColor, configInfo2!!.navBgColor)

        val tintColor = configInfo2!!.navigationForegroundColor
        saveButton!!.setTextColor(tintColor)

        launchCameraOnStart =
            (getIntent().getBooleanExtra("SHOULDLAUNCHCAMERAEXTRA", false))

        channel = intent.getStringExtra("CHANNEL")
        // When c_2.F returns false for the extra's value, channel falls back to General before it
        // reaches CameraPermissionCallback.
        if (!c_2.F(channel)) {
            channel = "General"
        }

        photoUri = getIntent().getStringExtra(
            "PhotoUriExtra"
        )

        // Saved state overrides the intent extra; if the bundle lacks photoUriState, getString
        // returns null and no image is shown.
        if (null != savedInstanceState) {
            // Restore value of members from saved state
            photoDeleted = savedInstanceState.getBoolean("deletePhotoState")
            photoUri = savedInstanceState.getString("photoUriState")
        }

        photoUri?.let {
            // The image is loaded into cameraPicture only when a URI is known.
            analyticsTracker.displayImageWithListener(cameraPicture, it, ImageDisplayListener())
        }

        if (launchCameraOnStart) {
            // The callback receives the resolved channel and this activity.
            requestPermissionsOrRun(
                arrayOf<String>(Manifest.permission.CAMERA),
                CameraPermissionCallback(channel, this),
            )
        } else {
            // Only pop the keyboard if a picture was not taken.
            if (newCaption!!.requestFocus()) {
                // The keyboard is forced visible only when the caption actually took focus.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val foreground: Int = configInfo2!!.navigationForegroundColor
        val background: Int = configInfo2!!.navigationBackgroundColor
        // An empty title and the empty menu resource give the toolbar the config colors without
        // items; returning true keeps the menu shown.
        val menuHelper = ToolbarMenuHelper("", R.menu.empty, foreground, background)

        menuHelper.inflate(toolbar, menu, menuInflater)

        return true
    }

    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // Save whether the photo was deleted
        savedInstanceState.putBoolean("deletePhotoState", photoDeleted)

        // put photo uri on savedinstate if exists
        if (null != photoUri) {
            // Only a non-null URI is written, matching the restore in onCreate.
            savedInstanceState.putString("photoUriState", photoUri)
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_save)
    fun postData() {
        // hide keyboard
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(newCaption!!.windowToken, 0)

        // show progress circle while posting
        val holder = findViewById<View>(R.id.holder)
        // Shows the overlay and spinner and hides the photo layout; the null-photo branch below
        // reverses the holder and photo layout changes.
        holder.visibility = View.VISIBLE
        findViewById<View>(R.id.loading).visibility = View.VISIBLE
        findViewById<View>(R.id.photo_layout).visibility = View.GONE

        val cd = PhotoData()
        cd.photoCaption = newCaption!!.text.toString()
        // A fresh GUID and millisecond timestamp on every tap, so two saves create two separate
        // rows.
        cd.photoGUID = UUID.randomUUID().toString()
        cd.timestamp = "" + System.currentTimeMillis()
        cd.appEventID = conference2!!.account.appEventID
        cd.appClientID = conference2!!.account.appClientID

        // Returns before any database write or upload when the shared PhotoHelper.photoUri is
        // null, restoring the layout.
        if (PhotoHelper.photoUri == null) {
            Toast.makeText(
                EventScribeApplication.instance,
                "Unable to save picture.",
                Toast.LENGTH_LONG
            ).show()
            holder.visibility = View.GONE
            findViewById<View>(R.id.photo_layout).visibility = View.VISIBLE
            return
        }
        // The filename comes from the shared PhotoHelper URI, not from the PhotoUriExtra value
        // used for the bitmap below.
        cd.filename = (PhotoHelper.photoUri.toString())

        val photoData = EventDatabaseHelper.getInstance(EventScribeApplication.instance)
            .daoOf(PhotoData::class.java)
        // A failed insert is swallowed and the upload still proceeds.
        try {
            photoData.create(cd)
        } catch (_: SQLException) {
        }

        // Form fields for the post; presentationID is null when that extra is missing, which the
        // nullable map allows.
        val data = HashMap<String, String?>()
        data["accountFirstName"] = EventScribeApplication.getAccountDetails().accountFirstName
        data["eventID"] = conference2.eventId
        data["presentationID"] = intent.getStringExtra("presentationId")
        data["accountID"] = EventScribeApplication.getAccountDetails().accountID
        data["accountLastName"] = EventScribeApplication.getAccountDetails().accountLastName
        data["comment"] = newCaption!!.text.toString()
        data["clientID"] = conference2.clientId
        data["UploadSlot1"] = cd.filename

        val photoUri: String? = intent.getStringExtra("PhotoUriExtra")
        val cf: ImageLoaderManager = CacheFactory.create(0)

        try {
            var photoBlob: ByteArray? = null
            // When this returns null, photoBlob stays null and PostRequester.post receives a null
            // blob.
            val bitmap = cf.imageLoader.O(photoUri, cf.defaultOptions)
            if (bitmap != null) {
                photoBlob = BitmapScaler.compress(
                    bitmap,
                    (1000 * 1000),
                    3200,
                )
            }

            // Runs the post off the main thread; the URL is the conference server base followed by
            // the fixed script path with source=android.
            uploadJob = GlobalScope.launch {
                val status = PostRequester.post(
                    String.format(
                        "%s/app/logistics/meetingPlanners/PhotoPush2016-01.asp?source=android",
                        conference2!!.app.serverUrl
                    ),
                    data,
                    photoBlob,
                    0,
                )
                // Switches back to the main thread to touch views and finish; status chooses which
                // message d_2.K receives.
                withContext(Dispatchers.Main) {
                    findViewById<View>(R.id.loading).visibility = View.GONE

                    // dismiss activity
                    finish()

                    if (status) {
                        d_2.K(
                            this@TearSheetFeedActivity,
                            "Photo saved to Harvester and it is available in the Tear Sheet for this presentation"
                        )
                    } else {
                        d_2.K(this@TearSheetFeedActivity, "Unable to send Photo data")
                    }
                }
            }
        } catch (_: OutOfMemoryError) {
            // An OutOfMemoryError while decoding or compressing goes to ErrorLogger, and no upload
            // job is started.
            ErrorLogger.handleOutOfMemory()
        }
    }

    override fun onDestroy() {
        // uploadJob is null when save was never tapped, so the safe call skips cancelling then.
        uploadJob?.cancel()
        super.onDestroy()
    }

    companion object {
        const val defaultRequestCode = 0
    }
}
