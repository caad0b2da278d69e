package com.velnevio.mydefaultpname.container;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventListActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;

import navigation.MainNavigator;

/**
 * Outcome of a container load. type 0 opens the container's tile wall, 2 its event list, 3 the loaded
 * event's home (logged in), 4 its login page (a turbo or single screen login), 5 its login entry (log in or
 * the event's other ways in, as its login style gives).
 */
public final class ContainerEvent {
    public final int type;
    public final String containerId;

    public ContainerEvent(int type, String containerId) {
        this.type = type;
        this.containerId = containerId;
    }

    /**
     * Starts the screen for this outcome. clearTask starts it as the only screen of a new task.
     */
    public void launch(Activity activity, boolean clearTask) {
        Intent intent;
        switch (type) {
            case 3:
                intent = MainNavigator.getInstance().homeIntent(activity);
                break;
            case 4:
                intent = MainNavigator.loginIntent(activity);
                break;
            case 5:
                intent = new Intent(activity, DelegatedActivity.class);
                break;
            case 0:
                intent = new Intent(activity, ContainerTileWallActivity.class);
                intent.putExtra(EventListActivity.CONTAINER_ID_EXTRA, containerId);
                break;
            default:
                intent = new Intent(activity, EventListActivity.class);
                intent.putExtra(EventListActivity.CONTAINER_ID_EXTRA, containerId);
                break;
        }
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }
}
