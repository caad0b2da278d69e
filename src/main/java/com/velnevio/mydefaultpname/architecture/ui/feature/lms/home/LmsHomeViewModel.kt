/*
 * Holds the state for the LMS home screen: screenData is the LiveData the activity observes, and
 * getTileScreenData starts the grid load. The loader's lambda builds a HomeScreenGridDao query
 * filtered by appEventID and a gridType of Brickwall, and wraps it in a Single. A consumer that
 * holds this view model subscribes to the loader's subject.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home

import androidx.lifecycle.MutableLiveData

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.ActionTagClickConsumer
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.velnevio.mydefaultpname.home.HomeScreenGridDao
import com.velnevio.mydefaultpname.presentations.LeadAccountCallable

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

import javax.inject.Inject

import action.GlanceActionListener
import app.database.QueryParams
import resource.Resource
import app.usecase.RepositoryWrapper
import app.ui.BaseApiViewModel

class LmsHomeViewModel @Inject constructor(
    val getTileScreenDataUseCase: RepositoryWrapper
) : BaseApiViewModel() {

    val screenData: MutableLiveData<Resource<HomeScreenGrid>> =
        MutableLiveData<Resource<HomeScreenGrid>>()

    // Loads the event's brick-wall tile grid.
    fun getTileScreenData() {
        val loader = GlanceActionListener(null, {
            // Uses the application context, so the DAO holds no reference to an activity.
            val dao = HomeScreenGridDao(EventScribeApplication.instance.applicationContext)
            val params = QueryParams()
            params.addEquals("appEventID", "20825")
            params.addEquals("gridType", "Brickwall")
            // fromCallable delays the query until the Single is subscribed.
            Single.fromCallable(LeadAccountCallable(8, dao, params))
        }, 5)
        (loader.subject as BehaviorSubject<*>).subscribe(ActionTagClickConsumer(this, 1))
    }

}
