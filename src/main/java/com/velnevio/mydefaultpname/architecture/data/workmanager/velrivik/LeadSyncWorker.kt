package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import dagger.android.HasAndroidInjector
import api.LeadApi
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Base of the lead sync workers. The ids come from the work's input data (set when the work is
 * enqueued); the licence id is read from the stored licence before [syncLeads] runs.
 */
abstract class LeadSyncWorker(val context: Context, params: WorkerParameters) : RxWorker(context, params) {

    enum class LeadSyncWorkerType { SCANNED_LEAD, RATING, NOTES, LEAD_EDIT, TAGS, QUESTIONS }

    @Inject
    lateinit var leadRepository: VelriVikRepository

    @Inject
    lateinit var leadApi: LeadApi

    val eventId: String = input("eventId")
    val clientId: String = input("clientId")
    val accountId: String = input("accountId")

    // The exhibitor (booth) the leads belong to, and the staff member who captured them.
    val ownerId: Int = input("exhibitorId").toIntOrNull() ?: 0
    val boothId: Int = ownerId
    val userId: Int = input("staffId").toIntOrNull() ?: 0
    val appUserId: Int = accountId.toIntOrNull() ?: 0

    var licenseId: Int = 0

    // The signed-in account, as the upload requests send it with each lead.
    val token: String get() = accountId

    // The application's injector sets leadRepository and leadApi.
    init {
        (context.applicationContext as HasAndroidInjector).androidInjector().inject(this)
    }

    val localDataSource get() = leadRepository.localDataSource

    private fun input(key: String): String = inputData.keyValueMap[key]?.toString() ?: ""

    fun repository(): VelriVikRepository = leadRepository

    fun leadApi(): LeadApi = leadApi

    abstract fun syncLeads(): Single<ListenableWorker.Result>

    override fun createWork(): Single<ListenableWorker.Result> =
        leadRepository.getSavedLicense()
            .map { it.licenseId }
            .onErrorReturnItem(0)
            .flatMap { id ->
                licenseId = id
                syncLeads()
            }

    companion object {
        @JvmStatic
        fun toResult(success: Boolean): Observable<ListenableWorker.Result> =
            Observable.just(if (success) ListenableWorker.Result.success() else ListenableWorker.Result.failure())

        @JvmStatic
        fun syncLeads(success: Boolean): Observable<ListenableWorker.Result> = toResult(success)

        @JvmStatic
        fun syncResult(success: Boolean): Observable<ListenableWorker.Result> = toResult(success)

        @JvmStatic
        fun syncAll(success: Boolean): Observable<ListenableWorker.Result> = toResult(success)
    }
}
