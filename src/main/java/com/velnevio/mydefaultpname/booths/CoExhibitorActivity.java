/*
 * Shows the companies sharing one booth: it reads the booth from the "booth" extra, then fills in
 * the name, the website button and a list adapter from it.
 */
package com.velnevio.mydefaultpname.booths;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.booths.CoExhibitorAdapter;
import app.booths.WebsiteClickListener;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * The companies sharing a booth (the "booth" extra): the booth's name, its website button and a row for each
 * co-exhibitor with its logo.
 */
public class CoExhibitorActivity extends BaseActivity {
	public BoothData booth = null;

	@Override
	public void initViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		booth = (BoothData) getIntent().getSerializableExtra("booth");
		// The layout must be set before the findViewById calls below, or they return null.
		setContentViewAndBind(R.layout.co_exhibitors);
		((TextView) findViewById(R.id.co_exhibitor_booth_tv)).setText(booth.getCompanyDisplayName(false));
		View website = findViewById(R.id.co_exhibitor_website_btn);
		// The website button shows only when c_2.F accepts the booth's website text.
		website.setVisibility(com.bumptech.glide.c_2.F(booth.getCompanyWebsite()) ? View.VISIBLE : View.GONE);
		website.setOnClickListener(new WebsiteClickListener(this));
		((ListView) findViewById(R.id.co_exhibitor_list)).setAdapter(
				new CoExhibitorAdapter(this, booth.getCoExhibitors(), analyticsTracker));
	}
}
