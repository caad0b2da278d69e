/*
 * Holds the views of one inflated layout: a root and a toolbar, title, location, time, description
 * and footer text, a scroll view, and a content layout.
 */
package app.ui.holder;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.LayoutBinding;

public final class ViewHolder implements LayoutBinding {
    public final RelativeLayout root;
    public final TextView titleView;
    public final TextView locationView;
    public final ScrollView scrollView;
    public final TextView timeView;
    public final LinearLayout contentLayout;
    public final TextView descriptionView;
    public final TextView footerView;
    public final RelativeLayout toolbar;

    /**
     * The parameter order differs from the field order, because descriptionView comes before
     * contentLayout here. Callers must pass the arguments in this order.
     */
    public ViewHolder(RelativeLayout root, TextView titleView, TextView locationView, ScrollView scrollView, TextView timeView, TextView descriptionView, LinearLayout contentLayout, TextView footerView, RelativeLayout toolbar) {
        this.root = root;
        this.titleView = titleView;
        this.locationView = locationView;
        this.scrollView = scrollView;
        this.timeView = timeView;
        this.descriptionView = descriptionView;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
        this.toolbar = toolbar;
    }

}
