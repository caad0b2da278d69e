/*
 * Wraps another row binder: each bind logs an "ItemViewed" event for the document's tracker id,
 * then passes the same view, document and position to the delegate. The event fires each time a
 * row is bound, not once per document.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.TextView;

import app.misc.shared.WorkTracker;
import app.recycler.ViewBinder;

public final class TrackingRowBinder implements ViewBinder {

    public final WorkTracker tracker;
    public final ViewBinder delegate;

    public TrackingRowBinder(WorkTracker tracker, ShortTitleBinder delegate) {
        this.tracker = tracker;
        this.delegate = delegate;
    }

    @Override
    public final void bind(View view, Object item, int position) {
        DocumentData document = (DocumentData) item;
        TextView titleView = (TextView) view;
        tracker.trackEvent(document.getTrackerId(), "ItemViewed");
        delegate.bind(titleView, document, position);
    }

    @Override
    public void bound(View view) {
    }
}
