/*
 * Wires twenty view fields of PosterDisplayActivity to views in an inflated layout, then clears
 * them again. The constructor must run after the layout exists under the given root, since every
 * lookup is required. unbind nulls the same fields and the stored target, so each binding can be
 * unbound once.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

/** Binds the view fields of PosterDisplayActivity (its @BindView ids). A missing or mistyped view throws here. */
public class PosterDisplayActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    public PosterDisplayActivity target;

    /**
     * view is the root searched for each id; the quoted field name goes into the error that a
     * failed lookup raises, so it must match the field being set.
     */
    public PosterDisplayActivity_ViewBinding(PosterDisplayActivity activity, View view) {
        // Stored before the lookups so that unbind knows whose fields to clear.
        this.target = activity;
        activity.audio = Utils.findRequiredViewAsType(view, R.id.has_audio_tv, "field 'audio'", TextView.class);
        activity.badgeHolder = Utils.findRequiredViewAsType(view, R.id.badge_holder_gl, "field 'badgeHolder'", GridLayout.class);
        activity.blueLabelTv = Utils.findRequiredViewAsType(view, R.id.blue_label_tv, "field 'blueLabelTv'", TextView.class);
        activity.dateTime = Utils.findRequiredViewAsType(view, R.id.date_time_tv, "field 'dateTime'", TextView.class);
        activity.posterAbstract = Utils.findRequiredViewAsType(view, R.id.poster_abstract_wv, "field 'posterAbstract'", WebView.class);
        activity.posterAuthorHolder = Utils.findRequiredViewAsType(view, R.id.poster_author_holder_ll, "field 'posterAuthorHolder'", LinearLayout.class);
        activity.posterDate = Utils.findRequiredViewAsType(view, R.id.poster_date_tv, "field 'posterDate'", TextView.class);
        activity.posterThumbnail = Utils.findRequiredViewAsType(view, R.id.poster_thumbnail_iv, "field 'posterThumbnail'", ImageView.class);
        activity.posterTime = Utils.findRequiredViewAsType(view, R.id.poster_time_tv, "field 'posterTime'", TextView.class);
        activity.primaryPresenterLabel = Utils.findRequiredViewAsType(view, R.id.primary_presenter_label_tv, "field 'primaryPresenterLabel'", TextView.class);
        activity.primaryPresenterName = Utils.findRequiredViewAsType(view, R.id.primary_presenter_name_tv, "field 'primaryPresenterName'", TextView.class);
        activity.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        activity.redLabelTv = Utils.findRequiredViewAsType(view, R.id.red_label_tv, "field 'redLabelTv'", TextView.class);
        activity.secondaryMenuBackground = Utils.findRequiredViewAsType(view, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
        activity.secondaryMenuIconLayout = Utils.findRequiredViewAsType(view, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
        activity.secondaryMenuLayout = Utils.findRequiredViewAsType(view, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
        activity.title = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'title'", TextView.class);
        activity.yellowLabelTv = Utils.findRequiredViewAsType(view, R.id.yellow_label_tv, "field 'yellowLabelTv'", TextView.class);
        activity.track = Utils.findRequiredViewAsType(view, R.id.track_tv, "field 'track'", TextView.class);
        activity.room = Utils.findRequiredViewAsType(view, R.id.room_tv, "field 'room'", TextView.class);
    }

    /**
     * Must name exactly the fields the constructor set, or a view reference stays behind in the
     * activity.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
        PosterDisplayActivity activity = this.target;
        // A second call finds target already null and fails at once rather than silently clearing
        // again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropped first so this binding no longer holds the activity, even though the field
        // clearing below uses the local copy.
        this.target = null;
        // Nulling each view field drops the activity's references to its views, so they are not
        // kept alive through the activity object.
        activity.audio = null;
        activity.badgeHolder = null;
        activity.blueLabelTv = null;
        activity.dateTime = null;
        activity.posterAbstract = null;
        activity.posterAuthorHolder = null;
        activity.posterDate = null;
        activity.posterThumbnail = null;
        activity.posterTime = null;
        activity.primaryPresenterLabel = null;
        activity.primaryPresenterName = null;
        activity.progressBar = null;
        activity.redLabelTv = null;
        activity.secondaryMenuBackground = null;
        activity.secondaryMenuIconLayout = null;
        activity.secondaryMenuLayout = null;
        activity.title = null;
        activity.yellowLabelTv = null;
        activity.track = null;
        activity.room = null;
    }
}
