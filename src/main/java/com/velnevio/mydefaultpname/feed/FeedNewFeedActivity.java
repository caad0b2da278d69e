/*
 * Composes a new feed post with text and an optional photo given by the intent. onCreate reads the
 * channel and photo, shows a preview of the photo and wires the send button. send checks that
 * there is text or a photo, disables the button, and on a worker thread decodes and compresses the
 * photo and posts it with the account, channel and text fields through PostRequester. Back on the
 * UI thread it either refreshes the channel through FeedDownloadService and closes, or re-enables
 * the button and shows an error toast.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import compat.ServiceStarter;
import imaging.BitmapScaler;
import network.PostRequester;

/**
 * Writes a new feed post to a channel: a text and, when the intent names one, a photo. The post
 * goes to the server as multipart form data; on success the channel is downloaded again.
 */
public class FeedNewFeedActivity extends BaseActivity {
	public String channel;
	public String photo;
	public EditText caption;

	public static Intent createIntent(Context context, String channel, String photo, Boolean launchCamera) {
		Intent intent = new Intent(context, FeedNewFeedActivity.class);
		intent.putExtra("CHANNEL", channel);
		intent.putExtra("PhotoUriExtra", photo);
		// A null launchCamera is stored as false, so the extra is always a primitive boolean.
		intent.putExtra("SHOULDLAUNCHCAMERAEXTRA", launchCamera != null && launchCamera);
		return intent;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		channel = getIntent().getStringExtra("CHANNEL");
		if (!com.bumptech.glide.c_2.F(channel)) {
			channel = "General";
		}
		// photo may be an absolute path, a path relative to the app's files directory, or a URI
		// string; loadPhoto tries them in that order.
		photo = getIntent().getStringExtra("PhotoUriExtra");

		setContentView(R.layout.feed_new_post);
		caption = findViewById(R.id.feed_post_text);
		if (photo != null) {
			ImageView picture = findViewById(R.id.feed_post_photo);
			// loadPhoto returns null when it cannot read the photo. The preview then becomes
			// visible but empty.
			picture.setImageBitmap(loadPhoto());
			picture.setVisibility(View.VISIBLE);
		}
		Button post = findViewById(R.id.feed_post_send);
		post.setOnClickListener(v -> send(post));
	}

	/**
	 * Example: for "pics/a.jpg" it decodes getFilesDir()/pics/a.jpg if that file exists. Otherwise
	 * it parses the string as a Uri and reads it through the ContentResolver. Any exception, such
	 * as an unopenable URI, gives null.
	 */
	private Bitmap loadPhoto() {
		try {
			File file = new File(photo);
			if (!file.isAbsolute()) {
				file = new File(getFilesDir(), photo);
			}
			if (file.exists()) {
				return BitmapFactory.decodeFile(file.getAbsolutePath());
			}
			try (InputStream in = getContentResolver().openInputStream(Uri.parse(photo))) {
				return BitmapFactory.decodeStream(in);
			}
		} catch (Exception e) {
			return null;
		}
	}

	private void send(Button post) {
		String text = caption.getText().toString().trim();
		// A photo alone is enough to post; the text then goes out as an empty Comment.
		if (text.length() == 0 && photo == null) {
			Toast.makeText(this, "Write a post or add a photo first.", Toast.LENGTH_SHORT).show();
			return;
		}
		post.setEnabled(false);
		Conference conference = getConference2();
		AccountDetails account = EventScribeApplication.getAccountDetails();
		Map<String, String> fields = new HashMap<>();
		fields.put("EventID", conference.getEventId());
		fields.put("ClientID", conference.getClientId());
		fields.put("AccountID", account.getAccountID());
		// The author's first and last name travel with the post, in addition to the account id.
		fields.put("AccountFirstName", account.getAccountFirstName());
		fields.put("AccountLastName", account.getAccountLastName());
		fields.put("Channel", channel);
		fields.put("Comment", text);
		String url = conference.getApp().getServerUrl() + "/app/activityfeed/feedPush2017-01.asp?source=android";
		new Thread(() -> {
			// The photo is decoded again on the worker thread instead of reusing the preview
			// bitmap. If decoding fails, null is passed as the image and the text is still posted.
			Bitmap bitmap = photo == null ? null : loadPhoto();
			byte[] image = bitmap == null ? null : BitmapScaler.compress(bitmap, 1000000, 1000);
			boolean sent = PostRequester.post(url, fields, image, 2);
			runOnUiThread(() -> {
				if (sent) {
					// On success the channel is downloaded again, so the new post reaches the
					// cache that the feed reads from.
					ServiceStarter.startForegroundService(this,
							FeedDownloadService.createIntent(getApplicationContext(), conference.getEventId(), channel, null));
					finish();
				} else {
					post.setEnabled(true);
					Toast.makeText(this, "The post could not be sent.", Toast.LENGTH_LONG).show();
				}
			});
		}).start();
	}
}
