/*
 * Builds the forgot-password screen. Login labels fill the instructions, the email label and the
 * submit button, a spinner lists transmit methods from a string array, and a support link is
 * wired. When there is no internet, showNoInternet turns the submit button into a red retry button
 * and saves its original background. onRefresh rebuilds the button through setupSubmitButton,
 * which puts that background back. unregisterBus also cancels a pending reset task.
 */
package app.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.background.BackgroundTask;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.DelegatingTextWatcher;
import com.velnevio.mydefaultpname.attendees.profileEditor.ItemSelectionListener;
import labels.LabelSet;
import navigation.TextChangeCallback;
import widget.ColorTouchListener;

import java.util.ArrayList;
import java.util.Arrays;

public final class ForgotPasswordPage extends BaseScreen {

	public int orientation;
	public ProgressDialog progressDialog;
	public LabelSet loginLabels;
	public EditText emailField;
	public TextView submitButton;
	public ArrayList<String> transmitMethods;
	public String title;
	public String loginMessage;
	/**
	 * Built once with this page; it is set on the submit button only while the no-internet state
	 * is shown.
	 */
	public RetryClickListener noInternetClickListener = new RetryClickListener(this);

	/**
	 * Cancelled in unregisterBus when non-null.
	 */
	public BackgroundTask resetTask;

	/**
	 * Holds the button's original background while the red no-internet copy is shown. Non-null
	 * means the button is in that state and needs restoring.
	 */
	private Drawable defaultSubmitBackground;

	public ForgotPasswordPage(Activity activity) {
		super(activity);
	}

	@Override
	public final void setupLayout() {
		enqueueInternetCheck();
		activity.setContentView(R.layout.forgot_password);
		applyHeader();

		loginLabels = new LabelSet(getAppInfo().getLoginLabels());
		setupSubmitButton(loginLabels);

		// Set the instructions
		WebView detailText = (WebView) activity
				.findViewById(R.id.forgotPasswordDetailsTV);
		com.bumptech.glide.e_2.n(detailText, loginLabels.getLabel(15),
				com.bumptech.glide.e_2.l());
		// Setup the email field label and the field for entering email
		((TextView) activity.findViewById(R.id.emailTV))
				.setText(loginLabels.getLabel(18));
		emailField = (EditText) activity.findViewById(R.id.emailET);
		emailField.addTextChangedListener(new DelegatingTextWatcher(this,
				new TextChangeCallback(this, 1), 1));

		// Setup the transmit method spinner and list of choices
		Spinner transmitMethodSpinner = (Spinner) activity
				.findViewById(R.id.transmit_method_spinner);

		// The array is copied into an ArrayList, so the adapter is backed by a resizable list
		// rather than the fixed-size view from Arrays.asList.
		transmitMethods = new ArrayList<String>(Arrays.asList(activity
				.getResources().getStringArray(R.array.transmit_methods)));

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity,
				R.layout.forgot_password_spinner, transmitMethods);
		dataAdapter
				.setDropDownViewResource(R.layout.forgot_password_spinner_item);

		transmitMethodSpinner.setAdapter(dataAdapter);

		// The field is read at this moment, so it must be assigned before setupLayout runs for the
		// spinner to report selections.
		transmitMethodSpinner.setOnItemSelectedListener(spinnerItemSelectedListener);

		// Setup the "tech support" text view and the link to click
		TextView supportText = (TextView) activity.findViewById(R.id.technical_support);
		supportText.setOnClickListener(new LoginSupportClickListener(this));
	}

	public final void setupSubmitButton(LabelSet labels) {
		// Setup the submit button to the proper button and text from the
		// string when clicked
		submitButton = (TextView) activity.findViewById(R.id.submitForgotPasswordBtn);
		// Puts back the background saved by showNoInternet and clears the field, so the next
		// no-internet report saves the original again.
		if (defaultSubmitBackground != null) {
			submitButton.setBackgroundDrawable(defaultSubmitBackground);
			defaultSubmitBackground = null;
		}
		submitButton.setText(labels.getLabel(14));
		submitButton.setOnClickListener(new LoginSubmitClickListener(this));

		// With a configured color, the current GradientDrawable is tinted and a matching touch
		// listener is set. Without one, any earlier touch listener, such as the red one from
		// showNoInternet, is removed.
		if (getAppInfo().hasLoginButtonColor()) {
			GradientDrawable drawable = (GradientDrawable) submitButton
					.getBackground();
			drawable.setColor(getAppInfo().getLoginBtnColor());

			submitButton.setOnTouchListener(new ColorTouchListener(getAppInfo()
					.getLoginBtnColor()));
		} else {
			submitButton.setOnTouchListener(null);
		}
	}

	public ItemSelectionListener spinnerItemSelectedListener;

	@Override
	public final void onRefresh() {
		setupSubmitButton(loginLabels);
	}

	@Override
	public final void showNoInternet() {
		submitButton.setText(activity.getString(R.string.no_internet_connection));
		submitButton.setOnClickListener(noInternetClickListener);

		// The background is saved only the first time, so repeated no-internet reports keep the
		// original rather than an earlier red copy.
		if (defaultSubmitBackground == null) {
			defaultSubmitBackground = submitButton.getBackground();
		}
		// A mutated copy made from the constant state is tinted red, so the saved original and any
		// views sharing its state keep their color.
		GradientDrawable drawable = (GradientDrawable) defaultSubmitBackground
				.getConstantState().newDrawable().mutate();
		submitButton.setBackgroundDrawable(drawable);
		drawable.setColor(activity.getResources().getColor(R.color.red));
		submitButton.setOnTouchListener(new ColorTouchListener("#ff0000"));
	}

	@Override
	public final void unregisterBus() {
		super.unregisterBus();

		if (resetTask != null) {
			resetTask.cancel(true);
		}
	}
}
