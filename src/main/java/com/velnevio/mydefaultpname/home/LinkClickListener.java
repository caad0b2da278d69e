/*
 * Handles a click on a home screen ad link given as split string parts. When the first part is
 * link and there are at least four parts, it reports a MainScreenAdClicks event for the current
 * event. It then opens the trimmed fourth part as an external URL or as an internal target,
 * depending on the second part.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.reporting.ReportingData;

import navigation.PresentationNavigator;

public final class LinkClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final String[] parts;

    public LinkClickListener(HomeActivity homeActivity, String[] strArr) {
        this.activity = homeActivity;
        this.parts = strArr;
    }

    @Override
    public void onClick(View view) {
        String[] strArr = this.parts;
        // parts must be non-empty, because parts[0] is read before any length check.
        if (strArr[0].equals("link")) {
            if (strArr.length >= 4) {
                HomeActivity homeActivity = this.activity;
                homeActivity.getApplicationContext();
                String eventId = homeActivity.getConference2().getEventId();
                ReportingData reportingData = new ReportingData();
                reportingData.setAppEventID(eventId);
                reportingData.setDataId("n/a");
                reportingData.setDataType("MainScreenAdClicks");
                PresentationNavigator.report(reportingData);
                if (strArr[1].equals("external")) {
                    PresentationNavigator.openUrl(homeActivity, strArr[3].trim());
                } else {
                    PresentationNavigator.openInternal(homeActivity, strArr[3].trim());
                }
            }
        }
    }
}
