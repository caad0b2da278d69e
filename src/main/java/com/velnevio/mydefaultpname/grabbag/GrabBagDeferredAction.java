/*
 * Runs one of two main-thread jobs for GrabBagActivity, chosen by an action code: restoring a
 * saved scroll offset or reloading the wall after a GrabBagEvent.
 */
package com.velnevio.mydefaultpname.grabbag;

import widgetevents.GrabBagEvent;

public final class GrabBagDeferredAction implements Runnable {
    public final GrabBagActivity activity;
    public final int action;
    public final Object payload;

    /**
     * Payload comes before action in the parameters. Code 0 expects an int[] of x and y, and any
     * other code expects a GrabBagEvent.
     */
    public GrabBagDeferredAction(GrabBagActivity activity, Object payload, int action) {
        this.action = action;
        this.activity = activity;
        this.payload = payload;
    }

    // 0 restores the scroll position; any other value reloads the wall for a matching event
    @Override
    public final void run() {
        switch (action) {
            case 0:
            {
                int[] position = (int[])this.payload;
                // Example: a saved {0, 640} scrolls back to 640 pixels down with no horizontal
                // offset.
                activity.scrollView.scrollTo(position[0], position[1]);
            }
            break;
            default:{
                GrabBagEvent e = (GrabBagEvent)this.payload;
		        if (e.widgetId.equals(activity.widgetId)) {
			        // The old rows are removed before loadGrabBag builds into the same table
			        // again.
			        activity.tiledWall.removeAllViews();
			        activity.loadGrabBag(e.widgetId);
		        }
            }
            break;
        }
    }

}
