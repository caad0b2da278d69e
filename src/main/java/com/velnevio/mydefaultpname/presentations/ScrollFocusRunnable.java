package com.velnevio.mydefaultpname.presentations;

/** Brings the detail screen back to its top once the views added in onCreate are laid out. */
public final class ScrollFocusRunnable implements Runnable {
    public final PresentationDisplayActivity activity;

    public ScrollFocusRunnable(PresentationDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollview.scrollTo(0, 0);
    }
}
