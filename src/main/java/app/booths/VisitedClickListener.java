/*
 * Toggles a booth's visited flag from a tap on a list row. It swaps the row icon, flips the stored
 * flag between "1" and "0", and persists the booth. It then passes the booth to e_2's D, built
 * with the URL factory, the parameter DAO and the conference account, and finally requests an
 * event sync.
 */
package app.booths;

import android.view.View;
import android.widget.ImageView;

import app.data.dao.TypedDaoProvider;
import navigation.PresentationNavigator;
import app.sync.PosterImageUrlFactory;
import com.velnevio.mydefaultpname.booths.BoothData;

public final class VisitedClickListener implements View.OnClickListener {

	public final BoothListAdapter adapter;
	public final BoothData booth;

	public VisitedClickListener(BoothListAdapter adapter, BoothData booth) {
		this.adapter = adapter;
		this.booth = booth;
	}

	@Override 
	public void onClick(View v) {
		if (com.bumptech.glide.c_2.E(booth.getVisited())) {
			adapter.imageLoader.displayImage((ImageView) v, 
					"drawable://2131231435");
			booth.setVisited("0");
		} else {
			adapter.imageLoader.displayImage((ImageView) v, 
					"drawable://2131231436");
			booth.setVisited("1");
		}

		// The flag is already flipped on booth, so this update and the calls below all see the new
		// value.
		adapter.helper.update(booth);

		PosterImageUrlFactory urlFactory = new PosterImageUrlFactory(adapter.getContext(),
				adapter.conference);


		TypedDaoProvider paramDao = new TypedDaoProvider(adapter.getContext(),
				27);


		new com.nostra13.universalimageloader.core.e_2(urlFactory, 19, paramDao, adapter.conference.getAccount()).D(booth);

		PresentationNavigator.syncEvent(adapter.getContext(),
				adapter.conference.getEventId());
	}

}
