package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountRoles;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.presenters.PresenterRepository;

import app.imageoptions.DisplayOptions;
import app.presenters.BannerHolder;
import app.recycler.RecyclerConfig;
import app.recycler.SectionHeaderDecoration;
import app.recycler.SectionedList;

import feed.MyPostsFeedLoader;

import java.util.List;

import presenters.filter.PresenterFilterAdapter;

/**
 * Browses the event's speakers by a value of theirs: the list of their cities, and from the menu of
 * their countries, credentials, organizations or states (PresenterFilterAdapter's modes 0 to 4); a
 * value's row lists the speakers with it (app.presenters.BannerHolder), whose row lists the
 * speaker's presentations.
 */
public class BrowsePresentationSpeakersActivity extends BaseRecyclerActivity implements RecyclerConfig {
    private static final int FILTER_ITEM = 0x1600;
    /** The menu's lists, in PresenterFilterAdapter's modes. */
    private static final int[] FILTER_LABELS = {R.string.user_filter_city, R.string.user_filter_country,
            R.string.presenter_filter_credentials, R.string.user_filter_organization, R.string.user_filter_state};

    public PresenterRepository presenterManager = null;
    public BannerHolder speakers = null;
    public SectionHeaderDecoration sectionHeaders = null;

    /** The list whose rows are shown; a row tap goes to it. */
    public SectionedList list = null;
    /** The list whose rows are loading; it is shown once they are in. */
    public SectionedList loading = null;

    @Override
    public final void initViews() {
        menuHelper = new LeadListMenuOption(16, getConference2());
        menuHelper.title = getConfigInfo2().getLabelSearchBySpeaker();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterManager = new PresenterRepository(getApplicationContext(), getConference2());

        com.nostra13.universalimageloader.core.c_2 builder = new com.nostra13.universalimageloader.core.c_2();
        builder.i = true;
        builder.h = true;
        builder.g = true;
        DisplayOptions photos = new DisplayOptions();
        photos.options = builder.a();
        speakers = new BannerHolder(getConference2().getEventId(), new MyPostsFeedLoader(getConfigInfo2(),
                new AccountRoles(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo2().getEventJson().getBoostSettings()),
                analyticsTracker, photos, getConference2(), 3));

        setAdapter(new LinearLayoutManager(this));
        sectionHeaders = new SectionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
        getRecyclerView().addItemDecoration(sectionHeaders);

        // onResume loads the first list.
        loading = new PresenterFilterAdapter(speakers, getConference2().getEventId(), 0);
        loading.setConfig(this);
    }

    /** A value's row: its speakers, the condition already handed to them. */
    public final void applyFilter(BannerHolder filtered) {
        showList(filtered);
    }

    /** Loads the list's rows, without the search text of the list before. */
    public final void showList(SectionedList next) {
        loading = next;
        next.setConfig(this);
        savedFilterText = null;
        clearFilterText();
        startFilter(null);
    }

    @Override
    public final boolean hasTextFilter() {
        return true;
    }

    @Override
    public final boolean hasBookmarkFilter() {
        return loading.hasBookmark();
    }

    @Override
    public final List filterItems(CharSequence keyword) {
        return loading.filterSections(keyword, presenterManager, bookmarkFilterOn);
    }

    @Override
    public final void updateList(List result) {
        if (list != loading) {
            // The list put aside lets go of its query and of this screen.
            if (list != null) {
                list.reset();
            }
            list = loading;
            findViewById(R.id.search_holder).setVisibility(list.supportsSearch() ? View.VISIBLE : View.GONE);
            if (list.hasBookmark()) {
                showBookmarkButton();
            } else {
                hideBookmarkButton();
            }
        }
        getRecyclerView().setAdapter(list.createAdapter(this, result, this));
        sectionHeaders.items = list.getSections();
        sideIndexEnabled = true;
        // Once the rows are laid out: the index fits its labels to the holder's height.
        findViewById(R.id.sideIndexHolder).post(this::buildSideIndex);
    }

    @Override
    public final List getListItems() {
        return list.getSideIndex();
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        list.showMessage(this, position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        for (int i = 0; i < FILTER_LABELS.length; i++) {
            menu.add(Menu.NONE, FILTER_ITEM + i, Menu.NONE, FILTER_LABELS[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int mode = item.getItemId() - FILTER_ITEM;
        if (mode >= 0 && mode < FILTER_LABELS.length) {
            showList(new PresenterFilterAdapter(speakers, getConference2().getEventId(), mode));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
