/*
 * RxWorker that downloads event data for the conference ID in its input. Dagger injects its fields
 * during construction. createWork builds one Completable chain and does not run it itself. The
 * chain waits, through a retried online check, until the device is online. Then, at the same time,
 * it runs the event-info step over the fetchWithRetry download and a 60-second timer that
 * dismisses the dialog. fetchWithRetry wraps every download in retries and logging, and it turns
 * errors into false. The worker succeeds once both branches complete.
 */
package com.velnevio.mydefaultpname.service

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import app.posters.notes.ContentSyncTask as EventDataDownloader
import app.data.dao.TypedDaoProvider as ConfigInfoLoader
import app.database.DataLoader
import app.database.QueryParams
import dagger.android.HasAndroidInjector as ComponentProvider
import app.photo.PhotoHelper
import downloads.DataDownloader
import com.velnevio.mydefaultpname.config.ConfigDownloader
import events.ConfigLoadedEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import app.velrivik.LeadFetchUseCase
import kotlin.jvm.internal.Ref
import logging.ErrorLogger
import org.greenrobot.eventbus.EventBus
import printing.BadgePrintCallback
import java.util.concurrent.TimeUnit

class RetrieveEventInfoRxWorkService(
    context: Context,
    param: WorkerParameters,
): RxWorker(context, param) {


    /**
     * Set from input data in createWork, then read through this instance by
     * RetrieveEventInfoAction and EventInfoStepFunction.
     */
    var conferenceId: String? = null
    lateinit var conference: Conference
    /**
     * Length of the timer that runs before the mode-0 dismissal in createWork.
     */
    val delaySeconds = 60L

    init {
        (context as ComponentProvider).androidInjector().inject(this)
    }


    override fun createWork(): Single<Result> {
        return try {
            // When the input key is missing this gives null, which is then passed to
            // Conference.getConference.
            conferenceId = inputData.getString("conferenceIdExtra")
            conference = Conference.getConference(conferenceId)

            // A mutable counter is handed to RetryWithCounter. retryWhen resubscribes to the
            // mode-1 online check, which throws when offline, according to the handler built from
            // it.
            val failCount = Ref.IntRef()
            val waitAndThenUpload = Completable.fromAction(RetrieveEventInfoAction(this, 1))
                .retryWhen(RetryWithCounter(failCount))

            val configDownloader = EventDataDownloader(3, conference!!)

            val downloadConfig = fetchWithRetry(configDownloader, 8, Schedulers.io())
                .map { config ->
                    if (config) {
                        val configInfoLoader: DataLoader = ConfigInfoLoader(applicationContext, 6)

                        val qp = QueryParams()
                        qp.addEquals("appEventID", conferenceId)
                        val configInfo = configInfoLoader.findFirst(qp) as ConfigInfo?

                        configInfo?.run {
                            if (configInfo.homeScreenVersion <= 1) {
                                EventBus.getDefault().post(ConfigLoadedEvent(this))
                                return@run
                            }
                            val rawHomeDownloader =
                                PhotoHelper.createDownloader(
                                    23,
                                    Conference.getConference(conferenceId)
                                )

                            if (fetchOnNewThread(rawHomeDownloader, 23).blockingGet()) {
                                EventBus.getDefault().post(ConfigLoadedEvent(this))
                            }
                        }
                    }
                }


            // The event-info step: mode 1 loads the downloaded config, mode 0 runs every download of the
            // event (the booth's lead list among them) and its follow-up steps.
            val runHomeDependentTasks = fetchWithRetry(configDownloader, 8, Schedulers.io())
                .map(EventInfoStepFunction(this, 1) as Function<Boolean, Any>)
                .flatMapCompletable(EventInfoStepFunction(this, 0) as Function<Any, Completable>)


            // The timer starts when the merge subscribes, so it runs alongside the event-info
            // step. Mode 0 then posts DismissDialogEvent without waiting for the downloads to
            // finish.
            val handleDependenciesPassOrFail =
                Completable.timer(delaySeconds, TimeUnit.SECONDS)
                    .andThen(Completable.fromAction(RetrieveEventInfoAction(this, 0)))

            // mergeArray completes only after both sources complete, so the work lasts at least
            // delaySeconds. An error from either source ends the merge with that error.
            val runDependentDownloadTasks = Completable.mergeArray(runHomeDependentTasks, handleDependenciesPassOrFail)

            // The try/catch covers only building the chain. An error raised later reaches RxWorker
            // as an error Single, which WorkManager reports as failure.
            waitAndThenUpload.andThen(runDependentDownloadTasks)
                .andThen(Single.just(Result.success()))
        } catch (throwable: Exception) {
            ErrorLogger.logException()
            Single.just(Result.failure())
        }
    }


    /**
     * Runs the downloader in a DataDownloadCallable on the given scheduler and resubscribes up to
     * 3 times after an error, 4 attempts in all. Success is logged with mode 1 and the final error
     * with mode 2, and the error is then turned into false. Example: three errors followed by a
     * success emit the callable's value, while four errors emit false.
     */
    fun fetchWithRetry(downloader: DataDownloader, task: Int, scheduler: Scheduler): Single<Boolean> {
        return Single.fromCallable(DataDownloadCallable(this, downloader, task))
            .retry(3)
            .doOnSuccess(LoggingConsumer(task, 1))
            .doOnError(LoggingConsumer(task, 2))
            .onErrorReturnItem(false)
            .subscribeOn(scheduler)
    }

    @Inject
    lateinit var statusHolder: BadgePrintCallback

    // The lead list download of the event-info step goes through it.
    @Inject
    lateinit var leadDownloadUseCase: LeadFetchUseCase
    /**
     * Uses Schedulers.newThread, so each subscription gets its own thread rather than one from the
     * io pool.
     */
    private fun fetchOnNewThread(downloader: DataDownloader, task: Int) =
        fetchWithRetry(downloader, task, Schedulers.newThread())

    companion object {
        // @JvmStatic entry point that lets callers outside the instance reach the private
        // fetchOnNewThread.
        @JvmStatic
        fun fetchOnNewThread(service: RetrieveEventInfoRxWorkService, downloader: DataDownloader, task: Int) =
            service.fetchOnNewThread(downloader, task)
    }

}
