/*
 * Builds the steps of the event data download as RxJava functions, with the step chosen by mode.
 * Mode 0 takes the loaded ConfigInfo and fans out into many parallel fetches through
 * RetrieveEventInfoRxWorkService.fetchOnNewThread. Several of those fetches chain later steps by
 * creating new instances of this class with modes 2 to 6. Mode 1 turns a Boolean download result
 * into the stored ConfigInfo. Each instance holds only the service and mode, so shared state lives
 * in the service and its conference. Every mode casts its input, so a value of the wrong type
 * fails with ClassCastException.
 */
package com.velnevio.mydefaultpname.service

import android.content.Context
import android.provider.Settings

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikZipper as ZipResultsFunction
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.DownloadCompleteConsumer
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigDownloader
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.feed.FeedDownloadTask
import com.velnevio.mydefaultpname.home.HomeScreenLoadTask

import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.data.dao.TypedDaoProvider
import app.database.DataLoader
import app.database.QueryParams
import tasks.DataTask
import events.ConfigLoadedEvent
import leadapi.LeadRemoteDataSource
import app.schedules.ScheduleSyncTask as LeadSettingsActivity2
import params.LeadScannerRequest as UseCaseParams
import util.AnnotationRenderer as SessionHelper
import app.posters.notes.ContentSyncTask
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadListResponseMapper as LeadListTransformer
import tasks.LeadSaveFunction
import app.velrivik.LeadFetchUseCase as LeadDownloadUseCase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Steps of the event data download flow, selected by [mode].
 */
class EventInfoStepFunction(@JvmField val service: RetrieveEventInfoRxWorkService, @JvmField val mode: Int) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun apply(o: Any): Any {
        when (mode) {
            0 -> {
                val info = o as ConfigInfo
                val single: Single<*>
                // With homeScreenVersion above 1, the home screen is fetched in two steps:
                // HomeScreenLoadTask(0) first, then mode 2 fetches HomeScreenLoadTask(1). At 1 or
                // below, only HomeScreenLoadTask(1) runs. For example, version 2 gives both
                // fetches, in that order.
                if (info.homeScreenVersion > 1) {
                    single = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, HomeScreenLoadTask(0, service.conference), 23)
                            .concatMap(EventInfoStepFunction(service, 2) as Function<Any, Single<Any>>)
                } else {
                    single = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, HomeScreenLoadTask(1, service.conference), 24)
                }
                val single1 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(2, service.conference), 3)
                val single2 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(5, service.conference), 1)
                // ContentSyncTask(5) and ContentSyncTask(6) must both succeed before modes 4, 5
                // and 6 run one after another. The zip discards their values and emits true, and
                // each later step starts only after the previous one emits.
                val single3 = Single.zip(single2,
                        RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(6, service.conference), 6),
                        BiFunction<Any, Any, Any> { first, second -> first as Boolean; second as Boolean; true })
                        .concatMap(EventInfoStepFunction(service, 4) as Function<Any, Single<Any>>)
                        .concatMap(EventInfoStepFunction(service, 5) as Function<Any, Single<Any>>)
                        .concatMap(EventInfoStepFunction(service, 6) as Function<Any, Single<Any>>)
                val single4 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(23, service.conference), 2)
                        .concatMap(EventInfoStepFunction(service, 3) as Function<Any, Single<Any>>)
                val single5 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(16, service.conference), 5)
                val single6 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(11, service.conference), 4)
                val single7 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(12, service.conference), 14)
                val single8 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(19, service.conference), 17)
                val single9 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(18, service.conference), 16)
                val single10 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ConfigDownloader(false, service.conference), 25)
                val single11 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(15, service.conference), 18)
                // This source dereferences conference with !!, so a null conference throws
                // NullPointerException while the sources are still being built, before the zip
                // below exists.
                val single12 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(service.conference!!), 7)
                val single13 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(20, service.conference), 19)
                val single14 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(17, service.conference), 9)
                val single15 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(13, service.conference), 20)
                val single16 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(21, service.conference), 21)
                val single17 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(8, service.conference), 26)
                val single18 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(4, service.conference), 27)
                val single19 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(22, service.conference), 28)
                val single20 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(1, service.conference), 29)
                val single21 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask(14, service.conference), 31)
                val single22 = RetrieveEventInfoRxWorkService.fetchOnNewThread(service,
                        FeedDownloadTask(service.conference, "General", null, false), 30)
                val account: AccountDetails = service.conference!!.account
                val config: ConfigInfo? = service.conference!!.config
                val single23: Single<Boolean>
                val leadJson = account.leadJson
                // The lead list is only downloaded when the account and config enable lead retrieval
                if (leadJson != null && leadJson.length > 0 && config?.velriVikMenu != null
                        && config.velriVikMenu.length > 0 && config.velriVik != null) {
                    // The lead request uses the app-wide event and client IDs, the exhibitor and
                    // user IDs from the lead settings, and the device ANDROID_ID. The !! on
                    // eventID, clientID and deviceGuid throws if any of them is null.
                    val useCase: LeadDownloadUseCase = service.leadDownloadUseCase
                    val params = UseCaseParams(15)
                    val repository = useCase.repository as VelriVikRepository
                    val eventID = EventScribeApplication.getAppInfo().eventID
                    val clientID = EventScribeApplication.getAppInfo().clientID
                    val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.exhibitorId
                    val userId = EventScribeApplication.getAccountDetails().leadJsonObject.settings.userId
                    val deviceGuid = Settings.Secure.getString(EventScribeApplication.instance.contentResolver,
                            Settings.Secure.ANDROID_ID)
                    // The getLeadList Single is created now, but andThen subscribes to it only
                    // after checkReady completes.
                    val completable = SessionHelper.checkReady()
                    val remoteDataSource = repository.remoteDataSource as LeadRemoteDataSource
                    val leadList = completable.andThen(remoteDataSource.api.getLeadList(eventID!!, clientID!!,
                            exhibitorId, userId, deviceGuid!!))
                    val eventID1 = EventScribeApplication.getAppInfo().eventID
                    val clientID1 = EventScribeApplication.getAppInfo().clientID
                    // Each response is mapped by LeadListTransformer and stored by
                    // LeadSaveFunction, so this step completes only once the mapped leads are
                    // saved.
                    val leadDownload = leadList.concatMap(LeadListTransformer(0, eventID1!!, clientID1!!) as Function<Any, SingleSource<Any>>)
                            .concatMapCompletable(LeadSaveFunction(useCase, 0))
                    // retry(3) resubscribes the whole chain, including checkReady and the request,
                    // up to three more times. A final error becomes false, so a failed lead
                    // download never fails the zip below.
                    single23 = leadDownload.retry(3)
                            .andThen(Single.just(true))
                            .onErrorReturnItem(false)
                            .subscribeOn(Schedulers.newThread())
                } else {
                    // Without lead retrieval, this source succeeds at once so the zip still gets
                    // all its inputs.
                    single23 = Single.just(true)
                }
                // Single.zip waits for all 23 sources and fails as soon as any one fails. Only on
                // success do ZipResultsFunction(1) combine the results and
                // DownloadCompleteConsumer(1) run with the service and info.
                // Completable.fromSingle then drops the combined value.
                val completable = Completable.fromSingle(Single.zip(listOf(single,
                        single1, single3, single4, single5, single6, single7, single8, single9, single10, single11,
                        single12, single13, single14, single15, single16, single17, single18, single19, single20,
                        single21, single22, single23),
                        ZipResultsFunction(1))
                        .doOnSuccess(DownloadCompleteConsumer(1, service, info)))
                // These DataTasks start only after the zip completes. Each runs through
                // LeadUploadFunction mode 0, and flatMap allows at most 10 to run at once. Because
                // that mode swallows failures, one failing task does not stop the others.
                val observable = Observable.fromIterable(listOf(
                        DataTask(1, service.conference),
                        DataTask(2, service.conference),
                        DataTask(8, service.conference),
                        DataTask(0, service.conference),
                        DataTask(3, service.conference),
                        DataTask(16, service.conference),
                        DataTask(10, service.conference),
                        DataTask(11, service.conference),
                        DataTask(20, service.conference),
                        DataTask(13, service.conference),
                        DataTask(14, service.conference),
                        DataTask(17, service.conference),
                        DataTask(7, service.conference),
                        DataTask(6, service.conference),
                        DataTask(15, service.conference),
                        DataTask(9, service.conference),
                        DataTask(18, service.conference),
                        DataTask(5, service.conference),
                        DataTask(12, service.conference),
                        DataTask(4, service.conference),
                        DataTask(19, service.conference),
                        DataTask(1, service.conference),
                        DataTask(1, service.conference),
                        DataTask(1, service.conference),
                        DataTask(1, service.conference),
                        DataTask(1, service.conference),
                        DataTask(1, service.conference),
                        DataTask(1, service.conference)))
                        .flatMap(LeadUploadFunction(service, 0) as Function<Any, Observable<Any>>, 10)
                // ignoreElements drops the emitted values. doOnError reports a failure through
                // LoggingConsumer.DEFAULT, which also posts a DownloadErrorEvent, and
                // onErrorComplete turns the failure into normal completion. The returned
                // Completable therefore never errors, and a failed zip skips the DataTasks
                // entirely.
                return completable.andThen(observable).ignoreElements().doOnError(LoggingConsumer.DEFAULT).onErrorComplete()
            }
            1 -> {
                // A false config download result becomes an exception, so the failure travels down
                // the stream.
                if (!(o as Boolean)) {
                    val message = android.support.v4.media.b_2.m("Unable to download ",
                            android.support.v4.media.session.g_2.p(8), " data")
                    throw Exception(message)
                }

                val context: Context = service.applicationContext
                // The stored config is looked up by appEventID matching the service's
                // conferenceId, and the first match is taken.
                val configDao: DataLoader = TypedDaoProvider(context, 6)
                val params = QueryParams()
                params.addEquals("appEventID", service.conferenceId)
                val result = configDao
                        .findFirst(params) as ConfigInfo?
                EventDispatcher.getDefault().post(ConfigLoadedEvent(result))
                service.conference?.let {
                    it.config = result
                }
                return result!!
            }
            2 -> {
                // The second home screen fetch starts whatever Boolean value arrives; the cast
                // only requires a Boolean.
                val recheck = (o as Boolean)
                return RetrieveEventInfoRxWorkService.fetchOnNewThread(service, HomeScreenLoadTask(1, service.conference), 24)
            }
            3 -> {
                val recheckNeeded = o as Boolean
                val loginTask = ContentSyncTask(0, service.conference)
                // fetchWithRetry receives the trampoline scheduler, which queues work on the
                // current thread instead of creating a new one.
                val scheduler: Scheduler = Schedulers.trampoline()
                return service.fetchWithRetry(loginTask, 22, scheduler)
            }
            4 -> {
                val recheck = o as Boolean
                // RetrieveEventInfoAction(service, 2) runs when subscribed, and true is emitted
                // only after it completes, so the next concatMap still receives a Single.
                return Completable.fromAction(RetrieveEventInfoAction(service, 2)).andThen(Single.just(true))
            }
            5 -> {
                val reCheckNeeded = (o as Boolean)
                // Both fetches start together, and the step emits true only when both succeed. If
                // either fails, the zip fails and mode 6 never runs.
                val single = RetrieveEventInfoRxWorkService.fetchOnNewThread(service, ContentSyncTask("0", service.conference), 32)
                return Single.zip(single,
                        RetrieveEventInfoRxWorkService.fetchOnNewThread(service, LeadSettingsActivity2(service.conference), 12),
                        BiFunction<Any, Any, Any> { first, second -> first as Boolean; second as Boolean; true })
            }
            else -> {
                // Reached by mode 6 and by any mode not listed above; ContentSyncTask(9) is
                // fetched with retries on the trampoline scheduler.
                val recheck = (o as Boolean)
                val contentSyncTask = ContentSyncTask(9, service.conference)
                val scheduler: Scheduler = Schedulers.trampoline()
                return service.fetchWithRetry(contentSyncTask, 15, scheduler)
            }
        }
    }
}
