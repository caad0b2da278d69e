/*
 * Builds the lead edit screen's data as one Single. It zips three sources: the lead for the
 * current event and client, a value from the country repository's local data source, and the
 * pronoun strings. VelriVikSetup.leadWithCountries joins them.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepositoryImpl
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikSetup
import com.velnevio.mydefaultpname.presentations.DispatchCallable
import leaddata.LeadDetailsData as LeadEditScreenData
import io.reactivex.rxjava3.core.Single
import leaddata.LeadDataSourceImpl
import leadusecases.LeadEditScreenDataParams
import localdata.LocalDataMappers
import kotlin.collections.toList

class LeadEditScreenDataLambda(private val leadEditViewModel: LeadEditViewModel, private val params: LeadEditScreenDataParams) :
    Function0<Single<Any>> {
    override operator fun invoke(): Single<Any> {
        val useCase = leadEditViewModel.getLeadEditDataUseCase
        // leadAccountId, eventID and clientID are forced with !!, so a null throws as soon as
        // invoke runs, before any Single exists.
        val leadAccountId: String = params.leadAccountId!!
        // The casts require VelriVikRepositoryImpl and LeadDataSourceImpl; any other
        // implementation throws ClassCastException.
        val repository = useCase.repository as VelriVikRepositoryImpl
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        val leadSingle = (repository.leadDataSource as LeadDataSourceImpl).getLead(eventId!!, clientId!!, leadAccountId)
        val localDataSource = repository.countryRepository.localDataSource
        val localSingle = Single.fromCallable(DispatchCallable(localDataSource, 5)).map(LocalDataMappers.RESULT_MAPPER)
        val pronouns = EventScribeApplication.instance.resources.getStringArray(R.array.pronouns_list)
        val pronounsSingle = Single.just(pronouns.toList())
        // zip emits only once all three sources succeed. An error from any one of them fails the
        // combined Single.
        return Single.zip(leadSingle, localSingle, pronounsSingle, VelriVikSetup.leadWithCountries)
    }
}
