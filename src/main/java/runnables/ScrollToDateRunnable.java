package runnables;

import com.velnevio.mydefaultpname.glance.GlanceActivity;

/** Kind 18: once the glance screen's date strip has its adapter, shows the selected date in the strip. */
public final class ScrollToDateRunnable implements Runnable {
    public final GlanceActivity activity;
    public final int kind;

    public ScrollToDateRunnable(GlanceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.selectedDateIndex < activity.dateAdapter.getItemCount()) {
            activity.dateRecycler.scrollToPosition(activity.selectedDateIndex);
        }
    }
}
