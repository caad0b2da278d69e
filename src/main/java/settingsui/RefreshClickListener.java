/*
 * Handles the settings refresh button: the fragment's progress dialog is shown with the
 * downloading message on the main thread, then a new thread runs the Janus download and posts the
 * event once download() returns. Nothing here closes the progress dialog.
 */
package settingsui;

import android.content.Context;
import android.view.View;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.janus.JanusDownloadService;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;

import license.LicenseSaveFunction;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads the Janus config and event list again, off the main thread, then posts
 * LicenseSaveFunction.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final JanusSettingsFragment fragment;

    public RefreshClickListener(JanusSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The application context is used because the background thread can outlive the clicked
        // view and its activity.
        final Context context = view.getContext().getApplicationContext();
        fragment.progressDialog.setMessage(fragment.getString(R.string.downloading_event_data));
        fragment.progressDialog.show();
        new Thread(() -> {
            JanusDownloadService.download(context);
            EventBus.getDefault().post(new LicenseSaveFunction());
        }).start();
    }
}
