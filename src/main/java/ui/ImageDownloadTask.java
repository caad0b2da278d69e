package ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.e_2;
import com.velnevio.mydefaultpname.ImageDownloaderActivity;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The bulk image download of an ImageDownloaderActivity (kind 1): off the main thread it lists the slide or poster
 * images not yet in the disk cache and fetches them into it one by one, showing each image and the count; it
 * stops when the screen is left or, in Wi-Fi-only mode, when Wi-Fi is gone.
 */
public final class ImageDownloadTask extends AsyncTask<Void, Object, Integer> {
	public final int kind;
	public WeakReference<ImageDownloaderActivity> activityRef;

	public ImageDownloadTask(int kind) {
		this.kind = kind;
	}

	@Override
	protected Integer doInBackground(Void... unused) {
		ImageDownloaderActivity activity = activityRef.get();
		if (activity == null) {
			return 0;
		}
		ArrayList<String> urls;
		try {
			urls = ImageDownloaderActivity.buildDownloadList(activity, activity.downloadOption);
		} catch (SQLException e) {
			return 0;
		}
		activity.pendingUrls = urls;
		activity.pendingCount = urls.size();
		c_2 options = new c_2();
		// Kept on disk only, where the screens look for them.
		options.i = true;
		int done = 0;
		for (String url : urls) {
			if (activity.cancelled || activity.getSettingsInfo2().isWifiOnly()
					&& !android.support.v4.media.session.g_2.F(activity)) {
				break;
			}
			Bitmap image = e_2.K().O(url, options);
			done = activity.taskCounter.getAndIncrement();
			publishProgress(image, done);
		}
		return done;
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		ImageDownloaderActivity activity = activityRef.get();
		if (activity != null) {
			activity.thumbnailView.setImageBitmap((Bitmap) progress[0]);
			activity.statusView.setText("Retrieving " + progress[1] + " of " + activity.pendingCount);
		}
	}

	@Override
	protected void onPostExecute(Integer done) {
		ImageDownloaderActivity activity = activityRef.get();
		if (activity != null && !activity.cancelled && done == activity.pendingCount) {
			activity.statusView.setText(activity.getCompletionMessage());
		}
	}
}
