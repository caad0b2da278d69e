/*
 * Runs on the intent-service worker: it finds the first AppInfo row whose eventID equals the
 * extra, clears its logged-in flag and saves it. It then posts a PresenterSaveTask for that event
 * id on the EventBus.
 */
package com.velnevio.mydefaultpname.service;

import android.content.Intent;

import app.database.QueryParams;
import app.tasks.AppDataDao;

import com.velnevio.mydefaultpname.account.PresenterSaveTask;
import com.velnevio.mydefaultpname.apps.AppInfo;

import org.greenrobot.eventbus.EventBus;

/** Logs the user out of one event ("eventIdExtra") and reports when done. */
public class CleanDataService extends BaseIntentService {

	public CleanDataService() {
		super("CleanDataService");
	}

	@Override
	public void onHandleIntent(Intent intent) {
		// Shown before the database work, so the service runs in the foreground while it works.
		showForegroundNotification();
		String eventId = intent.getStringExtra("eventIdExtra");
		QueryParams params = new QueryParams();
		params.addEquals("eventID", eventId);
		AppDataDao repository = new AppDataDao(getApplicationContext(), 8);
		AppInfo info = (AppInfo) repository.findFirst(params);
		// With no matching row nothing is updated, but the event below is still posted.
		if (info != null) {
			info.setLoggedIn(false);
			repository.update(info);
		}
		// The post happens whether or not a row was found, so listeners always hear that the
		// logout ran.
		EventBus.getDefault().post(new PresenterSaveTask(eventId));
	}
}
