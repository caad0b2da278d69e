/*
 * Supplies a Single that runs DispatchArgCallable with the chosen country against the local data
 * source of getStatesForCountryUseCase.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import com.velnevio.mydefaultpname.presentations.DispatchArgCallable
import io.reactivex.rxjava3.core.Single
import stateusecases.StatesParams

class LeadStatesLambda(private val leadEditViewModel: LeadEditViewModel, private val params: StatesParams) :
    Function0<Single<List<String>>> {
    override operator fun invoke(): Single<List<String>> {
        // country is forced when invoke runs. fromCallable defers the data source call until
        // subscription.
        val country: String = params.country!!
        val localDataSource = leadEditViewModel.getStatesForCountryUseCase.repository.localDataSource
        return Single.fromCallable(DispatchArgCallable(9, localDataSource, country))
    }
}
