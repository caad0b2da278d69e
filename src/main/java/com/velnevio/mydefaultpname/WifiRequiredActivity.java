/*
 * Lets the user choose between two download options. Each button stores the choice as the
 * wifi-only setting, marks the choice as made, saves the settings row, starts the intent built by
 * d_2.v and finishes this screen. onCreate fills the button texts from label entries 27 and 28,
 * puts dividers between the buttons and tints the image when the config supplies a tint.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.database.EventDatabaseHelper;

import butterknife.BindView;

import labels.LabelSet;

import com.bumptech.glide.d_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.j256.ormlite.dao.Dao;

import imaging.BitmapScaler;

import java.sql.SQLException;

public class WifiRequiredActivity extends BaseActivity {

	@BindView(R.id.button_holder)
	LinearLayout buttonHolder;
	@BindView(R.id.normal_btn)
	TextView option1;
	@BindView(R.id.high_btn)
	TextView option2;
	@BindView(R.id.wifi_request_iv)
	ImageView wifiRequestImage;

	public LabelSet labels = null;

	@Override
	public final void initViews() {
		x().q();
		x().n();
		TextView actionBarTitle = 
				(TextView) findViewById(com.facebook.stetho.R.id.action_bar_title);
		// Reads labels, so labels must already be built; a call while it is still null throws
		// NullPointerException.
		actionBarTitle.setText(labels.getLabel(25));
		actionBarTitle.setTextColor(getConfigInfo2().getNavigationForegroundColor());
	}
	
	/**
	 * @param isWifi whether downloads are limited to wifi
	 */
	public final void saveWifiSetting(boolean isWifi) {
		getSettingsInfo2().setWifiOnly(isWifi);
		// Records that a choice has been made, separately from which option was chosen.
		getSettingsInfo2().setWifiDownloadSet(true);
		
		Dao<SettingsInfo, ?> dao = EventDatabaseHelper.getInstance(this).daoOf(SettingsInfo.class);
		// A failed update is ignored: the in-memory settings keep the new values even if the row
		// is not saved.
		try {
			dao.update(getSettingsInfo2());
		} catch(SQLException e) {}
	}
	
	/**
	 * The high option stores wifi-only as true; normalBtnPressed stores false and otherwise does
	 * the same.
	 */
	public void highBtnPressed(View view) {
		saveWifiSetting(true);
		
		Intent i = d_2.v(this, EventScribeApplication.getAccountDetails(), getSettingsInfo2(), false);
		startActivity(i);
		finish();
	}
	
	public void normalBtnPressed(View view) {
		saveWifiSetting(false);
		
		Intent i = d_2.v(this, EventScribeApplication.getAccountDetails(), getSettingsInfo2(), false);
		startActivity(i);
		finish();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate, so it is set before any setup that follows and before the
		// views bound below are filled.
		labels = new LabelSet(getConfigInfo2().getLabels());
		
		super.onCreate(savedInstanceState);
		setContentViewAndBind(R.layout.wifi_required);
		
		option1.setText(labels.getLabel(27));
		option2.setText(labels.getLabel(28));
		
		// 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, which draws the separator only between the
		// buttons and not at the ends.
		buttonHolder.setShowDividers(2);
		buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));
		
		if (getConfigInfo2().hasQuestionImageTint()) {
			BitmapScaler.tint(wifiRequestImage, getConfigInfo2().getQuestionImageTint());
		}
	}

}
