/*
 * Shows the speakers of one presentation in a ViewPager. onCreate reads the presentation's
 * presenters through PresenterRepository, using the conference's client and event ids. It wraps
 * them with the conference in a PresenterList for PresenterPagerAdapter. Each page is a
 * SpeakerBiosFragment: a header built from the speaker's fields and social links, above a list
 * that LoadPresentationsTask fills through the static presentationDao, so that field must be set
 * before pages load. Share takes the presenter at the pager's current index.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import app.background.PresenterList;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption;
import com.velnevio.mydefaultpname.badges.BadgeSocialLinks;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterShareable;
import com.velnevio.mydefaultpname.presenters.PresenterRepository;

import navigation.PresentationNavigator;

/**
 * The speakers of one presentation (extra "presentationId"), one page each: the speaker's bio and
 * links above their presentations.
 */
public class PresentationSpeakerBiosActivity extends BaseActivity {
	/** The pages' presentation queries (LoadPresentationsTask) go through this. */
	public static PresentationDao presentationDao;
	/** The speakers' pages; the menu's Share offers the shown page's speaker. */
	public PresenterPagerAdapter adapter;
	/**
	 * Its current item is the index into adapter.data.presenters that Share uses.
	 */
	public ViewPager pager;

	@Override
	public void initViews() {
		menuHelper = new LeadListMenuOption(15, getConference2());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Conference conference = getConference2();
		// Set before the pager creates any page, since each page's task reads this static field.
		// The screen created last decides its value for every page.
		presentationDao = new PresentationDao(getApplicationContext(), conference);
		adapter = new PresenterPagerAdapter(getSupportFragmentManager());
		// Uses the conference's ids directly, with no account fallback, so getConference2 must
		// return a conference here.
		adapter.data = new PresenterList(new PresenterRepository(getApplicationContext(), conference).getPresenterResult(
				getIntent().getStringExtra("presentationId"), conference.getClientId(), conference.getEventId()).presenters,
				conference);
		pager = new ViewPager(this);
		// After recreation the saved id is reused, because the pager adapter's restored page
		// fragments are tied to the pager's view id; a new screen gets a generated id.
		pager.setId(savedInstanceState != null && savedInstanceState.containsKey("pagerId")
				? savedInstanceState.getInt("pagerId") : View.generateViewId());
		pager.setAdapter(adapter);
		setContentView(pager);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Guards against the pager not having been created, so no id is saved.
		if (pager != null) {
			outState.putInt("pagerId", pager.getId());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			// As a speaker's details share the speaker.
			if (!adapter.data.presenters.isEmpty()) {
				// Rebuilds a Presenter from the stored row and the conference, for the page now
				// shown.
				PresentationNavigator.share(this, new PresenterShareable(new Presenter(
						(PresenterData) adapter.data.presenters.get(pager.getCurrentItem()), adapter.data.conference)));
			}
			// Consumed even with no speakers, so the item is not passed on.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** One speaker's page; the pager hands the speaker in under "presenter". */
	public static class SpeakerBiosFragment extends ListFragment {
		/**
		 * Set from the arguments each time the view is created.
		 */
		public Presenter presenter;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Requires arguments holding a Serializable Presenter under "presenter".
			presenter = (Presenter) getArguments().getSerializable("presenter");
			View page = inflater.inflate(R.layout.speaker_bio_frag, container, false);
			page.findViewById(R.id.secondary_menu).setVisibility(View.GONE);
			page.findViewById(R.id.tertiary_menu).setVisibility(View.GONE);
			// Inflated without a parent because the ListView takes it as a header.
			View header = inflater.inflate(R.layout.speaker_bio_list_header, null);
			header.findViewById(R.id.bio_pic).setVisibility(View.GONE);
			((TextView) header.findViewById(R.id.name)).setText(presenter.getPresenterFullName());
			((TextView) header.findViewById(R.id.position)).setText(presenter.getPresenterPosition());
			((TextView) header.findViewById(R.id.organization)).setText(presenter.getPresenterOrganization());
			((TextView) header.findViewById(R.id.city_state_tv)).setText(presenter.getCityState());
			TextView twitter = (TextView) header.findViewById(R.id.twitter_handler_tv);
			if (com.bumptech.glide.c_2.F(presenter.getTwitterHandle())) {
				// The handle text and its link are set only when that check passes; otherwise the
				// view keeps its layout text and no click listener.
				twitter.setText(String.format(getString(R.string.twitter_handle), presenter.getTwitterHandle()));
				twitter.setOnClickListener(new SpeakerBioClickListener(this, presenter.getTwitterLink()));
			}
			// The icons and URLs must all be set before addLinkRows lays the links into the table.
			BadgeSocialLinks links = new BadgeSocialLinks();
			links.context = getActivity();
			links.linkedInIcon = R.drawable.social_badge_linkedin;
			links.websiteIcon = R.drawable.social_badge_website;
			links.blogIcon = R.drawable.social_badge_blog;
			links.facebookIcon = R.drawable.social_badge_facebook;
			links.linkedInUrl = presenter.getLinkedInLink();
			links.websiteUrl = presenter.getSocialWebsite();
			links.blogUrl = presenter.getBlog();
			links.facebookUrl = presenter.getFacebookLink();
			// The column count comes from resources, so it can differ by screen configuration.
			links.addLinkRows((TableLayout) header.findViewById(R.id.presenter_social_grid),
					getResources().getInteger(R.integer.presenter_social_badge_cols));
			((TextView) header.findViewById(R.id.bio)).setText(Html.fromHtml(presenter.getPresenterBiography()));
			((ListView) page.findViewById(android.R.id.list)).addHeaderView(header, null, false);
			return page;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			// Started only after the view exists, so the task has the list to fill. It runs again
			// whenever the view is recreated.
			new LoadPresentationsTask(this).execute();
		}

		@Override
		public void onListItemClick(ListView list, View row, int position, long id) {
			// The header takes position 0.
			Object item = list.getItemAtPosition(position);
			// getItemAtPosition counts the header, so rows that are not presentations, the header
			// among them, do nothing on a tap.
			if (item instanceof Presentation) {
				PresentationNavigator.openPresentation(getActivity(), ((Presentation) item).getId());
			}
		}
	}
}
