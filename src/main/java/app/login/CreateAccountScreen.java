/*
 * Drives the create-account form. setupLayout fills labels from the app's login labels and shows
 * the password fields only when AppInfo's create-account password setting passes c_2.E. A submit,
 * from the button via DebouncedSubmitListener or from the keyboard via
 * CreateAccountEditorListener, shows a non-cancelable progress dialog tagged "dialog" and starts
 * CreateAccountService with URL-encoded form values. Results arrive as EventBus events:
 * AccountSuccess stores the account and launches the event, AccountFailure shows the error and
 * re-enables the button, and DismissDialogEvent returns to the login screen. Each result handler
 * calls dismissProgress, which clears progressDialog so a later dialog can be shown.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountFailure;
import com.velnevio.mydefaultpname.account.AccountSuccess;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.actionbar.fragments.ProgressDialogFragment;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;

import compat.ServiceStarter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.DismissDialogEvent;

import labels.LabelSet;

import navigation.MainNavigator;

import widget.ColorTouchListener;

import app.database.EventDatabaseHelper;
import app.database.QueryParams;
import app.tasks.AppDataDao;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.janus.JanusMyAppsData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import java.sql.SQLException;
import navigation.PresentationNavigator;
import prefs.Analytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class CreateAccountScreen extends BaseScreen {
    public TextView createAccountButton;
    public CreateAccountEditorListener editorListener = new CreateAccountEditorListener(this);
    public EditText emailField;
    public TextView emailLabel;
    public EditText firstNameField;
    public EditText lastNameField;
    public LabelSet labels;
    /**
     * Elapsed-realtime millis of the last accepted button submit, read and written by
     * DebouncedSubmitListener; it is 0 until the first click.
     */
    public long lastClickTime;
    public EditText confirmPasswordField;
    public CheckInternetClickListener retryListener = new CheckInternetClickListener(this);
    public LinearLayout passwordLayout;
    /**
     * Set while a dialog shown by this screen is up. submitAccount and the success handler show a
     * new dialog only when this is null.
     */
    public ProgressDialogFragment progressDialog;
    public EditText customPasswordField;
    public DebouncedSubmitListener submitListener = new DebouncedSubmitListener(this);

    /**
     * Static so the listeners can call it with their screen. Form text is URL-encoded as UTF-8,
     * e.g. first name "Ann Lee" becomes "Ann+Lee", while the event and client IDs go in unencoded.
     * The password extras are added even when the password row is hidden. passwordRequired carries
     * the same c_2.E result that setupLayout used.
     */
    public static void submitAccount(CreateAccountScreen requestScreen) throws UnsupportedEncodingException {
        String message = requestScreen.activity.getString(R.string.connecting_prompt);
        // Skips a second dialog if one is already up, e.g. after repeated keyboard submits.
        if (requestScreen.progressDialog == null) {
            ProgressDialogFragment infoDialog = ProgressDialogFragment.newInstance(message);
            requestScreen.progressDialog = infoDialog;
            infoDialog.show(((BaseActivity) requestScreen.activity).getSupportFragmentManager(), "dialog");
            // Not cancelable, so the dialog stays until a result handler calls dismissProgress.
            requestScreen.progressDialog.setCancelable(false);
        }
        Intent accountService = new Intent(requestScreen.activity, CreateAccountService.class);
        String email = URLEncoder.encode(requestScreen.emailField.getText().toString(), "UTF-8");
        accountService.putExtra("email", email);
        String firstName = URLEncoder.encode(requestScreen.firstNameField.getText().toString(), "UTF-8");
        accountService.putExtra("firstName", firstName);
        String lastName = URLEncoder.encode(requestScreen.lastNameField.getText().toString(), "UTF-8");
        accountService.putExtra("lastName", lastName);
        String eventId = requestScreen.getAppInfo().getEventID();
        accountService.putExtra("eventId", eventId);
        String clientId = requestScreen.getAppInfo().getClientID();
        accountService.putExtra("clientId", clientId);
        String createPassword = URLEncoder.encode(requestScreen.customPasswordField.getText().toString(), "UTF-8");
        accountService.putExtra("createPassword", createPassword);
        String confirmPassword = URLEncoder.encode(requestScreen.confirmPasswordField.getText().toString(), "UTF-8");
        accountService.putExtra("confirmPassword", confirmPassword);
        String passwordMode = requestScreen.getAppInfo().getCreateAccountPW();
        boolean passwordRequired = com.bumptech.glide.c_2.E(passwordMode);
        accountService.putExtra("passwordRequired", passwordRequired);
        ServiceStarter.startForegroundService(requestScreen.activity, accountService);
    }

    /**
     * Order matters. The content view must be set before applyHeader and every findViewById, and
     * labels must be set before setupCreateButton and any later onRefresh.
     */
    @Override // app.login.BaseScreen
    public final void setupLayout()
    {
        // Queued before the views exist. showNoInternet writes to createAccountButton, which
        // setupCreateButton assigns below.
        enqueueInternetCheck();
        final int customPasswordId = R.layout.create_account;
        final Activity firstActivity = this.activity;
        firstActivity.setContentView(customPasswordId);
        applyHeader();
        // Label indexes used here: 16 first name, 17 last name, 18 email, 19 description HTML, 24
        // button text.
        labels = new LabelSet(getAppInfo().getLoginLabels());
        setupCreateButton(this.labels);

        LabelSet loginLabels = this.labels;
        WebView createAccountDetailsTV = (WebView) activity.findViewById(R.id.createAccountDetailsTV);
        int descIndex = 19;
        String description = loginLabels.getLabel(descIndex);
        com.bumptech.glide.e_2.n(createAccountDetailsTV, description, com.bumptech.glide.e_2.l());

        LabelSet firstLabels = this.labels;
        firstNameField = (EditText) activity.findViewById(R.id.firstNameET);
        TextView firstNameLabel = activity.findViewById(R.id.firstNameTV);
        firstNameLabel.setText(firstLabels.getLabel(16));

        LabelSet lastLabels = this.labels;
        lastNameField = activity.findViewById(R.id.lastNameET);
        TextView lastNameLabel = activity.findViewById(R.id.lastNameTV);
        lastNameLabel.setText(lastLabels.getLabel(17));

        LabelSet emailLabels = this.labels;
        emailField = activity.findViewById(R.id.emailET);
        emailLabel = activity.findViewById(R.id.emailTV);
        emailLabel.setText(emailLabels.getLabel(18));
        // Editor actions on the email, custom password and confirm password fields all go to the
        // same listener.
        emailField.setOnEditorActionListener(editorListener);

        customPasswordField = activity.findViewById(R.id.customPWET);
        TextView customPasswordLabel = activity.findViewById(R.id.customPWTV);

        confirmPasswordField = activity.findViewById(R.id.confirmPWET);
        TextView confirmPasswordLabel = activity.findViewById(R.id.confirmPWTV);

        passwordLayout = activity.findViewById(R.id.passwordLayout);

        String pwConfig = getAppInfo().getCreateAccountPW();
        boolean pwRequired = com.bumptech.glide.c_2.E(pwConfig);

        // Without passwords, the email row takes the rounded bottom corners.
        if (!pwRequired) {
            passwordLayout.setVisibility(View.GONE);
            emailField.setBackground(activity.getDrawable(R.drawable.login_rounded_se));
            emailLabel.setBackground(activity.getDrawable(R.drawable.login_rounded_sw));
        } else {
            String loginConfig = getAppInfo().getLoginPWhide();
            boolean shouldHidePassword = com.bumptech.glide.c_2.E(loginConfig);
            if (shouldHidePassword) {
                // 129 is InputType TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_PASSWORD
                // (128), which masks the typed characters.
                final int hiddenTextType = 129;
                customPasswordField.setInputType(hiddenTextType);
                confirmPasswordField.setInputType(hiddenTextType);
            }
        }

        confirmPasswordField.setOnEditorActionListener(editorListener);
        customPasswordField.setOnEditorActionListener(editorListener);

        TextView technicalSupport = (TextView) activity.findViewById(R.id.technical_support);
        CreateAccountSupportClickListener supportListener = new CreateAccountSupportClickListener(this);
        technicalSupport.setOnClickListener(supportListener);

    }

    /**
     * Puts back the button text, submit listener and custom color after the offline state. It
     * needs the labels set by setupLayout.
     */
    @Override // app.login.BaseScreen
    public final void onRefresh() {
        setupCreateButton(this.labels);
    }

    /**
     * Turns the create button into a retry control: its text becomes the offline message, and a
     * click re-queues the internet check instead of submitting. The background is cast to
     * GradientDrawable, so the button's drawable must be one.
     */
    @Override // app.login.BaseScreen
    public final void showNoInternet() {
        String offlineMessage = this.activity.getString(R.string.no_internet_connection);
        this.createAccountButton.setText(offlineMessage);
        createAccountButton.setOnClickListener(retryListener);

        String red = "#ff0000";
        final GradientDrawable rectangularDrawable = (GradientDrawable) createAccountButton.getBackground();
        rectangularDrawable.setColor(this.activity.getColor(R.color.red));
        createAccountButton.setOnTouchListener(new ColorTouchListener(red));
    }

    /**
     * Finds the dialog through the fragment manager by the "dialog" tag used when it was shown.
     * progressDialog is cleared only when a fragment with that tag is found.
     */
    public final void dismissProgress() {
        Fragment dialog = ((BaseActivity) this.activity).getSupportFragmentManager().findFragmentByTag("dialog");
        if (dialog != null) {
            ((DialogFragment) dialog).dismiss();
            this.progressDialog = null;
        }
    }

    @Subscribe
    public void onEvent(DismissDialogEvent event) {
        // Cancelling stops lower-priority subscribers. Finishing this activity after starting the
        // login screen removes the form from the back stack.
        EventBus.getDefault().cancelEventDelivery(event);
        dismissProgress();
        final MainNavigator navigator = MainNavigator.getInstance();
        Activity mainActivity = this.activity;
        navigator.getClass();
        Intent loginScreen = MainNavigator.loginIntent(mainActivity);

        Activity currentActivity = this.activity;
        currentActivity.startActivity(loginScreen);

        currentActivity = this.activity;
        currentActivity.finish();
    }

    /**
     * Looks up the button again on each call and resets its text (label 24) and click target.
     * Colors change only when AppInfo defines a login button color.
     */
    public final void setupCreateButton(LabelSet loginScreen) {
        createAccountButton = this.activity.findViewById(R.id.createAccountBtn);
        int createBtnLabelId = 24;
        String createBtnLabel = loginScreen.getLabel(createBtnLabelId);
        createAccountButton.setText(createBtnLabel);
        createAccountButton.setOnClickListener(submitListener);

        AppInfo info = getAppInfo();
        boolean hasCustomButtonColor = info.hasLoginButtonColor();
        if (hasCustomButtonColor) {
            final GradientDrawable background = (GradientDrawable) this.createAccountButton.getBackground();
            background.setColor(this.getAppInfo().getLoginBtnColor());
            createAccountButton.setOnTouchListener(
                    new ColorTouchListener(this.getAppInfo().getLoginBtnColor())
            );
        }
    }

    @Subscribe(priority = 1)
    public void onEvent(AccountSuccess event) {
        // Priority 1 with cancellation hides the event from lower-priority subscribers. Everything
        // then runs on the UI thread in this order: close the connecting dialog, store the user,
        // mark the app logged in and save it, add a my-apps row, show the downloading dialog,
        // launch the event.
        EventBus.getDefault().cancelEventDelivery(event);

        int guid = 2;
        Runnable successNotice = () -> {
            dismissProgress();
            EventScribeApplication.setAccountDetails(event.user);
            // Reads the field, not getAppInfo(); setupLayout has already loaded it. The same
            // object is the one written back below.
            AppInfo newInfo = appInfo;
            newInfo.setLoggedIn(true);
            Analytics.setIds(newInfo.getEventID(), newInfo.getClientID());
            try {
                // A failed AppInfo update posts UiRunnable ord 0 but does not stop the flow. The new
                // account is stored as a login stores it, for the event's screens to read.
                dbHelper.daoOf(com.velnevio.mydefaultpname.account.AccountDetails.class).createOrUpdate(event.user);
                // dbHelper is used directly. It is set because loading appInfo through getAppInfo
                // and loadAppInfo went through getDbHelper.
                dbHelper.daoOf(AppInfo.class).update(newInfo);
            } catch (SQLException e1) {
                activity.runOnUiThread(new UiRunnable(this, 0));
            }
            // Set up the helper with the application context first.
            EventDatabaseHelper.getInstance(EventScribeApplication.instance);
            Dao<JanusMyAppsData, ?> joDao = EventDatabaseHelper.getInstance(activity).daoOf(JanusMyAppsData.class);
            AppDataDao repository = new AppDataDao(activity, 2);
            QueryParams queryParams = new QueryParams();
            queryParams.addEquals("appEventID", newInfo.getEventID());
            // A my-apps row is written only when local app data exists for this event.
            JanusAppData appData = (JanusAppData) repository.findFirst(queryParams);
            JanusMyAppsData janusMyAppsData = new JanusMyAppsData();
            if (appData != null) {
                janusMyAppsData.janusEventId = appData.getEventId();
                // The update time is stored as a decimal string of epoch millis.
                janusMyAppsData.lastUpdatedTime = String.valueOf(System.currentTimeMillis());
                try {
                    // A failed insert is ignored, and the flow still goes on to launch the event.
                    joDao.create(janusMyAppsData);
                } catch (SQLException ignored) {
                }
            }
            String str = activity.getString(R.string.downloading_event_data);
            // progressDialog is null here when dismissProgress found the connecting dialog, so the
            // downloading dialog reuses the "dialog" tag.
            if (progressDialog == null) {
                ProgressDialogFragment dialog = ProgressDialogFragment.newInstance(str);
                progressDialog = dialog;
                dialog.show(((BaseActivity) activity).getSupportFragmentManager(), "dialog");
                progressDialog.setCancelable(false);
            }
            // The event is opened by the conference's eventId, not by newInfo's.
            PresentationNavigator.launchEvent(activity, getConference().getEventId());
        };

        activity.runOnUiThread(successNotice);
    }

    /**
     * The event loaded for the new account: its screen (the home, logged in) replaces the login screens,
     * once the event's config and home grid are fetched, as a login fetches them.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.BACKGROUND)
    public void onEvent(com.velnevio.mydefaultpname.container.ContainerEvent event) {
        // ThreadMode.BACKGROUND runs this off the UI thread. Only the dismissal and the launch,
        // which touch views and the activity, are posted to the UI thread.
        app.background.BackgroundTask.fetchHome(getConference().getEventId());
        activity.runOnUiThread(() -> {
            dismissProgress();
            event.launch(activity, true);
        });
    }

    @Subscribe(priority = 1)
    public void onEvent(AccountFailure event) {
        // Priority 1 with cancellation hides the failure from lower-priority subscribers. The
        // title and message are passed to e_2.w on the UI thread.
        EventBus.getDefault().cancelEventDelivery(event);

        int UNAVAILABLE = 3;
        Runnable notice = () -> {
            dismissProgress();
            com.bumptech.glide.e_2.w(activity, event.title, event.message);
            // Reattaches submitListener so the button can submit again after the failure.
            createAccountButton.setOnClickListener(submitListener);
        };

        activity.runOnUiThread(notice);
    }

    /**
     * The three listener fields are created after super returns. The view fields stay null until
     * setupLayout runs.
     */
    public CreateAccountScreen(Activity activity) {
        super(activity);
    }
}
