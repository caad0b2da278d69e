/*
 * Offers two ways on from the skip-registration screen. setupLayout reads the button texts and
 * instructions from the "@@@"-separated login labels. The left button creates a guest account
 * through CreateAccountClickListener, and the right one leaves through
 * SkipRegistrationRightClickListener. When AccountSuccess arrives, the account is saved and the
 * home fetch starts. Then, on the UI thread, the dialog is dismissed, the event is marked logged
 * in and added to the apps table, and home replaces this screen.
 */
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
import androidx.fragment.app.DialogFragment;
import app.database.EventDatabaseHelper;
import app.database.QueryParams;
import app.tasks.AppDataDao;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.janus.JanusMyAppsData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import java.sql.SQLException;
import navigation.MainNavigator;
import prefs.Analytics;
import widget.ColorTouchListener;

public final class SkipRegistrationPage extends BaseScreen {

	public TextView leftButton;
	/**
	 * Kept as a field so the one listener instance, which detaches itself on click, is the one set
	 * on the left button.
	 */
	public CreateAccountClickListener createAccountListener = new CreateAccountClickListener(this);
	public ProgressDialogFragment connectingDialog;
	/**
	 * elapsedRealtime of the last accepted create-account click, in ms. CreateAccountClickListener
	 * reads and writes it, and it starts at 0.
	 */
	public long lastClickTime;

	public SkipRegistrationPage(Activity activity) {
		super(activity);
	}

	@Override
	public final void setupLayout() {
		enqueueInternetCheck();
		activity.setContentView(R.layout.skip_registration);

		// Labels are split on "@@@" and read by index. For example, "a@@@b" gives two entries, so
		// indices 25 to 27 exist only when there are at least 28 entries.
		String[] loginLabels = getAppInfo().getLoginLabels().split("@@@");


		// Setup the left button and its corresponding text
        String leftButtonText = "";
		// A missing index throws and is caught, so the button text stays empty.
		try {
            leftButtonText = loginLabels[25].trim();
		} catch (Exception e) {
			// do nothing
		}

		leftButton = (TextView) activity.findViewById(R.id.leftBtn);
		leftButton.setText(leftButtonText);
		leftButton.setOnClickListener(createAccountListener);
		// Unlike the right button, the left one gets a color touch listener whether or not a login
		// button color is configured.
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
	 * Left empty, so a refresh changes nothing on this screen.
	 */
	@Override
	public final void onRefresh() {

	}

	/**
	 * Left empty, so a no-internet report leaves both buttons as they are.
	 */
	@Override
	public final void showNoInternet() {

	}


	/**
	 * Priority 1 delivers this ahead of default-priority AccountSuccess subscribers with the same
	 * thread mode.
	 */
	@Subscribe(priority = 1)
	public void onEvent(final AccountSuccess event) {
		// Removing the sticky copy stops the account result being handled again by a subscriber
		// that registers later.
		EventBus.getDefault().removeStickyEvent(event);
		// The guest account is stored as a login stores it, and the event's config and home grid are fetched with
		// it (off the main thread, where the account service posts this), before the home opens.
		try {
			getDbHelper().daoOf(com.velnevio.mydefaultpname.account.AccountDetails.class).createOrUpdate(event.user);
		} catch (SQLException e) {
			// A failed save runs UiRunnable with code 0 on the UI thread, and the flow still goes
			// on to fetch home.
			activity.runOnUiThread(new UiRunnable(this, 0));
		}
		app.background.BackgroundTask.fetchHome(getAppInfo().getEventID());

		activity.runOnUiThread(() -> {
			// The progress dialog is found by its "dialog" tag. If it is absent, nothing is dismissed.
			DialogFragment progressDialog = (DialogFragment) ((BaseActivity) activity).getSupportFragmentManager()
					.findFragmentByTag("dialog");
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			EventScribeApplication.setAccountDetails(event.user);
			// The page's cached app info is changed in place, then written back through its DAO.
			AppInfo eventInfo = appInfo;
			eventInfo.setLoggedIn(true);
			Analytics.setIds(eventInfo.getEventID(), eventInfo.getClientID());
			try {
				dbHelper.daoOf(AppInfo.class).update(eventInfo);
			} catch (SQLException e2) {
				activity.runOnUiThread(new UiRunnable(this, 0));
			}
			// Set up the helper with the application context first.
			EventDatabaseHelper.getInstance(EventScribeApplication.instance);
			Dao<JanusMyAppsData, ?> myAppsDao = EventDatabaseHelper.getInstance(activity).daoOf(JanusMyAppsData.class);
			AppDataDao dataLoader = new AppDataDao(activity, 2);
			QueryParams qp = new QueryParams();
			qp.addEquals("appEventID", eventInfo.getEventID());
			// A JanusMyAppsData row is created only when an app data row with this appEventID
			// exists. It is stamped with the current time in ms as a string, and a failed insert
			// is ignored.
			JanusAppData data2 = (JanusAppData) dataLoader.findFirst(qp);
			JanusMyAppsData myAppsData = new JanusMyAppsData();
			if (data2 != null) {
				myAppsData.janusEventId = data2.getEventId();
				myAppsData.lastUpdatedTime = String.valueOf(System.currentTimeMillis());
				try {
					myAppsDao.create(myAppsData);
				} catch (SQLException ignored) {
				}
			}
			// Records in analytics, under this event ID, that registration was skipped.
			Analytics.setValue("skippedRegistration", "1", appInfo.getEventID());
			activity.startActivity(MainNavigator.getInstance().homeIntent(activity));
			activity.finish();
		});
	}
}
