/*
 * Serves as a Provider2 whose get builds one object, choosing its type by kind and feeding it the
 * single value from the wrapped source provider. Kinds 0 to 19 wrap a LeadRepository. Kinds 20 to
 * 23 and 25 to 28 build data, use-case and view-model objects from other dependencies, kind 24
 * fetches the EventDatabaseHelper through getInstance, and any other kind builds a LeadDao. The
 * source must supply the type that the chosen branch casts to, otherwise get throws
 * ClassCastException.
 */
package app.velrivik

import android.content.Context
import app.api.LeadApiService
import app.countries.LeadLocalDataSourceB
import app.dao.LeadDao
import app.data.LeadRepositoryImpl
import app.database.EventDatabaseHelper
import app.db.DatabaseHolder
import modules.AppModule
import app.di.Provider2
import app.remote.LeadRemoteDataSource
import app.repository.LeadRepository
import app.states.GetStatesForCountryUseCase
import app.syncsource.LeadSyncSource
import app.syncwrapper.LeadSyncSourceWrapper
import app.usecase.RepositoryWrapper
import viewmodel.ViewModelFactory
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeViewModel

/**
 * Builds the object selected by [kind] from the value that [source] supplies.
 */

class LeadUseCaseFactory(
    private val source: Provider2,
    private val kind: Int,
) : Provider2 {

    // The component argument is not used.
    constructor(component: AppModule, source: Provider2, kind: Int) : this(source, kind)

    /**
     * Each branch calls source.get() exactly once. Apart from kind 24, every call constructs a new
     * object, so nothing is cached here.
     */
    override fun get(): kotlin.Any {
        return when (kind) {
            0 -> LeadRepositoryHolder(source.get() as LeadRepository)
            1 -> LeadDeleteUseCase(source.get() as LeadRepository)
            2 -> LeadSearchUseCase(source.get() as LeadRepository)
            3 -> LeadProfileUseCase(source.get() as LeadRepository)
            4 -> LeadRatingUseCase(source.get() as LeadRepository)
            5 -> LeadSubmitUseCase(source.get() as LeadRepository)
            6 -> LeadScanUseCase(source.get() as LeadRepository)
            7 -> LeadFetchUseCase(source.get() as LeadRepository)
            8 -> LeadDetailUseCase(source.get() as LeadRepository)
            9 -> LicenseFetcher(source.get() as LeadRepository)
            10 -> LicenseRepositoryHolder(source.get() as LeadRepository)
            11 -> DeviceRepositoryHolder(source.get() as LeadRepository)
            12 -> LeadCountUseCase(source.get() as LeadRepository)
            13 -> LeadExportUseCase(source.get() as LeadRepository)
            14 -> LeadSyncUseCase(source.get() as LeadRepository)
            15 -> LeadNotesUseCase(source.get() as LeadRepository)
            16 -> LeadTagsUseCase(source.get() as LeadRepository)
            17 -> LeadQuestionsUseCase(source.get() as LeadRepository)
            18 -> LeadNotesSaveUseCase(source.get() as LeadRepository)
            19 -> LeadSubmitAllUseCase(source.get() as LeadRepository)
            // Factories can be chained. Kind 24 yields the EventDatabaseHelper that kind 28 and
            // the default branch take, and kind 28 yields the DatabaseHolder that this branch
            // takes.
            20 -> LeadRepositoryImpl(source.get() as DatabaseHolder)
            21 -> LeadRemoteDataSource(source.get() as LeadLocalDataSourceB)
            22 -> RepositoryWrapper(source.get() as LeadApiService)
            23 -> GetStatesForCountryUseCase(source.get() as LeadRemoteDataSource)
            // A null from getInstance is turned into a NullPointerException with the message
            // below, so get never returns null.
            24 -> EventDatabaseHelper.getInstance(source.get() as Context)
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            25 -> LmsHomeViewModel(source.get() as RepositoryWrapper)
            26 -> LeadSyncSourceWrapper(source.get() as LeadSyncSource)
            // The cast to a map is unchecked, so wrong key or value types are not caught here and
            // fail only when entries are used.
            27 -> ViewModelFactory(source.get() as MutableMap<Any, Any>)
            28 -> DatabaseHolder(source.get() as EventDatabaseHelper)
            else -> LeadDao(source.get() as EventDatabaseHelper)
        }
    }
}
