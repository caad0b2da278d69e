/*
 * Lists conference presentations for a search and, when opened for one session, also fills a
 * session profile header above the list. onCreate reads the intent bundle into searchRequest,
 * sortKey, strictSessions and sessionProfileMode. loadItems uses those to pick a DAO query and a
 * sort for each searchMode, sets sortMode and stores its result in presentationList. showItems
 * then reads presentationList and sortMode to build either a sectioned adapter with headers or a
 * flat adapter, and adds an optional date filter footer from the bundle. The happening-now check
 * can run loadItems from onCreate before super.onCreate, so the DAO and the bundle-derived fields
 * must be set first.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.work.v;

import app.background.PosterSpeakerRepository;
import app.callback.MultiCallback;
import app.data.dao.CheckedChangeHandler;
import app.database.DataLoader;
import app.database.EventDatabaseHelper;
import app.database.QueryParams;
import app.filter.FilterFooter;
import app.filter.FilterFooterBuilder;
import app.imageloader.ImageLoaderManager;
import app.misc.shared.WorkTracker;
import app.ui.PresenterClickListener;
import app.ui.menu.SecondaryMenuHelper;

import host.BadgeHost;

import banner.BannerHolder;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountRoles;
import com.velnevio.mydefaultpname.badges.BadgeRenderer;
import com.velnevio.mydefaultpname.badges.Badges;
import com.velnevio.mydefaultpname.base.BaseActivity2;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.config.SessionSettings;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationFormatter;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presentations.PresentationShareable;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterRepository;
import com.velnevio.mydefaultpname.presenters.PresenterResult;
import com.velnevio.mydefaultpname.sessions.Session;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.twitter.sdk.android.tweetui.l_2;

import app.imageoptions.DisplayOptions;

import toasts.NetworkWarningEvent;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import listeners.ItemClickListener;

import app.text.AnnotationRenderer;

import navigation.PresentationNavigator;

import placeholders.BadgePrintCallback;

import presentation.adapters.PresentationListAdapter;
import presentation.adapters.ImageOptionsAdapter;
import presentation.adapters.BaseThumbnailAdapter;

import secondarymenu.SecondaryMenuBuilder;

import sorting.SortComparator;

import app.ui.StringAppender;

import touch.ListTouchListener;

/**
 * Overrides the list hooks of BaseActivity2; in session profile mode search and sections are
 * turned off and the side index is turned on.
 */
public class PresentationSearchActivity extends BaseActivity2 {

	// Default search mode
	public static final int defaultSearchMode = 0;

	// Convenience placeholder for token used in queries
	public QueryParams searchRequest;
	// Convenience placeholder to hold all of the bundle passed in
	public Bundle intentBundle;
	/**
	 * Adapter last set by showItems: a BaseThumbnailAdapter with sections when sortMode is not -1,
	 * else a flat PresentationListAdapter. onItemClick reads items from it by position.
	 */
	public BaseAdapter resultAdapter = null;
	/**
	 * Result of the latest loadItems call. showItems may replace it with a list that drops
	 * schedule code M rows, and builds its sections from this field rather than from the list
	 * passed to it.
	 */
	public PresentationList presentationList = null;
	/**
	 * Reset to true by every loadItems call and handed to each PresentationListAdapter that
	 * showItems creates.
	 */
	public boolean expandSections = true;
	// The search mode aka the mode that determines what presentations to show
	public int searchMode = 0;
	// Grouping of the results: 1 date and time, 2 first letter of the title,
	// 3 time range, 4 date and start time, -1 a flat list
	public int sortMode = 1;
	/**
	 * Fixed to true by the constructor, like the two flags below, and passed to every
	 * PresentationListAdapter.
	 */
	public final boolean showTitles;
	public final boolean showTimes;
	public final boolean showNumbers;
	/**
	 * Created in onCreate from the application context and conference; it is null until then, so
	 * loadItems must not run earlier.
	 */
	public PresentationDao presentationDao;
	/**
	 * Sort option from the bundle's sortFilter extra; it stays the empty string when that extra
	 * fails c_2.F. Most modes compare it with SORTBYDATE, SORTBYTITLE or SORTBYPRESNUM, while
	 * searchMode 17 parses it as an integer.
	 */
	public String sortKey;
	/**
	 * Set from enforceStrictSessions() in onCreate and passed to every getSessionPresentations
	 * call.
	 */
	public Boolean strictSessions;
	/**
	 * True only when c_2.E accepts the session profile page setting and getSession() finds a
	 * session. It turns search and sections off, turns the side index on, suppresses the date
	 * footer and makes onCreate fill the session header.
	 */
	public Boolean sessionProfileMode;
	/**
	 * The footer containing filter control for qualifying searches by session
	 * date.
	 */
	public RelativeLayout filterFooter;
	/**
	 * The group containing the date range filter for searches.
	 */
	public RadioGroup footerFilterGroup;
	/**
	 * Listener for footer date button changes, built once in the constructor with this activity
	 * and handed to the footer builder.
	 */
	public final CheckedChangeHandler footerListener;
	/**
	 * Footer choices keyed and valued by the same day string; the LinkedHashMap keeps the order of
	 * the footerDatesExtra array and merges repeated days into one entry.
	 */
	public final LinkedHashMap<String, String> footerOptions = new LinkedHashMap<>();
	/**
	 * Set when showItems builds title-letter sections (sortMode 2); nothing in this class sets it
	 * back to false.
	 */
	public boolean showAlphabetIndex;

	/**
	 * Starts sessionProfileMode and strictSessions at FALSE and sortKey at the empty string, so
	 * checks such as sortKey.equals work before onCreate reads the bundle.
	 */
	public PresentationSearchActivity() {
		showTitles = true;
		showTimes = true;
		showNumbers = true;
		presentationDao = null;
		sortKey = "";
		sessionProfileMode = strictSessions = Boolean.FALSE;

		filterFooter = null;
		footerFilterGroup = null;

		new BitmapFactory.Options();
		new Handler(Looper.getMainLooper());
		footerListener = new CheckedChangeHandler(this, 5);
	}

	/**
	 * Sets the inherited menuHelper and bannerLoader; the banner holder is loaded with the
	 * "Presentations" key.
	 */
	@Override
	public final void initViews() {
		menuHelper = new LeadListMenuOption(16, getConference2());
		bannerLoader = new BannerHolder(getAppInfo(), apiClient, analyticsTracker, getVelriVikHelper()).load("Presentations");
	}

	/**
	 * Builds a where map, picks a query and a sort from searchMode and sortKey, stores the list in
	 * presentationList and returns it. Branches that return inside the switch skip the note and
	 * ARS additions, the by-day sorter and both l_2 steps below. Only branches that break reach
	 * the shared getPresentations query. An SQLException shows an error dialog and makes the
	 * method return null.
	 */
	@Override
	public final List loadItems(CharSequence aSearchTerm) {
		try {

			expandSections = true;

			// Default SQL order is start time, then sorting title, with COLLATE NOCASE applying
			// only to the last column: "presentationTimeStartUNIX, PresentationTitleSorting
			// COLLATE NOCASE".
			String sorting = TextUtils.join(", ", new String[] {
					"presentationTimeStartUNIX",
					"PresentationTitleSorting" })
					+ " COLLATE NOCASE";
			// Starts from the request's own conditions. Every query then also filters on schedule
			// code P and on the app client and event ids, plus bookmarked 1 when bookmarksOnly is
			// set.
			HashMap where = searchRequest.toWhereMap();
			where.put("scheduleCode", "P");
			// If the request to only show bookmarked presentations is set,
			// honor it.
			if (bookmarksOnly) {
				where.put("bookmarked", "1");
			}
			// Check which sort to use
			if (com.bumptech.glide.c_2.F(searchRequest.date)) {
				// A date that passes c_2.F selects time span sections. The track and category
				// check right after overrides this with 1, so a request with both a date and a
				// track gets 1 unless a case below changes it.
				sortMode = 3;
			}
			if (com.bumptech.glide.c_2.F((String) searchRequest.trackName)
					|| com.bumptech.glide.c_2.F((String) searchRequest.categoryName)) {
				sortMode = 1;
			}

			where.put("appClientID", EventScribeApplication.getAppInfo().getClientID());
			where.put("appEventID", EventScribeApplication.getAppInfo().getEventID());

			// Each case may overwrite the sortMode chosen above; cases that only set sortMode or
			// sorting break out to the shared query.
			switch (searchMode) {
			// Runs the default-order query, then keeps each presentation whose
			// getSlidesCount(false) is not 0 and whose slidesDownloaded(false, -1) is true. Their
			// data is copied into a new list on the DAO's conference.
			case 2: {
				// Only presentations with downloaded slides
				PresentationDao dao = presentationDao;
				PresentationList presentationsList = dao.getPresentations(
						"presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE",
						aSearchTerm, where);

				PresentationList slideResults = new PresentationList(dao.conference);
				for (int i = 0; i < presentationsList.data.size(); i++) {
					Presentation curSearchResult = presentationsList.get(i);
					if ((curSearchResult.getSlidesCount(false) != 0)
							&& (curSearchResult.slidesDownloaded(false, -1))) {
						slideResults.data.add(curSearchResult
								.getPresentationData());
					}
				}
				presentationList = slideResults;
				return slideResults;
			}
			// Title browse: letter sections and a title-only SQL order, then the shared query.
			case 16:
				sortMode = 2;
				sorting = "PresentationTitleSorting COLLATE NOCASE";
				break;
			case 17: {
				presentationList = presentationDao.
						getSessionPresentations(aSearchTerm, getAppInfo().getByDaySorting(), getConference2(), where,
								strictSessions);
				// sortKey must hold an integer here. The empty default or any other text makes
				// parseInt throw NumberFormatException, which the SQLException handler does not
				// catch.
				int sortOption = Integer.parseInt(this.sortKey);
				// Option 71 gives date sections (1), 73 a flat list (-1), and any other number
				// letter sections (2). For example, 72 gives sortMode 2 and SortComparator(15).
				sortMode = sortOption != 71 ? (sortOption != 73 ? 2 : -1) : 1;

				SortComparator comparator;
				switch (sortOption) {
				case 71:
					comparator = new SortComparator(17);
					break;
				case 72:
					comparator = new SortComparator(15);
					break;
				case 73:
					comparator = new SortComparator(16);
					break;
				// Unknown options sort like 71, while sortMode stays 2 from the line above.
				default:
					comparator = new SortComparator(17);
					break;
				}
				Collections.sort(presentationList, comparator);
				return presentationList;
			}
			// Happening-now list. onCreate calls this mode with an empty term to decide whether to
			// close. It keeps whatever sortMode the date and track checks set.
			case 5:
				return presentationList = presentationDao.getHappeningNow(sorting, aSearchTerm, where);
			// Returns the DAO's findPresentations result directly, with no sort applied here.
			case 6:
				return presentationList = presentationDao.findPresentations(aSearchTerm, where);
			// With sessions shown, session entries are ordered by sortKey. SORTBYTITLE uses the
			// natural order with letter sections. SORTBYDATE keeps the DAO order with date
			// sections. Any other key, the empty default included, sorts the data list with
			// SortComparator(10). Without sessions the case breaks to the shared query with date
			// sections.
			case 7:
				sortMode = -1;
				if (getAppInfo().showSessions()) {
					presentationList = presentationDao.
							getSessionPresentations(aSearchTerm, getAppInfo().getByDaySorting(), getConference2(),
									where, strictSessions);

					switch (sortKey) {
					case "SORTBYTITLE":
						sortMode = 2;
						Collections.sort(presentationList);
						break;
					case "SORTBYDATE":
						sortMode = 1;
						break;
					default:
						sortMode = 1;
						Collections.sort(presentationList.data,
								new SortComparator(10));
						break;
					}
					return presentationList;
				}
				sortMode = 1;
				break;
			// Presenter's presentations, ordered by sortKey. SORTBYDATE orders by start time then
			// title, SORTBYPRESNUM by numberSorting in a flat list, and any other key by title
			// with letter sections. The boolean passed to the DAO is false only for the title
			// order.
			case 8: {
				boolean sortByPresenter;
				String sortBy;
				if (sortKey.equals("SORTBYDATE")) {
					sortMode = 1;
					sortBy = "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE";
					sortByPresenter = true;
				} else if (!sortKey.equals("SORTBYPRESNUM")) {
					sortMode = 2;
					sortBy = "PresentationTitleSorting COLLATE NOCASE";
					sortByPresenter = false;
				} else {
					sortMode = -1;
					sortBy = "numberSorting COLLATE NOCASE";
					sortByPresenter = true;
				}

				return presentationList = presentationDao.
						getPresenterPresentations((String) searchRequest.presenterId, aSearchTerm, where, sortBy,
								sortByPresenter);
			}
			// Time span sections; after the shared query the list is re-sorted with
			// SortComparator(18).
			case 9:
				sortMode = 3;
				break;
			// Session entries when sessions are shown, otherwise the shared query with the
			// sortMode already chosen.
			case 10:
				if (getAppInfo().showSessions()) {
					return presentationList = presentationDao.
							getSessionPresentations(aSearchTerm, getAppInfo().getByDaySorting(), getConference2(),
									where, strictSessions);
				}
				break;
			// SORTBYPRESNUM sorts session entries with SortComparator(11). It uses date-and-start
			// sections only when sessions are shown, otherwise a flat list. Without that key,
			// shown sessions get their start times cleared and are sorted by SortComparator(21).
			// Hidden sessions fall through to the shared query with date sections.
			case 11:
				sortMode = -1;
				if (sortKey.equals("SORTBYPRESNUM")) {
					if (getAppInfo().showSessions()) {
						sortMode = 4;
					}
					Collections.sort(presentationList = presentationDao.
							getSessionPresentations(aSearchTerm, getAppInfo().getByDaySorting(), getConference2(),
									where, strictSessions.booleanValue()),
							new SortComparator(11));
					return presentationList;
				}
				if (getAppInfo().showSessions()) {
					sortMode = 4;
					Iterator iterator = (presentationList = presentationDao.
							getSessionPresentations(aSearchTerm, getAppInfo().getByDaySorting(), getConference2(),
									where, strictSessions)).iterator();
					// Every entry's start time becomes the empty string before sorting. sortMode 4
					// headers include the start time, so entries then group by date, plus end time
					// when by-day sorting is "0".
					while (iterator.hasNext()) {
						((Presentation) iterator.next()).setStartTime("");
					}
					Collections.sort(presentationList, new SortComparator(21));
					return presentationList;
				}
				sortMode = 1;
				break;
			// Numbered presentations are ordered in SQL by numberSorting, presentationNumber and
			// title, then re-sorted by SortComparator(24) into a flat list.
			case 12: {
				String sortBy = TextUtils.join(", ", new String[] {
						"numberSorting", "presentationNumber", "PresentationTitleSorting" })
						+ " COLLATE NOCASE";
				sortMode = -1;
				Collections.sort(presentationList = presentationDao.
						getNumberedPresentations(sortBy, aSearchTerm, where), new SortComparator(24));
				return presentationList;
			}
			// Always returns from here. The title key gives natural order with letter sections,
			// the date key keeps DAO order with date sections, and any other key sorts with
			// SortComparator(11) into a flat list.
			case 13:
				presentationList = presentationDao.
						getSessionPresentations(aSearchTerm, getAppInfo().getByDaySorting(), getConference2(),
								where, strictSessions);

				switch (sortKey) {
				case "SORTBYTITLE":
					sortMode = 2;
					Collections.sort(presentationList);
					break;
				case "SORTBYDATE":
					sortMode = 1;
					break;
				default:
					sortMode = -1;
					Collections.sort(presentationList,
							new SortComparator(11));
					break;
				}
				return presentationList;
			// Covers searchMode 0 and every mode not listed above.
			default:
				if (sortKey.equals("SORTBYPRESNUM")) {
					// If sorted by presentation number the sorting mode is
					// overridden.
					String sortBy = TextUtils.join(", ", new String[] {
							"numberSorting", "presentationNumber", "PresentationTitleSorting" })
							+ " COLLATE NOCASE";
					sortMode = -1;
					Collections.sort(presentationList = presentationDao.
							getNumberedPresentations(sortBy, aSearchTerm, where), new SortComparator(24));
					return presentationList;
				}
				// Title key: session entries in natural order with letter sections, returned
				// before the shared query.
				if (sortKey.equals("SORTBYTITLE")) {
					Collections.sort(presentationList = presentationDao.
							getSessionPresentations(aSearchTerm, getAppInfo().getByDaySorting(), getConference2(),
									where, strictSessions.booleanValue()));
					sortMode = 2;
					return presentationList;
				}
				// When none of track, category or topic passes c_2.F, the shared query orders by
				// title with letter sections. Otherwise it keeps the default order with date
				// sections.
				if (!com.bumptech.glide.c_2.F((String) searchRequest.trackName)
						&& !com.bumptech.glide.c_2.F((String) searchRequest.categoryName)
						&& !com.bumptech.glide.c_2.F((String) searchRequest.topicName)) {
					sortMode = 2;
					sorting = "PresentationTitleSorting COLLATE NOCASE";
					break;
				}
				sortMode = 1;
				break;
			}

			// Shared query for every branch that broke out of the switch, using the sorting string
			// those branches left.
			presentationList = presentationDao.getPresentations(sorting, aSearchTerm, where);

			// Built from the account role and the boost settings, and passed to c_2.y below.
			AccountRoles userRoles = new AccountRoles(
					getConference2().getAccount().getRole(), getConference2().getConfig()
							.getEventJson().getBoostSettings());
			// When c_2.D accepts the term, presentations of this event whose notes are not "" are
			// fetched from a request derived from searchRequest, appended, and the merged list is
			// sorted in natural order.
			if ((aSearchTerm != null)
					&& com.bumptech.glide.c_2.D(aSearchTerm.toString())) {
				QueryParams notePRequest = searchRequest.copy();
				notePRequest.addEquals("appEventID", EventScribeApplication.getAppInfo().
						getEventID());
				notePRequest.addNotEquals("notes", "");

				PresentationList noteResults = new PresentationList(
						presentationDao.query(notePRequest), getConference2());
				presentationList.data.addAll(noteResults.data);
				Collections.sort(presentationList);
			} else if ((aSearchTerm != null)
					&& com.bumptech.glide.c_2.y(
							aSearchTerm.toString(), userRoles)) {
				// Otherwise, when c_2.y accepts the term with the user's roles, presentations with
				// hasARS equal to "1" are appended and the list is re-sorted.
				QueryParams notePRequest = searchRequest.copy();
				notePRequest.addEquals("appEventID", EventScribeApplication.getAppInfo().
						getEventID());
				notePRequest.addEquals("hasARS", "1");

				PresentationList ARSResults = new PresentationList(
						presentationDao.query(notePRequest), getConference2());
				presentationList.data.addAll(ARSResults.data);
				Collections.sort(presentationList);
			}

			// When sessions are shown by day and no sort was picked, apply a
			// special sorter to show sessions in order
			if (("0".equals(getAppInfo().getByDaySorting()) || "1".equals(getAppInfo().getByDaySorting()))
					&& ((searchMode == 7)
							|| (searchMode == 13)
							|| (searchMode == 10))
					&& sortKey.isEmpty()) {
				// By-day value "1" selects SortComparator(14) and "0" selects 13. searchMode 13
				// always returns inside the switch, so only 7 and 10 reach this, and only when
				// showSessions() is false.
				Collections.sort(presentationList,
						"1".equals(getAppInfo().getByDaySorting()) ? new SortComparator(14)
								: new SortComparator(13));
			} else if (searchMode == 9) {
				// Re-sort used by searchMode 9 for its time span sections.
				Collections.sort(presentationList, new SortComparator(18));
			}

			PresentationSettings settings = getConference2().getConfig().getEventJson()
					.getPresentationSettings();
			// Only for searchMode 0 with a non-empty browse-by-title BCF array: the list goes
			// through l_2.c with that array before the final step.
			if (settings.getBrowseByTitleBCF().length > 0
					&& searchMode == 0) {
				presentationList = new PresentationList(
						l_2.c(presentationList.data,
								Arrays.asList(settings.getBrowseByTitleBCF())), getConference2());
			}
			// Every list that reaches this point passes through l_2.d with the config and account
			// details and is rewrapped on the conference.
			return presentationList = new PresentationList(
					l_2.d(presentationList.data, getConfigInfo2(),
							EventScribeApplication.getAccountDetails()), getConference2());

		} catch (SQLException e) {
			showDatabaseError();
			return null;
		}
	}

	/**
	 * Shows the error and system error strings in an alert; loadItems then returns null.
	 */
	private void showDatabaseError() {
		showAlertDialog(getString(R.string.error), getString(R.string.system_error));
	}

	/**
	 * Search is offered except in session profile mode; hasSections follows the same rule.
	 */
	@Override
	public final boolean hasSearch() {
		return !sessionProfileMode;
	}

	@Override
	public final boolean hasSections() {
		return !sessionProfileMode;
	}

	/**
	 * Side index only in session profile mode, the inverse of hasSearch and hasSections.
	 */
	@Override
	public final boolean hasSideIndex() {
		return sessionProfileMode;
	}

	/**
	 * Turns presentationList into the list adapter. It may drop mbuild rows and add the date
	 * footer. It then builds header sections keyed by a string taken from each presentation
	 * according to sortMode, or a flat adapter when sortMode is -1, and wires the touch and click
	 * listeners. aSectionList is only scanned for harvester ids.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void showItems(List aSectionList) {

		/**
		 * Remove mbuild records if needed.
		 */
		if (!getConference2().getConfig().getEventJson().getSessionSettings()
				.getShowMbuildCodeOnSessionProfile()) {
			// Keeps a row when its app schedule code is null or anything other than M in any
			// letter case. For example, codes null, "P" and "m" keep the null and "P" rows and
			// drop "m".
			PresentationList temp = presentationList;
			ArrayList retred = new ArrayList<>();
			List items = temp.data;
			for (int i = 0; i < items.size(); i++) {
				PresentationData tempPresentation = (PresentationData) items.get(i);
				if ((tempPresentation.getScheduleCodeApp() == null)
						|| (((tempPresentation.getScheduleCodeApp() != null) && !tempPresentation
								.getScheduleCodeApp()
								.equalsIgnoreCase("M")))) {
					retred.add(tempPresentation);
				}
			}

			Conference conference = getConference2();
			presentationList = new PresentationList(retred, conference);
		}

		// Both extras come from the intent bundle. DATE is used as an index into the
		// footerDatesExtra array to choose the preselected footer value.
		String[] days = intentBundle.getStringArray("footerDatesExtra");
		int currentDate = intentBundle.getInt("DATE");
		// There are additional dates to filter by, add the UI control
		if ((days != null) && (days.length > 0) && !sessionProfileMode) {
			for (String day : days) {
				footerOptions.put(day, day);
			}

			// Footer colors come from the home screen version and the nav foreground and
			// background colors.
			FilterFooterBuilder builder = new FilterFooterBuilder(this);
			builder.fixedColor = getAppInfo().getHomeScreenVersion();
			builder.setNormalColor(getConfigInfo2().getNavFgColor());
			builder.setSelectedColor(getConfigInfo2().getNavBgColor());
			builder.selectedValue = days[currentDate];
			builder.checkedListener = footerListener;
			builder.options = footerOptions;

			// The search holder gets a BELOW rule on filter_footer in its RelativeLayout once the
			// footer is made visible.
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.search_holder);
			filterFooter.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) mainLayout
					.getLayoutParams();
			mainParams.addRule(RelativeLayout.BELOW, R.id.filter_footer);
			mainLayout.setLayoutParams(mainParams);

			new FilterFooter(builder).populateButtons(filterFooter, footerFilterGroup);
		}

		// Collects the harvester ids of Presentation items whose id passes c_2.F.
		ArrayList<String> harvIDs = new ArrayList<String>();
		for (Object obj : aSectionList) {
			if (obj instanceof Presentation) {
				String harvID = ((Presentation) obj).getHarvesterId();
				if (com.bumptech.glide.c_2.F(harvID)) {
					harvIDs.add(harvID);
				}
			}
		}
		harvIDs.isEmpty();

		// sortMode -1 selects the flat adapter in the else branch. Values 1 to 4 build sections,
		// and any other value leaves a section adapter with no sections.
		if (sortMode != -1) {
			if (sortMode == 2) {
				showAlphabetIndex = true;
			}
			PresentationFormatter formatter = new PresentationFormatter(getAppInfo()
					.getPresNumberFormat(), getAppInfo().hasPresentationNumbers());
			Conference conference = getConference2();
			androidx.room.SessionNumberFormatter sessionNumberFormatter = new androidx.room.SessionNumberFormatter(
					getAppInfo().getSessionNumberFormat());
			BaseThumbnailAdapter sectionAdapter = new ImageOptionsAdapter();

			// Headers are "D, S - E" for date D, start S and end E, or just D for on-demand items.
			// Items with equal header strings share one section.
			if (sortMode == 1) {
				// Sections by date and time span
				sectionAdapter.headerAdapter = new ArrayAdapter<>(this, R.layout.list_header_dark);
				for (int i = 0; i < presentationList.data.size(); i++) {
					Presentation presentation = presentationList.get(i);
					String header;
					if (presentation.isOnDemand()) {
						header = presentation.getDateNoYear();
					} else {
						header = presentation.getDateNoYear() + ", " + presentation.getStartTime() + " - "
								+ presentation.getEndTime();
					}
					if (!sectionAdapter.sections.containsKey(header)) {
						PresentationList section = new PresentationList(conference);
						section.data.add(presentationList.get(i).getPresentationData());
						sectionAdapter.sections.put(header, section);
					} else {
						((List) sectionAdapter.sections.get(header)).add(presentationList.get(i));
					}
				}
				// Each section gets its own PresentationListAdapter with the default image
				// options, registered under its header.
				for (String header : (Set<String>) sectionAdapter.sections.keySet()) {
					PresentationList section = (PresentationList) sectionAdapter.sections.get(header);
					sectionAdapter.addSection(header, new PresentationListAdapter(this,
							R.layout.presentation_search_list, section, presentationDao, analyticsTracker,
							expandSections, showTitles, showTimes, showNumbers, formatter, conference,
							ImageOptionsAdapter.defaultOptions, sessionNumberFormatter));
				}
			} else if (sortMode == 4) {
				// Sections by date and start time
				sectionAdapter.headerAdapter = new ArrayAdapter<>(this, R.layout.list_header_dark);
				// Header is "D, S", with " - E" appended only when by-day sorting is "0". Under
				// any other value, entries starting at the same time on one day share a section
				// whatever their end time.
				for (int i = 0; i < presentationList.data.size(); i++) {
					String header = presentationList.get(i).getDateNoYear() + ", "
							+ presentationList.get(i).getStartTime();
					if (EventScribeApplication.getAppInfo().getByDaySorting().equals("0")) {
						header = StringAppender.builderOf(header, " - ")
								.append(presentationList.get(i).getEndTime()).toString();
					}
					if (!sectionAdapter.sections.containsKey(header)) {
						PresentationList section = new PresentationList(conference);
						section.data.add(presentationList.get(i).getPresentationData());
						sectionAdapter.sections.put(header, section);
					} else {
						((List) sectionAdapter.sections.get(header)).add(presentationList.get(i));
					}
				}
				for (String header : (Set<String>) sectionAdapter.sections.keySet()) {
					PresentationList section = (PresentationList) sectionAdapter.sections.get(header);
					sectionAdapter.addSection(header, new PresentationListAdapter(this,
							R.layout.presentation_search_list, section, presentationDao, analyticsTracker,
							expandSections, showTitles, showTimes, showNumbers, formatter, conference,
							ImageOptionsAdapter.defaultOptions, sessionNumberFormatter));
				}
			} else if (sortMode == 2) {
				// Sections by first letter of the title
				sectionAdapter.headerAdapter = new ArrayAdapter<>(this, R.layout.list_header_dark);
				// Header is the upper-cased first character of the sorting title, else of the
				// title, else a space. For example, sorting title "apple" gives "A", and a blank
				// sorting title with title "zoo" gives "Z".
				for (int i = 0; i < presentationList.data.size(); i++) {
					Presentation presentation = presentationList.get(i);
					String header;
					if (!presentation.getTitleSorting().trim().equals("")) {
						header = presentationList.get(i).getTitleSorting().substring(0, 1).toUpperCase();
					} else if (!presentation.getTitle().trim().equals("")) {
						header = presentationList.get(i).getTitle().substring(0, 1).toUpperCase();
					} else {
						header = " ";
					}
					if (!sectionAdapter.sections.containsKey(header)) {
						PresentationList section = new PresentationList(conference);
						section.data.add(presentationList.get(i).getPresentationData());
						sectionAdapter.sections.put(header, section);
					} else {
						((List) sectionAdapter.sections.get(header)).add(presentationList.get(i));
					}
				}
				for (String header : (Set<String>) sectionAdapter.sections.keySet()) {
					PresentationList section = (PresentationList) sectionAdapter.sections.get(header);
					sectionAdapter.addSection(header, new PresentationListAdapter(this,
							R.layout.presentation_search_list, section, presentationDao, analyticsTracker,
							expandSections, showTitles, showTimes, showNumbers, formatter, conference,
							ImageOptionsAdapter.defaultOptions, sessionNumberFormatter));
				}
			} else if (sortMode == 3) {
				// Sections by time span
				sectionAdapter.headerAdapter = new ArrayAdapter<>(this, R.layout.list_header_dark);
				// Header is "S - E" with no date, so equal time spans on different days merge into
				// one section.
				for (int i = 0; i < presentationList.data.size(); i++) {
					String header = StringAppender.concat(presentationList.get(i).getStartTime(), " - ",
							presentationList.get(i).getEndTime());
					if (!sectionAdapter.sections.containsKey(header)) {
						PresentationList section = new PresentationList(conference);
						section.data.add(presentationList.get(i).getPresentationData());
						sectionAdapter.sections.put(header, section);
					} else {
						((List) sectionAdapter.sections.get(header)).add(presentationList.get(i));
					}
				}
				for (String header : (Set<String>) sectionAdapter.sections.keySet()) {
					PresentationList section = (PresentationList) sectionAdapter.sections.get(header);
					sectionAdapter.addSection(header, new PresentationListAdapter(this,
							R.layout.presentation_search_list, section, presentationDao, analyticsTracker,
							expandSections, showTitles, showTimes, showNumbers, formatter, conference,
							ImageOptionsAdapter.defaultOptions, sessionNumberFormatter));
				}
			}
			resultAdapter = sectionAdapter;
		} else {
			// Flat list: one PresentationListAdapter over the whole presentationList, using
			// display options built from the image loader option object configured here.
			PresentationFormatter formatter = new PresentationFormatter(getAppInfo()
					.getPresNumberFormat(), getAppInfo().hasPresentationNumbers());
			Conference conference = getConference2();
			com.nostra13.universalimageloader.core.c_2 imageOptions = new com.nostra13.universalimageloader.core.c_2();
			imageOptions.i = true;
			imageOptions.h = true;
			imageOptions.g = true;
			DisplayOptions listDisplayOptions = new DisplayOptions();
			listDisplayOptions.options = null;
			listDisplayOptions.options = new com.nostra13.universalimageloader.core.c_2(imageOptions);
			androidx.room.SessionNumberFormatter sessionNumberFormatter = new androidx.room.SessionNumberFormatter(
					getAppInfo().getSessionNumberFormat());
			resultAdapter = new PresentationListAdapter(this,
					R.layout.presentation_search_list, presentationList,
					presentationDao, analyticsTracker, expandSections, showTitles,
					showTimes, showNumbers, formatter, conference,
					listDisplayOptions, sessionNumberFormatter);
		}
		setAdapter(resultAdapter);

		ListView listView = getListView();

		// The same ListTouchListener instance is set as the list's touch listener and handed to
		// the ItemClickListener.
		ListTouchListener ltl = new ListTouchListener();
		listView.setOnTouchListener(ltl);

		listView.setOnItemClickListener(new ItemClickListener(2, this, ltl));
	}

	/**
	 * Order matters. The DAO, bundle, searchRequest, sortKey, strictSessions and searchMode are
	 * set before the happening-now check calls loadItems, and the findViewById lookups follow
	 * super.onCreate. The rest fills the session header in profile mode, then the colored labels
	 * for the session's presentation.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		presentationDao = new PresentationDao(getApplicationContext(), getConference2());

		intentBundle = getIntent().getBundleExtra("bundle");
		searchRequest = new QueryParams(intentBundle);
		searchRequest.parse();

		// getSession() performs a repository lookup by the request's sessionId, as does each later
		// call to it.
		sessionProfileMode = com.bumptech.glide.c_2.E(getAppInfo()
				.getSessionProfilePage())
				&& getSession() != null;

		// sortKey is replaced only when the sortFilter extra passes c_2.F; otherwise it keeps the
		// empty value from the constructor.
		if (com.bumptech.glide.c_2.F(intentBundle.getString("sortFilter"))) {
			sortKey = intentBundle.getString("sortFilter");
		}

		strictSessions = getAppInfo().enforceStrictSessions();

		searchMode = searchRequest.searchMode;
		String label = "";
		// A happening now search without results shows a notice and closes
		if ((searchMode == 5)
				&& ((PresentationList) loadItems(""))
						.data.isEmpty()) {
			// Posts the empty notice. finish() only asks the activity to close; execution still
			// continues through super.onCreate and the rest of this method.
			ph.d_2.c()
					.f(new NetworkWarningEvent(2500L,
					getString(R.string.happening_now_empty), getConfigInfo2()
							.getNavBgColor(), getConfigInfo2()
							.getNavFgColor()));
			finish();
		}

		super.onCreate(savedInstanceState);

		// Both views are read later by showItems when the bundle supplies footer days.
		filterFooter = (RelativeLayout) findViewById(R.id.filter_footer);
		footerFilterGroup = (RadioGroup) findViewById(R.id.footer_filter_group);

		if (sessionProfileMode) {
			// Session shown in the header, looked up by the request's sessionId.
			Session session = new PosterSpeakerRepository(getApplicationContext(), getConference2(), 1)
					.getById((String) searchRequest.sessionId);
			SessionSettings settings = getConference2().getConfig().getEventJson()
					.getSessionSettings();
			// A foreground color without "#" gets one added. A null value or any parse exception
			// falls back to black.
			int color;
			try {
				String fgHex = settings.getSessionTypeForegroundColor();
				// For example, "336699" becomes "#336699", and a value already starting with "#"
				// is parsed as is.
				color = Color.parseColor(fgHex.startsWith("#") ? fgHex : "#".concat(fgHex));
			} catch (Exception e) {
				color = Color.BLACK;
			}

			LinearLayout holder = (LinearLayout) findViewById(R.id.presenter_holder_ll);
			GridLayout badgeHolder = (GridLayout) findViewById(R.id.badge_holder_gl);
			LinearLayout sessionTypeLayout = (LinearLayout) findViewById(R.id.sessionTypeLayout);
			LinearLayout trackBanner = (LinearLayout) findViewById(R.id.track_banner_ll);
			LinearLayout badgesAndPresenter = (LinearLayout) findViewById(R.id.badgesAndPresenterHolder);
			RelativeLayout sessionSubLayout = (RelativeLayout) findViewById(R.id.sessionSubLayout);

			TextView sessionDate = (TextView) findViewById(R.id.session_date_tv);
			TextView sessionTimespan = (TextView) findViewById(R.id.session_timespan_tv);
			TextView sessionName = (TextView) findViewById(R.id.session_name);
			TextView location = (TextView) findViewById(R.id.session_room_tv);
			TextView sessionType = (TextView) findViewById(R.id.sessionType);
			sessionType.setTextColor(color);

			TextView trackName = (TextView) findViewById(R.id.track_tv);

			WebView blurb = (WebView) findViewById(R.id.sessionBlurb);

			WebView customLabels = (WebView) findViewById(R.id.customPresFieldsWebView);

			PresenterRepository prDao = new PresenterRepository(
					getApplicationContext(), getConference2());
			String blurbText = session.getAbstract();

			// The session's presentation, by its harvID; none when the id is empty or matches no presentation.
			PresentationData presentationData = com.bumptech.glide.c_2.F(session.getHarvID())
					? findSessionPresentation(session.getHarvID(), prDao.conference) : null;

			// Presenters, badges, custom fields, the share menu and the merged blurb all need this
			// presentation. Without it the else branch hides those parts.
			if (presentationData != null) {
				getConference2().getClientId();
				getConference2().getEventId();

				// Presenters and their PDFs for this presentation in the current client and event.
				PresenterResult pr = prDao.getPresenters(presentationData.getId(), getConference2().getClientId(),
						getConference2().getEventId());

				StringBuilder sb = new StringBuilder();

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				EventJson eventJson = getConfigInfo2().getEventJson();
				// True only when the event json and its settings exist and the speaker role is
				// suppressed; a missing config shows roles.
				boolean suppressRoles = (eventJson != null && eventJson.getSettings() != null && eventJson
						.getSettings().isSpeakerRoleSuppressed());

				// Config display options using the Universal Image Loader.
				com.nostra13.universalimageloader.core.c_2 displayOptions = new com.nostra13.universalimageloader.core.c_2();
				displayOptions.h = true;
				displayOptions.i = true;

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 10, 0, 10);

				ArrayList<RoundedImageView> presenterIcons = new ArrayList<RoundedImageView>();
				List pdList = pr.presenters;
				// Becomes true once any presenter has a photo that passes c_2.F.
				boolean shouldKeepImage = false;

				for (PresenterData bean : (List<PresenterData>) pdList) {
					// The builder is reused for every row, so it is cleared first.
					sb.setLength(0);
					View presenterRow = inflater.inflate(
							R.layout.presentation_presenter_row, null);

					presenterRow.setOnClickListener(
							new PresenterClickListener(
							this, bean));

					TextView rowTitle = (TextView) presenterRow
							.findViewById(R.id.row_title_tv);
					sb.append(bean.getFulln());

					rowTitle.setText(sb.toString());

					// The organization line is revealed only when the org passes c_2.F; otherwise
					// it keeps the visibility from the row layout.
					if (com.bumptech.glide.c_2.F(bean.getOrg())) {
						TextView rowSubhead = (TextView) presenterRow
								.findViewById(R.id.row_subhead_tv);
						rowSubhead.setVisibility(View.VISIBLE);
						rowSubhead.setText(bean.getOrg());
					}

					RoundedImageView rowIcon = (RoundedImageView) presenterRow
							.findViewById(R.id.row_icon_iv);

					// Photo-less icons start INVISIBLE, which keeps their space, and are
					// remembered so they can be removed after the loop.
					if (!com.bumptech.glide.c_2.F(bean.getPhoto())) {
						rowIcon.setVisibility(View.INVISIBLE);
						presenterIcons.add(rowIcon);
					} else {
						// Loads the photo into the row icon through the tracker's imageLoader,
						// with displayOptions wrapped in a new c_2 and MultiCallback(9).
						analyticsTracker.imageLoader.F(bean.getPhoto(), rowIcon,
								new com.nostra13.universalimageloader.core.c_2(displayOptions),
								new MultiCallback(9));
						shouldKeepImage = true;
					}

					ImageView presenterHandoutIcon = (ImageView) presenterRow
							.findViewById(R.id.presenter_handout_iv);
					String presenterID = bean.getId();
					// Handout icon shows only when pr.pdfs has this presenter's id as a key.
					if (pr.pdfs.containsKey(presenterID)) {
						presenterHandoutIcon.setVisibility(View.VISIBLE);
					} else {
						presenterHandoutIcon.setVisibility(View.INVISIBLE);
					}

					if (!suppressRoles) {
						TextView role = (TextView) presenterRow
								.findViewById(R.id.role_tv);
						String roleText = bean.getRole();
						if (com.bumptech.glide.c_2.F(roleText)) {
							// A role such as "Moderator" is shown as "Moderator:".
							role.setText(roleText + ":");
							role.setVisibility(View.VISIBLE);
						}
					}

					holder.addView(presenterRow, layoutParams);
				}

				// If no presenter had a photo, every placeholder icon becomes GONE so no row keeps
				// an icon gap. If at least one did, the others stay INVISIBLE and stay aligned
				// with it.
				if (!shouldKeepImage) {
					for (ImageView i : presenterIcons) {
						i.setVisibility(View.GONE);
					}
				}

				// The presentation abstract wins unless TextUtils.isEmpty finds it null or empty,
				// in which case the session abstract is used.
				blurbText = TextUtils.isEmpty(presentationData.getAbstract()) ? session
						.getAbstract() : presentationData.getAbstract();

				// convert badge string to list of badges
				Gson gson = new Gson();
				ImageLoaderManager badgeImageLoader = analyticsTracker;
				String badgesListStr = presentationData.getBadges();
				List badgeList;
				BadgeRenderer badgeRenderer;
				// A badge string that passes c_2.F and parses to a non-empty list is sorted and
				// drawn by a BadgeHost into badgeHolder. Otherwise BadgePrintCallback(17) gets the
				// holder. Either way render() runs once.
				if (com.bumptech.glide.c_2.F(badgesListStr)
						&& (badgeList = gson.fromJson(badgesListStr, Badges.class).getBadges()) != null
						&& badgeList.size() > 0) {
					Collections.sort(badgeList);
					BadgeHost badgeHost = new BadgeHost();
					badgeRenderer = badgeHost;
					badgeHost.activity = this;
					badgeHost.badges = badgeList;
					badgeHost.container = badgeHolder;
					badgeHost.imageLoader = badgeImageLoader;
				} else {
					BadgePrintCallback emptyBadges = new BadgePrintCallback(17);
					badgeRenderer = emptyBadges;
					emptyBadges.container = badgeHolder;
				}

				badgeRenderer.render();

				// Stays true unless at least one field value is written; when still true, the web
				// view is hidden after this block.
				boolean nothingToShow = true;
				if (com.bumptech.glide.c_2.F(getAppInfo()
						.getCustomPresFields())
						&& com.bumptech.glide.c_2.F(presentationData
								.getCustomPresValues())) {

					String presFields = getAppInfo()
							.getCustomPresFields();
					// Example: fields "Level@@@Format" with values "Beginner@@@" gives values
					// ["Beginner"], because split drops trailing empty strings, and the output
					// "Level: Beginner".
					String[] fields = presFields.split("@@@");
					String[] values = presentationData
							.getCustomPresValues()
							.split("@@@");

					if (fields.length > 0) {
						// When there are more values than fields, nothing is written and
						// nothingToShow hides the view.
						if (fields.length >= values.length) {
							StringBuilder labelText = new StringBuilder();
							String spacer = "";
							for (int i = 0; i < fields.length; i++) {
								if (i < values.length) {
									if (com.bumptech.glide.c_2.F(values[i])) {
										labelText.append(spacer);
										labelText.append(fields[i]);
										labelText.append(": ");
										labelText.append(values[i]);
										spacer = "<br/>";
										nothingToShow = false;
									}
								}
							}
							if (labelText.length() > 0) {
								int unit;

								// islarge is checked first, so a device flagged both large and xl
								// gets 18.
								if (getResources().getBoolean(R.bool.islarge)) {
									unit = 18;
								} else if (getResources().getBoolean(R.bool.isxl)) {
									unit = 20;
								} else {
									unit = 12;
								}

								com.bumptech.glide.e_2.n(customLabels, labelText.toString().trim(), unit);
							} else {
								customLabels.setVisibility(View.GONE);
							}
						}
					}
				}
				if (nothingToShow) {
					customLabels.setVisibility(View.GONE);
				}

				// Wraps the data so the share object and the secondary menu can use the
				// Presentation API.
				Presentation p = new Presentation(presentationData, getConference2());

				PresentationShareable pr2 = new PresentationShareable(
						p,
						pdList,
						new PresentationFormatter(getAppInfo()
								.getPresNumberFormat(), getAppInfo()
								.hasPresentationNumbers()),
								getAppInfo().suppressShareUrl());

				RelativeLayout secondaryMenuLayout = (RelativeLayout) findViewById(R.id.secondary_menu);
				secondaryMenuLayout.setVisibility(View.VISIBLE);
				ImageView secMenuBackground = (ImageView) findViewById(R.id.secondary_menu_background_iv);
				LinearLayout secMenuIconHolder = (LinearLayout) findViewById(R.id.secondary_menu_icons);
				// Secondary menu buttons come from the presentation's comma-separated button
				// string, one entry per part.
				String[] buttonsArray = p.getButtons().split(",");

				WorkTracker workTracker = new WorkTracker(this, 12, p, false);
				SecondaryMenuHelper helper = new SecondaryMenuHelper(this);
				helper.clickHandler = workTracker;
				helper.presentation = p;
				helper.conference = getConference2();
				helper.appInfo = EventScribeApplication.getAppInfo();
				helper.shareable = pr2;
				helper.analytics = analyticsTracker;

				SecondaryMenuBuilder menuBuilder = new SecondaryMenuBuilder();
				menuBuilder.activity = this;
				menuBuilder.analyticsTracker = analyticsTracker;
				menuBuilder.conference = getConference2();
				menuBuilder.menuJson = getConference2().getConfig().getPresentationJson();
				menuBuilder.backgroundView = secMenuBackground;
				menuBuilder.menuLayout = secondaryMenuLayout;
				menuBuilder.iconLayout = secMenuIconHolder;
				menuBuilder.helper = helper;
				menuBuilder.buttons = new ArrayList<String>(Arrays.asList(buttonsArray));
				menuBuilder.build().show();

				// A null blurb becomes "" first. String.replace removes every occurrence of the
				// line-break run, and the second pass removes a run that becomes contiguous only
				// after the first pass.
				String customText = (blurbText == null ? "" : blurbText).replace(
						"<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;", "");
				customText = customText.replace(
						"<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;", "");
				int blurbFontSize = 12;
				com.bumptech.glide.e_2.n(blurb, customText, blurbFontSize);

			} else {
				// No matching presentation: presenters, badges and custom fields are hidden. With
				// a null session abstract the blurb and its sub-layout are hidden too; otherwise
				// the session abstract is shown at size 12.
				badgesAndPresenter.setVisibility(View.GONE);
				customLabels.setVisibility(View.GONE);

				if (blurbText == null) {
					blurb.setVisibility(View.GONE);
					sessionSubLayout.setVisibility(View.GONE);
				} else {
					com.bumptech.glide.e_2.n(blurb, blurbText, 12);
				}
				presentationData = null;
			}

			sessionDate.setText(session.getDate());
			// On-demand sessions with a presentation show its time length; every other case shows
			// "start - end".
			if (session.isOnDemand() && (presentationData != null)) {
				sessionTimespan.setText(presentationData.getTimeLength());
			} else {
				sessionTimespan.setText(session.getStartTime() + " - "
						+ session.getEndTime());
			}

			// Date and timespan visibility follow the presentation settings, not the session
			// settings.
			if (getConfigInfo2().getEventJson().getPresentationSettings()
					.isShowDateTime()) {
				sessionDate.setVisibility(View.VISIBLE);
				sessionTimespan.setVisibility(View.VISIBLE);
			} else {
				sessionDate.setVisibility(View.GONE);
				sessionTimespan.setVisibility(View.GONE);
			}

			String nameWithNum;
			// Numbering applies only when the app has presentation numbers and the session number
			// is not "0".
			if (getAppInfo().hasPresentationNumbers() && !session.getSessionNumber().equals("0")) {
				String sessionNumberFormat = getAppInfo().getSessionNumberFormat();
				boolean formmattedNumberAvailable = com.bumptech.glide.c_2.F(sessionNumberFormat)
						&& sessionNumberFormat.contains("NUMBER")
						&& sessionNumberFormat.contains("TITLE");

				String sessionNumber = session.getSessionNumber();
				nameWithNum = session.getSessionName();

				// Example: format "NUMBER: TITLE", number "12" and name "Keynote" give "12:
				// Keynote". A format lacking either token keeps the plain name.
				if (com.bumptech.glide.c_2.F(sessionNumberFormat) && com.bumptech.glide.c_2.F(sessionNumber)
						&& !"0".equals(sessionNumber) && formmattedNumberAvailable) {
					nameWithNum = sessionNumberFormat.replace("NUMBER", sessionNumber).replace("TITLE", nameWithNum);
				}
			} else {
				nameWithNum = session.getSessionName();
			}

			// The name is rendered as HTML, so any tags in it are interpreted.
			sessionName.setText(Html.fromHtml(nameWithNum));

			// settings here is the SessionSettings read at the top of the profile block.
			if (settings.getShowSessionTrack() && presentationData != null) {
				String trackText = presentationData.getTrackName();
				// A null track name throws NullPointerException here.
				Objects.requireNonNull(trackText);
				// Example: "Cardio@@@Imaging|Peds" becomes "Cardio, Imaging, Peds".
				trackText = trackText.replace("@@@", ", ").replace("|", ", ");

				// Converted text that fails c_2.F hides the banner. Otherwise v.o is called with
				// black or white and the track's background or foreground value to color it.
				if (!com.bumptech.glide.c_2.F(trackText)) {
					trackBanner.setVisibility(View.GONE);
				} else {
					trackName.setText(trackText);
					trackBanner.setBackgroundColor(v.o(
							Color.BLACK,
							presentationData.getTrackBG()));
					trackName.setTextColor(v.o(Color.WHITE,
							presentationData.getTrackFG()));
				}

			} else {
				trackBanner.setVisibility(View.GONE);
			}

			if (settings.getShowSessionType()) {
				sessionType.setText(session.getType());

				// Background: null gives white, a value without "#" gets one added, and any parse
				// failure gives white.
				int sessionTypeBG;
				try {
					String bgHex = settings
							.getSessionTypeBackgroundColor();

					if (bgHex != null) {

						if (!bgHex.startsWith("#")) {
							sessionTypeBG = Color.parseColor("#".concat(bgHex));
						} else {
							sessionTypeBG = Color.parseColor(bgHex);
						}
					} else {
						sessionTypeBG = (getColor(R.color.white));
					}
				} catch (Exception e) {
					sessionTypeBG = (getColor(R.color.white));
				}
				sessionTypeLayout.setBackgroundColor(sessionTypeBG);

			} else {
				sessionTypeLayout.setVisibility(View.GONE);
			}

			// Mode 1 puts the blurb below the custom fields and the badges and presenters below
			// the blurb.
			if (settings.getSessionAbstractScreenDisplayMode() == 1) {
				RelativeLayout.LayoutParams badgeHolderLayoutParams = (RelativeLayout.LayoutParams) badgesAndPresenter
						.getLayoutParams();
				RelativeLayout.LayoutParams blurbLayoutParams = (RelativeLayout.LayoutParams) blurb
						.getLayoutParams();

				blurbLayoutParams.addRule(RelativeLayout.BELOW,
						R.id.customPresFieldsWebView);
				badgeHolderLayoutParams.addRule(RelativeLayout.BELOW,
						R.id.sessionBlurb);
			}

			if (settings.getShowSessionLocation()) {
				// The prefix is the seventh "@@@" entry of the app labels, trimmed. With fewer
				// entries the exception is swallowed and label stays "", giving ": Room 5".
				if (presentationData != null
						&& com.bumptech.glide.c_2.F(presentationData
								.getRoom())) {
					String labelString = getAppInfo().getLabels();
					String[] labels = labelString.split("@@@");

					try {
						label = labels[6].trim();
					} catch (Exception e) {
					}
					location.setText(label + ": " + presentationData.getRoom());
				} else {
					location.setVisibility(View.GONE);
				}
			} else {
				location.setVisibility(View.GONE);
			}

		}

		// True only when the session's harvID passes c_2.F, a presentation with that harvPresID
		// exists, and at least one of its blue, yellow or red texts passes c_2.F.
		boolean hasCupstomLabels = false;
		if (getSession() != null) {
			Session session = getSession();
			if (com.bumptech.glide.c_2.F(session.getHarvID())) {
				Context applicationContext = getApplicationContext();
				Conference conference = getConference2();
				EventDatabaseHelper.getInstance(applicationContext).daoOf(PresenterData.class);
				String harvID = session.getHarvID();
				getConference2().getClientId();
				getConference2().getEventId();

				QueryParams presRequest = new QueryParams();
				DataLoader presLoader = new PresentationDao(this, conference);
				presRequest.addEquals("harvPresID", harvID);
				PresentationData presentationData = (PresentationData) presLoader.findFirst(presRequest);

				if (presentationData == null
						|| (!com.bumptech.glide.c_2.F(presentationData.getBlueText())
								&& !com.bumptech.glide.c_2.F(presentationData.getYellowText())
								&& !com.bumptech.glide.c_2.F(presentationData.getRedText()))) {
					hasCupstomLabels = false;
				} else {
					hasCupstomLabels = true;
				}
			}
		}
		// Repeats the harvPresID lookup to get the presentation. Each colored label whose text
		// passes c_2.F is shown with its foreground and background from the general settings; the
		// rest are hidden.
		if (hasCupstomLabels) {
			EventJson.GeneralSettings opts = getConfigInfo2().getEventJson().getGeneralSettings();
			Context applicationContext = getApplicationContext();
			Conference conference = getConference2();
			EventDatabaseHelper.getInstance(applicationContext).daoOf(PresenterData.class);
			String harvID = getSession().getHarvID();
			getConference2().getClientId();
			getConference2().getEventId();

			QueryParams presRequest = new QueryParams();
			DataLoader presLoader = new PresentationDao(this, conference);
			presRequest.addEquals("harvPresID", harvID);
			PresentationData p = (PresentationData) presLoader.findFirst(presRequest);

			TextView blueMessage = (TextView) findViewById(R.id.blue_label_tv);
			TextView yellowMessage = (TextView) findViewById(R.id.yellow_label_tv);
			TextView redMessage = (TextView) findViewById(R.id.red_label_tv);

			if (com.bumptech.glide.c_2.F(p.getBlueText())) {
				blueMessage.setVisibility(View.VISIBLE);
				AnnotationRenderer.styleLabel(this, blueMessage, p.getBlueText(),
						opts.getBlueMessageColorFG(), opts.getBlueMessageColorBG());
			} else {
				blueMessage.setVisibility(View.GONE);
			}
			if (com.bumptech.glide.c_2.F(p.getYellowText())) {
				yellowMessage.setVisibility(View.VISIBLE);
				AnnotationRenderer.styleLabel(this, yellowMessage, p.getYellowText(),
						opts.getYellowMessageColorFG(),
						opts.getYellowMessageColorBG());
			} else {
				yellowMessage.setVisibility(View.GONE);
			}
			if (com.bumptech.glide.c_2.F(p.getRedText())) {
				redMessage.setVisibility(View.VISIBLE);
				AnnotationRenderer.styleLabel(this, redMessage, p.getRedText(),
						opts.getRedMessageColorFG(), opts.getRedMessageColorBG());
			} else {
				redMessage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Casts the adapter item at the clicked position to Presentation and hands it to
	 * onPresentationSelected.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		onPresentationSelected((Presentation) resultAdapter.getItem(position));
	}

	/**
	 * Builds a new repository on every call and returns the session with the request's sessionId.
	 */
	public final Session getSession() {
		return new PosterSpeakerRepository(
				getApplicationContext(), getConference2(), 1).getById(
						(String) searchRequest.sessionId);
	}

	/**
	 * Returns the first presentation whose harvPresID equals the given id, via a new
	 * PresentationDao on the given conference.
	 */
	private PresentationData findSessionPresentation(String harvID, Conference conference) {
		QueryParams presRequest = new QueryParams();
		DataLoader presLoader = new PresentationDao(this, conference);
		presRequest.addEquals("harvPresID", harvID);
		return (PresentationData) presLoader.findFirst(presRequest);
	}

	/**
	 * Entries without an id are session rows. They open the presentation list for that session
	 * with its id, the request date and the session title, adding the request track only in
	 * searchMode 7 when the entry's track passes c_2.F. Entries with an id open that presentation
	 * directly.
	 */
	public final void onPresentationSelected(Presentation aPresentation) {
		if (aPresentation.getId() == null) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("sessionId", aPresentation.getSessionId());
			map.put("date", searchRequest.date);
			map.put("sessionName", aPresentation.getTitle());

			if (com.bumptech.glide.c_2.F(aPresentation.getTrack())
					&& searchMode == 7) {
				map.put("trackName", (String) searchRequest.trackName);
			}

			PresentationNavigator.openPresentations(this, 9, map);
		} else {
			PresentationNavigator.openPresentation(this, aPresentation.getId());
		}
	}

}
