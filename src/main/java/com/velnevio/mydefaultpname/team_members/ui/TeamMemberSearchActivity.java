/*
 * Lists the current event's team members in a recycler, grouped under organization headers, with
 * text, bookmark and team-member-type filters. filterItems queries the repository for the event
 * and narrows by bookmark, type and typed text. updateList builds a new adapter over the given
 * rows and recomputes the header markers. On the first load only, it also attaches a radio footer
 * listing the types found. Choosing a footer option stores the type and restarts filtering.
 * Tapping a row opens the details screen for the member at that position in the last list passed
 * to updateList. onCreate must run before filtering, since it creates the repository and the
 * header decoration.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import prefs.Analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import banner.BannerHolder;

import binders.BadgeBinder;
import binders.ImageBinder;
import binders.TextBinder;

import app.booths.BoothSyncer;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.nostra13.universalimageloader.core.c_2;

import app.data.dao.TypedDaoProvider;

import app.database.QueryParams;

import app.tasks.AppDataDao;

import events.MessageEvent;

import app.filter.FilterFooter;
import app.filter.FilterFooterBuilder;

import app.imageoptions.DisplayOptions;

import app.imageloader.ImageLoaderManager;

import listfilter.ListFilter;

import posterloading.PosterDataLoader;

import graphics.BitmapScaler;

import app.sync.PosterImageUrlFactory;

import app.recycler.RowConfig;
import app.recycler.SectionHeaderDecoration;
import app.recycler.SectionItem;

import app.misc.shared.WorkTracker;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TeamMemberSearchActivity extends BaseRecyclerActivity<TeamMember> implements RadioGroup.OnCheckedChangeListener  {

	/**
	 * Rows last passed to updateList. onItemClick indexes into this list, so it must stay in step
	 * with the adapter's rows.
	 */
	public List teamMembers;
	/**
	 * Type chosen in the footer. It is null until a choice is made and an empty string after "All"
	 * is picked.
	 */
	public String teamMemberType = null;
	public RecyclerAdapter adapter6 = null;
	public AppDataDao repository = null;
	/**
	 * Cleared after the first updateList, so the type footer is attached only once. Later lists
	 * never rebuild it.
	 */
	public boolean firstLoad = true;
	public SectionHeaderDecoration headerDecoration = null;
	/**
	 * Display options built once in the constructor and handed to the image and badge loaders in
	 * every updateList.
	 */
	public final DisplayOptions imageLoader;
	
	public static final int firstIndex = 0;

	public TeamMemberSearchActivity() {
		c_2 builder = new c_2();
		builder.h = true;
		builder.g = true;

		imageLoader = new DisplayOptions();
		imageLoader.options = null;
		imageLoader.options = builder.a();
	}	
	
	@Override
	public final boolean isPosterSearch() { return false; }

	@Override
	public final boolean hasTextFilter() {
		return true;
	}
	@Override
	public final boolean hasBookmarkFilter() {
		return true;
	}

	/**
	 * Sets up the repository, the layout manager and the section header decoration
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The repository must exist before filterItems runs, since every query goes through it.
		repository = new AppDataDao(getApplicationContext(), 5);
		setAdapter(new LinearLayoutManager(this));
		// Added once here. updateList only swaps its items, so repeated list updates never stack
		// decorations.
		headerDecoration = new SectionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
		getRecyclerView().addItemDecoration(headerDecoration);
	}
	
	@Override
	public final void initViews() {
        menuHelper = BitmapScaler.create(16, getConference2());
		menuHelper.title = getConfigInfo2().getTeamMemberLabel();
		bannerLoader = new BannerHolder(getAppInfo(), apiClient, analyticsTracker, getVelriVikHelper()).load("People");
	}

	/**
	 * Get list of all team members that pass filtering criteria
	 */
	@Override
    public final List<TeamMember> filterItems(CharSequence s) {
		QueryParams q = new QueryParams();
		q.addEquals("appEventID", getConference2().getEventId());
		if(bookmarkFilterOn) {
			q.addEquals("bookmarked", "1");
		}
		if (com.bumptech.glide.c_2.F(teamMemberType)) {
			q.addEquals("teamMemberType", teamMemberType);
		}
		
		// Sorting by organization first is what lets updateList start a header only where the
		// organization changes. Without it, the same organization could get several headers.
		q.orderBy("organization,lastName,firstName");
		List<TeamMember> teamMembers = repository.query(q);
		
		if (s != null) {
 			// Text matching runs in memory on the already queried and sorted rows. A null text
 			// skips it.
 			teamMembers = new ListFilter(9).filter(teamMembers, s);
		}
		
		// An empty result, before this event's team members are recorded as downloaded, posts a
		// downloading message instead of leaving the list silently empty.
		if (teamMembers.size() == 0 && !Analytics.hasValue("teamMembersDownloaded", getConference2().getEventId())) {
			ph.d_2.c().f(new MessageEvent(getString(R.string.event_info_downloading)));
		}
		
		return teamMembers;
	}

	/**
	 * Initializes the recycler adapter and the organization section headers for the team members;
	 * on the first load adds a footer to filter by team member type
	 */
	@Override
	public final void updateList(List<TeamMember> rows) {
        teamMembers = rows;

        Context context = getApplicationContext();
        Conference conference = getConference2();
        PosterImageUrlFactory urlFactory = new PosterImageUrlFactory(context, conference);
        TypedDaoProvider daoProvider = new TypedDaoProvider(getApplicationContext(), 27);
        TextBinder textBinder = new TextBinder();
        ImageLoaderManager imageLoaderManager = analyticsTracker;
        AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
        BoothSyncer renderer = new BoothSyncer(urlFactory, daoProvider, accountDetails);
        WorkTracker workTracker = new WorkTracker(17, repository, renderer);
        PosterDataLoader dataLoader = new PosterDataLoader(workTracker, imageLoaderManager, imageLoader, this);
        ImageBinder imageBinder = new ImageBinder();
        imageBinder.imageLoaderManager = imageLoaderManager;
        imageBinder.dataLoader = dataLoader;
        BadgeBinder badgeBinder = new BadgeBinder(imageLoaderManager, imageLoader);

        RowConfig config = new RowConfig();
        config.rows              = rows;
        config.textBinder        = textBinder;
        config.badgeBinder       = badgeBinder;
        config.itemClickListener = this;
        config.rowLayoutId       = R.layout.team_member_search_row;
        config.imageBinder       = imageBinder;
        // A new adapter is built on each update rather than refreshing the old one.
        adapter6 = new RecyclerAdapter( this, config );
		getRecyclerView().setAdapter(adapter6);

		// a header starts wherever the organization changes
		SectionHeaderDecoration headerDecoration = this.headerDecoration;
		// One SectionItem per row, in row order, marking whether a header starts there. Example:
		// organizations A, A, B give (A, header), (A, none), (B, header). Rows whose organization
		// fails the c_2.F check share the empty label. Since previousOrganization starts empty, a
		// leading run of such rows gets no header.
		ArrayList<SectionItem> sectionItems = new ArrayList<>(rows.size());
		String previousOrganization = "";
		for (int i = 0; i < rows.size(); i++) {
			String organization = rows.get(i).getOrganization();
			if (com.bumptech.glide.c_2.F(organization)) {
				sectionItems.add(new SectionItem(organization, !previousOrganization.equals(organization)));
				previousOrganization = organization;
			} else {
				sectionItems.add(new SectionItem("", !previousOrganization.equals("")));
				previousOrganization = "";
			}
		}
		headerDecoration.items = sectionItems;

		if (firstLoad) {
			firstLoad = false;

			List<TeamMember> teamMembers = this.teamMembers;

			// LinkedHashMap keeps "All" first and the rest in first-seen order, and repeated types
			// collapse into one entry.
			final AbstractMap<String,String> teamMemberTypes = new LinkedHashMap<>();
			teamMemberTypes.put("All", "All");
			for (int i=0; i < teamMembers.size(); i++) {
				TeamMember teamMember = teamMembers.get(i);
                if(com.bumptech.glide.c_2.F(teamMember.getTeamMemberType())) {
	        		teamMemberTypes.put(teamMember.getTeamMemberType(), teamMember.getTeamMemberType());
                }
			}
			
			// The footer appears only when at least one type besides "All" was found.
			if (teamMemberTypes.size() > 1){
		        FilterFooterBuilder builder = new FilterFooterBuilder(this);
				builder.fixedColor = getConfigInfo2().getHomeScreenVersion();
		        builder.setNormalColor(getConfigInfo2().getNavFgColor());
		        builder.setSelectedColor(getConfigInfo2().getNavBgColor());
		        builder.checkedListener = this;
		        builder.anchorView = findViewById(R.id.holder);
		        builder.container = (ViewGroup) findViewById(R.id.default_search_layout);
		        builder.options = teamMemberTypes;
		        new FilterFooter(builder).attach();
			}
		}			
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton view = (RadioButton) group.findViewById(checkedId);
		teamMemberType = (String) view.getTag();
		// The "All" tag is stored as an empty string rather than as its tag, and filterItems
		// passes it through the same c_2.F check as any other type.
		if (teamMemberType.equals("All")) {
			teamMemberType = "";
		}
		
		// Clears the search text, then restarts filtering with savedFilterText so the chosen type
		// is applied.
		clearFilterText();
		startFilter(savedFilterText);
	}
		
    @Override
	public final void onItemClick(AdapterView<?> av, View v, int pos, long id) {
    	// pos is used as an index into teamMembers, the list behind the current adapter. The
    	// member id goes to the details screen as the "teamMemberId" extra.
    	String teamMemberId = ((TeamMember) teamMembers.get(pos)).getTeamMemberId();    	
    	Intent intent = new Intent(this, TeamMemberDetailsActivity.class);
    	intent.putExtra("teamMemberId", teamMemberId);
    	startActivity(intent);
	}
}
