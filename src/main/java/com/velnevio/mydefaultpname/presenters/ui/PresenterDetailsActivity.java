/*
 * Shows one presenter's profile as a header above a list of that presenter's presentations.
 * onCreate looks up the presenter from the "presenterID" intent extra within the current event and
 * client, then fills the header with photo, name, position, notes, social badges and biography,
 * and builds up to two JSON-driven menus. loadItems queries the presenter's presentations into
 * presentationList, and showItems wraps that same field in an adapter, so loadItems must have run
 * first. Both depend on the presenter and repositories set in onCreate, and row clicks are mapped
 * back to presentations past the header row.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountRoles;
import com.velnevio.mydefaultpname.badges.BadgeSocialLinks;
import com.velnevio.mydefaultpname.base.BaseActivity2;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationFormatter;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterRepository;
import com.velnevio.mydefaultpname.presenters.PresenterShareable;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.twitter.sdk.android.tweetui.l_2;

import presentation.adapters.PresentationListAdapter;

import banner.BannerHolder;

import contacts.PresenterSaveTask;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption;

import app.imageloader.ImageLoaderManager;

import app.imageoptions.DisplayOptions;

import labels.LabelSet;

import app.callback.MultiCallback;

import secondarymenu.SecondaryMenuBuilder;
import app.ui.secondarymenu.SecondaryMenuListener;

import app.ui.menu.SecondaryMenuHelper;

import navigation.PresentationNavigator;

import app.text.AnnotationRenderer;

import sizing.SideIndexSizer;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class PresenterDetailsActivity extends BaseActivity2 implements SecondaryMenuListener {

    /**
     * Filled by loadItems and read by showItems; it stays null until a query succeeds.
     */
    public PresentationList presentationList = null;
    /**
     * Built in showItems; onItemClick reads its presentations list to resolve a tapped row.
     */
    public PresentationListAdapter speakerListAdapter = null;
    public PresentationDao presentationManager = null;
    public PresenterRepository presenterManager = null;
    /**
     * Set once in onCreate from the lookup; it stays null when the lookup does not return exactly
     * one row.
     */
    public Presenter presenter = null;
    /**
     * Stays null when onCreate finds no config info, which makes initViews fall back to an empty
     * title.
     */
    public LabelSet labels = null;
    /**
     * Built in onCreate from the account role and the event's boost settings; it gates VIP
     * styling, speaker notes, VIP notes and ARS notes.
     */
    public AccountRoles boostPermissions = null;

    @Override
    public final void initViews() {
        menuHelper = new LeadListMenuOption(15, getConference2());

        if (labels != null) {
            // The title joins label 1 and label 24 with one space, so labels "Speaker" and
            // "Details" would give "Speaker Details".
            menuHelper.title =
                    labels.getLabel(1) + " " + labels.getLabel(24);
        } else {
            menuHelper.title = "";
        }

        // Banner content for this screen is requested under the "People" key.
        bannerLoader = new BannerHolder(getAppInfo(), apiClient,
                analyticsTracker, getVelriVikHelper()).load("People");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.presenter_view;
    }

    @Override
    public final List loadItems(CharSequence constraint) {

        try {
            // Presentations are ordered by start time, then by title ignoring case; the constraint
            // and an empty extra-parameter map are passed through.
            presentationList =
                    presentationManager.getPresenterPresentations(
                            presenter.getId(), constraint, new HashMap<>(),
                            "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE",
                            false);
            // The raw rows go through l_2.d together with the config and account details, and the
            // data it returns is wrapped in a new list bound to the current conference.
            presentationList = new PresentationList(l_2.d(
                    presentationList.data, getConfigInfo2(),
                    EventScribeApplication.getAccountDetails()),
                    getConference2());
        } catch (SQLException e) {
            // On a query failure a refresh is scheduled, and the method returns whatever
            // presentationList held before, which is null on the first call.
            refreshOnUiThread();
        }

        return presentationList;
    }

    /**
     * This screen has no side index, search box or sections; each of these three hooks answers
     * false.
     */
    @Override
    public final boolean hasSideIndex() {
        return false;
    }

    @Override
    public final boolean hasSearch() {
        return false;
    }

    @Override
    public final boolean hasSections() {
        return false;
    }

    @Override
    public final void showItems(List vals) {
        // Three flags are set on the image-options builder, and a copy built from it becomes the
        // adapter's display options.
        com.nostra13.universalimageloader.core.c_2 optionsBuilder =
                new com.nostra13.universalimageloader.core.c_2();
        optionsBuilder.i = true;
        optionsBuilder.h = true;
        optionsBuilder.g = true;
        DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.options = null;
        displayOptions.options = new com.nostra13.universalimageloader.core.c_2(optionsBuilder);

        // The adapter is built over the presentationList field rather than the vals argument, with
        // presentation and session number formatters taken from config.
        speakerListAdapter =
                new PresentationListAdapter(this,
                        R.layout.speakers_presentation_list,
                        presentationList, presentationManager,
                        analyticsTracker, true, true, true, true,
                        new PresentationFormatter(getConfigInfo2()
                                .getPresNumberFormat(), getConfigInfo2()
                                .hasPresentationNumbers()), getConference2(),
                        displayOptions,
                        new androidx.room.SessionNumberFormatter(getConfigInfo2()
                                .getSessionNumberFormat()));

        setAdapter(speakerListAdapter);
    }

    @Override
    public final void onActionSelected(String requestTag) {
        // Only the "39" tag is handled here; any other tag is ignored.
        if (requestTag.equals("39")) {
            if (presenter.hasBeenAddedToContacts()) {
                Toast.makeText(PresenterDetailsActivity.this,
                        "Contact has already been added.", Toast.LENGTH_SHORT)
                        .show();
            } else {

                // The save call receives the viewer's account role and the
                // boostPresenterPhoneRoles list from the event's boost settings.
                if (PresenterSaveTask.save
                        (presenter, getConference2().getAccount()
                                .getRole(), getConference2().getConfig()
                                .getEventJson().getBoostSettings()
                                .boostPresenterPhoneRoles)) {
                    Toast.makeText(PresenterDetailsActivity.this,
                            "Contact Added",
                            Toast.LENGTH_SHORT).show();
                    // The added flag is set to "1" and the presenter data is written back through
                    // the repository's DAO; if that update throws, only the stack trace is
                    // printed, after the success toast has already been shown.
                    presenter.setAddedToContacts("1");
                    try {
                        presenterManager.dao.update(presenter.getPresenterData());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(PresenterDetailsActivity.this,
                            "Contact could not be added.", Toast.LENGTH_LONG)
                            .show();
                }

            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Labels are built only when config info exists; otherwise the field stays null.
        if (getConfigInfo2() != null) {
            labels = new LabelSet(getConfigInfo2().getLabels());
        }

        presentationManager =
                new PresentationDao(getApplicationContext(), getConference2());
        presenterManager =
                new PresenterRepository(getApplicationContext(),
                        getConference2());

        // The lookup must match the presenter ID, the event ID and the client ID of the
        // repository's conference.
        String presenterID = getIntent().getStringExtra("presenterID");
        Dao dao = presenterManager.dao;
        Conference conference = presenterManager.conference;
        Presenter loadedPresenter = null;
        try {
            QueryBuilder builder = dao.queryBuilder();
            builder.where().eq("presenterID", presenterID).and().eq("appEventID", conference.getEventId()).and()
                    .eq("appClientID", conference.getClientId());
            List rows = dao.query(builder.prepare());
            // Exactly one row is required: zero matches or several matches both throw here and end
            // up in the catch below.
            if (rows.size() == 0 || rows.size() > 1) {
                throw new SQLException("Invalid number of rows returned: " + rows.size() + ".  Should be one");
            }
            // The single matching row is wrapped together with the conference.
            loadedPresenter = new Presenter((PresenterData) rows.get(0), conference);
        } catch (SQLException e) {
            // a failed lookup leaves the presenter null
        }
        presenter = loadedPresenter;
        boostPermissions = new AccountRoles(EventScribeApplication
                .getAccountDetails().getRole(), getConfigInfo2()
                .getEventJson().getBoostSettings());

        // The header is inflated without a parent; it is attached to the list further down.
        View header = getLayoutInflater()
                .inflate(R.layout.speaker_bio_list_header, null);
        RoundedImageView pic = (RoundedImageView) header
                .findViewById(R.id.bio_pic);

        // The photo is loaded only when the app config shows speaker photos and the check on the
        // photo file name passes; otherwise the picture view is set to GONE.
        if (EventScribeApplication.getConfigInfo().showSpeakerPhotos()
                && com.bumptech.glide.c_2.F(
                        presenter.getPresenterPhotoFileName())) {
            com.nostra13.universalimageloader.core.c_2 optionsBuilder =
                    new com.nostra13.universalimageloader.core.c_2();
            optionsBuilder.i = true;
            optionsBuilder.h = true;
            optionsBuilder.g = true;
            com.nostra13.universalimageloader.core.c_2 options =
                    new com.nostra13.universalimageloader.core.c_2(optionsBuilder);
            ImageLoaderManager imageLoaderManager = analyticsTracker;
            // The photo file name is appended to a fixed base address, and loading goes through
            // the image loader held by analyticsTracker with a MultiCallback(9).
            String photoUrl = "http://www.speaker-photos.example/Uploads/photos/"
                    + presenter.getPresenterPhotoFileName();
            MultiCallback callback = new MultiCallback(9);
            imageLoaderManager.imageLoader.F(photoUrl, pic, options, callback);

            // A VIP presenter gets a VIP-colored border only when the viewer's permissions show
            // VIP.
            if (presenter.isVip() && boostPermissions.showsVip()) {
                pic.setBorderColor(getResources().getColor(R.color.vip));
            }
        } else {
            pic.setVisibility(View.GONE);
        }

        TextView name = (TextView) header.findViewById(R.id.name);
        // The same VIP rule colors the name text.
        if (presenter.isVip() && boostPermissions.showsVip()) {
            name.setTextColor(getResources().getColor(R.color.vip));
        }

        // Notes appear only when the permissions show notes and the check on the notes text
        // passes; the notes view is set to GONE otherwise.
        if (boostPermissions.showsNotes()
                && com.bumptech.glide.c_2.F(presenter.getNotes())) {
            ((TextView) header.findViewById(R.id.boostSpeakerNotes))
                    .setText(presenter.getNotes());
            header.findViewById(R.id.boostSpeakerNotes).setVisibility(
                    View.VISIBLE);
        } else {
            header.findViewById(R.id.boostSpeakerNotes).setVisibility(
                    View.GONE);
        }

        // Name and pronouns are rendered together at the name view's current text size.
        name.setText(AnnotationRenderer.render(
                presenter.getPresenterFullName(), presenter.getPronouns(),
                name.getTextSize()));

        TextView position = (TextView) header.findViewById(R.id.position);
        // d_2.E receives the position value twice; organization and city/state below follow the
        // same pattern.
        com.bumptech.glide.d_2.E(
                position, presenter.getPresenterPosition(),
                presenter.getPresenterPosition());

        TextView organization = (TextView) header
                .findViewById(R.id.organization);
        com.bumptech.glide.d_2.E(
                organization, presenter.getPresenterOrganization(),
                presenter.getPresenterOrganization());

        TextView city_state_tv = (TextView) header
                .findViewById(R.id.city_state_tv);
        com.bumptech.glide.d_2.E(
                city_state_tv, presenter.getCityState(),
                presenter.getCityState());

        TextView country_tv = (TextView) header.findViewById(R.id.country_tv);

        // The match is exact and case-sensitive, so only "United States" or "US" sizes the country
        // view to zero; any other value, such as "us", takes the d_2.E branch.
        if ("United States".equals(presenter.getCountry())
                || "US".equals(presenter.getCountry())) {
            SideIndexSizer.setZeroSize(country_tv);
        } else {
            com.bumptech.glide.d_2.E(country_tv,
                    presenter.getCountry(),
                    presenter.getCountry());
        }

        TextView twitter = (TextView) header
                .findViewById(R.id.twitter_handler_tv);
        // The Twitter view receives the raw handle and the handle formatted through
        // R.string.twitter_handle.
        com.bumptech.glide.d_2.E(twitter,
                presenter.getTwitterHandle(),
                String.format(getString(R.string.twitter_handle),
                        presenter.getTwitterHandle()));

        TableLayout socialGrid = (TableLayout) header.findViewById(R.id.presenter_social_grid);
        // The column count comes from an integer resource, so it can differ between resource
        // configurations.
        int socialColumns = getResources().getInteger(R.integer.presenter_social_badge_cols);
        String linkedinLink = presenter.getLinkedInLink();
        String websiteLink = presenter.getSocialWebsite();
        String secondaryWebsiteLink = presenter.getSocialWebsite2();
        String blogLink = presenter.getBlog();
        String twitterLink = presenter.getTwitterLink();
        String facebookLink = presenter.getFacebookLink();
        String instagramLink = presenter.getInstagram();
        String pinterestLink = presenter.getPinterest();
        String youtubeLink = presenter.getYoutube();
        String googlePlusLink = presenter.getGooglePlus();

        // Nine icons and ten URLs are assigned, the secondary website included; addLinkRows then
        // receives socialGrid and socialColumns to lay out the badges.
        BadgeSocialLinks socialLinks = new BadgeSocialLinks();
        socialLinks.linkedInIcon = R.drawable.social_badge_linkedin;
        socialLinks.websiteIcon = R.drawable.social_badge_website;
        socialLinks.blogIcon = R.drawable.social_badge_blog;
        socialLinks.twitterIcon = R.drawable.social_badge_twitter;
        socialLinks.facebookIcon = R.drawable.social_badge_facebook;
        socialLinks.instagramIcon = R.drawable.social_badge_instagram;
        socialLinks.pinterestIcon = R.drawable.social_badge_pinterest;
        socialLinks.youtubeIcon = R.drawable.social_badge_youtube;
        socialLinks.googlePlusIcon = R.drawable.social_badge_google;
        socialLinks.context = this;
        socialLinks.linkedInUrl = linkedinLink;
        socialLinks.twitterUrl = twitterLink;
        socialLinks.facebookUrl = facebookLink;
        socialLinks.pinterestUrl = pinterestLink;
        socialLinks.websiteUrl = websiteLink;
        socialLinks.otherWebsiteUrl = secondaryWebsiteLink;
        socialLinks.blogUrl = blogLink;
        socialLinks.instagramUrl = instagramLink;
        socialLinks.youtubeUrl = youtubeLink;
        socialLinks.googlePlusUrl = googlePlusLink;
        socialLinks.addLinkRows(socialGrid, socialColumns);

        TextView vipNotes = (TextView) header.findViewById(R.id.vip_notes);
        // VIP notes are filled only when the viewer sees VIP and the check on the notes passes;
        // otherwise the view is sized to zero.
        if (boostPermissions.showsVip()
                && com.bumptech.glide.c_2.F(presenter.getVipNotes())) {
            vipNotes.setText(presenter.getVipNotes());

        } else {
            SideIndexSizer.setZeroSize(vipNotes);
        }

        TextView arsNotes = (TextView) header.findViewById(R.id.ars_notes);
        // The ARS notes view gets no text here; it is sized to zero unless the viewer sees VIP and
        // the presenter is ARS.
        if (!boostPermissions.showsVip() || !presenter.isArs()) {
            SideIndexSizer.setZeroSize(arsNotes);
        }

        ((TextView) header.findViewById(R.id.bio)).setText(
                Html.fromHtml(presenter.getPresenterBiography()));

        // The header is added with no data and as not selectable, and it occupies list position 0,
        // which is why onItemClick subtracts one.
        getListView().addHeaderView(header, null, false);

        // Divider and divider height are both cleared, so rows sit directly against each other.
        getListView()
                .setDivider(null);
        getListView()
                .setDividerHeight(0);

        // The secondary menu is built only when the check on the presenter JSON passes; the helper
        // carries the presenter, its Facebook and Twitter links, a shareable and the account, and
        // the builder binds it to the secondary_menu views.
        if (com.bumptech.glide.c_2.F(getConfigInfo2().getPresenterJson())) {
            SecondaryMenuHelper seco = new SecondaryMenuHelper(this);
            seco.conference = getConference2();
            seco.listener = this;
            seco.facebookUrl = (seco.presenter = presenter).getFacebookLink();
            seco.twitterUrl = presenter.getTwitterLink();
            seco.shareable = new PresenterShareable(presenter);
            seco.account = EventScribeApplication.getAccountDetails();

            ImageView im = (ImageView) findViewById(R.id.secondary_menu_background_iv);

            LinearLayout ll = (LinearLayout) findViewById(R.id.secondary_menu_icons);
            RelativeLayout menu = (RelativeLayout) findViewById(R.id.secondary_menu);

            SecondaryMenuBuilder builder =
                    new SecondaryMenuBuilder();
            builder.activity = this;
            builder.analyticsTracker = analyticsTracker;
            builder.conference = getConference2();
            builder.menuJson = getConference2().getConfig()
                    .getPresenterJson();
            builder.backgroundView = im;
            builder.menuLayout = menu;
            builder.iconLayout = ll;
            builder.helper = seco;
            builder.build().show();
        }

        // tertiary menu, shown only to boost speaker roles

        String scondaryMenuJson = "";

        // Only this branch replaces the initial value of scondaryMenuJson, taking the meeting
        // planner speaker menu JSON from config.
        if (getConfigInfo2().getEventJson().getBoostSettings()
                .boostSpeakerRoles
                .contains(EventScribeApplication.getAccountDetails().getRole())) {
            scondaryMenuJson =
                    getConfigInfo2()
                            .getMeetingPlannerSpeakerSecondaryMenuJson();
        }

        ImageView im2 =
                (ImageView) findViewById(R.id.tertiary_menu_background_iv);
        LinearLayout ll2 = (LinearLayout) findViewById(R.id.tertiary_menu_icons);
        RelativeLayout menu2 = (RelativeLayout) findViewById(R.id.tertiary_menu);

        // The tertiary helper is set up the same way as the secondary one; builder2 differs by its
        // JSON, its tertiary_menu views and the tertiary flag.
        if (com.bumptech.glide.c_2.F(scondaryMenuJson)) {
            SecondaryMenuHelper helper_2 =
                    new SecondaryMenuHelper(this);
            helper_2.conference = getConference2();
            helper_2.listener = this;
            helper_2.facebookUrl =
                    (helper_2.presenter = presenter).getFacebookLink();
            helper_2.twitterUrl = presenter.getTwitterLink();
            helper_2.shareable = new PresenterShareable(presenter);
            helper_2.account =
                    EventScribeApplication.getAccountDetails();

            SecondaryMenuBuilder builder2 =
                    new SecondaryMenuBuilder();
            builder2.activity = this;
            builder2.analyticsTracker = analyticsTracker;
            builder2.conference = getConference2();
            builder2.menuJson = scondaryMenuJson;
            builder2.backgroundView = im2;
            builder2.menuLayout = menu2;
            builder2.iconLayout = ll2;
            builder2.helper = helper_2;
            builder2.tertiary = true;
            builder2.build().show();

            // The list gets bottom padding of twice json_secondary_menu_height, so a 48px height
            // gives 96px, letting its last rows scroll above the menu area.
            findViewById(android.R.id.list)
                    .setPadding(
                            0,
                            0,
                            0,
                            getResources().getDimensionPixelSize(
                                    R.dimen.json_secondary_menu_height) * 2);

        } else {
            // Without tertiary JSON, the tertiary menu layout is sized to zero.
            SideIndexSizer.setZeroSize(menu2);
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        // Positions are shifted by one for the header row: tapping the first presentation arrives
        // as position 1 and reads index 0.
        PresentationNavigator.openPresentation(this, speakerListAdapter.presentations.get(position - 1).getId());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

        // The share item shares the presenter; every other item is handed to the base class.
        case R.id.share:

            PresentationNavigator.share(this, new PresenterShareable(
                    presenter));

            return true;

        default:
            return super.onOptionsItemSelected(item);
        }
    }
}
