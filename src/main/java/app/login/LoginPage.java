/*
 * Builds the credential login screen and runs the login. setupLayout fills the labels, password
 * and username fields, forgot-password and support links, and makes one reusable progress dialog.
 * Button clicks and the keyboard action reach submitLogin through PageActionClickListener and
 * PasswordEditorActionListener. submitLogin either posts a wifi-password warning or starts
 * background task 7. The event-bus handlers then either show a connection error or open home and
 * finish; both restore the saved orientation.
 */
package app.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import app.background.BackgroundTask;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.BadgeSelectedEvent;
import events.DismissDialogEvent;
import events.DownloadErrorEvent;
import labels.LabelSet;
import navigation.MainNavigator;
import widget.ColorTouchListener;
import sizing.SideIndexSizer;

public final class LoginPage extends BaseScreen {

	/**
	 * Passed to setRequestedOrientation by both event handlers when a login attempt ends.
	 */
	public int orientation;
	public ProgressDialog progressDialog;
	public LabelSet loginLabels;
	public EditText usernameField;
	public EditText passwordField;
	public TextView loginButton;
	/**
	 * Action 2 re-queues the internet check. It becomes the login button's click listener while
	 * the no-internet retry state is shown.
	 */
	public PageActionClickListener loginClickListener = new PageActionClickListener(this, 2);
	public ActivityResultLauncher<Intent> activityLauncher;

	public BackgroundTask loginTask;

	/**
	 * Holds the login button's original background while the red no-internet copy is shown.
	 * Non-null means setupLoginButton must restore it.
	 */
	private Drawable defaultLoginBackground;

	public static String lastEmail = "";

	public LoginPage(Activity activity) {
		super(activity);
	}

	@Override
	public final void setupLayout() {
		enqueueInternetCheck();
		activity.setContentView(R.layout.login_info);
		applyHeader();

		loginLabels = new LabelSet(getAppInfo().getLoginLabels());
		setupLoginButton(loginLabels);

		TextView forgotPasswordButton = (TextView) activity.findViewById(R.id.forgotPasswordBtn);
		// Setup the forgot password button based on the appInfo
		if (getAppInfo().showForgotPassword()) {
			forgotPasswordButton.setText(loginLabels.getLabel(23));
			forgotPasswordButton.setOnClickListener(new PageActionClickListener(this, 0));
			forgotPasswordButton.setTextColor(getAppInfo().getNavFgColor());
		}
		else {
			SideIndexSizer.setZeroSize(forgotPasswordButton);
		}

		// Setup the instructions
		WebView detailText = activity.findViewById(R.id.loginDetailsTV);
		// The base size is 18. A device flagged islarge gets 26; otherwise one flagged isxl gets
		// 30. islarge is tested first, so a device with both flags gets 26.
		int loginfontSize = 18;

		if (EventScribeApplication.instance.getResources().getBoolean(R.bool.islarge)) {
			loginfontSize = 26;
		}
		else if (EventScribeApplication.instance.getResources().getBoolean(R.bool.isxl)) {
			loginfontSize = 30;
		}

		com.bumptech.glide.e_2.n(detailText, loginLabels.getLabel(11), loginfontSize);

		// Setup the password field
		passwordField = (EditText) activity.findViewById(R.id.passwordET);

		// The password is masked on devices whose manufacturer is "Amazon", or when the app's hide
		// setting passes c_2.E.
		if ("Amazon".equals(Build.MANUFACTURER) || com.bumptech.glide.c_2.E(getAppInfo().getLoginPWhide())) {
			passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

		// setInputType replaces the whole input type with the plain text class, so any password
		// variation set in the layout is dropped.
		if (com.bumptech.glide.c_2.E(getAppInfo().getLoginPWcase())) {
			passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
		}

		((TextView) activity.findViewById(R.id.passwordTV)).setText(loginLabels.getLabel(10));

		passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));

		// Setup the username field
		usernameField = (EditText) activity.findViewById(R.id.usernameET);
		((TextView) activity.findViewById(R.id.usernameTV)).setText(loginLabels.getLabel(9));


		// Login support button
		TextView supportText = (TextView) activity.findViewById(R.id.technical_support);
		supportText.setOnClickListener(new PageActionClickListener(this, 3));

		// The dialog is created once and kept across layout rebuilds. It is not cancelable, so
		// only the event handlers' dismiss calls close it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}
	}

	@Override
	public final void loadBanner() {
		super.loadBanner();
		// A user who is already logged in does not stay here; the activity finishes once the
		// banner has loaded.
		if (loadAppInfo().isLoggedIn()) {
			// End this activity now.
			activity.finish();
		}
	}

	public final void setupLoginButton(LabelSet labels) {
		loginButton = (TextView) activity.findViewById(R.id.loginBtn);
		// Restores the background saved by showNoInternet and clears the field, so a later
		// no-internet report saves the original again.
		if (defaultLoginBackground != null) {
			loginButton.setBackgroundDrawable(defaultLoginBackground);
			defaultLoginBackground = null;
		}
		loginButton.setText(labels.getLabel(12));
		loginButton.setOnClickListener(new PageActionClickListener(this, 1));

		if (getAppInfo().hasLoginButtonColor()) {
			GradientDrawable drawable = (GradientDrawable) loginButton.getBackground();
			drawable.setColor(getAppInfo().getLoginBtnColor());

			loginButton.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));
		}
		else {
			loginButton.setOnTouchListener(null);
		}
	}

	@Override
	public final void onRefresh() {
		setupLoginButton(loginLabels);
	}

	@Override
	public final void showNoInternet() {
		loginButton.setText(activity.getString(R.string.no_internet_connection));
		// The button now re-queues the internet check instead of submitting; setupLoginButton puts
		// the submit action back.
		loginButton.setOnClickListener(loginClickListener);

		if (defaultLoginBackground == null) {
			defaultLoginBackground = loginButton.getBackground();
		}
		GradientDrawable drawable = (GradientDrawable) defaultLoginBackground
				.getConstantState().newDrawable().mutate();
		loginButton.setBackgroundDrawable(drawable);
		drawable.setColor(activity.getResources().getColor(R.color.red));
		loginButton.setOnTouchListener(new ColorTouchListener("#ff0000"));
	}

	@Override
	public final void unregisterBus() {
		super.unregisterBus();

		if (loginTask != null) {
			loginTask.cancel(true);
		}
	}

	public final void submitLogin() {
		// If a wifi password is set (per c_2.F) and the typed password matches it ignoring case, a
		// BadgeSelectedEvent with the formatted warning is posted and no login runs. For example,
		// a wifi password "Guest" and typed "guest" block the login.
		if (com.bumptech.glide.c_2.F(getAppInfo().getWifiPassword()) && passwordField.getEditableText() != null && (getAppInfo().getWifiPassword().equalsIgnoreCase(passwordField.getEditableText().toString()))) {
			EventBus.getDefault().post(
					new BadgeSelectedEvent(String.format(activity.getString(R.string.wifi_password_error), passwordField.getEditableText().toString())));
		}
		else {
			// The reference is kept so unregisterBus can cancel the task; each submit replaces it
			// with a new task.
			loginTask = new BackgroundTask(this, 7);
			loginTask.execute();
		}
	}


	@Subscribe
	public void onEvent(final DownloadErrorEvent e) {
		// The error may arrive off the main thread, so dismissing the dialog and showing the alert
		// are posted to the UI thread.
		activity.runOnUiThread(() -> {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			activity.setRequestedOrientation(orientation);
			((com.velnevio.mydefaultpname.base.BaseActivity) activity)
					.showAlertDialog(activity.getString(R.string.error), activity.getString(R.string.error_connecting_to_server));
		});
	}


	@Subscribe
	public void onEvent(final DismissDialogEvent event) {
		// Removing the sticky copy stops the same event being delivered again to a subscriber that
		// registers later.
		EventBus.getDefault().removeStickyEvent(event);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		activity.setRequestedOrientation(orientation);

		activity.startActivity(MainNavigator.getInstance().homeIntent(activity));

		// Finishing after starting home removes the login screen from the back stack.
		activity.finish();
	}
}
