/*
 * Shows one document, looked up by the "documentId" intent extra. onCreate binds the layout and
 * loads the DocumentData row and its assets, filtered by the conference's event id, client id and
 * document id. It then applies the document's optional colours to the title, details, group and
 * background views. Last, it inflates one TextView per asset, choosing each click listener by
 * asset type and by whether the file already exists in the public Downloads folder. An
 * IllegalArgumentException thrown while setting any colour is ignored, so that view keeps its
 * layout colour.
 */
package com.velnevio.mydefaultpname.documents;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import banner.BannerHolder;

import butterknife.BindView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.j256.ormlite.dao.Dao;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;
import app.database.QueryParams;

import graphics.BitmapScaler;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

import loaders.DocumentAssetLoader;

import app.misc.shared.WorkTracker;

import sizing.SideIndexSizer;

/**
 * Show a specific document
 */
public class DocumentDetailsActivity extends BaseActivity {

	@Override
	public final void initViews() {
		menuHelper = BitmapScaler.create(16, getConference2());
		bannerLoader = new BannerHolder(getAppInfo(), apiClient, analyticsTracker, getVelriVikHelper()).load("Default");
	}

	@BindView(R.id.base_view)
	RelativeLayout baseView;

	@BindView(R.id.document_title_tv)
	TextView documentTitle;

	@BindView(R.id.document_details_tv)
	TextView documentDetails;

	@BindView(R.id.document_group_tv)
	TextView documentGroup;

	public static final int DEFAULT_INDEX = 0;
	public DocumentData document = null;
	// the assets of the given document
	public List assets = null;

	@BindView(R.id.asset_holder_ll)
	LinearLayout assetHolder;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setContentViewAndBind must run before any @BindView field is used; the fields stay null
		// until it has run.
		setContentViewAndBind(R.layout.document_view);

		String documentId = getIntent().getStringExtra("documentId");

		// Retrieve the document with the given id
		EventDatabaseHelper.getInstance(EventScribeApplication.instance);
        Dao dao = EventDatabaseHelper.getInstance(getApplicationContext()).daoOf(DocumentData.class);
		DataLoader dao2 = new DocumentAssetLoader(getApplicationContext());

		try {
			document = (DocumentData) dao.queryForId(documentId);
		} catch (SQLException e) {}

		// An asset is listed only if it matches all three columns: the conference's event id, its
		// client id and this document id.
		QueryParams listQ = new QueryParams();
		listQ.addEquals("appEventID", getConference2().getEventId());
		listQ.addEquals("appClientID", getConference2().getClientId());
		listQ.addEquals("documentId", documentId);

		// Every line from here on dereferences document without a null check, so the lookup above
		// must have found a row.
		if (com.bumptech.glide.c_2.F(document.getGroup())) {
			documentGroup.setText(document.getGroup());

			// Each colour block follows the same pattern: use the value only when c_2.F accepts
			// it, convert it with c_2.r, and ignore an IllegalArgumentException.
			if (com.bumptech.glide.c_2.F(document.getGroupBackgroundColor())) {

				String color = document.getGroupBackgroundColor();

				try {
					documentGroup.setBackground(new ColorDrawable(com.bumptech.glide.c_2.r(color)));
				} catch (IllegalArgumentException e) {}
			}

			if (com.bumptech.glide.c_2.F(document.getGroupForegroundColor())) {

				String color = document.getGroupForegroundColor();

				try {
					documentGroup.setTextColor(com.bumptech.glide.c_2.r(color));
				} catch (IllegalArgumentException e) {}
			}

		} else {
			// With no group to show, the group view's width is set to 0 through SideIndexSizer.
			SideIndexSizer.setWidth(0, documentGroup);
		}

		documentTitle.setText(document.getTitle());

		if (com.bumptech.glide.c_2.F(document.getForegroundColor())) {

			String color = document.getForegroundColor();

			try {
				documentTitle.setTextColor(com.bumptech.glide.c_2.r(color));
			} catch (IllegalArgumentException e) {}
		}

		if (com.bumptech.glide.c_2.F(document.getBackgroundColor())) {

			String color = document.getBackgroundColor();

			try {
				baseView.setBackground(new ColorDrawable(com.bumptech.glide.c_2.r(color)));
			} catch (IllegalArgumentException e) {}
		}

		documentDetails.setText(document.getDetails());

		if (com.bumptech.glide.c_2.F(document.getTextColor())) {

			String color = document.getTextColor();

			try {
				documentDetails.setTextColor(com.bumptech.glide.c_2.r(color));
			} catch (IllegalArgumentException e) {}
		}

		// Create the tiles for the user to see
		assets = dao2.query(listQ);

		// A null result skips the asset section entirely; an empty list adds no views.
		if (assets != null) {
			// The Downloads folder is resolved once, outside the loop. Each asset's local file is
			// then looked up there under the name e_2.i returns for its URL.
			File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

			for(DocumentAssetData a : (List<DocumentAssetData>) assets){
				WorkTracker t = getVelriVikHelper();
				// Each listed asset is reported as "ItemViewed" under its own trackerId when the
				// list is built, before any click.
				t.trackEvent(a.getTrackerId(), "ItemViewed");

				// The view is inflated with assetHolder as parent for its layout params but is not
				// attached, so the addView call at the end of the loop attaches it once.
				TextView view = (TextView) getLayoutInflater().inflate(R.layout.document_asset_view, assetHolder, false);
				view.setText(a.getLabel());

				if (com.bumptech.glide.c_2.F(a.getForegroundColor())) {

					String color = a.getForegroundColor();

					try {
						// Asset colours are parsed with Color.parseColor, which throws
						// IllegalArgumentException for a string it cannot parse; that exception is
						// caught here.
						view.setTextColor(Color.parseColor(color));
					} catch (IllegalArgumentException e) {}
				}

				if (com.bumptech.glide.c_2.F(a.getBackgroundColor())) {

					String color = a.getBackgroundColor();

					// The view's background is cast to GradientDrawable, so the background in
					// document_asset_view must be a shape drawable; a ClassCastException here is
					// not caught.
					try {
						((GradientDrawable)view.getBackground()).setColor(Color.parseColor(color));
					} catch (IllegalArgumentException e) {}
				}

				// An asset that is neither MP3 nor PDF gets AssetLinkClickListener. An MP3 or PDF
				// whose file is not yet in Downloads gets UrlClickListener. An existing PDF gets
				// StoragePermissionClickListener, and an existing MP3 gets AudioClickListener. The
				// PDF test comes first, so an asset reporting both types is treated as a PDF.
				if((!a.isMp3()) && (!a.isPdf())) {
					view.setOnClickListener(new AssetLinkClickListener(this, a));
				}else{
					File file = new File(downloads, com.bumptech.glide.e_2.i(a.getUrl()));

					if (!file.exists()) {
						view.setOnClickListener(new UrlClickListener(this, a));
					} else if(a.isPdf()){
						view.setOnClickListener(new StoragePermissionClickListener(this, file, a));
					} else if(a.isMp3()){
						view.setOnClickListener(new AudioClickListener(this, file, a));
					}
				}
				assetHolder.addView(view);

			}
		}
	}
}
