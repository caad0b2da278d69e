package com.velnevio.mydefaultpname.posters.speakers;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.w0_2;
import androidx.viewpager.widget.ViewPager;

import app.background.PosterSpeaker;
import app.background.PresenterPagerAdapter;
import app.database.DataLoader;
import app.database.EventDatabaseHelper;
import app.database.QueryParams;
import app.tasks.AppDataDao;

import com.j256.ormlite.dao.Dao;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterLookup;
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterShareable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import navigation.PresentationNavigator;

import presentation.adapters.PosterSpeakerListAdapter;

/**
 * The presenters of one poster (extra "posterId"), one bio page each (PresenterBioFragment); under each bio the
 * posters of the poster's presenter. The pages read the statics below.
 */
public class PosterSpeakerBiosActivity extends BaseActivity {
	/** The posters listed under a bio; the pages set its rows and open the tapped one. */
	public static PosterSpeakerListAdapter adapter;
	/** Saves a presenter's added-to-contacts flag. */
	public static DataLoader presenterLoader;
	/** The poster's own presenter, whose posters the pages list. */
	public static PosterSpeaker selectedPresenter;
	public static AppDataDao posterLoader;
	/** The presenters' pages; the menu's Share offers the shown page's presenter. */
	public List<PosterPresenterData> presenters;
	public ViewPager pager;

	@Override
	public void initViews() {
		menuHelper = new LeadListMenuOption(15, getConference2());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Conference conference = getConference2();
		getConfigInfo2();
		posterLoader = new AppDataDao(getApplicationContext(), 7);
		presenterLoader = new DataLoader(getApplicationContext()) {
			@Override
			public Dao getDao() {
				return ((EventDatabaseHelper) helper).daoOf(PosterPresenterData.class);
			}

			@Override
			public String getIdColumn() {
				return "id";
			}
		};
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", conference.getEventId());
		params.addEquals("posterID", getIntent().getStringExtra("posterId"));
		PosterData poster = (PosterData) posterLoader.findFirst(params);
		selectedPresenter = new PosterSpeaker(poster);
		adapter = new PosterSpeakerListAdapter(this, new ArrayList<>(), posterLoader, analyticsTracker,
				com.bumptech.glide.c_2.E(getConfigInfo2().getShowPosterImages()), conference);

		// The poster's presenters in their order, as the poster screen lists them.
		presenters = new ArrayList<>();
		Dao presenterDao = presenterLoader.getDao();
		for (PosterPresenterScheduleData schedule : new PosterPresenterLookup(getApplicationContext(), conference)
				.findSchedules(poster.getPosterHarvesterPID())) {
			try {
				List found = presenterDao.queryForEq("harvesterId", schedule.getHarvestSID());
				if (!found.isEmpty()) {
					presenters.add((PosterPresenterData) found.get(0));
				}
			} catch (SQLException e) {
				// A presenter that can't be read gets no page.
			}
		}
		PresenterPagerAdapter pagerAdapter = new PresenterPagerAdapter(new w0_2(getSupportFragmentManager()));
		pagerAdapter.setPresenterDataList(presenters);
		pager = new ViewPager(this);
		pager.setId(savedInstanceState != null && savedInstanceState.containsKey("pagerId")
				? savedInstanceState.getInt("pagerId") : View.generateViewId());
		pager.setAdapter(pagerAdapter);
		setContentView(pager);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (pager != null) {
			outState.putInt("pagerId", pager.getId());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			// As the bio page's menu shares the presenter.
			if (!presenters.isEmpty()) {
				PresentationNavigator.share(this, new PosterPresenterShareable(presenters.get(pager.getCurrentItem()),
						getConference2().getApp().getEventName()));
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
