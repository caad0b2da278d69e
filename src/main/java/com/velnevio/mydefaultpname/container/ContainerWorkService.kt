/*
 * Runs as a foreground WorkManager job that prepares one container event, named by the
 * containerEventIdExtra input. doWork asks for the container record when online and reads it, plus
 * any Janus app data, from local storage. It then either reports the event as unavailable or calls
 * loadContainer and then postContainerEvent. loadContainer gathers image URLs from the container's
 * home-screen JSON, its banners and each linked event, requests the uncached ones, loads settings,
 * and waits until the files exist or twenty seconds pass. postContainerEvent then chooses which
 * ContainerEvent to hand to d_2.c().f, and the fields carry state between these steps, so their
 * order matters.
 */
package com.velnevio.mydefaultpname.container

import app.data.dao.TypedDaoProvider
import prefs.Analytics
import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.database.QueryParams
import logging.ErrorLogger
import com.bumptech.glide.c_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.banners.HeaderBannerJson
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.velnevio.mydefaultpname.home.HomeScreenIcon
import com.velnevio.mydefaultpname.home.HomeScreenWidget
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.velnevio.mydefaultpname.settings.SettingsInfo
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import events.BadgeSelectedEvent
import f6.InvalidJsonEvent
import rendering.AnnotationRenderer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.download.DownloaderRegistry
import ph.d_2
import app.ui.StringAppender
import cache.CacheFactory
import app.imageoptions.DisplayOptions
import cache.MemoryCacheManager
import app.imageloader.ImageLoaderManager
import app.tasks.AppDataDao
import app.booths.ExhibitorHelper
import java.io.File
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * WorkManager builds a new worker for each run, so the nullable fields start empty and are filled
 * during doWork; containerInfo is still null when the online check reads it.
 */
class ContainerWorkService(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    /**
     * Twenty seconds, counted from lastLoadTime, bounds the wait at the end of loadContainer.
     */
    private val timeoutMillis: Long = TimeUnit.SECONDS.toMillis(20L)
    /**
     * Filled once by loadEvents and read by both loadContainer and postContainerEvent, so both
     * work on the same list.
     */
    private var events: List<AppInfo>? = null
    private var containerInfo: ContainerInfo? = null
    /**
     * Set in doWork from CacheFactory.create(0); while it is null, URLs are still queued but no
     * load request is made.
     */
    private var downloader: ImageLoaderManager? = null
    private var imageOptions: DisplayOptions? = null
    /**
     * Set just before loadContainer runs, so the twenty-second budget also covers queueing
     * downloads and loading settings.
     */
    private var lastLoadTime: Long = 0
    /**
     * Only its event value is read, as the name in the unavailable-event message; when it is null
     * the raw containerEventId is shown instead.
     */
    var janusAppData: JanusAppData? = null
    private var containerEventId: String? = null

    /**
     * Everything runs on the IO dispatcher; any exception from the steps below is logged and gives
     * Result.failure, and every other path gives success, including the one that reports the event
     * unavailable.
     */
    override suspend fun doWork(): Result = coroutineScope {
        withContext(Dispatchers.IO) {
            try {
                val notification = getNotification()
                // Foreground status is requested before the long download and wait; from API 34
                // the data-sync service type is passed, and on older releases zero. The
                // notification id is random for each run.
                setForeground(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                        ForegroundInfo(
                            Random().nextInt(),
                            notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                        )
                    else ForegroundInfo(Random().nextInt(), notification, 0)
                )

                println("@@@ inside doWork")
                // Without this input nothing is loaded and the job still returns success.
                if (inputData.getString("containerEventIdExtra") != null) {
                    val builder = com.nostra13.universalimageloader.core.c_2()
                    builder.h = true
                    builder.i = true
                    builder.p = Handler(Looper.getMainLooper())
                    // These options are kept in imageOptions for queueImageDownload; loadContainer
                    // builds its own set without setting h.
                    val options = DisplayOptions()
                    options.options = null
                    options.options = com.nostra13.universalimageloader.core.c_2(builder)
                    imageOptions = options
                    downloader = CacheFactory.create(0)
                    containerEventId =
                        inputData.getString("containerEventIdExtra")

                    // load Container
                    if (AnnotationRenderer.isOnline(applicationContext) && containerInfo == null) {
                        // The request carries the container id, the value of
                        // com.bumptech.glide.d_2.d() as h, and source=android;
                        // ContainerInfoCallback receives the response.
                        val urlString =
                            "https://www.appservice.example/app/containers/ContainerInfo2019-01.asp?ContainerID=${containerEventId}&h=${com.bumptech.glide.d_2.d()}&source=android"
                        DownloaderRegistry.instance
                            .getDownloader(urlString).download(
                                urlString,
                                ContainerInfoCallback(
                                    EventScribeApplication.instance, containerEventId
                                ), null
                            )
                    }
                    // The container is then read back from local storage by containerEventId, and
                    // this stored copy alone decides the branch below.
                    val containerParams = QueryParams()
                    containerParams.addEquals("containerEventId", containerEventId!!)
                    containerInfo = TypedDaoProvider(
                        applicationContext, 7
                    ).findFirst(containerParams) as ContainerInfo?

                    val janusParams = QueryParams()
                    janusParams.addEquals("appEventID", containerEventId)
                    janusAppData = AppDataDao(applicationContext, 2).findFirst(janusParams) as JanusAppData?

                    if (containerInfo == null) {
                        d_2.c().f(
                            BadgeSelectedEvent(
                                EventScribeApplication.instance.getString(
                                    R.string.janus_no_internet_for_event,
                                    if (janusAppData != null)
                                        janusAppData!!.event
                                    else containerEventId
                                )
                            )
                        )
                    } else {
                        lastLoadTime = System.currentTimeMillis()
                        // postContainerEvent reuses the events list that loadContainer caches
                        // through loadEvents.
                        loadContainer()
                        postContainerEvent()
                    }
                }
                Result.success()
            } catch (ex: Exception) {
                ErrorLogger.logException()
                println("@@@ error exception in containerworkservice: $ex")
                Result.failure()
            }
        }
    }


    /**
     * Collects every image URL this container needs into queued, requests those not yet cached,
     * loads settings, then waits until the files exist or the timeout passes. It needs
     * containerInfo to be non-null, which doWork checks before calling it.
     */
    private suspend fun loadContainer() {
        val builder = com.nostra13.universalimageloader.core.c_2()
        builder.i = true
        builder.p = Handler(Looper.getMainLooper())
        val loadOptions = DisplayOptions()
        loadOptions.options = null
        loadOptions.options = com.nostra13.universalimageloader.core.c_2(builder)
        val queued = arrayListOf<String>()
        // Both the live and the testing home-screen JSON are scanned, each only when c_2.F accepts
        // it.
        if (c_2.F(containerInfo!!.json)) {
            collectImageUrls(containerInfo!!.json!!, queued)
        }
        if (c_2.F(containerInfo!!.jsonTesting)) {
            collectImageUrls(containerInfo!!.jsonTesting!!, queued)
        }
        val curContainerInfo: ContainerInfo = containerInfo!!

        curContainerInfo.landBanner?.let { queued.add(it) }
        curContainerInfo.portBanner?.let { queued.add(it) }

        events = this.loadEvents()

        // For each linked event, up to nine image fields are queued along with the URIs from its
        // banner JSON; a banner that fails to parse is logged and the remaining events are still
        // processed.
        for (i in events!!) {
            if (c_2.F(i.eventBucket) && "Other Events" == i.eventBucket) {
            }
            i.eventAlbumCover?.let { queued.add(it) }
            i.landBanner?.let { queued.add(it) }
            i.portBanner?.let { queued.add(it) }
            i.landSponsorSplash?.let { queued.add(it) }
            i.portSponsorSplash?.let { queued.add(it) }
            i.landMenu?.let { queued.add(it) }
            i.portMenu?.let { queued.add(it) }
            i.landSplash?.let { queued.add(it) }
            i.portSplash?.let { queued.add(it) }
            if (c_2.F(i.bannerJson)) {
                try {
                    val headerBannerJson = HeaderBannerJson.parse(i.bannerJson!!)
                    if (headerBannerJson != null) {
                        queued.addAll(headerBannerJson.getAllBannerUris())
                    }
                } catch (ex: Exception) {
                    ErrorLogger.logError()
                }
            }
        }

        // Each queued URL without an existing cached file gets a load request with an
        // ExhibitorHelper(10) listener; if one URL fails it is logged and the loop moves on to the
        // next.
        for (s in queued) {
            try {
                val cachedFile: File? = MemoryCacheManager.findCachedFile(s)
                if ((cachedFile == null || !cachedFile.exists()) && downloader != null) {
                    downloader!!.imageLoader.N(s, loadOptions.build(), ExhibitorHelper(10))
                }
            } catch (ex: Exception) {
                ErrorLogger.logError()
            }
        }

        // Settings are loaded before the wait, so they are in place even when the wait ends by
        // timeout.
        loadSettings()

        // Rescan from the start after every pause until all images are cached or the timeout passes
        scan@ while (true) {
            // Example: with three URLs, the first two cached and the third missing 5,000 ms after
            // lastLoadTime, the loop sleeps 200 ms and starts again at the first URL. Each pass
            // stops at the first missing file, and an empty queue returns at once.
            for (s in queued) {
                if (!c_2.F(s)) continue
                val cachedFile: File? = MemoryCacheManager.findCachedFile(s)
                if (cachedFile != null && cachedFile.exists()) continue
                val currentTimeMillis = System.currentTimeMillis()
                // The test is strict: at exactly 20,000 ms elapsed it still waits once more, and
                // at 20,001 ms it returns even with files still missing.
                if ((currentTimeMillis - lastLoadTime) > timeoutMillis) {
                    return
                }
                try {
                    delay(200)
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Exception) {
                    ErrorLogger.logError()
                }
                continue@scan
            }
            return
        }
    }

    /**
     * Makes a load request with imageOptions and the downloader's cache as listener only when
     * c_2.F accepts the URL and findCachedFile returns null. In that case the URL is queued even
     * if downloader is null, so the wait in loadContainer still covers it.
     */
    private fun queueImageDownload(url: String, queued: ArrayList<String>) {
        if (c_2.F(url) && MemoryCacheManager.findCachedFile(url) == null) {
            if (downloader != null) {
                val options = imageOptions!!.build()
                val imageLoadingListener = downloader!!.cache
                downloader!!.imageLoader.N(url, options, imageLoadingListener)
            }
            queued.add(url)
        }
    }

    /**
     * Memoises the events whose janusEventId equals containerEventId: the first call runs the
     * query, and later calls return the stored list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadEvents(): List<AppInfo> {
        if (events == null) {
            val params = QueryParams()
            params.addEquals("janusEventId", containerEventId)
            events = AppDataDao(
                applicationContext, 8
            ).query(params) as List<AppInfo>?
        }
        return events!!
    }


    /**
     * Parses the JSON as a HomeScreenGrid and queues each image its widgets name, prefixed with
     * getImageBaseUrl(); for base img/ and iconName a.png the URL is img/a.png. Malformed JSON is
     * reported as an InvalidJsonEvent and ends the scan of this string, while other exceptions
     * pass up to doWork.
     */
    private fun collectImageUrls(json: String, queued: ArrayList<String>) {
        val gson: Gson = Gson()
        try {
            val grid: HomeScreenGrid = gson.fromJson<HomeScreenGrid>(
                json,
                HomeScreenGrid::class.java
            )
            for (widget: HomeScreenWidget in grid.getWidgets()) {
                // A widget is read as iconView or imageView, never both, but its background,
                // phone, icon-list and hero images are checked whatever its type.
                if ("iconView" == widget.type && c_2.F(widget.iconName)) {
                    this.queueImageDownload(grid.getImageBaseUrl() + widget.iconName, queued)
                } else if ("imageView" == widget.type && c_2.F(widget.imageName)) {
                    this.queueImageDownload(grid.getImageBaseUrl() + widget.imageName, queued)
                }
                if (c_2.F(widget.bgImage)) {
                    this.queueImageDownload(grid.getImageBaseUrl() + widget.bgImage, queued)
                }
                if (c_2.F(widget.backgroundPhoneImage)) {
                    this.queueImageDownload(
                        grid.getImageBaseUrl() + widget.backgroundPhoneImage,
                        queued
                    )
                }
                if (c_2.F(widget.phoneImage)) {
                    this.queueImageDownload(grid.getImageBaseUrl() + widget.phoneImage, queued)
                }
                if (widget.icons != null) {
                    for (icon: HomeScreenIcon? in widget.icons) {
                        if (c_2.F(icon!!.iconName)) {
                            this.queueImageDownload(
                                grid.getImageBaseUrl() + icon.iconName,
                                queued
                            )
                        }
                    }
                }
                if (c_2.F(widget.heroImage1)) {
                    this.queueImageDownload(grid.getImageBaseUrl() + widget.heroImage1, queued)
                }
                if (c_2.F(widget.heroImage2)) {
                    this.queueImageDownload(grid.getImageBaseUrl() + widget.heroImage2, queued)
                }
                if (c_2.F(widget.heroImage3)) {
                    this.queueImageDownload(grid.getImageBaseUrl() + widget.heroImage3, queued)
                }
                // Hero widgets add both orientations. Each name is added only when c_2.F accepts
                // it.
                if ("heroImage" == widget.type) {
                    if (c_2.F(widget.landImage)) this.queueImageDownload(grid.getImageBaseUrl() + widget.landImage, queued)
                    if (c_2.F(widget.portImage)) this.queueImageDownload(grid.getImageBaseUrl() + widget.portImage, queued)
                }
            }
        } catch (ex: JsonSyntaxException) {
            d_2.c().f(
                InvalidJsonEvent(
                    StringAppender.concat("Invalid json passed: ", ex.message)
                )
            )
        }
    }


    /**
     * Reads settings through com.bumptech.glide.d_2.s and treats an IndexOutOfBoundsException
     * there like having no settings, in which case a fresh SettingsInfo is saved. Either way the
     * result goes into EventScribeApplication.settingsInfo.
     */
    private fun loadSettings() {
        var settings: SettingsInfo? = null
        try {
            settings = com.bumptech.glide.d_2.s(
                applicationContext
            )
        } catch (_: IndexOutOfBoundsException) {
        }
        val dao: TypedDaoProvider = TypedDaoProvider(
            applicationContext,
            18
        )
        if (settings == null) {
            settings = SettingsInfo()
            dao.save(settings)
        }

        EventScribeApplication.settingsInfo = settings
    }

    /**
     * Picks one outcome from the loaded data. No events gives the unavailable message, and grid
     * JSON present gives ContainerEvent(0) with loadedContainerType 0. With no JSON, several
     * events give ContainerEvent(2) with type 2, and one event is opened directly. Nothing is sent
     * once the worker is stopped.
     */
    private fun postContainerEvent() {
        if (isStopped) {
            println("@@@ ContainerWorkService is stopped")
            return
        }

        if (loadEvents().isEmpty()) {
            d_2.c().f(
                BadgeSelectedEvent(
                    EventScribeApplication.instance.getString(
                        R.string.janus_no_internet_for_event,
                        if (janusAppData != null) janusAppData!!.event else containerEventId
                    )
                )
            )
        } else if (!c_2.F(containerInfo!!.json)
            && !c_2.F(containerInfo!!.jsonTesting)
        ) {
            if (events!!.size > 1) {
                d_2.c()
                    .f(ContainerEvent(2, containerInfo!!.containerEventId))
                val editor = Analytics.getPreferences().edit()
                editor.putInt("loadedContainerType", 2)
                editor.apply()
                return
            }
            // The single-event path looks up the event whose eventID equals the container id
            // itself, not the first entry of events.
            val params = QueryParams()
            params.addEquals("eventID", containerEventId)
            val appInfo = AppDataDao(
                applicationContext, 8
            ).findFirst(params) as AppInfo?
            if (appInfo == null) {
                d_2.c().f(
                    BadgeSelectedEvent(
                        EventScribeApplication.instance.getString(
                            R.string.janus_no_internet_for_event,
                            if (janusAppData != null) janusAppData!!.event else containerEventId
                        )
                    )
                )
                return
            }
            // Analytics ids and settings are set for this event before its retrieval starts.
            Analytics.setIds(appInfo.eventID, appInfo.clientID)
            loadSettings()
            // The event's config, home grid and content are downloaded for the screen it opens.
            navigation.PresentationNavigator.startRetrieval(applicationContext, appInfo.eventID)
            // Example: a logged-in event gets ContainerEvent(3) whatever its login fields. A
            // logged-out one gets 5 when c_2.E returns false for turboLogin and its login style is
            // not Single Screen Login, and 4 otherwise.
            if (appInfo.isLoggedIn) {
                println("@@@ posting ContainerLoadSuccessEvent from ContainerWorkService")
                d_2.c()
                    .f(
                        ContainerEvent(
                            3,
                            null
                        )
                    )
            } else if (!c_2.E(appInfo.turboLogin) && "Single Screen Login" != appInfo.eventLoginStyle) {
                d_2.c()
                    .f(ContainerEvent(5, null))
            } else {
                d_2.c()
                    .f(ContainerEvent(4, null))
            }
        } else {
            d_2.c()
                .f(ContainerEvent(0, containerInfo!!.containerEventId))
            val editor = Analytics.getPreferences().edit()
            editor.putInt("loadedContainerType", 0)
            editor.apply()
        }
    }

    /**
     * Builds the notification that doWork passes to setForeground, on channel id default with
     * R.mipmap.icon and this class's simple name.
     */
    private fun getNotification(): Notification {
        val channelId = "default"
        val builder = d0.z_2(applicationContext, channelId)
        builder.t.icon = R.mipmap.icon
        builder.e = d0.z_2.b(ContainerWorkService::class.java.simpleName)
        builder.n = "service"
        builder.c(2, true)
        return builder.a()
    }
}
