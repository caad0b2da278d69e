/*
 * Opens the link in the fourth split part with the signed-in user's event ID, name, email and key
 * added as query parameters. The names, email and key are URI-encoded, the event ID is inserted as
 * it is, and the remaining parameters are sent empty.
 */
package com.velnevio.mydefaultpname.home;

import android.net.Uri;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;

import navigation.PresentationNavigator;

public final class MagnetLinkClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final String[] parts;

    public MagnetLinkClickListener(HomeActivity homeActivity, String[] strArr) {
        this.activity = homeActivity;
        this.parts = strArr;
    }

    @Override
    public void onClick(View view) {
        String[] strArr = this.parts;
        // With fewer than four parts there is no link, so the click does nothing.
        if (strArr.length >= 4) {
            String str;
            HomeActivity homeActivity = this.activity;
            // The link has no query yet, so one is started; otherwise the parameters are appended.
            if (strArr[3].lastIndexOf(63) == -1) {
                // Percent signs already in the link are doubled so that String.format keeps them
                // literal: a%20b becomes a%%20b in the template and a%20b again after formatting.
                str = strArr[3].trim().replace("%", "%%") + "?MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=";
                // The five %s slots take, in order, the event ID, first name, last name, email and
                // account key.
                str = String.format(str, new Object[]{homeActivity.getAppInfo().getEventID(), Uri.encode(EventScribeApplication.getAccountDetails().getAccountFirstName()), Uri.encode(EventScribeApplication.getAccountDetails().getAccountLastName()), Uri.encode(EventScribeApplication.getAccountDetails().getAccountEmail()), Uri.encode(EventScribeApplication.getAccountDetails().getAccountKey())});
            } else {
                // The parameters follow the link's own, after an '&' unless the link already ends
                // where a new parameter can start.
                String str2 = strArr[3].trim().replace("%", "%%") + (strArr[3].trim().matches(".*[?&]") ? "" : "&") + "MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=";
                // For example, page?a=1 gets &MagnetUserEventID=… appended, while page?a=1& gets
                // MagnetUserEventID=… directly.
                str = String.format(str2, new Object[]{homeActivity.getAppInfo().getEventID(), Uri.encode(EventScribeApplication.getAccountDetails().getAccountFirstName()), Uri.encode(EventScribeApplication.getAccountDetails().getAccountLastName()), Uri.encode(EventScribeApplication.getAccountDetails().getAccountEmail()), Uri.encode(EventScribeApplication.getAccountDetails().getAccountKey())});
            }
            PresentationNavigator.openUrl(homeActivity, str);
        }
    }
}
