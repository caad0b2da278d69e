package settingsui;

import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * UI step after a Janus settings download: closes the progress dialog and applies the reloaded
 * config. Mode 0 follows a config download, mode 1 an event list download.
 */
public final class PresenterSaveTask implements Runnable {
    public final JanusSettingsFragment fragment;
    public final int mode;

    public PresenterSaveTask(JanusSettingsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    /** The settings screen takes the event; no later subscriber receives it. */
    public static void post(Object event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

    @Override
    public void run() {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        fragment.janusJson = fragment.settingsStore.loadJson();
        if (fragment.rootView != null) {
            fragment.rootView.setBackgroundColor(fragment.janusJson.getBackgroundColor());
        }
    }
}
