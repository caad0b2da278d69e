/*
 * Walks the start-up flow in order. It stores event rows with 29 labels, takes the intent from
 * d_2.v, opens WifiRequiredActivity from it and checks the labels on its title and options. It
 * then presses the second option, checks the saved settings, and follows the intent that screen
 * started into ContentDetailsActivity. Pressing the terms button there marks the account as signed
 * and starts the home screen.
 */
package com.velnevio.mydefaultpname;

import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.database.EventDatabaseHelper;

import com.bumptech.glide.d_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Analytics;

/** The start-up choices as the next-screen routing opens them: the download choice, then the terms, then home. */
@RunWith(RobolectricTestRunner.class)
public class StartChoiceScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void downloadChoiceThenTermsAreSavedAndLeadHome() throws Exception {
        Analytics.setIds("1001", "100");
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100");
        // Labels are joined with "@@@". With 29 of them, L0 to L28 exist, so L25, L27 and L28,
        // which the screen shows below, are all present.
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < 29; i++) {
            labels.append("L").append(i).append("@@@");
        }
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "labels", labels.toString(),
                "termsConditionsTitle", "Terms", "termsConditionsText", "<p>Be kind</p>", "termsConditionsButton", "I agree");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100", "accountID", "9001");
        // An empty settings row that the download choice is written into.
        save(SettingsInfo.class, new SettingsInfo());
        // Clears the cache so the getters passed to d_2.v read the rows just saved.
        EventScribeApplication.clearCachedData();

        Intent first = d_2.v(context, EventScribeApplication.getAccountDetails(), EventScribeApplication.getSettingsInfo(), false);
        WifiRequiredActivity wifi = Robolectric.buildActivity(WifiRequiredActivity.class, first).setup().get();
        assertEquals("L25", ((TextView) wifi.findViewById(R.id.action_bar_title)).getText().toString());
        assertEquals("L27", wifi.option1.getText().toString());
        assertEquals("L28", wifi.option2.getText().toString());

        // The second option saves wifi-only together with the flag that the choice has been made,
        // then finishes the screen and starts the terms screen.
        wifi.highBtnPressed(wifi.option2);
        SettingsInfo saved = (SettingsInfo) EventDatabaseHelper.getInstance(context).daoOf(SettingsInfo.class).queryForAll().get(0);
        assertTrue(saved.isWifiOnly() && saved.isWifiDownloadSet());
        Intent terms = shadowOf(wifi).getNextStartedActivity();
        assertTrue(wifi.isFinishing());

        ContentDetailsActivity details = Robolectric.buildActivity(ContentDetailsActivity.class, terms).setup().get();
        assertEquals("Terms", ((TextView) details.findViewById(R.id.action_bar_title)).getText().toString());
        assertEquals("I agree", ((TextView) details.findViewById(R.id.content_btn)).getText().toString());

        // The button handler is called with a null view; it sets privacy as signed on the stored
        // account and starts BrickWallActivity.
        details.contentBtnPressed(null);
        AccountDetails account = (AccountDetails) EventDatabaseHelper.getInstance(context).daoOf(AccountDetails.class).queryForAll().get(0);
        assertTrue(account.isPrivacySigned());
        assertEquals(context.getPackageName() + "/com.velnevio.mydefaultpname.home.BrickWallActivity",
                shadowOf(details).getNextStartedActivity().getComponent().flattenToString());
    }
}
