/*
 * Combines three Singles into one result through VelriVikSetup.leadSetup: a fixed menu JSON
 * string, a LeadEventSource built from the current eventID, and a LeadConfigCallable.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadConfigCallable
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadEventSource
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikSetup

import io.reactivex.rxjava3.core.Single

import params.LeadScannerRequest
import leaddata.LeadScannerData

class GetLeadScannerDataLambda(
    private val viewModel: LeadScannerViewModel
) : () -> Single<Any> {
    override fun invoke(): Single<Any> {
        val scannerRequest = LeadScannerRequest(15)
        // The menu layout is a string literal, so it is the same for every event; changes to its
        // buttons or their action codes must be made in this string.
        val menuJson = Single.just("{\n  \"imageUrl\": \"https://www.event-media.example/uploads/imageLibrary/1-NavMenuIcons\",\n  \"barImage\": \"navbar-StandardCharcoal.png\",\n  \"barColorRGBA\": \"255.0,0.0,0.0,0.9\",\n  \"loadImage\": true,\n  \"hsMenuBtns\": [\n    {\n      \"imageName\": \"100px-Back.png\",\n      \"heading\": \"Back\",\n      \"accessibilityLabel\": \"Back\",\n      \"action\": 1000\n    },\n    {\n      \"imageName\": \"menu-Message-100px.png\",\n      \"heading\": \"Check Wi-Fi\",\n      \"accessibilityLabel\": \"Check Wifi\",\n      \"webLink\": \"https://www.google.com/search?q=speed+test\",\n      \"action\": 1001\n    },\n    {\n      \"imageName\": \"100px-Stats.png\",\n      \"heading\": \"Stats\",\n      \"accessibilityLabel\": \"Statistics\",\n      \"action\": 121\n    },\n    {\n      \"imageName\": \"100px-Time.png\",\n      \"heading\": \"Time\",\n      \"accessibilityLabel\": \"Time\",\n      \"action\": 1002\n    },\n    {\n      \"imageName\": \"RequestInfo-100px.png\",\n      \"heading\": \"Instructions\",\n      \"accessibilityLabel\": \"Instructions\",\n      \"action\": 108\n    }\n  ]\n}")
        // eventID is read when invoke runs, so a Single built earlier keeps the id it saw then.
        val eventId = EventScribeApplication.getAppInfo().eventID
        // fromCallable defers LeadEventSource and LeadConfigCallable until subscription and runs
        // them again for each subscriber.
        val eventSource = Single.fromCallable(LeadEventSource(eventId, 1))
        val configSource = Single.fromCallable(LeadConfigCallable(3))
        // zip calls leadSetup only after all three sources succeed; if any one fails, that error
        // is passed on and leadSetup is not called.
        return Single.zip(menuJson, eventSource, configSource, VelriVikSetup.leadSetup)
    }
}
