package app.booths.sections;

import androidx.fragment.app.d0_2;

import app.booths.BoothDataService;
import app.booths.BoothListAdapter;
import app.imageloader.ImageLoaderManager;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.List;

/**
 * The booths of one section of the indexed booth list (app.booths.BoothIndexAdapter): booth rows with the
 * booth number after the name. The visited toggle is always on in the booth rows.
 */
public final class BoothSectionAdapter extends BoothListAdapter {

	public BoothSectionAdapter(d0_2 context, List booths, BoothDataService helper, int resId,
							   ImageLoaderManager imageLoader, boolean bookmarkEnabled, boolean visitedEnabled,
							   Conference conference) {
		super(context, resId, booths, helper, 0, bookmarkEnabled, imageLoader, true, false, conference);
	}
}
