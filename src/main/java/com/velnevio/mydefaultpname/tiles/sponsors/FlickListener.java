/*
 * Holds a sponsor screen activity together with one widget's settings, and turns a fling gesture
 * into advancing that activity's sequence through the static advanceScreen helper.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A fling on the sponsor screen moves on to its next widget, when the widget allows flicking. */
public final class FlickListener extends GestureDetector.SimpleOnGestureListener {
    public final SponsorScreenActivity activity;
    public final SponsorScreenImageSet imageSet;
    public final boolean flickEnabled;
    public final int kind;

    public FlickListener(SponsorScreenActivity activity, SponsorScreenImageSet imageSet, boolean flickEnabled, int kind) {
        this.activity = activity;
        this.imageSet = imageSet;
        this.flickEnabled = flickEnabled;
        this.kind = kind;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (flickEnabled) {
            SponsorScreenActivity.advanceScreen(activity);
        }
        // Reports the fling as handled only when it advanced the screen; with flicking off, false
        // leaves the gesture unconsumed.
        return flickEnabled;
    }
}
