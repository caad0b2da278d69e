package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.base.AsyncTaskCoroutine;

import java.lang.ref.WeakReference;

/**
 * Reads the event's stored Brickwall grid off the main thread, then sets up the secondary menu,
 * builds the wall and hides the loading view, unless the screen has gone in the meantime.
 */
public final class BrickWallLoader extends AsyncTaskCoroutine {
    public WeakReference<BrickWallActivity> activityRef;

    @Override
    public void onPreExecute() {
        BrickWallActivity activity = activityRef.get();
        if (activity != null) {
            activity.onSetupComplete();
        }
    }

    @Override
    public Object doInBackground(Object... params) {
        BrickWallActivity activity = activityRef.get();
        return activity == null ? null : BrickWallActivity.loadGrid(activity);
    }

    @Override
    public void onPostExecute(Object result) {
        BrickWallActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        HomeScreenGrid grid = (HomeScreenGrid) result;
        // A refresh during the load (a grid download's) may have built the wall already: it is built anew.
        activity.brickwall.removeAllViews();
        activity.setupSecondaryMenu(grid);
        BrickWallActivity.showGrid(activity, grid);
        activity.onRefreshStart();
    }
}
