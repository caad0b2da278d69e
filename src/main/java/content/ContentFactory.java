/*
 * Two roles share this class, and the caller chooses one by the fields it sets. Kind 13 needs
 * query, dao, eventId, filterText and accessPolicy assigned before fetch() is called. Kind 3 uses
 * the six-argument constructor and open(). getItemActions returns this same instance.
 */
package content;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.account.AccountRoles;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserStore;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.DocumentDetailsActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberDetailsActivity;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.ui.WhoDetailsActivity;

import java.util.List;

import app.booths.BoothDataService;
import app.database.QueryParams;
import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import navigation.PresentationNavigator;

/**
 * The universal search's content helpers, by kind. Kind 13 is the app-user search: fetch() lists
 * the event's named app users whose name, organization or place contains filterText, only the
 * shared ones unless the account has full access (as the people list does). Kind 3 holds the
 * result rows' item actions: open() shows the screen of a row's item.
 */
public final class ContentFactory {
	public final int kind;

	// Kind 13 (app-user search).
	public QueryParams query;
	public AppUserStore dao;
	public String eventId;
	public String filterText;
	public AccountRoles accessPolicy;

	// Kind 3 (item actions).
	public AppInfo appInfo;
	public ImageLoaderManager imageLoader;
	public DisplayOptions imageOptions;
	public Conference conference;

	public ContentFactory(int kind) {
		this.kind = kind;
	}

	public ContentFactory(AppInfo appInfo, AccountRoles accessPolicy, ImageLoaderManager imageLoader,
			DisplayOptions imageOptions, Conference conference, int kind) {
		this(kind);
		this.appInfo = appInfo;
		this.accessPolicy = accessPolicy;
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
		this.conference = conference;
	}

	public List<AppUser> fetch() {
		// fetch() adds clauses to the caller's QueryParams in place, so calling it twice on the
		// same query repeats every clause.
		query.addEquals("appEventID", eventId);
		if (com.bumptech.glide.c_2.F(filterText)) {
			for (String column : new String[] {"firstName", "lastName", "organization", "city", "state", "country"}) {
				query.addLike(column, filterText);
			}
		}
		query.addNotEquals("lastName", "");
		query.addNotEquals("firstName", "");
		// Accounts without full access see only rows whose shareStatus is the text "1".
		if (!accessPolicy.hasFullAccess()) {
			query.addEquals("shareStatus", "1");
		}
		// COLLATE NOCASE sorts by last name and then first name without regard to case. For
		// example, "de Vries" sorts before "De Witt".
		query.orderBy("lastName COLLATE NOCASE, firstName COLLATE NOCASE");
		return dao.findUsers(query);
	}

	public ContentFactory getItemActions() {
		return this;
	}

	/** Opens the item's own screen; items without one (attendees, feed posts, leads) stay put. */
	public void open(Activity activity, Object item) {
		// The instanceof chain is checked from top to bottom and the first match wins. A null
		// item, or one of no listed type, opens nothing.
		if (item instanceof PresentationData) {
			PresentationNavigator.openPresentation(activity, ((PresentationData) item).getId());
		} else if (item instanceof PresenterData) {
			activity.startActivity(new Intent(activity, PresenterDetailsActivity.class)
					.putExtra("presenterID", ((PresenterData) item).getId()));
		} else if (item instanceof PosterData) {
			PresentationNavigator.showPoster(activity, (PosterData) item);
		} else if (item instanceof BoothData) {
			// The whole BoothData goes into the intent as an extra, while the other screens
			// receive only an id.
			activity.startActivity(new Intent(activity, BoothDisplayActivity.class).putExtra("booth", (BoothData) item));
		} else if (item instanceof AppUser) {
			PresentationNavigator.openAppUser(activity, (AppUser) item);
		} else if (item instanceof WhoData) {
			activity.startActivity(new Intent(activity, WhoDetailsActivity.class)
					.putExtra("whoId", ((WhoData) item).getWhoID()));
		} else if (item instanceof DocumentData) {
			activity.startActivity(new Intent(activity, DocumentDetailsActivity.class)
					.putExtra("documentId", ((DocumentData) item).getId()));
		} else if (item instanceof TeamMember) {
			activity.startActivity(new Intent(activity, TeamMemberDetailsActivity.class)
					.putExtra("teamMemberId", ((TeamMember) item).getTeamMemberId()));
		} else if (item instanceof BoothStaffItem) {
			// A staff row carries no booth, so every booth of the current conference is loaded and
			// scanned for one that lists this staff id. The screen opens with that booth and the
			// staff id, and nothing opens when no booth matches.
			int staffId = ((BoothStaffItem) item).getStaffId();
			QueryParams params = new QueryParams();
			params.addEquals("appEventID", conference.getEventId());
			for (Object booth : new BoothDataService(activity).query(params)) {
				for (BoothStaffItem staff : ((BoothData) booth).getStaff()) {
					if (staff.getStaffId() == staffId) {
						activity.startActivity(new Intent(activity, ExhibitorStaffDisplayActivity.class)
								.putExtra("booth", (BoothData) booth).putExtra("boothstaffid", staffId));
						// The search stops at the first match, so a staff id listed at two booths
						// opens with whichever booth the query returns first.
						return;
					}
				}
			}
		}
	}
}
