/*
 * Drives the login and account screens of one stored event under Robolectric, with StandInServer
 * answering their requests. The tests cover forgot password, event code and account creation, a
 * guest account from the skip page, the login QR scanner with badge stations, and the profile form
 * with logout. Each test opens the activity named by the intent the previous screen started,
 * clicks buttons and runs started IntentServices by hand. It then waits for a dialog, a toast or a
 * database change, idling the main looper while it waits.
 */
package app.login;

import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.database.EventDatabaseHelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.j256.ormlite.dao.Dao;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventListActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.account.LogoutPopupActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;
import com.velnevio.mydefaultpname.service.CleanDataService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import prefs.Analytics;
import standin.server.StandInServer;

/** The account screens of an event's login, as its login entry and login page open them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void storeEvent() throws Exception {
        // The server is started before each test, ahead of any screen that calls it.
        StandInServer.start();
        // These are the login labels of the event. The create-account test expects their "Create
        // Account" entry on the entry screen's left button.
        String labels = "Hi@@@Log In@@@Create Account@@@@@@@@@@@@@@@@@@@@@User@@@Password";
        // Each save empties its table first, so every test starts from exactly this event, config
        // and account.
        save(AppInfo.class, new AppInfo(), "id", "app1003", "eventID", "1003", "clientID", "100", "loginLabels", labels,
                "serverUrl", "https://www.conference-host.example", "eventCode", "WINTER26", "showForgotPassword", "1",
                "hasLoginQr", "1", "eventLoginStyle", "Create Account Event Code", "eventCreateAccStyle", "1");
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1003", "appClientID", "100", "navFgColor", "#FFFFFF",
                "navBgColor", "#4A148C");
        save(AccountDetails.class, new AccountDetails(), "id", "pat-1003", "appEventID", "1003", "appClientID", "100",
                "accountID", "5003", "accountEventID", "1003", "accountClientID", "100", "accountFirstName", "Pat",
                "accountLastName", "Lee", "accountEmail", "pat@example.org");
        // The ids choose which event's records the application loads. The clear drops records
        // cached by an earlier test, and no account is current when the first screen opens.
        Analytics.setIds("1003", "100");
        EventScribeApplication.clearCachedData();
        EventScribeApplication.setAccountDetails(null);
    }

    @Test
    public void forgotPasswordAnswersTheTypedAddress() {
        // With delegate id 2, the delegated activity shows the login page that holds the
        // forgot-password button.
        Activity login = open(new Intent(context, DelegatedActivity.class).putExtra("activityDelegateExtraId", 2));
        login.findViewById(R.id.forgotPasswordBtn).performClick();
        // The reset screen is built from the intent the login page started, as the device would
        // route it.
        Activity reset = open(shadowOf(login).getNextStartedActivity());
        type(reset, R.id.emailET, "nobody@example.org");
        reset.findViewById(R.id.submitForgotPasswordBtn).performClick();
        // An address with no account gives the no-account message, and the stored account's
        // address then gives the sent message.
        assertEquals("No account has that email address.", dialogMessage());
        type(reset, R.id.emailET, "pat@example.org");
        reset.findViewById(R.id.submitForgotPasswordBtn).performClick();
        assertEquals("A reset link was sent by Email.", dialogMessage());
    }

    @Test
    public void createAccountTakesTheEventCodeAndTheNamesThenStoresTheNewAccount() throws Exception {
        // Without a delegate id, the entry screen opens, and its left button carries the "Create
        // Account" label.
        Activity entry = open(new Intent(context, DelegatedActivity.class));
        assertEquals("Create Account", ((TextView) entry.findViewById(R.id.leftBtn)).getText().toString());
        entry.findViewById(R.id.leftBtn).performClick();
        Activity code = open(shadowOf(entry).getNextStartedActivity());
        type(code, R.id.eventCodeET, "SUMMER");
        code.findViewById(R.id.submitEventCodeBtn).performClick();
        // A wrong code is refused in a dialog, while the stored code typed in lower case is
        // accepted, so the comparison ignores case.
        assertEquals("Event code is not valid for this event", dialogMessage());
        type(code, R.id.eventCodeET, "winter26");
        code.findViewById(R.id.submitEventCodeBtn).performClick();
        Activity form = open(shadowOf(code).getNextStartedActivity());

        // The form takes one tap a second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // With every field still empty, the first-name check is the one that fails.
        form.findViewById(R.id.createAccountBtn).performClick();
        // Any CreateAccountService the tap started is run by hand before the dialog is read.
        runService(CreateAccountService.class);
        assertEquals(context.getString(R.string.create_account_fname_req), dialogMessage());
        type(form, R.id.firstNameET, "Noa");
        type(form, R.id.lastNameET, "Berg");
        type(form, R.id.emailET, "noa.berg@example.org");
        // The clock is advanced again so that the second tap is not dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        form.findViewById(R.id.createAccountBtn).performClick();
        runService(CreateAccountService.class);
        // The new account is polled for, since it may be set only after more main-looper work.
        waitFor(() -> EventScribeApplication.getAccountDetails() != null);
        Dao<AccountDetails, ?> accounts = EventDatabaseHelper.getInstance(context).daoOf(AccountDetails.class);
        AccountDetails created = accounts.queryForEq("accountEmail", "noa.berg@example.org").get(0);
        // The account created from the server's answer has a numeric accountID, and the app row is
        // then marked logged in.
        assertTrue(created.getAccountID().matches("[0-9]+"));
        assertEquals("Berg", created.getAccountLastName());
        Dao<AppInfo, ?> apps = EventDatabaseHelper.getInstance(context).daoOf(AppInfo.class);
        assertTrue(apps.queryForAll().get(0).isLoggedIn());
    }

    /** An event with no account form: its right code opens the skip registration page, whose guest account logs in. */
    @Test
    public void eventCodeWithoutAnAccountFormOpensTheSkipPageWhoseGuestAccountLogsIn() throws Exception {
        // This save replaces the @Before app row with one that has no eventCreateAccStyle. Its
        // longer label list ends in guest, skip and later labels.
        save(AppInfo.class, new AppInfo(), "id", "app1003", "eventID", "1003", "clientID", "100", "serverUrl",
                "https://www.conference-host.example", "eventCode", "WINTER26", "eventLoginStyle", "Create Account Event Code",
                "loginLabels", "Hi@@@Log In@@@Create Account" + "@@@".repeat(23) + "Continue as Guest@@@Skip@@@Later");
        // The cache is cleared so that the replaced app row is read again.
        EventScribeApplication.clearCachedData();
        // Delegate id 5 opens the event-code page directly.
        Activity code = open(new Intent(context, DelegatedActivity.class).putExtra("activityDelegateExtraId", 5));
        type(code, R.id.eventCodeET, "winter26");
        code.findViewById(R.id.submitEventCodeBtn).performClick();
        Activity skip = open(shadowOf(code).getNextStartedActivity());
        assertEquals("Skip", ((TextView) skip.findViewById(R.id.rightBtn)).getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The left button takes the guest path, and the page finishes once the service has run.
        skip.findViewById(R.id.leftBtn).performClick();
        runService(CreateAccountService.class);
        waitFor(skip::isFinishing);
        // The guest account carries the fixed email the test expects, and the app row is marked
        // logged in.
        assertEquals("111@111.com", EventScribeApplication.getAccountDetails().getAccountEmail());
        Dao<AppInfo, ?> apps = EventDatabaseHelper.getInstance(context).daoOf(AppInfo.class);
        assertTrue(apps.queryForAll().get(0).isLoggedIn());
    }

    @Test
    public void loginScannerRefusesAStrangeCodeAndPrintsBadgesAtAStation() {
        // A camera entry and the CAMERA permission let the scanner screen open under Robolectric.
        ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Activity login = open(new Intent(context, DelegatedActivity.class).putExtra("activityDelegateExtraId", 2));
        login.findViewById(R.id.scanQR).performClick();
        Intent scan = shadowOf(login).getNextStartedActivity();
        // Decoded text reaches the scanner through handleResult directly, with no camera frames.
        LoginScannerActivity scanner = (LoginScannerActivity) open(scan);
        // A web address that is not a login code is refused with the unrecognized-code toast.
        scanner.handleResult(qr("https://x.example/badge"));
        assertEquals(context.getString(R.string.unrecognized_login_qr), ShadowToast.getTextOfLatestToast());

        // A fresh scanner built from the same intent first gets a cadBadgeScanner code with
        // station 7.
        LoginScannerActivity kiosk = (LoginScannerActivity) open(scan);
        kiosk.handleResult(qr("cadBadgeScanner?badgeStation=7"));
        // An appuser code with an unknown account id gives the server-connection error toast, and
        // the stored account's id 5003 gives Success.
        kiosk.handleResult(qr("appuser=9999|x|x|x|x|1"));
        waitFor(() -> context.getString(R.string.error_connecting_to_server).equals(ShadowToast.getTextOfLatestToast()));
        kiosk.handleResult(qr("appuser=5003|x|x|x|x|1"));
        waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // After the station code is scanned again, the stored account's scan starts a next screen
        // and makes 5003 the current account.
        kiosk.handleResult(qr("cadBadgeScanner?badgeStation=7"));
        kiosk.handleResult(qr("appuser=5003|x|x|x|x|1"));
        waitFor(() -> shadowOf(kiosk).getNextStartedActivity() != null);
        assertEquals("5003", EventScribeApplication.getAccountDetails().getAccountID());
    }

    /** The login scanner refuses a short code with no "appuser=" as unrecognized. */
    @Test
    public void loginScannerRefusesAShortCodeWithoutAnAppUser() {
        ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        LoginScannerActivity scanner = (LoginScannerActivity) open(new Intent(context, LoginScannerActivity.class));
        // Text with no appuser= part is refused with the unrecognized toast, and the scanner
        // finishes.
        scanner.handleResult(qr("hello"));
        assertEquals(context.getString(R.string.unrecognized_login_qr), ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void basicProfileNeedsANameThenSendsItAndLogoutReturnsToTheEvents() throws Exception {
        // The stored account is made current before the profile screen opens.
        EventScribeApplication.setAccountDetails(EventDatabaseHelper.getInstance(context)
                .<Dao<AccountDetails, ?>, AccountDetails>daoOf(AccountDetails.class).queryForAll().get(0));
        // With justFinish set, the screen is expected to finish once the submission succeeds, as
        // asserted below.
        Activity profile = open(new Intent(context, BasicProfileActivity.class).putExtra("justFinish", true));
        // An empty first name is refused in a dialog.
        type(profile, R.id.first_name_et, "");
        profile.findViewById(R.id.update).performClick();
        assertEquals(context.getString(R.string.valid_first_name), dialogMessage());
        type(profile, R.id.first_name_et, "Patricia");
        profile.findViewById(R.id.update).performClick();
        waitFor(() -> "Information Submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(profile.isFinishing());

        // The container type preference is stored before logout, and the logout screen then opens
        // the event list.
        Analytics.getPreferences().edit().putInt("loadedContainerType", 2).commit();
        Activity logout = open(new Intent(context, LogoutPopupActivity.class).putExtra("eventId", "1003"));
        // Logout starts CleanDataService, and once it has run the app row is no longer logged in.
        runService(CleanDataService.class);
        Dao<AppInfo, ?> apps = EventDatabaseHelper.getInstance(context).daoOf(AppInfo.class);
        assertTrue(!apps.queryForAll().get(0).isLoggedIn());
        assertEquals(EventListActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
    }

    /** Leaves the shared event bus without this test's screens. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // The screens are taken down in lifecycle order.
            screen.pause().stop().destroy();
        }
    }

    /**
     * Builds the activity named by the intent's component and, through setup(), runs it to the
     * resumed and visible state with that intent. An intent without a component throws
     * NullPointerException.
     */
    private Activity open(Intent intent) {
        try {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            opened.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            // A class name that does not load fails the test.
            throw new AssertionError(e);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Result qr(String text) {
        // Only the text and the QR format are set; the raw bytes and result points are null.
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    /** Runs the started service of the type, as the device does. */
    private void runService(Class<? extends IntentService> type) throws Exception {
        // Drains every started service in order and runs only those of the given type, dropping
        // the rest. A service started while another is handled is picked up by the same loop.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(type.getName())) {
                // The service gets create() but no onStartCommand. onHandleIntent is called
                // through reflection because it is protected.
                IntentService service = Robolectric.buildService(type, started).create().get();
                type.getMethod("onHandleIntent", Intent.class).invoke(service, started);
            }
        }
    }

    private static String dialogMessage() {
        // Waits for a real alert: a ProgressDialog is also an AlertDialog, so it is skipped.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The dialog is dismissed and the shadow reset, so the next call sees only a newer dialog.
        dialog.dismiss();
        ShadowAlertDialog.reset();
        return message;
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls every 50 ms for up to 30 seconds of wall time, idling the main looper each round
        // so posted work runs. If the time runs out, the final assert fails.
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
