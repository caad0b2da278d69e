/*
 * Lists an event's presenters with bookmark, text and VIP filtering, plus section headers and a
 * side index keyed by last-name initial. filterItems chooses between a plain presenter query and a
 * raw SQL join that limits presenters to those scheduled on presentations matching schedule codes
 * taken from the intent. updateList stores the result in presenters, builds the recycler adapter
 * and one section item per row, and getListItems and onItemClick later index into that same list.
 * onCreate must run first, because it sets the repository, the schedule codes, the row builder and
 * the account permissions that the other methods read.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountRoles;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterRepository;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;

import banner.BannerHolder;

import app.database.DataLoader;
import app.database.QueryParams;

import feed.MyPostsFeedLoader;

import filters.AppModule;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption;

import app.imageoptions.DisplayOptions;

import navigation.PresentationNavigator;

import app.callbacks2.EventCallbacks;

import app.recycler.LabelOption;
import app.recycler.RowConfig;
import app.recycler.SectionHeaderDecoration;
import app.recycler.SectionItem;

import app.ui.StringAppender;

import java.util.ArrayList;
import java.util.List;

public class PresenterSearchActivity extends BaseRecyclerActivity<PresenterData> {

	public RecyclerAdapter presenterAdapter				= null;
    public PresenterRepository presenterManager             = null;
	/**
	 * Built in an instance initializer, which runs before any constructor body, so the options
	 * already exist when onCreate passes them to the row builder.
	 */
	public final DisplayOptions displayOptions;
    {
        com.nostra13.universalimageloader.core.c_2 builder = new com.nostra13.universalimageloader.core.c_2();
        builder.i = true;
        builder.h = true;
        builder.g = true;
        DisplayOptions options = new DisplayOptions();
        options.options = null;
        options.options = builder.a();
        displayOptions = options;
	}
	/**
	 * Read from intent extras in onCreate and null when an extra is absent; they narrow
	 * filterItems and are forwarded by onItemClick.
	 */
	public String scheduleCode2 = null;
	public String scheduleCode3 = null;
    public String scheduleCodeApp = null;

    public MyPostsFeedLoader adapterBuilder = null;
    /**
     * Holds the last list given to updateList; getListItems and onItemClick index into it.
     */
    public List presenters = null;
    
    public SectionHeaderDecoration sectionHeaders = null;

    public AccountRoles accountPermissions = null;

	@Override
	public final void initViews() {
	    
	    	// Menu option 16 is titled with the config's search-by-speaker label, and banner
	    	// content is requested under the "Presentations" key.
	    	menuHelper = new LeadListMenuOption(16, getConference2());
	        
	        menuHelper.title = getConfigInfo2()
	            .getLabelSearchBySpeaker();
            
            bannerLoader = new BannerHolder(getAppInfo(), apiClient, analyticsTracker, getVelriVikHelper()).load("Presentations");
            
	    }

    // Doubles single quotes so a value stays inside its SQL string literal
    private static String escapeSql(String value) {
        // For example O'Neil becomes O''Neil; null is passed through as null.
        return value == null ? null : value.replace("'", "''");
    }
	
	@Override
	public final List filterItems(CharSequence constraint) {

        QueryParams params = new QueryParams();
        // Rows without a last name are excluded by the two not-equals conditions, and results are
        // ordered by last name ignoring case.
        params.addEquals("appEventID", getConference2().getEventId());
        
        if (bookmarkFilterOn) {
            params.addEquals("bookmarked", "1");
        }
        
        params.addNotEquals("presenterLastName", null);
        params.addNotEquals("presenterLastName", "");
        
        params.orderBy("presenterLastName COLLATE NOCASE");

        List items = null;
        
        // The plain query runs only when none of the three codes passes the check; if any one
        // passes, the raw join path below runs.
        if(!com.bumptech.glide.c_2.F(scheduleCode2) && !com.bumptech.glide.c_2.F(scheduleCodeApp)
                && !com.bumptech.glide.c_2.F(scheduleCode3) ) {
            items = presenterManager.query(params);
        } else {
            DataLoader loader = presenterManager;
            String eventId = getConference2().getEventId();
            String code2 = scheduleCode2;
            String code3 = scheduleCode3;
            String codeApp = scheduleCodeApp;
            boolean bookmarkedOnly = bookmarkFilterOn;
            // The join links presenters to their schedule rows and those rows to this event's
            // presentations; DISTINCT keeps one ID per presenter even when the presenter is
            // scheduled many times.
            String sql = "SELECT distinct PresenterData.PresenterID FROM PresentationData, ScheduleData, PresenterData WHERE PresenterData.PresenterID = ScheduleData.SchedulePresenterID AND PresenterData.presenterLastName <> '' AND ScheduleData.SchedulePresentationID = PresentationData.PresentationID AND PresentationData.appEventId = '"
                    + escapeSql(eventId) + "'";
            // several codes arrive joined by "@@@"
            if (com.bumptech.glide.c_2.F(code2)) {
                // A single code becomes an equality test, and several become an IN list of the
                // escaped pieces: "A@@@B" gives scheduleCode2 in ('A', 'B'); code3 and codeApp
                // follow the same rule.
                String[] codes = escapeSql(code2).split("@@@");
                if (codes.length == 1) {
                    sql = sql.concat(" and PresentationData.scheduleCode2 = '" + escapeSql(code2) + "'");
                } else {
                    sql = sql.concat(" and PresentationData.scheduleCode2 in ('" + TextUtils.join("', '", codes) + "') ");
                }
            }
            if (com.bumptech.glide.c_2.F(code3)) {
                String[] codes = escapeSql(code3).split("@@@");
                if (codes.length == 1) {
                    sql = StringAppender.builderOf(sql).append(" and PresentationData.scheduleCode3 = '" + escapeSql(code3) + "'").toString();
                } else {
                    sql = StringAppender.builderOf(sql)
                            .append(" and PresentationData.scheduleCode3 in ('" + TextUtils.join("', '", codes) + "') ")
                            .toString();
                }
            }
            if (com.bumptech.glide.c_2.F(codeApp)) {
                String[] codes = escapeSql(codeApp).split("@@@");
                if (codes.length == 1) {
                    sql = StringAppender.builderOf(sql).append(" and PresentationData.scheduleCodeApp = '" + escapeSql(codeApp) + "'").toString();
                } else {
                    sql = StringAppender.builderOf(sql)
                            .append(" and PresentationData.scheduleCodeApp in ('" + TextUtils.join("', '", codes) + "') ")
                            .toString();
                }
            }
            // Each raw row is a String array whose first column is the presenter ID.
            List rows = loader.queryRaw(sql);
            ArrayList ids = new ArrayList<>(rows.size());
            for (int i = 0; i < rows.size(); i++) {
                ids.add(((String[]) rows.get(i))[0]);
            }
            // A second query fetches the full rows for those IDs, applies the bookmark filter
            // again and orders them by last name ignoring case.
            QueryParams idParams = new QueryParams();
            idParams.addIn("presenterID", ids);
            if (bookmarkedOnly) {
                idParams.addEquals("bookmarked", "1");
            }
            idParams.orderBy = "PresenterLastName COLLATE NOCASE ";
            items = loader.query(idParams);
        }
        
        boolean isVip = accountPermissions.showsVip();

        // A "vip" constraint in any letter case uses AppModule(13) only for viewers who see VIP; a
        // null constraint, any other text, or "vip" from other viewers goes through
        // EventCallbacks(12).
        return (constraint != null && "vip".equalsIgnoreCase(constraint.toString()) && isVip ? new AppModule(13) : new EventCallbacks(12)).filterByQuery(items, constraint);
    }

    @Override
    public final List getListItems() {
	    
        // One LabelOption is added for each new initial, with the index of its first row: Adams,
        // allen and Baker give "A" at 0 and "B" at 2.
        List sections = new ArrayList<>();
        
        String lastSection = "";
        
        for(int i = 0; i < presenters.size(); i++) {
            
            PresenterData presenter = (PresenterData) presenters.get(i);
            
            // The initial is the first character of getLn, upper-cased so that case differences do
            // not open a new section.
            String val = presenter.getLn().substring(0, 1).toUpperCase();
            
            if(!lastSection.equalsIgnoreCase(val)){
                sections.add(new LabelOption(val, i));
                lastSection = val;
            }
            
        }
        
        return sections;
    }
	
	@Override
	public final boolean hasBookmarkFilter() {
		return true;
	}

	@Override
	public final boolean hasTextFilter() {
		return true;
	}

    @Override
    public final boolean isPosterSearch() {
        return true;
    }

	@SuppressWarnings("rawtypes")
    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		presenterManager = new PresenterRepository(getApplicationContext(), getConference2());
		
		scheduleCode2 = getIntent().getStringExtra("scheduleCode2");
		scheduleCode3 = getIntent().getStringExtra("scheduleCode3");
        scheduleCodeApp = getIntent().getStringExtra("scheduleCodeApp");
	
		adapterBuilder = new MyPostsFeedLoader(getConfigInfo2(), new AccountRoles(EventScribeApplication.getAccountDetails().getRole(),getConfigInfo2().getEventJson().getBoostSettings()), analyticsTracker, displayOptions, getConference2(), 3);
		
        setAdapter(new LinearLayoutManager(this));
        
        sectionHeaders = new SectionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
        getRecyclerView().addItemDecoration(sectionHeaders);
        
        // These permissions gate the "vip" text filter in filterItems.
        accountPermissions = new AccountRoles(
                EventScribeApplication.getAccountDetails().getRole(),
                getConfigInfo2().getEventJson().getBoostSettings());
	}

	@Override
    public final void updateList(List it) {

        // Kept so that getListItems and onItemClick index the same rows the adapter shows.
        presenters = it;
	       
        // The row config comes from the builder made in onCreate, and this activity receives its
        // item clicks.
        RowConfig users = adapterBuilder.createRowConfig();
        users.rows = it;
        users.itemClickListener = this;
        presenterAdapter = new RecyclerAdapter(this, users);

        getRecyclerView().setAdapter(presenterAdapter);
       
        sideIndexEnabled = true;
        
        // fast scroll sections
        SectionHeaderDecoration header = sectionHeaders;
        
        // Each row gets a SectionItem flagged true when its initial differs from the one before,
        // so Adams, Avery and Baker give (A, true), (A, false), (B, true); when the check on the
        // initial fails, the label is "" and lastSection is reset.
        List sections = new ArrayList<>(it.size());
        
        String lastSection = "";
        for(int i = 0; i < it.size(); i++) {
            String val = ((PresenterData)it.get(i)).getLn().substring(0, 1).toUpperCase();
            if(com.bumptech.glide.c_2.F(val)) {
                sections.add(new SectionItem(val, !lastSection.equals(val)));
                lastSection = val;
            } else {
                sections.add(new SectionItem("", !lastSection.equals(val)));
                lastSection = "";
            }
           
        }
        
        header.items = sections;
        // The side index, once the rows are laid out: its labels fit the holder's height.
        findViewById(R.id.sideIndexHolder).post(this::buildSideIndex);
    }
    
    @Override
    public final void onItemClick(AdapterView parent, View v, int position,
            long id) {

	    Bundle params = new Bundle();
		// Each schedule code is forwarded only when it passes the check, so the results screen
		// gets the same narrowing as this list.
		if (com.bumptech.glide.c_2.F(scheduleCode2)) {
			params.putString("scheduleCode2", scheduleCode2);
		}
		if (com.bumptech.glide.c_2.F(scheduleCode3)) {
			params.putString("scheduleCode3", scheduleCode3);
		}
        if (com.bumptech.glide.c_2.F(scheduleCodeApp)) {
            params.putString("scheduleCodeApp", scheduleCodeApp);
        }
		
	    // The position indexes presenters directly because this list has no header row;
	    // searchOption 8 goes along with the presenter ID.
	    params.putString("presenterId", ((PresenterData) presenters.get(position)).getId());
		params.putInt("searchOption", 8);
		
		PresentationNavigator.openSearchResults(this, params);
		
	}

}
