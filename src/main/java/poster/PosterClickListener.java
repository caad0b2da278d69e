/*
 * Handles two poster-screen buttons, chosen by action. The caption toggle only changes views. The
 * bookmark path changes the poster in memory, writes it to the database, updates the star, stores
 * a SyncData record and hands it to PresentationNavigator.sync.
 */
package poster;

import android.view.View;

import app.sync.PosterImageUrlFactory;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.posters.PosterShowActivity;
import com.velnevio.mydefaultpname.sync.SyncData;

import java.sql.SQLException;

import navigation.PresentationNavigator;

/**
 * Poster screen buttons: action 0 toggles the bookmark and queues its upload, 1 shows or hides
 * the captions.
 */
public final class PosterClickListener implements View.OnClickListener {
	public final PosterShowActivity activity;
	public final int action;

	public PosterClickListener(PosterShowActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		if (action == 1) {
			// Flips the caption card between visible and gone. The toggle button is fully opaque
			// while captions show and half transparent while hidden.
			boolean show = activity.subTitleCardView.getVisibility() != View.VISIBLE;
			activity.subTitleCardView.setVisibility(show ? View.VISIBLE : View.GONE);
			activity.ccToggleButton.setAlpha(show ? 1f : 0.5f);
			return;
		}
		// bookmark is the new state: a stored "1" becomes unbookmarked, and any other value, null
		// included, becomes bookmarked.
		boolean bookmark = !"1".equals(activity.posterData.getBookmarked());
		activity.posterData.toggleBookmark(EventScribeApplication.getAccountDetails(), bookmark);
		try {
			activity.posterDao.update(activity.posterData);
		} catch (SQLException e) {
			e.printStackTrace();
			// On a failed update the toggle is reversed, so memory matches the stored row, and no
			// star change or upload follows.
			activity.posterData.toggleBookmark(EventScribeApplication.getAccountDetails(), !bookmark);
			return;
		}
		activity.bookmarkImage.setVisibility(bookmark ? View.VISIBLE : View.GONE);
		SyncData sync = new SyncData();
		sync.setDataId(activity.posterData.getPosterID());
		sync.setDataType("PosterData");
		sync.setPostData(activity.posterData.getSyncPostData(EventScribeApplication.getAccountDetails()));
		new PosterImageUrlFactory(activity, activity.getConference2()).save(sync);
		PresentationNavigator.sync(activity.getApplicationContext(), sync, null, null);
	}
}
