/*
 * Creates an account from intent extras and reports the outcome through d_2.c().f as an
 * AccountFailure or an AccountSuccess. onHandleIntent checks first name, last name, email presence
 * and email format in that order, then the password rules when a password is required, then
 * connectivity. Each check posts one failure and stops at the first problem. If all pass, it
 * builds a GET URL on the conference's server, using the limited endpoint when the app has an
 * event code. It then parses the XML reply with an AccountLoader as the SAX content handler and
 * judges the loaded details.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import app.ui.StringAppender;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.BaseIntentService;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import rendering.AnnotationRenderer;

import java.net.URLDecoder;

import javax.xml.parsers.SAXParserFactory;

import okhttp3.Request;
import okhttp3.Response;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import ph.d_2;

public class CreateAccountService extends BaseIntentService {

	public CreateAccountService() {
		super("CreateAccountService");
	}

	@Override
	public final void onHandleIntent(Intent i) {
		showForegroundNotification();

		String eventId = i.getStringExtra("eventId");
		String clientId = i.getStringExtra("clientId");
		String firstName = i.getStringExtra("firstName");
		String lastName = i.getStringExtra("lastName");
		String email = i.getStringExtra("email");
		String pass1 = i.getStringExtra("createPassword");
		String pass2 = i.getStringExtra("confirmPassword");
		boolean passReq = i.getBooleanExtra("passwordRequired", false);
		
		// Turns the URL-encoded "%40" back into '@' before validation. The email extra must be
		// present, or this call throws.
		email = email.replace("%40", "@");

		//if the fname is blank
		if(!com.bumptech.glide.c_2.F(firstName)) {

			d_2.c().f(new AccountFailure(getString(R.string.data_entry_error), getString(R.string.create_account_fname_req)));

			//if the lname is blank
		} else if(!com.bumptech.glide.c_2.F(lastName)) {
			d_2.c().f(new AccountFailure(getString(R.string.data_entry_error), getString(R.string.create_account_lname_req)));

			//if the email address is blank
		} else if(!com.bumptech.glide.c_2.F(email)) {
			d_2.c().f(new AccountFailure(getString(R.string.data_entry_error), getString(R.string.create_account_email_req)));

			//if the email address doesn't pass the format validation
		} else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			d_2.c().f(new AccountFailure(getString(R.string.data_entry_error), getString(R.string.create_account_bad_email)));

			//we've garrenteed required fields are met here AND email address is properly formatted
		} else {
			//check for password rules if password is required
			if(passReq) {
				// Password rules run in this order: both present, equal, at least 8 characters
				// after URL-decoding, an uppercase letter, a digit, a lowercase letter, then one
				// of !@#$%^*. For example, "Abcdefg1" passes every rule up to the last and is
				// rejected for having no special character.
				if(TextUtils.isEmpty(pass1) || TextUtils.isEmpty(pass2))	{
					d_2.c().f(new AccountFailure(getString(R.string.data_entry_error), getString(R.string.create_account_password_missing)));
					return;
				} else if(!pass1.equals(pass2)) {
					d_2.c().f(new AccountFailure(getString(R.string.data_entry_error), getString(R.string.create_account_password_dont_match)));
					return;
				} else if(URLDecoder.decode(pass1).length() < 8) {
					d_2.c().f(new AccountFailure(getString(R.string.data_entry_error), getString(R.string.create_account_password_too_short)));
					return;
				} else if(pass1.equals(pass1.toLowerCase())) {
					d_2.c().f(new AccountFailure(getString(R.string.data_entry_error), getString(R.string.create_account_password_missing_uppercase)));
					return;
				} else if(!pass1.matches(".*\\d.*")) {
					d_2.c().f(new AccountFailure(getString(R.string.data_entry_error), getString(R.string.create_account_password_missing_number)));
					return;
				} else if(pass1.equals(pass1.toUpperCase())) {
					d_2.c().f(new AccountFailure(getString(R.string.data_entry_error), getString(R.string.create_account_password_missing_lowercase)));
					return;
				} else if(pass1.equals(pass1.toLowerCase())) {
					d_2.c().f(new AccountFailure(getString(R.string.data_entry_error), getString(R.string.create_account_password_missing_uppercase)));
					return;
				} else if(!pass1.matches(".*[!@#$%^*].*")) {
					d_2.c().f(new AccountFailure(getString(R.string.data_entry_error), getString(R.string.create_account_password_missing_special)));
					return;
				}
			}
			// make sure there isn't data connection problem
			if(!(AnnotationRenderer.isOnline(getApplicationContext()))) {
				d_2.c().f(new AccountFailure(getString(R.string.system_error), getString(R.string.internet_is_down)));
				return;
			} 

			Conference conference = Conference.getConference(eventId);
			if(pass1 != null) {
				// Base64 with flag 0 (DEFAULT) is applied to the password before it is placed in
				// the Option parameter.
				pass1 = Base64.encodeToString( pass1.getBytes(), 0 );
			}
			StringBuilder builder = android.support.v4.media.b_2.t(conference.getApp().getServerUrl(),
					"/app/accounts/AccountCreate2019-02.asp?FirstName=", firstName, "&LastName=", lastName);
			StringAppender.append(builder, "&Email=", email, "&ClientID=", clientId);
			String url = builder.append("&EventID=").append(eventId).append("&Option=").append(pass1).toString();
			// When F accepts the event code, the URL built above is replaced by the limited
			// endpoint, which carries the same fields plus EventCode.
			if(com.bumptech.glide.c_2.F(conference.getApp().getEventCode())) {				
				String serverUrl = conference.getApp().getServerUrl();
				String eventCode = conference.getApp().getEventCode();
				//send along the event code
				StringBuilder limitedBuilder = android.support.v4.media.b_2.t(serverUrl,
						"/app/accounts/AccountCreateLimited2019-02.asp?FirstName=", firstName, "&LastName=",
						lastName);
				StringAppender.append(limitedBuilder, "&Email=", email, "&ClientID=", clientId);
				StringAppender.append(limitedBuilder, "&EventID=", eventId, "&EventCode=", eventCode);
				url = StringAppender.appendToString(limitedBuilder, "&Option=", pass1);
			}

			AccountLoader loader = new AccountLoader(getApplicationContext(), conference);
			getApplicationContext();

			try {
				Request.Builder request = new Request.Builder();
				request.url(url);

				// The request runs synchronously here. Any exception from the call or from XML
				// parsing is reported as the internet_is_down failure.
				Response response = FirebasePerfOkHttpClient.execute(EventScribeApplication.httpClient.newCall(request.build()));

				try {
					// A non-success response is not parsed, so the loader keeps whatever state it
					// started with, and that state is judged below.
					if (response.isSuccessful()) {
						XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();

						reader.setContentHandler(loader);

						reader.parse(new InputSource(response.body().byteStream()));
					}
				} finally {
					// The body is closed in finally, so it is released whether parsing succeeds or
					// throws.
					if (response.body() != null) {
						response.body().close();
					}
				}
			} catch (Exception e) {
				d_2.c().f(new AccountFailure(getString(R.string.system_error), getString(R.string.internet_is_down)));
				return;
			}
			AccountDetails details = loader.accountDetails;
			// Privacy consent is set to "0" on the details of every account returned here.
			details.setPrivacyConsent("0");

			// Success requires A to accept the error message and an account ID made only of
			// digits: "10234" succeeds, while "" or "ERR" posts a failure carrying the loader's
			// message.
			if(!com.bumptech.glide.c_2.A(loader.getErrorMessage()) || !details.getAccountID().matches("^[0-9]+$")) {
				d_2.c().f(new AccountFailure(getString(R.string.system_error), loader.getErrorMessage()));
			} else {
				d_2.c().f(new AccountSuccess(details));
			}
		}
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}

}
