/*
 * Shows one of two configured text pages, chosen by the "contentID" intent extra: 1 for terms and
 * conditions, 2 for front matter. onCreate picks the title, HTML text and button label from the
 * config and renders the text in a WebView. initViews puts the title in the action bar. The button
 * handler marks the matching page as signed on the shared account record, saves it, and moves on
 * to the next screen.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.database.EventDatabaseHelper;

import com.bumptech.glide.d_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class ContentDetailsActivity extends BaseActivity {

	public String title = null;
	public String text = null;
	public String buttonLabel = null;
	public int contentId = 0;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		Intent i = getIntent();
		// Defaults to 0 when the extra is absent, which matches no case and leaves title, text and
		// button label null. It is read before super.onCreate, so it is set if the base class
		// calls back into this screen during creation.
		contentId = i.getIntExtra("contentID", 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_view);
		WebView tv = (WebView) findViewById(com.facebook.stetho.R.id.content);
		// Large-screen resources get 18 for both the fixed and the default font size; all other
		// screens get 14.
		if(getResources().getBoolean(R.bool.islarge)) {
			tv.getSettings().setDefaultFixedFontSize(18);
			tv.getSettings().setDefaultFontSize(18);
		} else {
			tv.getSettings().setDefaultFixedFontSize(14);
			tv.getSettings().setDefaultFontSize(14);
		}
		
		switch(contentId) {
		case 1:
			title = getConfigInfo2().getTermsConditionsTitle();
			text = getConfigInfo2().getTermsConditionsText();
			buttonLabel = getConfigInfo2().getTermsConditionsButton();
			break;
		case 2:
			title = getConfigInfo2().getFrontMatterTitle();
			text = getConfigInfo2().getFrontMatterText();
			buttonLabel = getConfigInfo2().getFrontMatterButton();
			break;
		}
		
		com.bumptech.glide.e_2.n(tv, text, com.bumptech.glide.e_2.m());
		((TextView) findViewById(R.id.content_btn)).setText(buttonLabel);
	}
	
	@Override
	public final void initViews() {
		// Looks the title up again from the config rather than relying on the field set in
		// onCreate.
		switch(contentId) {
		case 1:
			title = getConfigInfo2().getTermsConditionsTitle();
			break;
		case 2:
			title = getConfigInfo2().getFrontMatterTitle();
			break;
		}
		
		this.x().q();
		this.x().n();
	
		TextView tv = (TextView) findViewById(com.facebook.stetho.R.id.action_bar_title);
		tv.setText(title);
		tv.setTextColor(getConfigInfo2().getNavigationForegroundColor());
	}

	public void contentBtnPressed(View v) {
		switch(contentId) {
		case 1:
			EventScribeApplication.getAccountDetails().setPrivacySigned(true);
			break;
		case 2:
			EventScribeApplication.getAccountDetails().setFrontMatterSigned(true);
			break;
		}
		// The flag above is set on the cached instance held by EventScribeApplication, and that
		// same object is the one written here.
		Dao<AccountDetails, String> accountDao = EventDatabaseHelper.getInstance(ContentDetailsActivity.this).daoOf(AccountDetails.class);
		AccountDetails a = EventScribeApplication.getAccountDetails();
			
		// An SQLException is dropped, and the screen moves on to the next activity anyway.
		try {
			accountDao.update(a);
		} catch (SQLException e) {
			
		}
		
		
		Intent intent = d_2.v(ContentDetailsActivity.this, EventScribeApplication.getAccountDetails(), getSettingsInfo2(), false);
		startActivity(intent);
		// finish removes this screen from the back stack, so Back does not return to the page just
		// signed.
		finish();
	}
}
