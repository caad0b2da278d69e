package events;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.container.ContainerEvent;

import navigation.PresentationNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads one event of the container from a tile: the container download runs for that event alone, and the
 * ContainerEvent it posts opens the event (its home or its login). A screen waits under a progress dialog, as
 * the event list does, until the load ends.
 */
public final class EventLoader {
    public final Context context;
    public final String eventId;
    public ProgressDialog progressDialog;

    public EventLoader(Context context, String eventId) {
        this.context = context;
        this.eventId = eventId;
    }

    public void load() {
        if (context instanceof Activity) {
            progressDialog = ProgressDialog.show(context, "", context.getString(R.string.loading_event_information));
            EventBus.getDefault().register(this);
        }
        PresentationNavigator.launchEvent(context, eventId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(ContainerEvent containerEvent) {
        done();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(BadgeSelectedEvent message) {
        done();
    }

    private void done() {
        EventBus.getDefault().unregister(this);
        progressDialog.dismiss();
    }
}
