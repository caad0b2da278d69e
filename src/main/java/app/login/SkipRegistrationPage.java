package app.login;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountSuccess;
import com.velnevio.mydefaultpname.actionbar.fragments.ProgressDialogFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.ui.UiTaskRunnable;
import widget.ColorTouchListener;

/**
 * Offers either creating an account or skipping registration. The button and info texts are login
 * labels 25, 26 and 27.
 */
public final class SkipRegistrationPage extends BaseScreen {

	public TextView leftButton;
	public CreateAccountClickListener createAccountListener = new CreateAccountClickListener(this);
	public ProgressDialogFragment connectingDialog;
	public long lastClickTime;

	public SkipRegistrationPage(Activity activity) {
		super(activity);
	}

	@Override
	public final void setupLayout() {
		enqueueInternetCheck();
		activity.setContentView(R.layout.skip_registration);

		// All login labels arrive as one string separated by "@@@". Each label is identified only
		// by its position.
		String[] loginLabels = getAppInfo().getLoginLabels().split("@@@");


		// Setup the left button and its corresponding text
        String leftButtonText = "";
		// If there are fewer labels, the button text stays empty instead of the layout failing.
		try {
            leftButtonText = loginLabels[25].trim();
		} catch (Exception e) {
			// do nothing
		}

		leftButton = (TextView) activity.findViewById(R.id.leftBtn);
		leftButton.setText(leftButtonText);
		leftButton.setOnClickListener(createAccountListener);
		leftButton.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));

		// Set the left button background
		if (getAppInfo().hasLoginButtonColor()) {
			GradientDrawable drawable = (GradientDrawable) leftButton.getBackground();
			drawable.setColor(getAppInfo().getLoginBtnColor());
		}

		// Setup the right button and its corresponding text
        String rightButtonText = "";
		try {
            rightButtonText = loginLabels[26].trim();
		} catch (Exception e) {
			// do nothing
		}

		TextView rightButton = (TextView) activity.findViewById(R.id.rightBtn);
		rightButton.setText(rightButtonText);
		rightButton.setOnClickListener(new SkipRegistrationRightClickListener(this));

		// Set the right button background
		if (getAppInfo().hasLoginButtonColor()) {
			GradientDrawable drawable = (GradientDrawable) rightButton.getBackground();
			drawable.setColor(getAppInfo().getLoginBtnColor());

			rightButton.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));
		}

		// The instructions users get for troubleshooting
        String infoText = "";
		try {
            infoText = loginLabels[27].trim();
		} catch (Exception e) {
			// do nothing
		}

		com.bumptech.glide.e_2.n((WebView) activity.findViewById(R.id.skipRegistrationInfoTV), infoText, com.bumptech.glide.e_2.l());
	}

	/**
	 * This screen has nothing to restore or show, so both methods are no-ops.
	 */
	@Override
	public final void onRefresh() {

	}

	@Override
	public final void showNoInternet() {

	}


	@Subscribe(priority = 1)
	public void onEvent(final AccountSuccess event) {
		// The sticky event is removed so it is not delivered again to a later subscriber.
		EventBus.getDefault().removeStickyEvent(event);

		// The result is handled on the UI thread because it updates views.
		activity.runOnUiThread(new UiTaskRunnable(4, this, event));
	}
}
