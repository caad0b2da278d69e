/*
 * ButterKnife Action that applies one fixed color to each view in a bound list. Kinds 0 and 1 tint
 * an ImageView through BitmapScaler.tintImage, any other kind sets a TextView's text color, and
 * the index argument is ignored.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Action;

import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;

import app.imageoptions.DisplayOptions;
import imaging.BitmapScaler;

public final class ViewColorAction implements Action {
    public final int kind;
    public final int color;

    /**
     * The argument order is color then kind, the reverse of the field order; the cast in apply
     * fails with ClassCastException if the kind and the view type do not match.
     */
    public ViewColorAction(int color, int kind) {
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final void apply(View view, int index) {
        int color = this.color;
        switch(this.kind) {
            case 0:
                ImageView imageView = (ImageView)view;
                DisplayOptions options = JanusFindEventsFragment.displayOptions;
                BitmapScaler.tintImage(imageView, color);
                break;
            case 1:
                ImageView profileImage = (ImageView)view;
                int noSelection = AttendeeProfileActivity.noSelection;
                BitmapScaler.tintImage(profileImage, color);
                break;
            default:
                TextView textView = (TextView)view;
                int selection = AttendeeProfileActivity.noSelection;
                textView.setTextColor(color);
        }
    }
}
