package presentation.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.sync.SyncData;

import java.sql.SQLException;

/**
 * Toggles a presentation's bookmark when its icon is tapped, saves the row and queues the change
 * for upload as an unsynced SyncData record.
 */
public final class BookmarkClickListener implements View.OnClickListener {

	public final PresentationListAdapter adapter;
	public final Presentation presentation;

	public BookmarkClickListener(PresentationListAdapter adapter, Presentation presentation) {
		this.adapter = adapter;
		this.presentation = presentation;
	}

	@Override
	public void onClick(View v) {
		// The icon shows the state after the tap.
		adapter.imageLoader.displayImage((ImageView) v, presentation.isBookmarked() ? "drawable://2131231004" : "drawable://2131231005");
		presentation.toggleBookmark();
		adapter.helper.update(presentation.presentationData);

		Context context = adapter.getContext();
		SyncData syncData = new SyncData();
		syncData.setDataId(presentation.getId());
		syncData.setDataType("PresentationData");
		syncData.setPostData(presentation.getSyncPostData());
		syncData.setAppClientID(adapter.conference.getClientId());
		syncData.setAppEventID(adapter.conference.getEventId());
		syncData.setSynced("0");
		try {
			EventDatabaseHelper.getInstance(context).daoOf(SyncData.class).create(syncData);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
