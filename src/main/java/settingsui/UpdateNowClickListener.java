/*
 * Handles the settings update-now button: the progress dialog is shown with the downloading
 * message, then a new thread runs a JanusLoadTask in mode 1 over the fragment's settings store.
 */
package settingsui;

import android.view.View;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.janus.JanusEvent;
import com.velnevio.mydefaultpname.janus.JanusLoadTask;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads the Janus config now, off the main thread, then posts JanusEvent.
 */
public final class UpdateNowClickListener implements View.OnClickListener {
    public final JanusSettingsFragment fragment;

    public UpdateNowClickListener(JanusSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.progressDialog.setMessage(fragment.getString(R.string.downloading));
        fragment.progressDialog.show();
        new Thread(() -> {
            // The event is posted only after execute() returns on this worker thread; nothing here
            // closes the progress dialog.
            new JanusLoadTask(fragment.settingsStore, 1).execute();
            EventBus.getDefault().post(new JanusEvent());
        }).start();
    }
}
