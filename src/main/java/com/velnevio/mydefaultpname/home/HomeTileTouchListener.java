/*
 * Turns taps on the home screen image into navigation. When the finger lifts, it converts the
 * touch into image coordinates and tests them against the activity's area rectangles in a fixed
 * order. The first matching area whose feature the config enables opens its section.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryActivity;

import navigation.PresentationNavigator;
import rendering.AnnotationRenderer;

public final class HomeTileTouchListener implements View.OnTouchListener {
    public final HomeActivity activity;

    public HomeTileTouchListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only action 1 (ACTION_UP) navigates. Every event still returns true, so the listener
        // consumes the whole gesture.
        if (motionEvent.getAction() == 1) {
            // The area rectangles are compared against this converted point, not the raw touch
            // position.
            float[] point = AnnotationRenderer.toImagePoint((ImageView) view, motionEvent);
            float f = point[0];
            float f2 = point[1];
            HomeActivity homeActivity = this.activity;
            // Order matters where areas overlap, because the first enabled match wins. The event
            // info and summary areas need no config flag.
            if (EventScribeApplication.getConfigInfo().hasPresentations() && homeActivity.presentationsArea.contains(f, f2)) {
                PresentationNavigator.openPresentations(homeActivity, 2, null);
            } else if (EventScribeApplication.getConfigInfo().hasPosters() && homeActivity.postersArea.contains(f, f2)) {
                PresentationNavigator.openPosters(homeActivity, 3, null);
            } else if (homeActivity.eventInfoArea.contains(f, f2)) {
                homeActivity.startActivity(new Intent(homeActivity, EventInfoActivity.class));
            } else if ((EventScribeApplication.getConfigInfo().showSpeakerBios() || EventScribeApplication.getConfigInfo().hasPosters() || EventScribeApplication.getConfigInfo().hasAttendees() || EventScribeApplication.getConfigInfo().hasAppUsers())
                    && homeActivity.peopleArea.contains(f, f2)) {
                PresentationNavigator.openPeople(homeActivity);
            } else if (EventScribeApplication.getConfigInfo().hasExhibitors() && homeActivity.exhibitorsArea.contains(f, f2)) {
                homeActivity.gotoExhibitors(null);
            } else if (EventScribeApplication.getConfigInfo().hasSocial() && homeActivity.socialArea.contains(f, f2)) {
                homeActivity.gotoSocial(null);
            } else if (homeActivity.summaryArea.contains(f, f2)) {
                homeActivity.startActivity(new Intent(homeActivity, PersonalSummaryActivity.class));
            } else if (EventScribeApplication.getConfigInfo().showAudio() && homeActivity.audioArea.contains(f, f2)) {
                PresentationNavigator.openPresentations(homeActivity, 2, null);
            }
        }
        return true;
    }
}
