/*
 * Serves a channel's posts through the inherited feed loading, and for account checks asks the
 * event's server for the current account. isValid requires a conference with an app, plus
 * non-empty account, event and client ids. canAccess builds the update URL, runs the request
 * synchronously, parses the XML reply with AccountLoader and stores the parsed details. It denies
 * access only when the server replied with an error message or no details. Network, HTTP or parse
 * failures leave access granted.
 */
package app.misc.shared;

import android.text.TextUtils;

import app.data.dao.TypedDaoProvider;
import app.database.EventDatabaseHelper;
import app.database.QueryParams;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountLoader;
import com.velnevio.mydefaultpname.appusers.AppUserStore;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.feed.FeedData;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.StringReader;
import java.net.URLEncoder;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import okhttp3.Request;
import okhttp3.Response;
import s7.FeedLoader;

/**
 * All posts of the channel; for the account updater it also refreshes the account from the
 * event's server and tells whether the account may still use the event.
 */
public final class AllPostsFeedLoader extends FeedLoader {
	public Conference conference;
	public String accountId;
	public String clientId;

	public AllPostsFeedLoader() {
	}

	/**
	 * Only the inherited fields are set here. conference, accountId and clientId stay null, so
	 * isValid returns false until they are assigned.
	 */
	public AllPostsFeedLoader(TypedDaoProvider feedCache, AppUserStore appUsers, String eventId, String channelId) {
		this.feedCache = feedCache;
		this.appUsers = appUsers;
		this.eventId = eventId;
		this.channelId = channelId;
	}

	@Override
	public List<FeedData> get() {
		return load(new QueryParams());
	}

	public boolean isValid() {
		return conference != null && conference.getApp() != null && !TextUtils.isEmpty(accountId)
				&& !TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(clientId);
	}

	/**
	 * Fetches the account from the server and stores it. False when the server refuses the
	 * account; an unreachable server leaves the stored account as it is.
	 */
	public boolean canAccess() {
		AccountLoader loader = new AccountLoader(EventScribeApplication.instance, eventId, clientId);
		try {
			// Each id is URL-encoded as UTF-8, so "a b" becomes "a+b". A null conference or id
			// throws inside this try and therefore ends in true.
			String url = conference.getApp().getServerUrl() + "/app/accounts/AccountUpdate2019-02.asp?EventID="
					+ URLEncoder.encode(eventId, "UTF-8") + "&ClientID=" + URLEncoder.encode(clientId, "UTF-8")
					+ "&AccountID=" + URLEncoder.encode(accountId, "UTF-8") + "&source=android";
			Request request = new Request.Builder().url(url).build();
			String body;
			// try-with-resources closes the response, and the whole body is read into a string
			// before parsing.
			try (Response response = EventScribeApplication.httpClient.newCall(request).execute()) {
				// A non-2xx status is treated like an unreachable server and grants access.
				if (!response.isSuccessful()) {
					return true;
				}
				body = response.body().string();
			}
			XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			reader.setContentHandler(loader);
			reader.parse(new InputSource(new StringReader(body)));
		} catch (Exception e) {
			return true;
		}
		// An error message wins even when details were also parsed.
		if (!TextUtils.isEmpty(loader.getErrorMessage()) || loader.accountDetails == null) {
			return false;
		}
		try {
			EventDatabaseHelper.getInstance(EventScribeApplication.instance)
					.<Dao<AccountDetails, ?>, AccountDetails>daoOf(AccountDetails.class).createOrUpdate(loader.accountDetails);
		} catch (java.sql.SQLException e) {
			// A database failure is only printed, and access is still granted from the parsed
			// reply.
			e.printStackTrace();
		}
		return true;
	}
}
