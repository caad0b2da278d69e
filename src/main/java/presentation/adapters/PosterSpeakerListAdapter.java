/*
 * Adapts a list of posters to rows of a ListView-style widget. Each row shows the title and a
 * subhead built from the poster number and room. The thumbnail appears only when images are
 * enabled and the poster reports a bitmap. The bookmark icon is always hidden.
 */
package presentation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.ImageLoaderManager;
import app.tasks.AppDataDao;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.List;

/** A poster presenter's posters: title, number and room, with the thumbnail when images are shown. */
public final class PosterSpeakerListAdapter extends BaseAdapter {
	public final Activity activity;
	/**
	 * Typed as List<?> but getView casts every element to PosterData, so any other element type
	 * fails when its row is drawn.
	 */
	public List<?> posters;
	public final AppDataDao posterLoader;
	public final ImageLoaderManager imageLoader;
	public final boolean showImages;
	public final Conference conference;

	public PosterSpeakerListAdapter(Activity activity, List<?> posters, AppDataDao posterLoader,
			ImageLoaderManager imageLoader, boolean showImages, Conference conference) {
		this.activity = activity;
		this.posters = posters;
		this.posterLoader = posterLoader;
		this.imageLoader = imageLoader;
		this.showImages = showImages;
		this.conference = conference;
	}

	@Override
	public int getCount() {
		return posters.size();
	}

	@Override
	public Object getItem(int position) {
		return posters.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay with a poster if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// A recycled row is reused as is; every view below is set again on each call, so no value
		// from the previous poster can remain.
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.poster_recycler_row, parent, false);
		}
		PosterData poster = (PosterData) posters.get(position);
		((TextView) row.findViewById(R.id.row_title_tv)).setText(poster.getPosterTitle());
		// Null number or room becomes an empty part, and the " - " separator is added only for a
		// non-empty room: number "12" and room "Hall B" give "12" and " - Hall B", while a null
		// number and an empty room give two empty parts.
		String number = poster.getPosterNumber();
		String room = poster.getRoom();
		((TextView) row.findViewById(R.id.row_subhead_tv)).setText(strings.StringUtils.concat(
				number == null ? "" : number, room == null || room.isEmpty() ? "" : " - " + room));
		ImageView thumbnail = row.findViewById(R.id.row_icon_iv);
		boolean hasImage = showImages && poster.bmpExists();
		// GONE rather than INVISIBLE, so rows without an image take no space for the thumbnail;
		// recycled rows that had one are hidden again here.
		thumbnail.setVisibility(hasImage ? View.VISIBLE : View.GONE);
		if (hasImage) {
			imageLoader.imageLoader.F(poster.getThumbnailURL(null), thumbnail, null, null);
		}
		// Hidden on every row, including recycled ones from layouts that showed it.
		row.findViewById(R.id.row_bookmarked_iv).setVisibility(View.GONE);
		return row;
	}
}
