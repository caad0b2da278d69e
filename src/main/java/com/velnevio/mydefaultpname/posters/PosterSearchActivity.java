/*
 * Lists an event's posters from the local database, with the query, order and grouping chosen by
 * searchOption from the launching intent's bundle. onCreate copies bundle extras into the filter
 * fields, styles the screen and creates the header decoration and the database accessor.
 * filterItems runs the chosen query, applies the typed text, an optional day filter and a private
 * build-code check, and stores the result in posters. It also sets sectionType, which updateList
 * and getListItems then read to build section headers, the adapter and side-index entries.
 * showDayFilter builds day buttons whose tags must match the strings the day filter compares.
 */
package com.velnevio.mydefaultpname.posters;

import app.data.dao.CheckedChangeHandler;

import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.v;

import butterknife.BindView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.e_2;

import comparators.PosterComparator;

import app.tasks.AppDataDao;

import app.database.QueryParams;

import app.imageoptions.DisplayOptions;

import events.EventMessage;

import app.filter.FilterFooter;
import app.filter.FilterFooterBuilder;

import banner.BannerHolder;

import helpers.ActivityResultParser;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption;

import app.sync.PosterImageUrlFactory;

import app.misc.shared.PosterImageLoader;

import labels.SectionLabelFunction;

import logging.ErrorLogger;

import navigation.PresentationNavigator;

import posterlist.PosterCellBinder;
import posterlist.PosterDateUpdater;
import posterlist.PosterImageBinder;
import posterlist.PosterLabelFunction;
import posterlist.PosterRowBinder;
import posterlist.PosterRowStyle;
import posterlist.PosterTitleBinder;

import posterloading.PosterDataLoader;

import app.recycler.HiddenViewBinder;
import app.recycler.LabelOption;
import app.recycler.RowConfig;
import app.recycler.SectionHeaderDecoration;
import app.recycler.SectionItem;
import app.recycler.ValueFormatter;
import app.recycler.ViewBinder;

import search.LeadScannerRequest;

import sorting.SortComparator;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PosterSearchActivity extends BaseRecyclerActivity<PosterData>
{
    /**
     * All three stay null until PosterSearchActivity_ViewBinding assigns them from the layout;
     * onCreate and showDayFilter dereference them, so binding must have happened before those run.
     */
    @BindView(R.id.default_search_layout) RelativeLayout rootView;
    @BindView(R.id.filter_footer) RelativeLayout filterFooter;
    @BindView(R.id.footer_filter_group) RadioGroup filterRadioGroup;

    /**
     * Starting value of searchOption and its fallback when the bundle has none; filterItems sends
     * 0 and every value outside 1 to 16 to its default branch, a title-ordered query that leaves
     * sectionType unchanged.
     */
    public static final int defaultSearchOption = 0;

    // controls
    public int searchOption = defaultSearchOption;

    // misc data
    public int sectionType = -1;

    // data for default search

    public String topic = null;
    /**
     * Holds build codes split from the bundle's "@@@"-joined string; when non-empty, filterItems
     * restricts buildCodeFilter to these values with an IN condition.
     */
    public String[] buildCodeFilters = null;
    // data for poster by session
    public String sessionFilter = "";
    // data for poster by track
    public String trackFilter = "";
    // data for by data
    public String fieldValue = "";
    /**
     * Search option 15 uses fieldColumn as a column name and fieldValue as the value that column
     * must equal.
     */
    public String fieldColumn = "";
    /**
     * Replaced by a new adapter on every updateList call.
     */
    public RecyclerAdapter adapter4 = null;
    /**
     * Last list produced by filterItems or passed to updateList; onItemClick and getListItems
     * index it by row position, so it must stay aligned with the adapter rows.
     */
    public List posters = null;
    /**
     * Created in onCreate after super.onCreate; filterItems dereferences it in every branch, so no
     * filtering may run before that.
     */
    public AppDataDao posterDatabase = null;

    // for current day filter
    public boolean firstLoad = true;
    /**
     * The day filter keeps posters whose formatted start time equals this exactly, and "All" in
     * any case keeps every poster. Options 7, 11 and 14 compare the long weekday, month, day and
     * year form; option 16 compares the short weekday form.
     */
    public volatile String selectedDay;

    // search filter
    public final LeadScannerRequest searchFilter = new LeadScannerRequest(13);
    /**
     * Listener handed to the footer's radio buttons in showDayFilter.
     */
    public final CheckedChangeHandler filterClickListener;
    /**
     * Created in onCreate with an empty item list; updateList replaces its items only when
     * sectionType is not -1.
     */
    public SectionHeaderDecoration headerDecoration = null;

    /**
     * Copied from the poster settings in onCreate; the header colors go to headerDecoration and
     * the cell text color to the row binders.
     */
    public int headerBackgroundColor;
    public int headerTextColor;
    public int cellTextColor;

    /**
     * Built once in the constructor and shared by the poster image binder and the poster data
     * loader.
     */
    public final DisplayOptions displayOptions;

    /**
     * Builds displayOptions from a first image-loader option set with three flags enabled; the
     * footer views are nulled here and become usable only after view binding.
     */
    public PosterSearchActivity() {
        c_2 imageLoaderOptions = new c_2();
        imageLoaderOptions.i = true;
        imageLoaderOptions.h = true;
        imageLoaderOptions.g = true;

        DisplayOptions options = new DisplayOptions();
        options.options = null;
        options.options = new c_2(imageLoaderOptions);
        displayOptions = options;


        filterFooter = null;
        filterRadioGroup = null;
        filterClickListener = new CheckedChangeHandler(this, 6);
    }

    ////
    // OVERRIDE

    @Override
    public final void initViews() {
        // Sets the list menu helper and loads the banner for the "Posters" area.
        menuHelper = new LeadListMenuOption(16, getConference2());
        bannerLoader = new BannerHolder(getAppInfo(), apiClient, analyticsTracker, getVelriVikHelper()).load("Posters");
    }

	@Override
    public final int getLayoutResource() {
        return R.layout.top_filter_recycler_search;
    }

	/**
	 * Runs the query chosen by searchOption, narrows it by the typed values, then removes private
	 * posters and stores the result in posters. Each branch either sets sectionType or leaves the
	 * previous value in place: options 6, 9, 10 and the default keep whatever the last call set,
	 * and option 7 sets it only when poster times are shown.
	 */
	@Override
	public final List filterItems(final CharSequence values) {

        // "Number" makes options 3, 7, 9, 11 and 15 sort the results with a comparator after the
        // query, in place of or on top of any SQL ordering.
        String posterSortOption = getConfigInfo2().getPosterSort();

        QueryParams queryParams = new QueryParams();

        // Every query is scoped to the account's current event ID.
        queryParams.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
        // bookmarkFilterOn comes from the base class; when set, it narrows the shared query to
        // bookmarked posters.
        if (bookmarkFilterOn) {
            queryParams.addEquals("bookmarked", "1");
		}
		
		// topic and buildCodeFilters come from the bundle and are added to the shared queryParams
		// before any option adds its own conditions.
		if (topic != null) {
			queryParams.addEquals("topic", topic);
		}
		
		if (buildCodeFilters != null && buildCodeFilters.length > 0) {
			queryParams.addIn("buildCodeFilter", Arrays.asList(buildCodeFilters));
		}
		
		List filtered;
		
		// Each case adds its own conditions and ordering, runs the query, and passes the rows
		// through searchFilter with the typed values.
		switch (searchOption) {
		// Option 1 orders by title ignoring case and groups by first letter, which also turns on
		// the side index.
		case 1:
			sectionType = 2;
			queryParams.orderBy = "posterTitleSorting COLLATE NOCASE";
			filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
			
			break;
			
		case 2:
			// This excludes blank numbers and the literal "&nbsp;" text. Both are needed, because
			// either would defeat the numeric range check below.
			queryParams.addNotEquals("posterNumber", "");
			queryParams.addNotEquals("posterNumber", "&nbsp;");
			filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
			// Sorted by PosterData's natural ordering so the first and last rows hold the range
			// ends compared below.
			Collections.sort(filtered);
			// Event ID "2088" is never split into number sections.
			if (getAppInfo().getEventID().equals("2088")) {
				sectionType = -1; 
			} else if (filtered.size() != 0) {
				try {
					// Parses the first and last poster numbers after sorting: "1" to "120" differ
					// and give sectionType 6; "5" to "5" is a single value and gives -1; a
					// non-numeric end such as "A3" throws and also gives -1.
					int startInt = Integer.parseInt(((PosterData) filtered.get(0)).getPosterNumber());
					int endInt = Integer.parseInt(((PosterData) filtered.get(filtered.size()-1)).getPosterNumber());
					if (startInt == endInt) {
						sectionType = -1;
					} else {
						sectionType = 6;
					}
				} catch (NumberFormatException e) {
					sectionType = -1;
				}
				
				
			} else {
				// An empty result has no range, so no sections.
				sectionType = -1;
			}
			
			break;
			
		case 3:
			// Option 3 restricts track with a LIKE condition on trackFilter and groups with
			// sectionType 3.
			queryParams.addLike("track", trackFilter);
			sectionType = 3;

			if ("Number".equals(posterSortOption)) {
				// No orderBy is set on this path, so SortComparator(24) alone decides the order.
				filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
				Collections.sort(filtered, new SortComparator(24));
			} else {
				queryParams.orderBy = "posterTitleSorting COLLATE NOCASE";
				filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
			}

			
			break;
			
		case 4:
			sectionType = 4;
			// Orders by presenter last name, first name, then title, and drops rows whose
			// presenter last name is empty.
			queryParams.orderBy = "posterPresenterLastname, posterPresenterFirstName, " +
					"posterTitleSorting COLLATE NOCASE";
			queryParams.addNotEquals("posterPresenterLastname", "");
            List presenters = posterDatabase.query(queryParams);
			filtered = searchFilter.filter(v.B(presenters), values);
			
			
			break;
			
		case 5:
			sectionType = 2;
			// Option 5 always limits to bookmarked posters, whether or not the bookmark toggle is
			// on.
			queryParams.addEquals("bookmarked", "1");
			queryParams.orderBy = "posterTitleSorting COLLATE NOCASE";
			filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
			
			break;
		case 6:

			// Option 6 keeps posters marked as existing, then checks each row in memory and keeps
			// only those whose file is downloaded at the account's poster quality.
			queryParams.addEquals("posterExists", "1");
			ArrayList<PosterData> dlOnlyPosters = new ArrayList<>();
			AccountDetails app = EventScribeApplication.getAccountDetails();
			AppDataDao dbase = posterDatabase;
            List<PosterData> posterList = dbase.query(queryParams);
			for (PosterData p : posterList) {
				if (p.posterDownloaded(app, app.getPosterQuality())) {
					dlOnlyPosters.add(p);
				}
			}
			filtered = searchFilter.filter(dlOnlyPosters, values);
			
			break;
			
		case 7:
			
			// sectionType becomes 1 only when the config shows poster times; otherwise the value
			// from the previous call stays.
			if (getConfigInfo2().showPosterTimes()){
				sectionType = 1;
			}
			
			// Rows are ordered by start time, then title; with "Number" sorting, the
			// PosterComparator pass replaces that order.
			queryParams.orderBy = "posterStartTimeUNIX, posterTitleSorting COLLATE NOCASE";
			
			filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
			if ("Number".equals(posterSortOption)) {
				Collections.sort(filtered, new PosterComparator(10));
			}
			
			if (filtered != null && !filtered.isEmpty()) {
				
				// firstLoad makes options 7 and 11 post the date updater only on their first
				// non-empty result; options 14 and 16 post it on every non-empty result, each
				// option with its own mode argument.
				if (firstLoad) {
					firstLoad = false;
					runOnUiThread(new PosterDateUpdater(PosterSearchActivity.this, filtered, 0));
				}
				
				List<PosterData> newPosters = new ArrayList<PosterData>();
				
				// Day filtering runs only when c_2.F accepts selectedDay and it is not "All";
				// otherwise every row is kept. Options 11, 14 and 16 repeat this block.
				if (com.bumptech.glide.c_2.F(selectedDay)) {
					if (!selectedDay.equalsIgnoreCase("All")) {
						for (PosterData p : (List<PosterData>) filtered) {
							SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy", 
									Locale.US);
							// Start times are stored as UNIX seconds text and multiplied by 1000
							// for Date; SimpleDateFormat uses the device's default time zone, so
							// the day a poster falls on follows that zone. A start time that is
							// not a whole number throws NumberFormatException out of filterItems.
							Date date = new Date(Long.parseLong(p.getStartTimeUNIX())*1000);
							String dateString = dateFormat.format(date);
							if (dateString.equals(selectedDay)) {
								newPosters.add(p);
							}
						}
						// The day-filtered list replaces the result, so a day that matches nothing
						// yields an empty list.
						filtered = newPosters;
					}
				}
			}
			
			break;
			
		case 8:
			// Option 8 requires session to equal the bundle's posterSession exactly.
			queryParams.addEquals("session", sessionFilter);
			sectionType = 2;
			queryParams.orderBy = "posterTitleSorting COLLATE NOCASE";
			filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
			
			break;
			
		case 9:
			// posters running right now
			Dao posterDao = posterDatabase.dao;
			// Option 9 builds the ORMLite query directly to add time-range comparisons; only
			// orderBy and the equalConditions map from queryParams feed the builder.
			List currentPosters;
			try {
				QueryBuilder builder = posterDao.queryBuilder();
				String orderBy = queryParams.orderBy;
				if (orderBy != null) {
					builder.orderByRaw(orderBy);
				}
				Where where = posterDatabase.buildWhere(builder, (HashMap) queryParams.equalConditions);
				// now is in seconds to match the UNIX-second columns; a poster counts as running
				// when it started strictly before now and ends strictly after, so one starting at
				// exactly now is left out.
				long now = System.currentTimeMillis() / 1000L;
				where.and().lt("posterStartTimeUNIX", now).and().gt("endUNIX", now);
				currentPosters = posterDao.query(builder.prepare());
			} catch (SQLException e) {
				// A query failure yields an empty list instead of an exception.
				currentPosters = Collections.emptyList();
			}

			filtered = searchFilter.filter(currentPosters, values);
			
			if ("Number".equals(posterSortOption)) {
				Collections.sort(filtered, new SortComparator(24));
			}
			
			break;
			
		case 10:
			// Option 10 drops blank and "&nbsp;" numbers and sorts by PosterData's natural
			// ordering, but leaves sectionType as it was.
			queryParams.addNotEquals("posterNumber", "");
			queryParams.addNotEquals("posterNumber", "&nbsp;");
			filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
			Collections.sort(filtered);
			break;

		case 11:
			// Option 11 groups with sectionType 10 and uses the same start-time order and day
			// filter as option 7, with date updater mode 3.
			sectionType = 10;
			queryParams.orderBy = "posterStartTimeUNIX, posterTitleSorting COLLATE NOCASE";
			filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
			
			if ("Number".equals(posterSortOption)) {
				Collections.sort(filtered, new SortComparator(24));
			}
			
			if (filtered != null && !filtered.isEmpty()) {
				
				if (firstLoad) {
					firstLoad = false;
					runOnUiThread(new PosterDateUpdater(PosterSearchActivity.this, filtered, 3));
				}
				
				List<PosterData> newPosters = new ArrayList<PosterData>();
				
				if (com.bumptech.glide.c_2.F(selectedDay)) {
					if (!selectedDay.equalsIgnoreCase("All")) {
						for (PosterData p : (List<PosterData>) filtered) {
							SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy", 
									Locale.US);
							Date date = new Date(Long.parseLong(p.getStartTimeUNIX())*1000);
							String dateString = dateFormat.format(date);
							if (dateString.equals(selectedDay)) {
								newPosters.add(p);
							}
						}
						filtered = newPosters;
					}
				}
			}
			
			break;
			
		case 12:
			// Options 12 and 13 group by room with sectionType 7 and skip rows whose room is empty
			// or null; 12 orders by room then title in SQL, while 13 also drops blank and "&nbsp;"
			// numbers and sorts in memory with PosterComparator(11).
			sectionType = 7;
			queryParams.addNotEquals("room", "");
			queryParams.addNotEquals("room", null);
			queryParams.orderBy = "room, posterTitleSorting COLLATE NOCASE";
			filtered = searchFilter.filter(posterDatabase.query(queryParams), values);			
			
			break;
			
	
		case 13:
			sectionType = 7;
			queryParams.addNotEquals("room", "");
			queryParams.addNotEquals("room", null);
			queryParams.addNotEquals("posterNumber", "");
			queryParams.addNotEquals("posterNumber", "&nbsp;");
			filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
			Collections.sort(filtered, new PosterComparator(11));
			
			break;
		case 14:
			// Option 14 orders by start time then poster number, groups with sectionType 8 and
			// posts the date updater on every non-empty result.
			sectionType = 8;
			queryParams.orderBy = "posterStartTimeUNIX, posterNumber COLLATE NOCASE";
			filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
			
			if (filtered != null && !filtered.isEmpty()) {
				
				runOnUiThread(new PosterDateUpdater(PosterSearchActivity.this, filtered, 1));
				
				List<PosterData> newPosters = new ArrayList<PosterData>();
				
				if (com.bumptech.glide.c_2.F(selectedDay)) {
					if (!selectedDay.equalsIgnoreCase("All")) {
						for (PosterData p : (List<PosterData>) filtered) {
							SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy", 
									Locale.US);
							Date date = new Date(Long.parseLong(p.getStartTimeUNIX())*1000);
							String dateString = dateFormat.format(date);
							if (dateString.equals(selectedDay)) {
								newPosters.add(p);
							}
						}
						filtered = newPosters;
					}
				}
			}
			
			break;
		case 15:
			// Option 15 requires the column named by the bundle's fieldColExtra to equal
			// fieldValue; a missing extra reaches addEquals as null.
			queryParams.addEquals(fieldColumn, fieldValue);
			sectionType = 9;

			if ("Number".equals(posterSortOption)) {
				filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
				Collections.sort(filtered, new SortComparator(24));
			} else {
				queryParams.orderBy = "posterTitleSorting COLLATE NOCASE";
				filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
			}
			
			break;

        case 16:
            // Option 16 orders like option 14 but compares selectedDay with the short weekday form
            // "E", such as "Mon", matching the tags showDayFilter makes for phone-size screens.
            // Posters on the same weekday in different weeks match together.
            sectionType = 1;

            queryParams.orderBy = "posterStartTimeUNIX, posterNumber COLLATE NOCASE";
            filtered = searchFilter.filter(posterDatabase.query(queryParams), values);

            if (filtered != null && !filtered.isEmpty()) {

                runOnUiThread(new PosterDateUpdater(PosterSearchActivity.this, filtered, 2));

                List<PosterData> newPosters = new ArrayList<PosterData>();

                if (com.bumptech.glide.c_2.F(selectedDay)) {
                    if (!selectedDay.equalsIgnoreCase("All")) {
                        for (PosterData p : (List<PosterData>) filtered) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("E", Locale.US);
                            Date date = new Date(Long.parseLong(p.getStartTimeUNIX())*1000);
                            String dateString = dateFormat.format(date);
                            if (dateString.equals(selectedDay)) {
                                newPosters.add(p);
                            }
                        }
                        filtered = newPosters;
                    }
                }
            }

            break;
			
		default:
			queryParams.orderBy = "posterTitleSorting COLLATE NOCASE";
			filtered = searchFilter.filter(posterDatabase.query(queryParams), values);
		}


        // Filter out private presentations
        List<PosterData> displayPosters = new ArrayList<PosterData>();
        // A poster with a null build code is always shown. Otherwise it is hidden when the
        // config's private code list contains its code and the account's private codes share none
        // with that list. Example: config codes ["X"], poster code "X" and account codes [] hides
        // it; account codes ["X"] shows it.
        ConfigInfo configInfo = getConfigInfo2();
        AccountDetails accountDetails = EventScribeApplication.getAccountDetails();

        List appCodes = Arrays.asList(accountDetails.getPrivateBuildCodes());
        List presCodes = Arrays.asList(configInfo.getPrivateBuildCode());

        int preFilter = filtered.size();

        for (PosterData poster : (List<PosterData>) filtered) {
            if (poster.getBuildCodeFilter() == null) {
                displayPosters.add(poster);
            } else {
                boolean privateCheck = presCodes.contains(poster.getBuildCodeFilter());
                boolean privateOverride = ActivityResultParser.containsAny(appCodes, presCodes);

                if (privateCheck && !privateOverride) {
                    Log.d("Filter Out Private", "Caught " + poster.getPosterTitle());
                } else {
                    displayPosters.add(poster);
                }
            }
        }

        int postFilter = displayPosters.size();

        // Logs how many rows the private check removed: the size before minus the size after.
        Log.d("Filter out Private", String.format("Filtered out %d presentations", (preFilter-postFilter)));

        filtered = displayPosters;

		// Stored so that onItemClick and getListItems work on exactly the list returned.
		posters = filtered;
		
		return filtered;
	}

	/**
	 * Entries are produced for title grouping (2) and numbered sections (6). For titles, each entry
	 * is the uppercased first letter of posterTitleSorting plus the index of its first row; for
	 * numbered sections, the label is the poster number. For example, "Apple", "avocado",
	 * "Beta" gives A→0 and B→2. posterTitleSorting must be non-empty.
	 */
	@Override
	public final List getListItems() {
		ArrayList list = new ArrayList<>();
		// For any sectionType other than 2 or 6 the list stays empty, so no side-index entries are
		// produced.
		if (sectionType == 2 || sectionType == 6) {
			String lastLabel = "";
			for (int i = 0; i < posters.size(); i++) {
				PosterData poster = (PosterData) posters.get(i);
				String label;
				if (sectionType == 2) {
					label = poster.getPosterTitleSorting().substring(0, 1).toUpperCase();
				} else {
					label = poster.getPosterNumber();
				}
				if (!lastLabel.equalsIgnoreCase(label)) {
					list.add(new LabelOption(label, i));
					lastLabel = label;
				}
			}
		}
		return list;
	}

	@Override
	public final void updateList(List items) {
		// Replaces posters so row clicks index the list now shown.
		posters = (List<PosterData>) items;

		// With sectionType -1 the header decoration keeps its previous items, which are empty if
		// none were ever set.
		if (sectionType != -1) {
			if (sectionType == 2 || sectionType == 6) {
				// Only title and number grouping turn the side index on; nothing here turns it off
				// again.
				sideIndexEnabled = true;
			}

			// Set up Poster labels
			ValueFormatter labelF;
			// Picks the label function for the sectionType; 2 and any value without a case fall to
			// SectionLabelFunction(12).
			switch (sectionType) {
			case 1:
				labelF = new SectionLabelFunction(13);
				break;
			case 3:
				labelF = new PosterLabelFunction(this, 0);
                break;
			case 4:
				labelF = new SectionLabelFunction(15);
				break;
			case 5:
				labelF = new SectionLabelFunction(8);
				break;
			case 6:
				labelF = new SectionLabelFunction(10);
				break;
			case 7:

				labelF = new SectionLabelFunction(11);
				break;
			case 8:
				labelF = new SectionLabelFunction(9);
				break;
			case 9:
				labelF = new PosterLabelFunction(this, 1);
				break;
			case 10:

				labelF = new SectionLabelFunction(14);
				break;
			default:
				labelF = new SectionLabelFunction(12);
			}

			String sectionName = "";
			ArrayList<SectionItem> sectionItems = new ArrayList<>(items.size());

			// One SectionItem per row, in row order, so the decoration can look it up by adapter
			// position. newSection is true when the label differs from the one before: labels "A",
			// "A", "B" give true, false, true. A label that c_2.F does not accept is stored as
			// empty and resets the running name.
			for (Object obj : items) {
				String str = labelF.call(obj);

				if (com.bumptech.glide.c_2.F(str)) {
					boolean newSection = !sectionName.equals(str);
					sectionItems.add(new SectionItem(str, newSection));
					sectionName = str;
				} else {
					boolean newSection = !sectionName.equals(str);
					sectionItems.add(new SectionItem("", newSection));
					sectionName = "";
				}
			}

			headerDecoration.items = sectionItems;
		}

		// Set up builder:

		PosterCellBinder secondaryText = new PosterCellBinder(cellTextColor);
		PosterRowStyle date = new PosterRowStyle(cellTextColor);
		PosterTitleBinder salesforceStatus = new PosterTitleBinder();

		EventScribeApplication.getInstance();
		// Builds the poster image loader from the shared database, the account details and a URL
		// factory for the current conference; PosterDataLoader wraps it with the tracker and
		// displayOptions for the icons binder.
		PosterImageLoader posterImageLoader = new PosterImageLoader(posterDatabase, 27,
				EventScribeApplication.getAccountDetails(),
				new e_2(getApplicationContext(), 28,
						EventScribeApplication.getAccountDetails(), new PosterImageUrlFactory(this,
								getConference2())));
		PosterDataLoader posterLoader = new PosterDataLoader(posterImageLoader,
				analyticsTracker, displayOptions, this);
		PosterRowBinder presentationIcons = new PosterRowBinder();
		presentationIcons.analyticsTracker = analyticsTracker;
		presentationIcons.posterLoader = posterLoader;

		ViewBinder posterImage;
		// Thumbnails are bound only when the config's show-poster-images value passes c_2.E;
		// otherwise HiddenViewBinder fills that slot.
		if (com.bumptech.glide.c_2.E(getConfigInfo2().getShowPosterImages())) {
			posterImage = new PosterImageBinder(getResources().getString(
					R.string.thumbnail_poster_size), analyticsTracker, displayOptions);
		} else {
			posterImage = new HiddenViewBinder();
		}

		RowConfig rowConfig = new RowConfig();
		rowConfig.rows = items;
		rowConfig.textBinder = secondaryText;
		rowConfig.dateBinder = date;
		rowConfig.countBinder = salesforceStatus;
		rowConfig.badgeBinder = posterImage;
		rowConfig.imageBinder = presentationIcons;
		rowConfig.rowLayoutId = R.layout.poster_recycler_row;
		rowConfig.itemClickListener = this;

		// Set up mechanics
		adapter4 = new RecyclerAdapter(this, rowConfig);

		// A new adapter replaces the old one each time, so every row is bound again.
		getRecyclerView().setAdapter(adapter4);
	}

	/**
	 * This screen always offers both the bookmark toggle and the text filter.
	 */
	@Override
	public final boolean hasBookmarkFilter() {
		return true;
	}

	@Override
	public final boolean hasTextFilter() {
		return true;
	}

	// END OVERRIDE
	// ////////////////////////////////////////////

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		getConfigInfo2().getLabels().split("@@@");

		// get data from the activity that called this activity
		BaseBundle data = getIntent().getBundleExtra("bundleExtra");
		// Extras are read before super.onCreate, so the filter fields already hold their values
		// when the base class sets up the screen. Missing string extras put null into
		// sessionFilter, trackFilter and the field pair, replacing their empty-string defaults.
		if (data != null && !data.isEmpty()) {
			data.getString("posterDate");
			topic = data.getString("topic");
			sessionFilter = data.getString("posterSession");
			trackFilter = data.getString("posterTrack");
			fieldValue = data.getString("fieldExtra");
			fieldColumn = data.getString("fieldColExtra");
			// searchOption falls back to 0, the default title search, when absent.
			searchOption = data.getInt("searchOption", defaultSearchOption);
			String buildCodeString =  data.getString("buildCodeFilter");
			// A value such as "A@@@B" becomes the filters ["A", "B"].
			if (com.bumptech.glide.c_2.F(buildCodeString)) {
				buildCodeFilters = buildCodeString.split("@@@");
			}

		}

		super.onCreate(savedInstanceState);

        setAdapter(new LinearLayoutManager(this));

        PosterSettings posterSettings = null;
		posterSettings = getConfigInfo2().getEventJson().getPosterSettings();
		// Background, header, cell and side-index colors all come from the event's poster
		// settings; the header colors must be read before the decoration below is built.
		rootView.setBackground(new ColorDrawable(posterSettings.getBackgroundColor()));
		headerBackgroundColor = posterSettings.getHeaderBackgroundColor();
		headerTextColor = posterSettings.getHeaderTextColor();
		cellTextColor = posterSettings.getCellTextColor();
		posterSettings.getAudioLabelColor();

		setFilterTextColor(posterSettings.getForegroundColor());

        sideIndexTextColor = posterSettings.getIndexForegroundColor();
        sideIndexBackgroundColor = posterSettings.getIndexBackgroundColor();

        int headerHeight = getResources().getDimensionPixelSize(R.dimen.recycler_header_height);
        // The decoration starts with an empty item list until updateList supplies one item per
        // row.
        headerDecoration = new SectionHeaderDecoration(headerHeight, headerBackgroundColor, headerTextColor, true);
        headerDecoration.items = Collections.emptyList();
		getRecyclerView().addItemDecoration(headerDecoration);

        this.posterDatabase = new AppDataDao(PosterSearchActivity.this, 7);
		
		com.bumptech.glide.c_2.E(getConfigInfo2().getShowPosterPresenters());
		// The day footer stays hidden until showDayFilter shows it.
		filterFooter.setVisibility(View.GONE);
	}
	
	/**
	 * Acts only on events of type 2, passing the event on and then re-running filtering on the UI
	 * thread with the last saved text; events of any other type are ignored.
	 */
	@org.greenrobot.eventbus.Subscribe(priority = 1)
	public void onEvent(EventMessage evt) {
		int reason = evt.type;
		if (reason == 2) {
			ph.d_2.c().b(evt);
			runOnUiThread(() -> startFilter(savedFilterText));
		}
	}

    @Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes posters, so this relies on posters matching the adapter's rows.
		PosterData poster = (PosterData) posters.get(position);
		PresentationNavigator.showPoster(this, poster);
    }

	/**
	 * Builds the day footer from the start dates of the given posters. Day buttons appear only
	 * when the dates span at most 14 whole days; otherwise, or when there are none, only "All" is
	 * offered. Tags use the short weekday when phoneSize is true and the long form otherwise,
	 * matching what the day filter in filterItems compares.
	 */
	public final void showDayFilter(List presentations, Boolean phoneSize) {
		List<Date> dates = new ArrayList<Date>();
		// A failure while reading start times stops collection, and the dates gathered so far are
		// still used.
		try {
			for (Object p : presentations) {
				PosterData poster = (PosterData) p;
				if (!poster.isOnDemand()) {
					Date date = new Date(Long.parseLong(poster.getStartTimeUNIX())*1000);
					dates.add(date);
				}
			}
		} catch (Exception e) {
			// should never happen, so don't crash the app
			ErrorLogger.report();
		}
		
		// Sorted so the first and last dates are the range ends and the buttons follow date order.
		Collections.sort(dates);
		filterRadioGroup.setVisibility(View.VISIBLE);

		PresentationSettings presentationSettings = getConfigInfo2().getEventJson()
				.getPresentationSettings();

		SimpleDateFormat sdf;
		// On phones the phone button format in the presentation settings is also set to "E", and
		// the button labels below use that format on screens that are not large.
		if (phoneSize) {
			// Short string to tap against
			presentationSettings.setPresentationDayButtonPhoneFormat("E");
			sdf = new SimpleDateFormat("E", Locale.US);
		} else {
			// Long string to tap against
			sdf = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
		}

		SimpleDateFormat sdf2;
		// Button labels use the device locale, while tags always use US English so they match the
		// strings filterItems builds.
		if (getResources().getBoolean(R.bool.islarge)) {
			sdf2 = new SimpleDateFormat(
					presentationSettings.getPresentationDayButtonFormat(),
					Locale.getDefault());
		} else {
			sdf2 = new SimpleDateFormat(
					presentationSettings.getPresentationDayButtonPhoneFormat(),
					Locale.getDefault());
		}

		// Use LinkedHashMap to guarantee the map retains the order of insertion
		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		// "All" goes in first, so it is the first button and keeps every poster when chosen.
		linkedHashMap.put("All", "All");

		Boolean isTooBig;
		try {
			if (!dates.isEmpty()) {
				Date d1 = dates.get(0);
				Date d2 = dates.get(dates.size() - 1);
				// The span is counted in whole days, truncated: 14 days and 23 hours counts as 14
				// and still shows buttons, while 15 days hides them. The sign is dropped, so the
				// order of d1 and d2 does not matter.
				long milliseconds = d1.getTime()-d2.getTime();
				
				long timeframe = TimeUnit.MILLISECONDS.toDays(milliseconds);
				if (timeframe < 0) timeframe *= -1;
				if (timeframe > 14){
					isTooBig = true;
				} else {
					isTooBig = false;
				}
			} else {
				isTooBig = true;
			}
		} catch (Exception e) {
			isTooBig = true;
		}
		if (!isTooBig){
		for (Date d : dates) { 
			String tag = sdf.format(d);
			
			// Days are deduplicated by button label, so several posters on one day give one
			// button, and the first tag seen for a label is kept.
			if (!linkedHashMap.containsValue(sdf2.format(d))) {
				linkedHashMap.put(tag, sdf2.format(d)); // Tag, button label
			}
		}
		}

        // Footer colors come from the home screen version and the navigation foreground and
        // background colors.
        FilterFooterBuilder filterFooterBuilder = new FilterFooterBuilder(this);
        filterFooterBuilder.fixedColor = getConfigInfo2().getHomeScreenVersion();
        filterFooterBuilder.setNormalColor(getConfigInfo2().getNavFgColor());
        filterFooterBuilder.setSelectedColor(getConfigInfo2().getNavBgColor());
        filterFooterBuilder.checkedListener = filterClickListener;
        filterFooterBuilder.options = linkedHashMap;

		RelativeLayout searchRL = (RelativeLayout) findViewById(R.id.search_holder);
		filterFooter.setVisibility(View.VISIBLE);
        // Moves the search holder below the footer so the now-visible footer does not cover it.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) searchRL.getLayoutParams();
        rlp.addRule(RelativeLayout.BELOW, R.id.filter_footer);
        searchRL.setLayoutParams(rlp);
        new FilterFooter(filterFooterBuilder).populateButtons(filterFooter, filterRadioGroup);
	}
}
