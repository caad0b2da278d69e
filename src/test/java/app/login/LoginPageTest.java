/*
 * Checks the login screen that DelegatedActivity shows for delegate 2, using one stored app row
 * whose login labels come from a known list. The @Before step empties the app table and two typed
 * tables, inserts that row, sets the analytics ids and drops the application's cached data. One
 * test checks which fields are visible and the label each one shows. The other types credentials,
 * clicks login with StandInServer running, and polls the main looper until home starts; it then
 * checks the stored account and config. Each test destroys its activity in a finally block.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.tasks.AppDataDao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import prefs.Analytics;

import standin.server.StandInServer;

/** The event's login page, opened as the code opens it (DelegatedActivity, delegate 2). */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

    /**
     * The Robolectric application, used as the context for every DAO and intent in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void storeEvent() throws Exception {
        // The cast to BaseDaoImpl gives access to executeRaw and getTableName, which the raw SQL
        // below needs.
        BaseDaoImpl<?, ?> dao = (BaseDaoImpl<?, ?>) new AppDataDao(context, 8).getDao();
        // Emptying the table first leaves the row inserted below as its only row.
        dao.executeRaw("DELETE FROM `" + dao.getTableName() + "`");
        // The typed tables for types 4 and 6 are emptied the same way.
        for (int type : new int[] {4, 6}) {
            BaseDaoImpl<?, ?> records = (BaseDaoImpl<?, ?>) new app.data.dao.TypedDaoProvider(context, type).getDao();
            records.executeRaw("DELETE FROM `" + records.getTableName() + "`");
        }
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            // Builds 28 labels joined by "@@@": i = 0 appends just "L0" and i = 1 appends "@@@L1",
            // giving "L0@@@L1@@@...@@@L27", so each label's text is L followed by its position.
            labels.append(i == 0 ? "" : "@@@").append("L").append(i);
        }
        // The values are bound to the placeholders in column order; loggedIn is "0" and
        // showForgotPassword is "1".
        dao.executeRaw("INSERT INTO `" + dao.getTableName() + "` (`id`,`eventID`,`clientID`,`loginLabels`,`loggedIn`,"
                + "`showForgotPassword`,`serverUrl`) VALUES (?,?,?,?,?,?,?)", "app1001", "1001", "100", labels.toString(), "0", "1",
                "https://www.conference-host.example");
        // Uses the same event and client ids as the inserted row.
        Analytics.setIds("1001", "100");
        // Dropping cached data makes the screen read the row just written rather than state left
        // by an earlier test.
        EventScribeApplication.clearCachedData();
    }

    @Test
    public void loginPageShowsItsFields() {
        // The activityDelegateExtraId extra selects the screen DelegatedActivity hosts; the first
        // assertion checks that 2 gives a LoginPage.
        Intent intent = new Intent(context, DelegatedActivity.class).putExtra("activityDelegateExtraId", 2);
        // setup() runs create, start and resume, so the views exist before findViewById is called.
        ActivityController<DelegatedActivity> controller = Robolectric.buildActivity(DelegatedActivity.class, intent).setup();
        DelegatedActivity activity = controller.get();
        try {
            assertTrue(activity.screen instanceof LoginPage);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.usernameET).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.passwordET).getVisibility());
            // Each caption is looked up by its position in the stored list: the username caption
            // is entry 9 ("L9"), password is entry 10, the login button entry 12 and forgot
            // password entry 23.
            assertEquals("L9", ((TextView) activity.findViewById(R.id.usernameTV)).getText().toString());
            assertEquals("L10", ((TextView) activity.findViewById(R.id.passwordTV)).getText().toString());
            assertEquals("L12", ((TextView) activity.findViewById(R.id.loginBtn)).getText().toString());
            assertEquals("L23", ((TextView) activity.findViewById(R.id.forgotPasswordBtn)).getText().toString());
        } finally {
            // Leaves the shared event bus without this screen and activity.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void loginStoresTheAccountFetchesTheConfigAndOpensHome() throws Exception {
        // Started before the click, so the server is running when the login sends its requests.
        StandInServer.start();
        Intent intent = new Intent(context, DelegatedActivity.class).putExtra("activityDelegateExtraId", 2);
        ActivityController<DelegatedActivity> controller = Robolectric.buildActivity(DelegatedActivity.class, intent).setup();
        DelegatedActivity activity = controller.get();
        try {
            ((EditText) activity.findViewById(R.id.usernameET)).setText("pat@example.org");
            ((EditText) activity.findViewById(R.id.passwordET)).setText("spring");
            // The result arrives asynchronously; the loop below waits for it.
            activity.findViewById(R.id.loginBtn).performClick();
            Intent started = null;
            // Polls at most 100 times, sleeping 100 ms each time, so it gives up after about 10
            // seconds; if no activity was started, started is still null and the assertion below
            // throws a NullPointerException.
            for (int i = 0; i < 100 && started == null; i++) {
                Thread.sleep(100);
                // idle() runs the tasks posted to the main looper, so queued callbacks can start
                // the next activity.
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(BrickWallActivity.class.getName(), started.getComponent().getClassName());
            // The account id 5001 comes from the login's answer; the inserted row holds no
            // account.
            assertEquals("5001", EventScribeApplication.getAccountDetails().getAccountID());
            assertNotNull(EventScribeApplication.getConfigInfo());
        } finally {
            controller.pause().stop().destroy();
            // The login starts the event's retrieval (this lead account's waits a minute); it stops with the test.
            androidx.work.WorkManager.getInstance(context).cancelUniqueWork("retrieveEventInfo");
        }
    }
}
