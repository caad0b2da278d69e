/*
 * Downloads slide or poster images for offline use while keeping the screen on; the
 * "downloadOption" extra picks the kind, 1 for slides and 2 for posters. Each onResume checks
 * connectivity against the wifi-only setting, then starts an ImageDownloadTask holding a weak
 * reference to this activity. buildDownloadList returns the URLs whose cached file is missing, and
 * getCompletionMessage names the kind for the finish message. The cancelled flag is cleared on
 * resume and set on back press and destroy. Pause and stop tear down the dialog, the receiver and
 * the image loader work.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.media.session.g_2;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;
import app.database.QueryParams;
import app.tasks.AppDataDao;
import ui.ImageDownloadTask;

import banner.BannerHolder;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import receivers.ConnectionReceiver;

import java.io.File;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rendering.AnnotationRenderer;

import cache.MemoryCacheManager;

import sizing.SideIndexSizer;

public class ImageDownloaderActivity extends BaseActivity {

	public final AtomicInteger taskCounter = new AtomicInteger(1);
	public ImageView thumbnailView = null;
	public TextView statusView = null;
	/**
	 * Volatile so a write made on the main thread is seen by any other thread that reads it.
	 */
	public volatile boolean cancelled = false;
	public ArrayList<String> pendingUrls = null;
	public int pendingCount;

	public final static int defaultOption = 0;
	/**
	 * Only created on the wifi-only path in onResume.
	 */
	public ConnectionReceiver wifiReceiver = null;
	public ImageDownloadTask downloadTask = null;
	public ProgressDialog progressDialog2 = null;
	public int downloadOption = 1;

	@Override
	public final void initViews() {
		bannerLoader = new BannerHolder(this.getAppInfo(), this.apiClient, this.analyticsTracker, this.getVelriVikHelper()).load("Default");
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.image_downloader);

		thumbnailView = ((ImageView) findViewById(R.id.image_display));
		statusView = ((TextView) findViewById(R.id.retrieving_thumbnails));
		Intent i = getIntent();
		downloadOption = i.getIntExtra("downloadOption", 1);
		// downloadOption = 1 for slides, 2 for posters
		
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Display d = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			d.getSize(size);
			int width = size.x;
		    // In landscape the content is narrowed to 60% of the display width. Example: a
		    // 2000-pixel-wide display gives 1200.
		    SideIndexSizer.setWidth((int)(width * 0.6),
					                    findViewById(R.id.image_downloader_content));
		}
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		cancelled = true;
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (progressDialog2 != null && progressDialog2.isShowing()) {
			progressDialog2.dismiss();
		}

		if (wifiReceiver != null) {
			try {
				// unregisterReceiver throws IllegalArgumentException when the receiver is not
				// registered. The field is kept after unregistering, so a later pause reaches this
				// catch and the exception is ignored.
				unregisterReceiver(wifiReceiver);
			} catch (IllegalArgumentException ignored) {
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Cleared on each resume because onBackPressed or onDestroy may have set it earlier.
		cancelled = false;
		if (getSettingsInfo2().isWifiOnly()) {
			// With wifi-only on, a failed check ends the screen at once. Otherwise a receiver is
			// registered for supplicant connection changes.
			if (!g_2.F(this)) {
				Toast.makeText(this, "Cannot download if wifi is not connected.",
						Toast.LENGTH_LONG).show();
				finish();
				return;
			}
			wifiReceiver = new ConnectionReceiver(this, 4);
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
			registerReceiver(wifiReceiver, filter);
		} else if (!AnnotationRenderer.isOnline(EventScribeApplication.instance.getApplicationContext())) {
			com.nostra13.universalimageloader.core.e_2.K().X();
			com.nostra13.universalimageloader.core.e_2.K().U();
			com.bumptech.glide.e_2.w(this, getString(R.string.no_internet_connection),
					getString(R.string.no_wifi_cellular));
			finish();
			return;
		}

		// A new task is built on every resume. The weak reference lets the activity be collected
		// while the task is still running.
		downloadTask = new ImageDownloadTask(1);
		downloadTask.activityRef = new WeakReference<>(this);
		downloadTask.execute();
	}

	public void stopDownloading(View v) {
		finish();
	}

	@Override
	public final void onBackPressed() {
		com.nostra13.universalimageloader.core.e_2.K().X();
		com.nostra13.universalimageloader.core.e_2.K().U();
		super.onBackPressed();
		cancelled = true;
	}

	@Override
	public final void onStop() {
		super.onStop();
		com.nostra13.universalimageloader.core.e_2.K().X();
		com.nostra13.universalimageloader.core.e_2.K().U();
	}

	// Collects the image URLs not yet cached on disk; option 1 covers slides, any other value posters
	public static ArrayList<String> buildDownloadList(ImageDownloaderActivity activity, int option) throws SQLException {
		Dao<PresentationData, String> dao;
		QueryBuilder<PresentationData, String> query;
		PreparedQuery<PresentationData> preparedQuery;
		HashMap<String, Object> queryMap = new HashMap<>();
		// Both slide queries filter on the current account's client and event IDs; the poster
		// query filters by event ID only.
		queryMap.put("appClientID", EventScribeApplication.getAccountDetails().getAppClientID());
		queryMap.put("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		ArrayList<String> holder = new ArrayList<>();
		if (option == 1) {
            Context context = activity.getApplicationContext();
			Conference conference = activity.getConference2();
			dao = EventDatabaseHelper.getInstance(context).daoOf(PresentationData.class);
			// Format "3" reads slide sets from each presentation's SlideSpeakerData; other formats
			// use the presentation's own slide count.
			if (activity.getConfigInfo2().getSlideFmt().equals("3")) {
				query = dao.queryBuilder();
				String filterTrack = null;
				if (queryMap.remove("isMultiField") != null) {
					filterTrack = (String) queryMap.remove("trackName");
				}
				Where<PresentationData, String> where = PresentationDao.buildWhere(query, null, queryMap);
				if (filterTrack != null) {
					where.and().like("trackName", "%" + filterTrack + "%");
				}
				preparedQuery = query.prepare();
				List<PresentationData> pdList = dao.query(preparedQuery);
				PresentationList presentationList = new PresentationList(pdList, conference);
				for (Presentation o : (Iterable<Presentation>) presentationList) {
					ArrayList<SlideSpeakerData> sList = o.getPresentationData().getSlideSpeakerData();
					if (sList != null) {
						for(SlideSpeakerData s : sList) {
							if (s.getSlideCount() > 0) {
								// The loop runs from 0 through the count inclusive. Example: a
								// count of 3 asks for indexes 0, 1, 2 and 3, which is four URLs.
								for (int i = 0; i <= s.getSlideCount(); i++) {
									String url = o.getFilenameURL("" + i, false, s.getId());
									File go = MemoryCacheManager.getCachedFile(url);
									// A URL is added only if it has no cached file, or its cached
									// file no longer exists on disk.
									if (go == null || !go.exists()) {
										holder.add(url);
									}
								}
							}
						}
					}
				}
			} else {
				query = dao.queryBuilder();
				// Rows whose presentationSlidesCount is "0" or empty are excluded from the query.
				Where<PresentationData, String> where = PresentationDao.buildWhere(query, null, queryMap);
				where.and().ne("presentationSlidesCount", "0").and().ne("presentationSlidesCount", "");
				preparedQuery = query.prepare();
				List<PresentationData> pdList = dao.query(preparedQuery);
				PresentationList presentationList = new PresentationList(pdList, conference);
				for (Presentation o : (Iterable<Presentation>) presentationList) {
					// Example: a slide count of 3 adds indexes 1, 2 and 3.
					for (int i = 1; i <= o.getSlidesCount(false); i++) {
						String url = o.getFilenameURL("" + i, false);
						File go = MemoryCacheManager.getCachedFile(url);
						if (go == null || !go.exists()) {
							holder.add(url);
						}
					}
				}
			}
		} else {
			DataLoader pl = new AppDataDao(activity.getApplicationContext(), 7);
			QueryParams qp = new QueryParams();
			qp.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
			// Only posters flagged "1" in posterExists are queried, and each URL is built with the
			// account's poster quality.
			qp.addEquals("posterExists", "1");
			List<PosterData> posters = (List<PosterData>) pl.query(qp);
			for(PosterData pd : posters) {
				String url = pd.getFilenameURL(EventScribeApplication.getAccountDetails(), activity.getSettingsInfo2(), null, EventScribeApplication.getAccountDetails().getPosterQuality(), false);
				File go = MemoryCacheManager.getCachedFile(url);
				if(go == null || !go.exists()) {
					holder.add(url);
				}
			}
		}

		return holder;
	}

	public final String getCompletionMessage() {
		// Any option other than 2 is reported as slides.
		String item = (downloadOption == 2) ? "posters" : "slides";
		return "All " + item + " have been downloaded.";
	}
}
