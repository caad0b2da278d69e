/*
 * Shows a logout dialog that cannot be dismissed by outside touches or the back key. It registers
 * with d_2.c(), starts CleanDataService once for the given event, and on a PresenterSaveTask event
 * clears cached data, closes the app's activities and relaunches the container in its stored mode.
 * The started flag survives recreation, so the service is not started twice.
 */
package com.velnevio.mydefaultpname.account;

import prefs.Analytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.container.ContainerEvent;
import com.velnevio.mydefaultpname.service.CleanDataService;

import ph.d_2;
import org.greenrobot.eventbus.Subscribe;

public class LogoutPopupActivity extends Activity {

	public static final int initialValue = 0;
	
	public boolean started = false;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setFinishOnTouchOutside(false);

		d_2.c().j(this);

		setContentView(R.layout.logout_dialog);
		
		if (savedInstanceState != null) {
			// The key must match the one written in onSaveInstanceState.
			started = savedInstanceState.getBoolean("alradyStarted");
		}
		
		if (!started) {
			started = true;
			
			String eventId = getIntent().getStringExtra("eventId");
			
			Intent i = new Intent(this, CleanDataService.class);
			i.putExtra("eventIdExtra", eventId);
			f0.j_2.startForegroundService(this, i);
		}
	}

	/**
	 * Priority 10 means EventBus delivers to this subscriber before lower-priority subscribers of
	 * the same event.
	 */
	@Subscribe(priority = 10)
	public void onEvent(PresenterSaveTask e) {
		
		EventScribeApplication.clearCachedData();
		finishAffinity();
		// restart in the current container mode
		int startCase = 
				Analytics.getPreferences()
				.getInt("loadedContainerType", 2);
		new ContainerEvent(startCase, "20825").launch(this,true);
	}

	@Override
	public final void onDestroy() {
		// Matches the registration in onCreate, so no events reach a destroyed activity.
		d_2.c().l(this);
		super.onDestroy();
	}

	@Override
	public final void onBackPressed() {}
	
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("alradyStarted", started);
	}

}
