/*
 * Shows the event's active documents in a searchable list, grouped under section headers. onCreate
 * reads optional colours from the event's document list settings, then sets up the recycler and
 * its header decoration. filterItems builds a database query from the client, the event, an
 * optional build code, the bookmark toggle and the search text, sorts the result and keeps it in
 * documents. updateList builds the row binders and the adapter and works out which rows start a
 * new section. Clicking a row opens the details screen for the document at that position in
 * documents.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.c_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;

import actions.RepositoryAction;
import app.database.QueryParams;
import app.recycler.RowConfig;
import app.recycler.SectionHeaderDecoration;
import app.recycler.SectionItem;
import app.recycler.ViewBinder;
import banner.BannerHolder;
import graphics.BitmapScaler;
import app.imageoptions.DisplayOptions;
import posterloading.PosterDataLoader;
import sorting.SortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentSearchActivity extends BaseRecyclerActivity<DocumentData> {
    public DocumentRepository repository = null;
    public RecyclerAdapter documentAdapter = null;
    public List documents = null;
    /**
     * Built once per instance in the initializer below and passed to the bookmark click handler
     * that updateList creates.
     */
    public final DisplayOptions imageOptions;
    public int headerBackgroundColor = Color.BLACK;
    public int headerTextColor = Color.WHITE;
    public int titleTextColor = Color.WHITE;
    public SectionHeaderDecoration headerDecoration = null;
    public RelativeLayout searchLayout = null;

    {
        com.nostra13.universalimageloader.core.c_2 builder = new com.nostra13.universalimageloader.core.c_2();
        builder.h = true;
        builder.g = true;
        DisplayOptions options = new DisplayOptions();
        options.options = null;
        options.options = builder.a();
        imageOptions = options;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = new DocumentRepository(getApplicationContext());
        searchLayout = findViewById(R.id.default_search_layout);

        EventJson eventJson = getConfigInfo2().getEventJson();
        // Without document list settings, the default colours on the fields stay in place; the
        // recycler and its decoration are still set up below.
        if (eventJson != null && eventJson.getDocumentListSettings() != null) {
            DocumentListSettings documentListSettings = eventJson.getDocumentListSettings();
            if (c_2.F(documentListSettings.getBackgroundColor()))
                searchLayout.setBackground(new ColorDrawable(c_2.s(
                        Color.TRANSPARENT, documentListSettings.getBackgroundColor())));
            headerBackgroundColor = c_2.s(Color.BLACK,
                    documentListSettings.getHeaderBackgroundColor());
            headerTextColor = c_2.s(Color.WHITE,
                    documentListSettings.getHeaderTextColor());
            titleTextColor = c_2.s(Color.BLACK,
                    documentListSettings.getTitleTextColor());
            setFilterTextColor(c_2.s(Color.WHITE,
                    documentListSettings.getForegroundColor()));
        }

        setAdapter(new LinearLayoutManager(this));
        // The decoration is created only after the colours are resolved, so it picks up any
        // configured values; its section items are filled in later by updateList.
        headerDecoration = new SectionHeaderDecoration(
                getResources().getDimensionPixelSize(R.dimen.recycler_header_height),
                headerBackgroundColor, headerTextColor, true);
        getRecyclerView().addItemDecoration(headerDecoration);
    }

    @Override
    public final boolean hasTextFilter() {
        return true;
    }

    @Override
    public final boolean hasBookmarkFilter() {
        return true;
    }

    @Override
    public final List filterItems(CharSequence filter) {
        QueryParams queryParams = new QueryParams();
        queryParams.addEquals("appClientID", getConference2().getClientId());
        queryParams.addEquals("appEventID", getConference2().getEventId());
        String deeplinkedBuildCode = getIntent().getStringExtra("buildCodeExtra");
        // Only show documents for the build code passed in, if any
        if (c_2.F(deeplinkedBuildCode))
            queryParams.addEquals("buildCode", deeplinkedBuildCode);
        queryParams.addEquals("status", "Active");
        // bookmarkFilterOn is inherited state, and the column is compared with the string "1".
        if (bookmarkFilterOn) {
            queryParams.addEquals("bookmarked", "1");
        }
        if (c_2.F(filter)) {
            // The same search text is added as a LIKE condition on each of title, details and
            // group.
            queryParams.addLike("title", filter.toString());
            queryParams.addLike("details", filter.toString());
            queryParams.addLike("group", filter.toString());
        }
        List result = repository.query(queryParams);
        // Sorting happens in memory after the query. The sorted list is kept in documents because
        // onItemClick looks rows up in it by position.
        Collections.sort(result, new SortComparator(8));
        documents = result;
        return documents;
    }

    @Override
    public final void updateList(List items) {
        // A fresh adapter and fresh binders are built on every update; the bookmark icon's click
        // handler receives the repository, the image loader and the display options.
        BookmarkRowBinder imageBinder = new BookmarkRowBinder();
        imageBinder.imageLoader = analyticsTracker;
        imageBinder.clickListener = new PosterDataLoader(new RepositoryAction(repository, 17),
                analyticsTracker, imageOptions, this);
        ShortTitleBinder titleBinder = new ShortTitleBinder();
        titleBinder.textColor = titleTextColor;
        // The title binder is wrapped, so each bound row logs an "ItemViewed" event before its
        // text is set.
        ViewBinder textBinder =
                new TrackingRowBinder(getVelriVikHelper(), titleBinder);
        RowConfig rowConfig = new RowConfig();
        rowConfig.rowLayoutId = R.layout.document_row;
        rowConfig.itemClickListener = this;
        rowConfig.rows = items;
        rowConfig.textBinder = textBinder;
        rowConfig.imageBinder = imageBinder;
        documentAdapter = new RecyclerAdapter(this, rowConfig);

        // A header starts wherever the group differs from the previous row's
        int size = items.size();
        ArrayList sections = new ArrayList<>(size);
        // previousGroup starts empty, so a first row with a group gets a header. Example: groups
        // A, A, then a row that takes the else branch, then B give header flags true, false, true,
        // true, because the else row's "" differs from A and B differs from "".
        String previousGroup = "";
        for (int i = 0; i < size; i++) {
            String group = ((DocumentData) items.get(i)).getGroup();
            if (c_2.F(group)) {
                sections.add(new SectionItem(group, !previousGroup.equals(group)));
                previousGroup = group;
            } else {
                sections.add(new SectionItem("", !previousGroup.equals("")));
                previousGroup = "";
            }
        }
        // The decoration matches these items to rows by position, so sections must line up one to
        // one with items; they are filled in before the adapter is set.
        headerDecoration.items = sections;
        getRecyclerView().setAdapter(documentAdapter);
    }

    @Override
    public final void onItemClick(AdapterView parent, View row, int position, long id) {
        // The position is looked up in documents, the list stored by the most recent filterItems
        // call.
        DocumentData document = (DocumentData) documents.get(position);
        getVelriVikHelper().trackEvent(document.getTrackerId(), "ItemTapped");

        String documentId = document.getId();
        // The details screen is started with only the document id, in the "documentId" extra.
        Intent intent = new Intent(this, DocumentDetailsActivity.class);
        intent.putExtra("documentId", documentId);
        startActivity(intent);
    }

    @Override
    public final void initViews() {
        menuHelper = BitmapScaler.create(16, getConference2());
        // initViews fills the inherited menuHelper and bannerLoader fields, and the banner is
        // loaded with the key "Default".
        bannerLoader = new BannerHolder(getAppInfo(), apiClient, analyticsTracker, getVelriVikHelper()).load(
                "Default");
    }
}
