/*
 * Lets the user comment on a feed post. onCreate reads the post from the intent, shows its text
 * and wires the send button. send checks the input, disables the button, posts the form fields
 * through PostRequester on a worker thread, and then, back on the UI thread, either starts
 * FeedDownloadService for the post's channel and closes, or re-enables the button and shows an
 * error toast.
 */
package com.velnevio.mydefaultpname.feed;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.HashMap;
import java.util.Map;

import compat.ServiceStarter;
import network.PostRequester;

/**
 * Adds a comment to the feed post passed under "FEED". On success the post's channel is
 * downloaded again, so the comment shows in the feed.
 */
public class FeedNewCommentActivity extends BaseActivity {
	public FeedData feed;
	public EditText comment;

	@Override
	public void initViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		feed = getIntent().getParcelableExtra("FEED");

		setContentView(R.layout.feed_new_comment);
		TextView post = findViewById(R.id.feed_comment_post);
		// feed is null when the extra is missing. The screen still opens with empty post text, and
		// send later refuses with the toast.
		post.setText(feed != null ? feed.getText() : "");
		comment = findViewById(R.id.feed_comment_text);
		Button button = findViewById(R.id.feed_comment_send);
		button.setOnClickListener(v -> send(button));
	}

	private void send(Button button) {
		String text = comment.getText().toString().trim();
		// Because the text is trimmed, a whitespace-only comment counts as empty.
		if (text.length() == 0 || feed == null) {
			Toast.makeText(this, "Write a comment first.", Toast.LENGTH_SHORT).show();
			return;
		}
		// The button is disabled before the request so that a second tap cannot send the comment
		// twice. It is re-enabled only on failure.
		button.setEnabled(false);
		Conference conference = getConference2();
		AccountDetails account = EventScribeApplication.getAccountDetails();
		Map<String, String> fields = new HashMap<>();
		fields.put("EventID", conference.getEventId());
		fields.put("ClientID", conference.getClientId());
		fields.put("AccountID", account.getAccountID());
		// The post's guid tells the server which post the comment belongs to.
		fields.put("activityID", feed.getGuid());
		fields.put("Comment", text);
		String url = conference.getApp().getServerUrl() + "/app/activityfeed/commentPush2017-01.asp?source=android";
		// The request runs off the UI thread, so the wait for the server does not freeze the
		// screen.
		new Thread(() -> {
			boolean sent = PostRequester.post(url, fields, null, 2);
			// Toasts, button state and finish must run on the UI thread, so the result is handed
			// back here.
			runOnUiThread(() -> {
				if (sent) {
					// After a successful send the post's channel is downloaded again, so the new
					// comment shows when the feed reloads from the cache.
					ServiceStarter.startForegroundService(this, FeedDownloadService.createIntent(
							getApplicationContext(), conference.getEventId(), feed.getChannel(), null));
					finish();
				} else {
					button.setEnabled(true);
					Toast.makeText(this, "The comment could not be sent.", Toast.LENGTH_LONG).show();
				}
			});
		}).start();
	}
}
