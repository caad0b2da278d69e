package com.velnevio.mydefaultpname.whoswho.ui;

import static app.database.Rows.clear;
import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.database.EventDatabaseHelper;
import app.photo.PhotoHelper;
import app.xml.BaseXmlHandler;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Analytics;
import standin.server.StandInServer;

/** A downloaded who's who entry of the opened event, shown by its details screen. */
@RunWith(RobolectricTestRunner.class)
public class WhoDetailsActivityTest {
    private static final String SERVER = "https://www.conference-host.example";
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before the download needs it.
        StandInServer.start();
    }

    @Test
    public void downloadedEntryShowsItsNamePlaceAndBio() throws Exception {
        Analytics.setIds("1001", "100");
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100", "serverUrl", SERVER);
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "whosWhoMode", "1",
                "whosWhoURL", SERVER + "/app/whoswho/whosWho2016-01.asp?EventID=1001");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "9001", "accountEventID", "1001", "accountClientID", "100");
        EventScribeApplication.clearCachedData();
        clear(WhoData.class);
        // The download must report success; otherwise the screen would be checked against an empty
        // table.
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(20, Conference.getConference("1001")), 20));

        // The screen picks its entry by the "whoId" extra, so 71 must be an id the download
        // stored.
        Intent open = new Intent(context, WhoDetailsActivity.class).putExtra("whoId", "71");
        Activity details = Robolectric.buildActivity(WhoDetailsActivity.class, open).setup().get();

        assertEquals("Dana Price", text(details, R.id.name));
        assertEquals("Program Chair", text(details, R.id.position));
        assertEquals("Heart Society", text(details, R.id.organization));
        assertEquals("Austin, TX", text(details, R.id.city_state_tv));
        // Country is expected to be hidden, not merely empty, for this entry.
        assertEquals(View.GONE, details.findViewById(R.id.country_tv).getVisibility());
        assertEquals("Chairs the program committee.", text(details, R.id.bio));
        // The bio picture view is expected to be hidden too.
        assertEquals(View.GONE, details.findViewById(R.id.bio_pic).getVisibility());
    }

    /**
     * Trims the text, so whitespace around a value can't fail the comparisons; throws if the id
     * isn't a TextView on the screen.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }
}
