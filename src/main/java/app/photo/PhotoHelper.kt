/*
 * Collects static helpers for the photo flow and the wider app. The photo flow runs
 * handlePhotoResult, then savePhoto, then composeBannerImage: the captured image is stacked under
 * a cached conference banner and written to a JPEG, the photo record is stored and queued for
 * sync, and the next screen is opened with the refreshed photo list. The mutable photoUri is
 * shared state that savePhoto reads, so it has to be set before savePhoto runs. The object also
 * holds argument and index checks, and factories that map a data type or a numeric option to a
 * loader or downloader. It also has reporting, theme lookup and URL encoding helpers.
 */
package app.photo

import achievements.AchievementDaoHelper
import analytics.Analytics
import app.tasks.AppDataDao
import app.attendee.AttendeeDao
import app.booths.BoothDataService
import cache.MemoryCacheManager
import components.ComponentSpec
import components.Requirement
import app.posters.notes.ContentSyncTask
import cropping.ActivityResultParser
import app.data.dao.TypedDaoProvider
import app.database.DataLoader
import app.database.EventDatabaseHelper
import app.database.QueryParams
import downloads.DataDownloader
import factories.ProviderFactory
import app.binding.ValueFactory
import navigation.PresentationNavigator
import providers.DataProvider
import references.Reference
import app.background.PosterSpeakerRepository
import app.schedules.ScheduleSyncTask
import tasks.DataTask
import strings.StringUtils
import whoswho.WhoDaoHelper

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.widget.Toast

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.appusers.AppUserStore
import com.velnevio.mydefaultpname.bitly.BitlyDao
import com.velnevio.mydefaultpname.config.ConfigDownloader
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.feed.FeedDownloadTask
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity
import com.velnevio.mydefaultpname.home.HomeScreenGridDao
import com.velnevio.mydefaultpname.home.HomeScreenLoadTask
import com.velnevio.mydefaultpname.photos.PhotoData
import com.velnevio.mydefaultpname.photos.PhotoDetailsActivity
import com.velnevio.mydefaultpname.presentations.PresentationDao
import com.velnevio.mydefaultpname.presenters.PresenterRepository
import com.velnevio.mydefaultpname.reporting.ReportingData
import com.velnevio.mydefaultpname.sync.SyncData
import com.velnevio.mydefaultpname.utils.DataType

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.sql.SQLException
import java.text.DateFormat
import java.util.Date
import java.util.UUID

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.internal.q_2
import kotlinx.coroutines.r_2
import kotlinx.coroutines.z_2

object PhotoHelper {
    /**
     * Source image for the next save. savePhoto reads it and gives up with a toast when it is
     * null. handlePhotoResult sets it only for request code 6, so for request code 2 it must
     * already hold the image.
     */
    @JvmField
    var photoUri: Uri? = null

    /**
     * Track name that handlePhotoResult passes to the new-feed screen. Download option 30 uses its
     * own literal instead of reading this field.
     */
    @JvmField
    var defaultTrack: String = "General"

    /**
     * Returns a URI string for the image to store. With no cached banner for the photo's
     * orientation, or when the composite file ends up missing or empty, it returns the original
     * URI string unchanged. Otherwise it returns the file URI of a new JPEG in filesDir, with the
     * banner scaled to the photo's width on top and the photo below.
     */
    @JvmStatic
    fun composeBannerImage(context: Context, uri: Uri, app: AppInfo): String {
        val builder = com.nostra13.universalimageloader.core.c_2()
        builder.m = true
        val options = com.nostra13.universalimageloader.core.c_2(builder)

        // Holds the URI as text. It is also trimmed later and used to derive the output file name.
        var fullPhotoBmp = "" + uri
        // The loaded bitmap is used both for its size (banner choice, scale, canvas height) and as
        // the lower layer of the composite.
        val eventImageUri = com.nostra13.universalimageloader.core.e_2.K()
            .O(fullPhotoBmp, options)

        // Height equal to width counts as landscape, so a square photo gets landBanner.
        val banner = if (eventImageUri.height <= eventImageUri.width) {
            MemoryCacheManager.findCachedFile(app.landBanner)
        } else {
            MemoryCacheManager.findCachedFile(app.portBanner)
        }
        // Abort and return the photo's URI if the banner is null
        if (banner == null) {
            return uri.toString()
        }
        val bannerTop = BitmapFactory.decodeFile(banner.absolutePath)

        // Scales the banner to the photo's width while keeping its aspect ratio. Example: a 1200
        // px wide photo and a 600x100 banner give scaling 2.0 and scaledHeight 200.
        val scaling = eventImageUri.width / bannerTop.width.toFloat()
        val scaledWidth = eventImageUri.width
        val scaledHeight = (bannerTop.height * scaling).toInt()
        val bannerWidth = bannerTop.width
        val bannerHeight = bannerTop.height
        val matrix = Matrix()
        // Both factors come out near 2.0 in the example (1200/600 and 200/100); they differ only
        // by the integer truncation of scaledHeight.
        matrix.postScale(scaledWidth.toFloat() / bannerWidth, scaledHeight.toFloat() / bannerHeight)
        val scaledTop = Bitmap.createBitmap(bannerTop, 0, 0, bannerWidth, bannerHeight, matrix, false)

        // The canvas is as wide as the scaled banner and as tall as banner plus photo. Example:
        // 1200 x (200 + photo height).
        val compositeWidth = scaledTop.width
        val compositeHeight = scaledTop.height + eventImageUri.height
        val composite = Bitmap.createBitmap(compositeWidth, compositeHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(composite)
        canvas.drawBitmap(scaledTop, 0f, 0f, null)
        // The photo is drawn starting at the banner's bottom edge, so the two layers never
        // overlap.
        canvas.drawBitmap(eventImageUri, 0f, scaledTop.height.toFloat(), null)

        // Removes the five characters "file:" and keeps the following slash, so the name helper
        // gets a path-like string.
        if (fullPhotoBmp.startsWith("file:/")) {
            fullPhotoBmp = fullPhotoBmp.substring(5)
        }
        val filename = com.bumptech.glide.e_2.i(fullPhotoBmp)

        var compositeFile: File? = null
        // Any exception here is printed and swallowed. The existence and length check after the
        // block decides what is returned.
        try {
            compositeFile = File(context.filesDir.toString() + File.separator + filename)
            // If the file already exists, createNewFile leaves it in place, and the
            // FileOutputStream below truncates and overwrites it.
            compositeFile.createNewFile()

            // The JPEG at quality 100 is encoded fully into memory first, then written to disk in
            // a single call.
            val bos = ByteArrayOutputStream()
            composite.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            val bitmapdata = bos.toByteArray()

            val fos = FileOutputStream(compositeFile)
            // The finally block closes the stream even when write or flush throws.
            try {
                fos.write(bitmapdata)
                fos.flush()
            } finally {
                fos.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A missing or zero-length file falls back to the source URI, so a failed write still
        // leaves savePhoto a filename to store.
        return if (!compositeFile!!.exists() || compositeFile.length() == 0L) {
            uri.toString()
        } else {
            Uri.fromFile(compositeFile).toString()
        }
    }

    /**
     * Builds the message for a rejected position. A negative index is reported first; a negative
     * size then throws IllegalArgumentException; otherwise the index is assumed to exceed size.
     * Example: (7, 5, "index") gives "index (7) must not be greater than size (5)".
     */
    @JvmStatic
    fun describePosition(index: Int, size: Int, desc: String): String {
        return when {
            index < 0 -> Analytics.format("%s (%s) must not be negative", desc, index)
            size < 0 -> throw IllegalArgumentException(android.support.v4.media.b_2.i(size, "negative size: "))
            else -> Analytics.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    /**
     * The template is formatted only on failure, so a passing check builds no string.
     */
    @JvmStatic
    fun checkArgumentFormat(errorMessageTemplate: String, errorMessageArg: Int, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(Analytics.format(errorMessageTemplate, errorMessageArg))
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the
     * calling method.
     *
     * @param errorMessage the exception message to use if the check fails
     * @param expression a boolean expression
     * @throws IllegalArgumentException if `expression` is false
     */
    @JvmStatic
    fun checkArgument(errorMessage: String, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    /**
     * Ensures that `index` specifies a valid *element* in an array, list
     * or string of size `size`.
     */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        // Accepts only 0 <= index < size, so with size 0 every index is rejected.
        if (index >= 0 && index < size) {
            return
        }
        val message: String
        // A negative index is reported before size is checked. Example: index -1 with size -3
        // throws IndexOutOfBoundsException, not the negative-size IllegalArgumentException.
        if (index >= 0) {
            if (size < 0) {
                throw IllegalArgumentException(android.support.v4.media.b_2.i(size, "negative size: "))
            }
            message = Analytics.format("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            message = Analytics.format("%s (%s) must not be negative", "index", index)
        }
        throw IndexOutOfBoundsException(message)
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling
     * method is not null.
     *
     * @param reference an object reference
     * @param errorMessage the exception message to use if the check fails
     * @throws NullPointerException if `reference` is null
     */
    @JvmStatic
    fun checkNotNull(reference: Any?, errorMessage: String) {
        if (reference == null) {
            throw NullPointerException(errorMessage)
        }
    }

    /**
     * The template is checked only when reference is null, so a bad template goes unnoticed while
     * the reference is present. With no "%s" or more than one, it throws IllegalArgumentException
     * instead of NullPointerException.
     */
    @JvmStatic
    fun checkNotNull(reference: Reference<*>?, errorMessageTemplate: String, componentClass: Class<*>) {
        if (reference == null) {
            if (!errorMessageTemplate.contains("%s")) {
                throw IllegalArgumentException("errorMessageTemplate has no format specifiers")
            }
            // Exactly one "%s" is filled with the class name
            if (errorMessageTemplate.indexOf("%s") == errorMessageTemplate.lastIndexOf("%s")) {
                // Every "%s" is replaced; the check above guarantees there is exactly one.
                // canonicalName is null for local and anonymous classes, and the template then
                // inserts the text "null".
                throw NullPointerException(errorMessageTemplate.replace("%s", "${componentClass.canonicalName}"))
            }
            throw IllegalArgumentException("errorMessageTemplate has more than one format specifier")
        }
    }

    /**
     * Ensures that `index` specifies a valid *position* in an array, list
     * or string of size `size`. An position index may range from zero to
     * `size`, inclusive.
     *
     * @param index a user-supplied index identifying a position in an array, list
     * or string
     * @param size the size of that array, list or string
     * @throws IndexOutOfBoundsException if `index` is negative or is greater
     * than `size`
     * @throws IllegalArgumentException if `size` is negative
     */
    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        // A position may equal size. Example: index 5 with size 5 passes and 6 fails. Index 0 with
        // size -1 also fails, and describePosition turns that into IllegalArgumentException.
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(describePosition(index, size, "index"))
        }
    }

    /**
     * Ensures that `start` and `end` specify a valid *positions*
     * in an array, list or string of size `size`, and are in order. A
     * position index may range from zero to `size`, inclusive.
     *
     * @param start a user-supplied index identifying a starting position in an
     * array, list or string
     * @param end a user-supplied index identifying an ending position in an array,
     * list or string
     * @param size the size of that array, list or string
     * @throws IndexOutOfBoundsException if either index is negative or is
     * greater than `size`, or if `end` is less than `start`
     * @throws IllegalArgumentException if `size` is negative
     */
    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        // Example: start 2, end 1, size 5 keeps both indexes in range, so the last branch reports
        // "end index (1) must not be less than start index (2)".
        if (start < 0 || end < start || end > size) {
            val message = when {
                // The start index is checked first, so when both indexes are out of range only
                // start is reported.
                start < 0 || start > size -> describePosition(start, size, "start index")
                end < 0 || end > size -> describePosition(end, size, "end index")
                else -> // end < start
                    Analytics.format("end index (%s) must not be less than start index (%s)", end, start)
            }
            throw IndexOutOfBoundsException(message)
        }
    }

    /**
     * Builds a component spec of type 1 for DataProvider. Its factory wraps one DataProvider
     * created from the two strings.
     */
    @JvmStatic
    fun providerFor(prefix: String, record: String): ComponentSpec {
        val contactSaver = DataProvider(prefix, record)
        val builder = ComponentSpec.builder(DataProvider::class.java)
        builder.type = 1
        builder.factory = ValueFactory(contactSaver, 15)
        return builder.build()
    }

    /**
     * Like providerFor, but the spec declares Context as a required dependency. The factory gets
     * the ID and the function that derives a string from a Context, instead of a ready-made
     * provider.
     */
    @JvmStatic
    fun providerWithContext(projectId: String, projectNumber: (Context) -> String): ComponentSpec {
        val builder = ComponentSpec.builder(DataProvider::class.java)
        builder.type = 1
        builder.add(Requirement.required(Context::class.java))
        builder.factory = ProviderFactory(3, projectId, projectNumber)
        return builder.build()
    }

    // DAO FACTORY
    @JvmStatic
    fun createDao(type: DataType, conference: Conference): DataLoader {
        val app = EventScribeApplication.instance

        // Any DataType not listed throws IllegalArgumentException naming the type.
        return when (type) {
            DataType.ACCOUNT_DETAILS -> TypedDaoProvider(app, 4)
            DataType.ACHIEVEMENT -> AchievementDaoHelper(app)
            DataType.APP_USER -> AppUserStore(app)
            DataType.ATTENDEE -> AttendeeDao(app)
            DataType.BITLY -> BitlyDao(app)
            DataType.BOOTH -> BoothDataService(app)
            DataType.BOOTH_SPEAKER -> AppDataDao(app, 1)
            DataType.CONFIG -> TypedDaoProvider(app, 6)
            DataType.COORDS -> AppDataDao(app, 6)
            DataType.COURSE -> AppDataDao(app, 9)
            DataType.EXHIBITOR_NOTES -> TypedDaoProvider(app, 29)
            DataType.EXPO_SCHEDULE -> TypedDaoProvider(app, 22)
            DataType.MAP -> TypedDaoProvider(app, 3)
            DataType.MESSAGE -> TypedDaoProvider(app, 13)
            DataType.NEWS -> TypedDaoProvider(app, 23)
            DataType.SLIDE -> TypedDaoProvider(app, 12)
            DataType.PAGE -> TypedDaoProvider(app, 25)
            DataType.PHOTO -> AppDataDao(app, 4)
            DataType.POSTER -> AppDataDao(app, 7)
            DataType.PRESENTATION -> PresentationDao(app, conference)
            DataType.PRESENTER -> PresenterRepository(app, conference)
            DataType.QUESTION -> TypedDaoProvider(app, 21)
            DataType.QUESTION_RESPONSE -> TypedDaoProvider(app, 24)
            DataType.REPORTING -> TypedDaoProvider(app, 14)
            DataType.SCHEDULE -> TypedDaoProvider(app, 17)
            DataType.SESSION -> PosterSpeakerRepository(app, conference, 1)
            DataType.SPONSOR -> TypedDaoProvider(app, 19)
            DataType.SURVEY -> TypedDaoProvider(app, 20)
            DataType.TASK -> AppDataDao(app, 0)
            DataType.TIME_SAVER -> TypedDaoProvider(app, 15)
            DataType.TRACK -> TypedDaoProvider(app, 1)
            DataType.HOME_SCREEN_GRID -> HomeScreenGridDao(app)
            DataType.HOME_SCREEN_WIDGET -> TypedDaoProvider(app, 9)
            DataType.TEAM_MEMBER -> AppDataDao(app, 5)
            DataType.WHOS_WHO -> WhoDaoHelper(app, conference)
            DataType.LEAD_DAO -> TypedDaoProvider(app, 2)
            else -> throw IllegalArgumentException("Illegal Dao Type: $type")
        }
    }

    // DOWNLOAD FACTORY
    @JvmStatic
    fun createDownloader(type: Int, conference: Conference): DataDownloader {
        return when (type) {
            1 -> DataTask(ContentSyncTask(5, conference), conference, 11)
            2 -> DataTask(ContentSyncTask(23, conference), conference, 20)
            3 -> DataTask(ContentSyncTask(2, conference), conference, 1)
            4 -> ContentSyncTask(11, conference)
            5 -> DataTask(DataTask(ContentSyncTask(16, conference), conference, 13), conference, 14)
            6 -> DataTask(ContentSyncTask(6, conference), conference, 7)
            // Options 7, 22 and 32 call different ContentSyncTask constructors: conference only, a
            // boolean, and the string "0".
            7 -> ContentSyncTask(conference)
            8 -> DataTask(DataTask(
                            DataTask(DataTask(DataTask(DataTask(ContentSyncTask(3, conference),
                                    conference, 2),
                                    conference, 8),
                                    conference, 0),
                                    conference, 3),
                                    conference, 16),
                                    conference, 10)
            9 -> DataTask(ContentSyncTask(17, conference), conference, 15)
            12 -> DataTask(ScheduleSyncTask(conference), conference, 6)
            14 -> ContentSyncTask(12, conference)
            15 -> ContentSyncTask(9, conference)
            16 -> ContentSyncTask(18, conference)
            17 -> DataTask(ContentSyncTask(19, conference), conference, 17)
            18 -> ContentSyncTask(15, conference)
            19 -> ContentSyncTask(20, conference)
            20 -> DataTask(ContentSyncTask(13, conference), conference, 9)
            21 -> DataTask(ContentSyncTask(21, conference), conference, 18)
            22 -> ContentSyncTask(false, conference)
            23 -> DataTask(HomeScreenLoadTask(0, conference), conference, 5)
            24 -> DataTask(HomeScreenLoadTask(1, conference), conference, 12)
            25 -> ConfigDownloader(false, conference)
            26 -> ContentSyncTask(8, conference)
            27 -> DataTask(ContentSyncTask(4, conference), conference, 4)
            // Options 28 and 29 wrap different ContentSyncTask codes with the same integer, 19.
            28 -> DataTask(ContentSyncTask(22, conference), conference, 19)
            29 -> DataTask(ContentSyncTask(1, conference), conference, 19)
            // Uses the literal "General" track with null and false.
            30 -> FeedDownloadTask(conference, "General", null, false)
            31 -> ContentSyncTask(14, conference)
            32 -> ContentSyncTask("0", conference)
            else -> throw IllegalArgumentException(android.support.v4.media.b_2.i(type,
                "Invalid download option for download factory: "))
        }
    }

    /**
     * Joins the project ID and app ID into the performance page path of the project's web console.
     * Neither ID is encoded, so both must already be URL-safe.
     */
    @JvmStatic
    fun performanceConsoleUrl(projectId: String, appId: String): String {
        return StringUtils.concat("https://console.firebase.google.com/project/", projectId,
            "/performance/app/android:", appId)
    }

    /**
     * Order matters here. The record is built, photoUri is checked, the banner composite is made,
     * the record is saved, a sync row is queued, a sync is triggered, and all photos for the event
     * are queried again. Returns null only when photoUri is null; otherwise it returns whatever
     * the query yields.
     */
    @JvmStatic
    fun savePhoto(context: Context, conference: Conference): ArrayList<PhotoData>? {
        // Set up photo object
        val photo = PhotoData()
        photo.photoCaption = ""
        photo.photoGUID = UUID.randomUUID().toString()
        photo.photoSharing = ""
        photo.bookmarked = "0"
        // Timestamp is epoch milliseconds stored as a string.
        photo.timestamp = "" + System.currentTimeMillis()

        photo.appEventID = conference.account.appEventID
        photo.appClientID = conference.account.appClientID

        // The check comes before composing and saving, so a missing URI stores nothing. The toast
        // uses the application instance rather than the context passed in.
        if (photoUri == null) {
            Toast.makeText(EventScribeApplication.instance, "Unable to save picture.", Toast.LENGTH_LONG).show()
            return null
        }
        // The filename is either the composite's file URI or, on any fallback, the original image
        // URI.
        photo.filename = composeBannerImage(context, photoUri!!, conference.app)

        // Save photo to db
        val photoDao: DataLoader = AppDataDao()
        photoDao.save(photo)

        // Queue sync of photo
        val dbHelper = EventDatabaseHelper.getInstance(context)
        val syncQueueDao = dbHelper.daoOf(SyncData::class.java)
        val syncel = SyncData()
        // photo.id is read after save, so the sync row carries whatever id save left on the
        // object.
        syncel.setDataId("" + photo.id)
        syncel.setDataType("PhotoData")
        syncel.setPostData(photo.getSyncPostData(conference.account.accountID))

        // Only SQLException is caught here. It is logged and execution continues, so the sync call
        // below still runs even when the row was not created.
        try {
            syncel.setAppClientID(conference.clientId)
            syncel.setAppEventID(conference.eventId)
            syncel.setSynced("0")
            syncQueueDao.create(syncel)
        } catch (e: SQLException) {
            Log.e("PhotoHelper", "Could not store sync record", e)
        }

        // Sync runs with the application context so it does not hold the calling activity.
        PresentationNavigator.sync(context.applicationContext, syncel, null, null)

        // Get the updated list of photos
        val queryParams = QueryParams()
        // The query filters by the account's appEventID, while the sync row above used
        // conference.eventId.
        queryParams.addEquals("appEventID", conference.account.appEventID)
        @Suppress("UNCHECKED_CAST")
        val photoArray = photoDao.query(queryParams) as ArrayList<PhotoData>?

        return photoArray
    }

    /**
     * Request codes 2 and 6 are separate checks, and any other code does nothing. Code 2 saves
     * from the current photoUri and opens the details screen; code 6 first takes the URI from the
     * parsed result intent, then opens the new-feed screen with the saved filename.
     */
    @JvmStatic
    fun handlePhotoResult(context: Context, requestCode: Int, conference: Conference, intent: Intent?) {
        if (requestCode == 2) {
            val photoArray = PhotoHelper.savePhoto(context, conference)
            if (photoArray != null) {
                // Opens the details screen at the last index of the refreshed list and passes the
                // whole list as an extra.
                val position = photoArray.size - 1
                val intent2 = Intent(context, PhotoDetailsActivity::class.java)
                intent2.putExtra("position", position)
                intent2.putExtra("photos", photoArray)
                context.startActivity(intent2)
            }
        }
        if (requestCode == 6) {
            val result = ActivityResultParser.parse(intent)
            // Overwrites the shared photoUri so that savePhoto uses the image from this result.
            photoUri = result.uri
            val photoArray = PhotoHelper.savePhoto(context, conference)
            if (photoArray != null) {
                val intent2 =
                    FeedNewFeedActivity.createIntent(context, PhotoHelper.defaultTrack,
                        (android.support.v4.media.b_2.f(1, photoArray) as PhotoData).filename, false)
                context.startActivity(intent2)
            }
        }
    }

    @JvmStatic
    fun isLandscape(c: Context): Boolean {
        // True only for ORIENTATION_LANDSCAPE; portrait and undefined orientations give false.
        return (c.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * @param logData Data which needs to be saved
     */
    @JvmStatic
    fun logWithTimestamp(logData: String) {
        val data = ReportingData()
        data.appEventID = prefs.Analytics.getString("loadedEventID")
        data.dataType = "LogData"
        data.dataId = "LogData"
        data.extraData = DateFormat.getDateTimeInstance().format(Date()) + " - " + logData

        val client = EventScribeApplication.httpClient
        PresentationNavigator.report(data)
    }

    /**
     * @param logData Data which needs to be saved
     * @param appEventID The relevant AppEventID
     */
    @JvmStatic
    fun logToReporting(logData: String, appEventID: String) {

        val data = ReportingData()
        data.appEventID = appEventID
        data.dataType = "LogData"
        data.dataId = "LogData"
        data.extraData = logData

        val client = EventScribeApplication.httpClient
        PresentationNavigator.report(data)
    }

    @JvmStatic
    fun resolveThemeAttribute(context: Context, resId: Int): TypedValue? {
        val outValue = TypedValue()
        // resolveRefs true follows attribute references through to the final value, so outValue
        // holds the resolved data.
        val resolved = context.theme.resolveAttribute(resId, outValue, true /*resolveRefs*/)
        // Returns null when the theme does not define the attribute.
        return if (resolved) outValue else null
    }

    /**
     * Returns the raw data of the resolved attribute, such as a color int. A missing attribute
     * throws IllegalArgumentException naming callingClass and the attribute's resource name.
     */
    @JvmStatic
    fun getThemeAttributeData(context: Context, resId: Int, callingClass: String): Int {
        val typedValue = resolveThemeAttribute(context, resId)
        return typedValue?.data ?: throw IllegalArgumentException(
            String.format(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                callingClass,
                context.resources.getResourceName(resId)
            )
        )
    }

    /**
     * Calls block directly with completion and store; a thrown Throwable becomes an r_2 built with
     * false. A COROUTINE_SUSPENDED result is returned at once. Otherwise the result goes through
     * store.y: a z_2.e state gives COROUTINE_SUSPENDED, an r_2 state throws its a, and any other
     * state is passed through z_2.r.
     */
    @JvmStatic
    fun <T, R> runUndispatched(store: q_2<T>, completion: q_2<R>, block: Function2<q_2<R>, q_2<T>, Any?>): Any? {
        val result = try {
            block(completion, store)
        } catch (e: Throwable) {
            r_2(e, false)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = (store.y(result))
        return when {
            state === z_2.e -> COROUTINE_SUSPENDED
            state is r_2 -> throw state.a
            else -> z_2.r(state)
        }
    }

    @JvmStatic
    fun urlEncode(str: String?): String {
        // Null gives an empty string, not "null".
        if (str == null) {
            return ""
        }
        try {
            // Form encoding: a space becomes "+", and "a b&c" becomes "a+b%26c". "UTF8" is an
            // accepted alias for UTF-8.
            return URLEncoder.encode(str, "UTF8")
        } catch (e: UnsupportedEncodingException) {
            // Wraps the checked exception so callers need not declare it.
            throw RuntimeException(e.message, e)
        }
    }
}
