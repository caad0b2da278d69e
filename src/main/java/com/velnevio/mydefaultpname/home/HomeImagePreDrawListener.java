package com.velnevio.mydefaultpname.home;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Once the loaded home image is about to be drawn, lays the home screen's hit areas over it, in the image's own
 * coordinates: a grid of two columns and four rows, in reading order presentations, posters, event info, people,
 * exhibitors, social, summary and audio. It runs once and lets the draw go on.
 */
public final class HomeImagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final HomeImageLoadListener listener;
    public final View view;

    public HomeImagePreDrawListener(HomeImageLoadListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        HomeActivity activity = listener.activity;
        activity.homeView.getViewTreeObserver().removeOnPreDrawListener(this);
        Drawable image = ((ImageView) view).getDrawable();
        if (image != null) {
            float width = image.getIntrinsicWidth() / 2f;
            float height = image.getIntrinsicHeight() / 4f;
            RectF[] areas = new RectF[8];
            for (int i = 0; i < areas.length; i++) {
                float left = (i % 2) * width;
                float top = (i / 2) * height;
                areas[i] = new RectF(left, top, left + width, top + height);
            }
            activity.presentationsArea = areas[0];
            activity.postersArea = areas[1];
            activity.eventInfoArea = areas[2];
            activity.peopleArea = areas[3];
            activity.exhibitorsArea = areas[4];
            activity.socialArea = areas[5];
            activity.summaryArea = areas[6];
            activity.audioArea = areas[7];
        }
        return true;
    }
}
