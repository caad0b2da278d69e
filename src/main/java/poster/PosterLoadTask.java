package poster;

import android.os.AsyncTask;
import android.view.View;

import com.velnevio.mydefaultpname.posters.PosterShowActivity;

import events.PosterDataEvent;

import java.sql.SQLException;

/**
 * Loads the shown poster's stored row again after a PosterDataEvent and shows its bookmark state;
 * the event carries nothing more.
 */
public final class PosterLoadTask extends AsyncTask<String, Void, Boolean> {
	public final PosterShowActivity activity;

	public PosterLoadTask(PosterShowActivity activity, PosterDataEvent event) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... unused) {
		try {
			activity.posterDao.refresh(activity.posterData);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		if (loaded) {
			activity.bookmarkImage.setVisibility(com.bumptech.glide.c_2.E(activity.posterData.getBookmarked())
					? View.VISIBLE : View.GONE);
		}
	}
}
