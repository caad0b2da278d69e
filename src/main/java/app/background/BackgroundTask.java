/*
 * Runs a login, a password reset or a caller-supplied job as one AsyncTask, chosen by kind.
 * onPreExecute, on the main thread, saves and locks the orientation, shows a progress dialog and
 * copies the form input into query. doInBackground then builds its request from query and blocks
 * on the network. onPostExecute reports the result, dismissing the dialog and restoring the
 * orientation after each reset and each failed login. login yields AccountDetails, an error string
 * or null, and deliverLogin turns the first and last into event-bus posts, so a login screen shows
 * a dialog only for an error string.
 */
package app.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Spinner;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLoader;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.j256.ormlite.dao.Dao;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.StringReader;
import java.net.URLEncoder;
import java.sql.SQLException;

import javax.xml.parsers.SAXParserFactory;

import app.database.EventDatabaseHelper;
import app.login.ForgotPasswordPage;
import app.login.LoginPage;
import events.DismissDialogEvent;
import events.DownloadErrorEvent;
import okhttp3.Request;
import okhttp3.Response;
import prefs.Analytics;
import rendering.AnnotationRenderer;

/**
 * Runs one job off the main thread, picked by kind: 0 the target's own Work, 3 the QR login of a
 * LoginScannerActivity, 6 the password reset of a ForgotPasswordPage, 7 the user/password login
 * of a LoginPage.
 */
public final class BackgroundTask extends AsyncTask<Void, Void, Object> {

	/** The job of a kind 0 target. */
	public interface Work {
		/**
		 * Called on the background thread; its return value is handed unchanged to onLoaded on the
		 * main thread.
		 */
		Object loadInBackground();

		void onLoaded(Object result);
	}

	public final Object target;
	public final int kind;
	// Kind 7: the login query; kind 6: the chosen transmit method. Both read on the main thread.
	private String query;

	/**
	 * The target's type must match the kind: Work for 0, LoginScannerActivity for 3,
	 * ForgotPasswordPage for 6 and LoginPage for 7, or the first cast throws ClassCastException.
	 * Any other kind does nothing and yields null.
	 */
	public BackgroundTask(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	protected void onPreExecute() {
		switch (kind) {
			case 3: {
				LoginScannerActivity scanner = (LoginScannerActivity) target;
				// The saved orientation is put back only if the login fails.
				scanner.originalOrientation = scanner.getRequestedOrientation();
				lockOrientation(scanner);
				// Kind 3 expects progressDialog4 to exist already. Kind 6 instead builds its
				// dialog on first use and keeps it on the page for later runs.
				scanner.progressDialog4.setMessage(scanner.getString(R.string.please_wait));
				scanner.progressDialog4.show();
				break;
			}
			case 6: {
				ForgotPasswordPage page = (ForgotPasswordPage) target;
				page.orientation = page.activity.getRequestedOrientation();
				lockOrientation(page.activity);
				if (page.progressDialog == null) {
					page.progressDialog = new ProgressDialog(page.activity);
					page.progressDialog.setIndeterminate(true);
					page.progressDialog.setCancelable(false);
				}
				page.progressDialog.setMessage(page.activity.getString(R.string.please_wait));
				page.progressDialog.show();
				Spinner methods = page.activity.findViewById(R.id.transmit_method_spinner);
				// With no spinner or no selection, the Method parameter is sent empty.
				query = methods == null || methods.getSelectedItem() == null ? "" : methods.getSelectedItem().toString();
				break;
			}
			case 7: {
				LoginPage page = (LoginPage) target;
				page.orientation = page.activity.getRequestedOrientation();
				lockOrientation(page.activity);
				page.progressDialog.setMessage(page.activity.getString(R.string.please_wait));
				page.progressDialog.show();
				// The username is trimmed, but the password is sent exactly as typed. Both are
				// URL-encoded so an '&' or '=' in them cannot split the query; for example, "a&b"
				// becomes "a%26b".
				String username = page.usernameField.getText().toString().trim();
				String password = page.passwordField.getText().toString();
				LoginPage.lastEmail = username;
				query = "Username=" + encode(username) + "&password=" + encode(password);
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected Object doInBackground(Void... params) {
		switch (kind) {
			case 0:
				return ((Work) target).loadInBackground();
			case 3: {
				LoginScannerActivity scanner = (LoginScannerActivity) target;
				String scanQuery = scanner.loginQuery;
				// When the scanned username passes c_2.F, it goes first, joined to the scanned
				// query with '&'.
				if (com.bumptech.glide.c_2.F(scanner.username)) {
					scanQuery = scanner.username + "&" + scanQuery;
				}
				return login(scanner, EventScribeApplication.getAppInfo(), scanQuery);
			}
			case 6:
				// query was filled on the main thread in onPreExecute, and AsyncTask makes that
				// write visible here.
				return requestReset((ForgotPasswordPage) target, query);
			case 7: {
				LoginPage page = (LoginPage) target;
				return login(page.activity, page.getAppInfo(), query);
			}
			default:
				return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		switch (kind) {
			case 0:
				((Work) target).onLoaded(result);
				break;
			case 3: {
				LoginScannerActivity scanner = (LoginScannerActivity) target;
				// deliverLogin consumes AccountDetails and null, so only the error string reaches
				// this block, which is why the cast to String below holds.
				if (!deliverLogin(result)) {
					if (scanner.progressDialog4.isShowing()) {
						scanner.progressDialog4.dismiss();
					}
					scanner.setRequestedOrientation(scanner.originalOrientation);
					scanner.showAlertDialog(scanner.getString(R.string.error), (String) result);
				}
				break;
			}
			case 6: {
				ForgotPasswordPage page = (ForgotPasswordPage) target;
				if (page.progressDialog.isShowing()) {
					page.progressDialog.dismiss();
				}
				// Kind 6 restores the orientation after every reply, while kinds 3 and 7 restore
				// it only on an error string.
				page.activity.setRequestedOrientation(page.orientation);
				// A null result covers going offline, an HTTP failure and any fetch or JSON error
				// alike; all are shown as the connection error.
				if (result instanceof String[]) {
					String[] reply = (String[]) result;
					page.loginMessage = reply[1];
					com.bumptech.glide.e_2.w(page.activity, reply[0], reply[1]);
				} else {
					com.bumptech.glide.e_2.w(page.activity, page.activity.getString(R.string.error),
							page.activity.getString(R.string.error_connecting_to_server));
				}
				break;
			}
			case 7: {
				LoginPage page = (LoginPage) target;
				if (!deliverLogin(result)) {
					if (page.progressDialog.isShowing()) {
						page.progressDialog.dismiss();
					}
					page.activity.setRequestedOrientation(page.orientation);
					com.bumptech.glide.e_2.w(page.activity, page.activity.getString(R.string.error), (String) result);
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Sends the login query to the event's account server and stores the account it returns.
	 * Returns the AccountDetails, the server's error text, or null when the server could not be
	 * reached.
	 */
	private static Object login(Activity activity, AppInfo info, String query) {
		// Missing app info or no connection gives null, the same result as an unreachable server.
		if (info == null || !AnnotationRenderer.isOnline(activity)) {
			return null;
		}
		// query is appended after the fixed parameters, so it must already be in key=value form
		// joined by '&'.
		String url = info.getServerUrl() + "/app/accounts/AccountLogin2019-02.asp?EventID=" + info.getEventID()
				+ "&ClientID=" + info.getClientID() + "&" + query + "&source=android";
		AccountLoader loader = new AccountLoader(activity.getApplicationContext(), info.getEventID(), info.getClientID());
		try {
			String body = fetch(url);
			if (body == null) {
				return null;
			}
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Fills localName, which AccountLoader reads.
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(loader);
			reader.parse(new InputSource(new StringReader(body)));
		} catch (Exception e) {
			return null;
		}
		AccountDetails details = loader.accountDetails;
		// Success needs c_2.F to reject the loader's error message, a parsed account and an
		// all-digits account ID. Worked: an ID of "12a" or "" fails the pattern, so the server's
		// message is returned if it sent one, else the generic connection error text.
		if (com.bumptech.glide.c_2.F(loader.getErrorMessage()) || details == null
				|| details.getAccountID() == null || !details.getAccountID().matches("^[0-9]+$")) {
			return com.bumptech.glide.c_2.F(loader.getErrorMessage()) ? loader.getErrorMessage()
					: activity.getString(R.string.error_connecting_to_server);
		}

		// Stored as the other account screens do: the account row, the shared account and the
		// logged-in flag of the event.
		EventDatabaseHelper helper = EventDatabaseHelper.getInstance(activity);
		// The flag is set before the writes so the updated AppInfo row carries it, and it stays
		// set in memory even if a write fails.
		info.setLoggedIn(true);
		try {
			helper.<Dao<AccountDetails, ?>, AccountDetails>daoOf(AccountDetails.class).createOrUpdate(details);
			helper.<Dao<AppInfo, ?>, AppInfo>daoOf(AppInfo.class).update(info);
		} catch (SQLException ignored) {
			// As in the other login paths, a failed write does not stop the login.
		}
		// The shared account is set before fetchHome, whose downloads need it; the retrieval job
		// starts only after that.
		EventScribeApplication.setAccountDetails(details);
		Analytics.setIds(info.getEventID(), info.getClientID());
		fetchHome(info.getEventID());
		navigation.PresentationNavigator.startRetrieval(activity, info.getEventID());
		return details;
	}

	/**
	 * The home screen opened after a login reads the event's config and home grid, which need the account: fetched
	 * here as the event-info job does, which then fetches the rest.
	 */
	public static void fetchHome(String eventId) {
		com.velnevio.mydefaultpname.conference.Conference conference =
				com.velnevio.mydefaultpname.conference.Conference.getConference(eventId);
		// The second download runs only when reportDownload returns true for the first, and it
		// looks the conference up again.
		if (com.velnevio.mydefaultpname.config.ConfigDownloader.reportDownload(app.photo.PhotoHelper.createDownloader(8, conference), 8)) {
			com.velnevio.mydefaultpname.config.ConfigDownloader.reportDownload(app.photo.PhotoHelper.createDownloader(23,
					com.velnevio.mydefaultpname.conference.Conference.getConference(eventId)), 23);
		}
	}

	/** Posts the dismiss event for a stored account; false when the result is an error. */
	private static boolean deliverLogin(Object result) {
		// Worked: AccountDetails posts DismissDialogEvent and null posts DownloadErrorEvent. An
		// error string returns false so the caller shows it.
		if (result instanceof AccountDetails) {
			EventBus.getDefault().post(new DismissDialogEvent());
			return true;
		}
		if (result == null) {
			EventBus.getDefault().post(new DownloadErrorEvent());
			return true;
		}
		return false;
	}

	/** Returns {title, msg} from the reset reply, or null when the server could not be reached. */
	private static String[] requestReset(ForgotPasswordPage page, String method) {
		AppInfo info = page.getAppInfo();
		if (info == null || !AnnotationRenderer.isOnline(page.activity)) {
			return null;
		}
		// page.title is sent as the Email parameter and the transmit method as Method, both
		// URL-encoded.
		String url = info.getServerUrl() + "/app/accounts/AccountPasswordReset2022-01.asp?EventID=" + info.getEventID()
				+ "&ClientID=" + info.getClientID() + "&Email=" + encode(page.title) + "&Method=" + encode(method)
				+ "&source=android";
		try {
			String body = fetch(url);
			if (body == null) {
				return null;
			}
			// Missing keys keep the defaults, so a reply of {"msg":"Sent"} gives {app name,
			// "Sent"}. Malformed JSON falls to the catch and gives null.
			String title = page.activity.getString(R.string.app_name);
			String msg = "";
			JSONObject json = new JSONObject(body);
			if (json.has("title")) {
				title = json.getString("title");
			}
			if (json.has("msg")) {
				msg = json.getString("msg");
			}
			return new String[] {title, msg};
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Blocks the calling thread. A non-2xx reply or a missing body gives null with any body
	 * closed, and on success string() reads the body and closes it.
	 */
	private static String fetch(String url) throws java.io.IOException {
		Request request = new Request.Builder().url(url).build();
		Response response = FirebasePerfOkHttpClient.execute(EventScribeApplication.httpClient.newCall(request));
		if (!response.isSuccessful() || response.body() == null) {
			if (response.body() != null) {
				response.body().close();
			}
			return null;
		}
		return response.body().string();
	}

	private static String encode(String value) {
		try {
			// A null value is sent as an empty string. Java always supports UTF-8, so the fallback
			// does not trigger.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return "";
		}
	}

	private static void lockOrientation(Activity activity) {
		// The screen keeps its rotation while the request runs.
		activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED);
	}
}
