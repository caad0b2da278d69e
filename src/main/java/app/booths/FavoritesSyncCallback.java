/*
 * Applies a remote tracker's favorites to the local booths of one event, as bookmarks in mode 0 or
 * as visited marks in any other mode. syncIds sets the flag on the listed booths, and in visited
 * mode it also clears the flag on other locally visited booths. reset clears the flag on every
 * booth of the event. boothService is not set by the constructor and must be assigned before
 * syncIds or reset is called.
 */
package app.booths;

import app.database.QueryParams;
import app.favorites.FavoritesSyncListener;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.favorites.FavoriteData;

import java.util.Arrays;
import java.util.List;

public final class FavoritesSyncCallback implements FavoritesSyncListener {

	public BoothDataService boothService;
	/**
	 * syncFavorites dispatches only modes 0 and 1, while syncIds and reset treat any non-zero mode
	 * as visited.
	 */
	public final int mode; //0 = bookmarks, otherwise visited

	public FavoritesSyncCallback(int mode) {
		this.mode = mode;
	}

	@Override
	public final void syncFavorites(String appEventId, FavoriteData[] trackerFavorites) {
		switch(mode) {
		case 0:
			syncBookmarkFavorites(appEventId, trackerFavorites);
			break;
		case 1:
			syncVisitedFavorites(appEventId, trackerFavorites);
			break;
		}
	}
	
	private void syncBookmarkFavorites(String eventId, FavoriteData[] tracker) {

	}
	
	private void syncVisitedFavorites(String appEventId, FavoriteData[] trackerFavorites) {

	}

	@Override
	public final void syncIds(String appEventId, String[] trackerBooths)
	{
		switch(mode) {
		case 0:
			// Booths match on the resolved Conference's event id and on membership in
			// trackerBooths; bookmark mode only sets flags and never clears bookmarks missing from
			// the list.
			Conference conf = Conference.getConference(appEventId);

			QueryParams queryParams = new QueryParams();
			queryParams.addEquals("appEventID", conf.getEventId());
			queryParams.addIn("boothID", Arrays.asList(trackerBooths));

			BoothDataService helper = boothService;
			List boothData = helper.query(queryParams);
			queryParams.clear();

			for (BoothData booth : (List<BoothData>)boothData) {
				booth.setBookmarked("1");
				helper.update(booth);
			}
			break;

		default:
			Conference conferenceObj = Conference.getConference(appEventId);

			QueryParams queryTrackerParams = new QueryParams();
			queryTrackerParams.addEquals("appEventID", conferenceObj.getEventId());
			queryTrackerParams.addIn("boothID", Arrays.asList(trackerBooths));

			BoothDataService helperObj = boothService;
			List trackerBoothsDataSync = helperObj.query(queryTrackerParams);
			queryTrackerParams.clear();

			queryTrackerParams.addEquals("appEventID", conferenceObj.getEventId());
			queryTrackerParams.addEquals("visited", "1");
			// These are the event's locally visited booths; any that are not in the tracker list
			// are reset to "0" below.
			List localBoothsData = helperObj.query(queryTrackerParams);

			for (BoothData booth : (List<BoothData>) trackerBoothsDataSync) {
				booth.setVisited("1");
				helperObj.update(booth);

				// List.remove relies on BoothData.equals matching rows from the two queries. With
				// tracker [A] and local visited [A, B], A is set to "1" and removed, and B is
				// reset to "0".
				localBoothsData.remove(booth);
			}

			for (BoothData booth: (List<BoothData>)localBoothsData) {
				booth.setVisited("0");
				helperObj.update(booth);
			}


			break;
		}
	}

	@Override
	public final void reset(String appEventId) {
		BoothDataService helper = boothService;
		QueryParams queryParams = new QueryParams();
		queryParams.addEquals("appEventID", Conference.getConference(appEventId).getEventId());
		switch(mode) {
		case 0:
			// Clears the flag on every booth of the given event.
			List boothData = helper.query(queryParams);
			for (BoothData booth : (List<BoothData>)boothData) {
				booth.setBookmarked("0");
				helper.update(booth);
			}
			break;
		default:
			boothData = helper.query(queryParams);
			for (BoothData booth : (List<BoothData>)boothData) {
				booth.setVisited("0");
				helper.update(booth);
			}
			break;
		}
	}
}
