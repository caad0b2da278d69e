/*
 * One listener class serves several screens, choosing its action from kind and reading target and
 * argument as that kind needs; any other kind does nothing. For a message, the typed text first
 * becomes a MessageData row, then a SyncData row carries it to the server. Only after both inserts
 * succeed is the field cleared and an event sync started.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.badges.BadgeSocialLinks;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.UniversalSearchActivity;
import com.velnevio.CASevents.R;

import java.util.Arrays;
import java.util.UUID;

import navigation.PresentationNavigator;

/**
 * Taps on a person's screen. Kind 0: the message dialog's send button sends the typed text to the
 * shown app user (stored, then queued for upload as the message screen does); kind 3: a social
 * badge opens its link; kind 4: the universal search's filter button turns the filter bar on or
 * off and searches again.
 */
public final class AppUserClickListener implements View.OnClickListener {
	/**
	 * Kind 3 expects a BadgeSocialLinks target and a URL string; kind 4 a UniversalSearchActivity
	 * target, ignoring argument; kind 0 the EditText as target and the AppUserDetailsActivity as
	 * argument.
	 */
	public final int kind;
	public final Object target;
	public final Object argument;

	public AppUserClickListener(int kind, Object target, Object argument) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public void onClick(View view) {
		if (kind == 3) {
			PresentationNavigator.openUrl(((BadgeSocialLinks) target).context, (String) argument);
		} else if (kind == 4) {
			UniversalSearchActivity activity = (UniversalSearchActivity) target;
			// The flag is flipped first, so the visibility below and the repeated search use the
			// new state; INVISIBLE keeps the bar's space in the layout.
			activity.setFiltering(!activity.getFiltering());
			activity.findViewById(R.id.universal_search_filter_radio_switch_background)
					.setVisibility(activity.getFiltering() ? View.VISIBLE : View.INVISIBLE);
			activity.performSearch(activity.searchText);
		} else if (kind == 0) {
			AppUserDetailsActivity activity = (AppUserDetailsActivity) argument;
			AppUser recipient = activity.getAppUser();
			AccountDetails account = EventScribeApplication.getAccountDetails();
			String body = ((EditText) target).getText().toString();
			MessageData message = new MessageData();
			message.setTitle("Message To " + recipient.getFirstName() + " " + recipient.getLastName());
			message.setFrom(account.getAccountID());
			message.setGuid(UUID.randomUUID().toString());
			message.setMsg(body);
			// Seconds since the epoch, as a string.
			message.setSentUnixTimeStamp("" + System.currentTimeMillis() / 1000L);
			message.setTo(recipient.getAccountID());
			message.setType("m");
			message.setViewed("1");
			message.setImage("");
			message.setLink("");
			SyncData sync = new SyncData();
			try {
				// The message row is inserted before the sync row so that setDataId can use the id
				// read back after the insert.
				EventDatabaseHelper.getInstance(activity).daoOf(MessageData.class).create(message);
				sync.setDataId(message.getId());
				sync.setDataType("MessageData");
				// Fields are joined by "@@@" in a fixed order: sender, event and client ids,
				// recipient id, a "From" line with the sender's share name, the body, an empty
				// field, and a new UUID distinct from the message guid.
				sync.setPostData(TextUtils.join("@@@", Arrays.asList(account.getAccountID(), account.getAccountEventID(),
						account.getAccountClientID(), recipient.getAccountID(),
						"From " + account.getAccountShareFirstName() + " " + account.getAccountShareLastName(), body, "",
						UUID.randomUUID().toString())));
				sync.setAppClientID(activity.getConference2().getClientId());
				sync.setAppEventID(activity.getConference2().getEventId());
				// "0" leaves the record pending for upload.
				sync.setSynced("0");
				EventDatabaseHelper.getInstance(activity).daoOf(SyncData.class).create(sync);
			} catch (Exception e) {
				// If either insert fails, the typed text stays in place and no sync is started.
				Toast.makeText(activity, "Message could not be sent.", Toast.LENGTH_SHORT).show();
				return;
			}
			((EditText) target).setText("");
			PresentationNavigator.syncEvent(activity, activity.getConference2().getEventId());
			Toast.makeText(activity, "Message sent", Toast.LENGTH_SHORT).show();
		}
	}
}
