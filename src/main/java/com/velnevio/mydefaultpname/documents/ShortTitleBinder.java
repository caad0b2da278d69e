/*
 * Sets a document row's title view to the document's short title in the configured colour.
 * textColor should be set before binding, since its default of 0 is a fully transparent colour.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.TextView;

import app.recycler.ViewBinder;

public final class ShortTitleBinder implements ViewBinder {

    public int textColor;

    @Override
    public final void bind(View view, Object item, int position) {
        DocumentData document = (DocumentData) item;
        TextView titleView = (TextView) view;
        titleView.setTextColor(textColor);
        titleView.setText(document.getShortTitle());
    }

    @Override
    public void bound(View view) {
    }
}
