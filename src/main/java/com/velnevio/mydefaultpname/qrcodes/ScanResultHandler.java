/*
 * Resolves a scanned QR code against the local event database in a fixed order: poster, then
 * presentation, then task, then plain link. The id is the text after the last "=" and is matched
 * within the current client and event. A matching poster or presentation is bookmarked, saved and
 * opened. A matching task is marked scanned and shown unless its achievement status passes a
 * check. Only mode 0 handles scans at all.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.tasks.AppDataDao;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import app.database.EventDatabaseHelper;

import java.sql.SQLException;

import navigation.PresentationNavigator;

/**
 * Handles a scanned QR code: bookmarks and opens the matching poster or presentation,
 * opens the matching task, or else opens the code as a link.
 *
 */
public final class ScanResultHandler implements ScanHandler {
	
	/**
	 * Only 0 triggers handling; any other value makes handleScan do nothing.
	 */
	public final int mode;

	public ScanResultHandler(int mode) {
		this.mode = mode;
	}

	@Override
	public void handleScan(Context context, String qrcode, Conference conference) {
		switch(mode) {
		case 0:
			performScan(context, qrcode, conference);
			break;
		}
	}
	
	/**
	 * Bookmarks the scanned poster or presentation and opens it; otherwise opens the
	 * matching task or the scanned link.
	 * @param context
	 */
	private void performScan(Context context, String qrcode, Conference conference) {
		
		// If there is no "=", lastIndexOf returns -1 and the whole code becomes the id. For
		// example, "x?pid=123" gives "123".
		String pid = qrcode.substring(qrcode.lastIndexOf("=") + 1);  
        
		// First, check posters
		Dao<PosterData, Integer> posterDAO = EventDatabaseHelper.getInstance(context).daoOf(PosterData.class);
		AccountDetails accountDetails = conference.getAccount();

		PosterData posterData = null;
        try {
        	QueryBuilder<PosterData, Integer> builder = posterDAO.queryBuilder();
        	// Posters are matched by harvester PID together with the account's client and event
        	// ids, so the same PID from another event is not found.
        	builder.where().eq("posterHarvesterPID", pid).and().eq("appClientID", conference.getAccount().getAppClientID()).
        		and().eq("appEventID", conference.getAccount().getAppEventID());
			posterData = posterDAO.queryForFirst(builder.prepare());
			if(posterData != null) {
				// true is passed to toggleBookmark, and the row is saved before the poster opens.
				posterData.toggleBookmark(accountDetails, true);
				posterDAO.update(posterData);
				
			}
		} catch (SQLException e) {
			// a failed lookup counts as no poster
			posterData = null;
		}		
        
		if(posterData != null) {
			PresentationNavigator.openPoster(context, posterData);
		} else {
			// Check program
			Presentation presentation = null;
			Dao<PresentationData, Integer> presentationDAO = EventDatabaseHelper.getInstance(context).daoOf(PresentationData.class);
	        try {
	        	QueryBuilder<PresentationData, Integer> builder = presentationDAO.queryBuilder();
	        	// Presentations are matched with the conference's client and event ids rather than
	        	// the account's.
	        	builder.where().eq("harvPresID", pid).and().eq("appClientID", conference.getClientId()).
            		and().eq("appEventID", conference.getEventId());
	        	PresentationData presentationData = presentationDAO.queryForFirst(builder.prepare());
	        	if(presentationData != null) {
	        		Presentation found = new Presentation(presentationData, conference);
	        		// The bookmark is changed through the Presentation wrapper, but it is the
	        		// PresentationData row that gets saved.
	        		found.toggleBookmark(true);
	        		presentationDAO.update(presentationData);
	        		presentation = found;
	        	}
			} catch (SQLException e) {
				// a failed lookup counts as no presentation
			}		
        
	        if(presentation != null) {
	        	PresentationNavigator.openPresentation(context, presentation.getId());
	        } else {
	        	// Tasks are looked up by the same id within the conference's event.
	        	AppDataDao dataDao = new AppDataDao(context, 0);
				TaskData taskData = dataDao.findTask(pid, conference.getEventId());
				
				if(taskData == null) {
					try {
						String url = qrcode;
						if((!url.toLowerCase().startsWith("http://")) && (!url.toLowerCase().startsWith("https://"))) {
							url = "http://" + url;
						}
						
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						// NEW_TASK lets the link open from a context that is not an activity.
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					} catch(ActivityNotFoundException e) {
						// Shown when no installed app can handle the link.
						Toast.makeText(context, context.getString(R.string.qr_scan_unknown), Toast.LENGTH_LONG).show();	
					}
				} else if (taskData.getAchievement() == null || !com.bumptech.glide.c_2.E(taskData.getAchievement().getStatus())) {
					// The task is marked scanned and saved before being passed to
					// TaskDisplayActivity under "taskExtra".
					taskData.setScanned("1");
					dataDao.update(taskData);
					Intent intent = new Intent(context, TaskDisplayActivity.class);
					intent.putExtra("taskExtra", taskData);
					context.startActivity(intent);
				}
			}
		}
	}
}
