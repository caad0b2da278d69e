/*
 * A dialog click handler whose kind selects the action. Only kind 1 acts: it casts target to
 * MessageDetailsActivity and input to EditText. Every kind dismisses the dialog afterwards. The
 * reply is stored as a MessageData row, then queued as an unsynced SyncData row, and then a sync
 * of the event starts. A SQLException at either insert shows a toast and stops the later steps.
 */
package dialogs;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.database.EventDatabaseHelper;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.MessageDetailsActivity;
import com.velnevio.mydefaultpname.sync.SyncData;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.UUID;

import navigation.PresentationNavigator;

/**
 * Positive button of a dialog. Kind 1: sends the text of the dialog's EditText as a reply to the
 * sender of the message shown by a MessageDetailsActivity, stored and queued as SendMessageActivity
 * does.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

	public final int kind;
	public final Object target;
	public final Object input;

	public DialogActionListener(int kind, Object target, Object input) {
		this.kind = kind;
		this.target = target;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (kind == 1) {
			sendReply((MessageDetailsActivity) target, ((EditText) input).getText().toString());
		}
		dialog.dismiss();
	}

	private static void sendReply(MessageDetailsActivity activity, String body) {
		AccountDetails account = EventScribeApplication.getAccountDetails();
		MessageData original = activity.message;
		// The title uses the account's share names; for example, Ann and Lee give "From Ann Lee".
		String title = "From " + account.getAccountShareFirstName() + " " + account.getAccountShareLastName();

		MessageData reply = new MessageData();
		reply.setTitle(title);
		reply.setFrom(account.getAccountID());
		reply.setGuid(UUID.randomUUID().toString());
		reply.setMsg(body);
		// Whole seconds since the epoch, stored as text.
		reply.setSentUnixTimeStamp("" + System.currentTimeMillis() / 1000L);
		// Addressed to the sender of the message being viewed.
		reply.setTo(original.getFromId());
		reply.setType("m");
		reply.setViewed("1");
		reply.setImage("");
		reply.setLink("");
		Dao<MessageData, ?> messageDao = EventDatabaseHelper.getInstance(activity).daoOf(MessageData.class);
		try {
			messageDao.create(reply);
		} catch (SQLException e) {
			Toast.makeText(activity, "Message could not be sent.", Toast.LENGTH_SHORT).show();
			return;
		}

		// Same positional "@@@" fields as SendMessageActivity.
		SyncData syncData = new SyncData();
		// The sync row points at the stored reply by its id, so the message insert has to come
		// first.
		syncData.setDataId(reply.getId());
		syncData.setDataType("MessageData");
		// Eight positional fields: account id, event id, client id, recipient, title, body, an
		// empty field, and a fresh UUID that differs from the reply's guid.
		syncData.setPostData(TextUtils.join("@@@", Arrays.asList(account.getAccountID(),
				account.getAccountEventID(), account.getAccountClientID(), original.getFromId(),
				title, body, "", UUID.randomUUID().toString())));
		syncData.setAppClientID(activity.getConference2().getClientId());
		syncData.setAppEventID(activity.getConference2().getEventId());
		// "0" leaves the row pending for the sync started in the last step.
		syncData.setSynced("0");
		Dao<SyncData, ?> syncDao = EventDatabaseHelper.getInstance(activity).daoOf(SyncData.class);
		try {
			syncDao.create(syncData);
		} catch (SQLException e) {
			Toast.makeText(activity, "Message could not be sent.", Toast.LENGTH_SHORT).show();
			return;
		}
		PresentationNavigator.syncEvent(activity.getApplicationContext(), activity.getConference2().getEventId());
	}
}
