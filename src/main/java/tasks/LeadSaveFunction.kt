/*
 * Turns the downloaded leads into a Completable that runs a LeadScannerAction with code 3 over the
 * repository's local data source, used as a LeadDao. The action runs only when the Completable is
 * subscribed.
 */
package tasks

import app.dao.LeadDao
import app.velrivik.LeadFetchUseCase
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/** Stores the leads of the event-info download (kind 0) in the use case's local lead store. */
class LeadSaveFunction(private val useCase: LeadFetchUseCase, private val kind: Int) : Function<Any, Completable> {
    /**
     * The casts run inside apply: a non-list input or a repository of another type throws
     * ClassCastException before any Completable exists. The element type of the list is not
     * checked there.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(leads: Any): Completable = Completable.fromAction(
        LeadScannerAction(3, (useCase.repository as VelriVikRepository).localDataSource as LeadDao, leads as List<LeadEntity>))
}
