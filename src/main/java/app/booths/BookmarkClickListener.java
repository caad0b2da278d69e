/*
 * Toggles a booth's bookmark from a tap on a list row. It swaps the row icon, flips the stored
 * flag between "1" and "0", persists the booth, saves a sync record through BoothSyncer, and then
 * requests a sync for the conference's event.
 */
package app.booths;

import android.view.View;
import android.widget.ImageView;

import app.data.dao.TypedDaoProvider;
import navigation.PresentationNavigator;
import app.sync.PosterImageUrlFactory;
import com.velnevio.mydefaultpname.booths.BoothData;

public final class BookmarkClickListener implements View.OnClickListener {

	public final BoothListAdapter adapter;
	public final BoothData booth;

	public BookmarkClickListener(BoothListAdapter adapter, BoothData booth) {
		this.adapter = adapter;
		this.booth = booth;
	}

	@Override 
	public void onClick(View v) {
		boolean boothIsFavorite = com.bumptech.glide.c_2.E(booth.getBookmarked());
		if (boothIsFavorite) {
			adapter.imageLoader.displayImage((ImageView)v,
					"drawable://2131231004");
			booth.setBookmarked("0");
		} else {
			adapter.imageLoader.displayImage((ImageView)v,
					"drawable://2131231005");
			booth.setBookmarked("1");
		}

		// The flag is already flipped on booth at this point, so this database update and the
		// BoothSyncer record built below both carry the new value.
		adapter.helper.update(booth);

		PosterImageUrlFactory urlFactory = new PosterImageUrlFactory(adapter.getContext(),
				adapter.conference);

		TypedDaoProvider paramDao = new TypedDaoProvider(adapter.getContext(),
				27);


		new BoothSyncer(urlFactory, paramDao, adapter.accountDetails).sync(booth);

		// The event sync is requested only after BoothSyncer has saved its record and parameters.
		PresentationNavigator.syncEvent(adapter.getContext(),
				adapter.conference.getEventId());
	}

}
