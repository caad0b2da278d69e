/*
 * Sends a scanned badge event to the API and publishes the reply through statusLiveData. The
 * LeadConfigCallable(4) step runs first, and the request starts only if that step completes. Work
 * runs on the IO scheduler, and results are delivered on the main thread.
 */
package com.velnevio.mydefaultpname.badges

import androidx.lifecycle.y_2
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadConfigCallable
import app.ui.BaseApiViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class BadgeSubmitViewModel : BaseApiViewModel() {

    private val statusLiveData = y_2<QRBadgeResponse>()

    private val disposables = CompositeDisposable()

    fun getStatusLiveData() = statusLiveData

    fun sendBadgeData(data: QRBadgeScannedEvent) {
        Completable.fromCallable(LeadConfigCallable(4)).andThen(apiService.sendBadgeQRData(data.badging, data.appTurbo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    statusLiveData.value = it
                },
                {
                    // A failure in either step, including the callable, is published as null, so
                    // observers must read null as an error.
                    statusLiveData.value = null
                }
            ).also { disposables.add(it) }
    }

    override fun onCleared() {
        // Disposing pending requests stops any result from being written after the view model is
        // cleared.
        disposables.clear()
        super.onCleared()
    }
}
