/*
 * UI steps posted for JanusLoadActivity, one per kind. Kind 0 starts JanusDownloadService unless
 * the last download is still fresh, kind 1 marks the toolbar as offline, and kinds 2 and 3 swap in
 * a progress or loading dialog. Any higher kind closes the dialog, reapplies appearance and
 * refreshes the shown fragment's results. The last download time is read from the
 * janusDownloadTime preference, where 0 means no download has been recorded.
 */
package com.velnevio.mydefaultpname.janus;

import prefs.Analytics;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;

import search.JanusSearchFragment;

import java.util.Date;
import java.util.List;

public final class JanusLoadTask2 implements Runnable {
    public final int kind;
    public final JanusLoadActivity activity;

    public JanusLoadTask2(JanusLoadActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        JanusLoadActivity activity = this.activity;
        switch(this.kind) {
            case 0:
                activity.toolbar.setBackgroundColor(activity.settings.getNavigationBackgroundColor());
                // Example: a download at 1,000,000 ms with a 3,600 s timer gives a next update at
                // 4,600,000 ms; at 4,000,000 ms the method returns, and at 4,600,000 ms or later
                // it goes on to start the service.
                if(Analytics.getPreferences().getLong("janusDownloadTime", 0L) != 0L) {
                    long downloadTime = Analytics.getPreferences().getLong("janusDownloadTime", 0L);
                    long updateTimer = 0L;
                    if(activity.settings != null) {
                        updateTimer = activity.settings.getUpdateTimer();
                    }

                    long currentTimeMillis = System.currentTimeMillis();
                    Date nextUpdate = new Date(downloadTime + updateTimer * 1000L);
                    Date now = new Date(currentTimeMillis);
                    // Skip the download until the update interval has passed
                    if(!now.equals(nextUpdate) && !now.after(nextUpdate)) {
                        return;
                    }
                }

                // A progress dialog is shown only before any download has been recorded; later
                // refreshes start the service without one.
                if(Analytics.getPreferences().getLong("janusDownloadTime", 0L) == 0L) {
                    activity.dismissProgressDialog();
                    activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.getting_content));
                }

                int notificationId = JanusDownloadService.NOTIFICATION_ID;
                f0.j_2.startForegroundService(activity, new Intent(activity, JanusDownloadService.class));
                break;
            case 1:
                activity.toolbar.setBackgroundResource(R.color.red);
                String message = activity.getString(R.string.no_internet_connection);
                ((TextView)activity.toolbar.findViewById(R.id.toolbar_title)).setText(message);
                break;
            case 2:
                // Dismissing first keeps only one progress dialog referenced by the activity.
                activity.dismissProgressDialog();
                activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.downloading_event_data));
                break;
            case 3:
                activity.showLoadingDialog();
                break;
            default:
                activity.dismissProgressDialog();
                activity.setupAppearance();
                Fragment fragment = activity.u().w(R.id.fragment_holder);
                if(fragment instanceof JanusFindEventsFragment) {
                    JanusFindEventsFragment events = (JanusFindEventsFragment)fragment;
                    events.refresh();
                    // The events are queried again with the fragment's current query so they can
                    // be matched against what the adapter shows.
                    JanusEventAdapter adapter = (JanusEventAdapter)events.getRecyclerView().getAdapter();
                    CharSequence query = events.query;
                    List list = events.appDao.query(events.configRepository.buildSearchParams(query));
                    // Search again only when the shown events differ from the stored ones
                    if(list.size() == adapter.items.size()) {
                        for(int i = 0; i < list.size(); ++i) {
                            JanusAppData shown = (JanusAppData)adapter.items.get(i);
                            if(!((JanusAppData)list.get(i)).getIconText().equals(shown.getIconText())) {
                                events.search(events.query);
                                return;
                            }
                        }
                        return;
                    }
                    events.search(events.query);
                } else if(fragment instanceof JanusSearchFragment) {
                    JanusSearchFragment searchFragment = (JanusSearchFragment)fragment;
                    // Search fragments are always searched again, with no comparison.
                    searchFragment.refresh();
                    searchFragment.search(searchFragment.query);
                }
        }

    }
}
