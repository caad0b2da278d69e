/*
 * Wires PresentationDisplayActivity's view fields using Butter Knife. The constructor looks up
 * each view by id under the given root, checks it against the expected type, and stores it in the
 * named activity field. unbind later nulls those same fields and the target. The two methods must
 * stay in step: every field assigned in the constructor has to be cleared in unbind, and unbind
 * may run only once per binding.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

/** Binds the views of PresentationDisplayActivity. A missing or mistyped view throws here. */
public class PresentationDisplayActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; a null value marks the bindings as
     * cleared.
     */
    public PresentationDisplayActivity target;

    /**
     * view is the root that every id is searched under. Each quoted field description only names
     * the field in the exception message when a lookup fails.
     */
    public PresentationDisplayActivity_ViewBinding(PresentationDisplayActivity activity, View view) {
        this.target = activity;
        // The field name need not match the id: thumbnail comes from img_slides, and track from
        // track_banner_tv.
        activity.thumbnail = Utils.findRequiredViewAsType(view, R.id.img_slides, "field 'thumbnail'", ImageView.class);
        activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        activity.session = Utils.findRequiredViewAsType(view, R.id.session_tv, "field 'session'", TextView.class);
        activity.about_presentation = Utils.findRequiredViewAsType(view, R.id.about_presentation, "field 'about_presentation'", WebView.class);
        activity.presenterHolder = Utils.findRequiredViewAsType(view, R.id.presenter_holder_ll, "field 'presenterHolder'", LinearLayout.class);
        activity.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
        activity.location = Utils.findRequiredViewAsType(view, R.id.location, "field 'location'", TextView.class);
        activity.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
        activity.cmeCredit = Utils.findRequiredViewAsType(view, R.id.cmeCredit, "field 'cmeCredit'", TextView.class);
        activity.blueLabelTv = Utils.findRequiredViewAsType(view, R.id.blue_label_tv, "field 'blueLabelTv'", TextView.class);
        activity.redLabelTv = Utils.findRequiredViewAsType(view, R.id.red_label_tv, "field 'redLabelTv'", TextView.class);
        activity.yellowLabelTv = Utils.findRequiredViewAsType(view, R.id.yellow_label_tv, "field 'yellowLabelTv'", TextView.class);
        activity.track = Utils.findRequiredViewAsType(view, R.id.track_banner_tv, "field 'track'", TextView.class);
        activity.slideCountDisplay = Utils.findRequiredViewAsType(view, R.id.slide_count, "field 'slideCountDisplay'", TextView.class);
        activity.boostPresentationNotes = Utils.findRequiredViewAsType(view, R.id.boostPresentationNotes, "field 'boostPresentationNotes'", TextView.class);
        activity.sponsoredByLabel = Utils.findRequiredViewAsType(view, R.id.sponsored_by, "field 'sponsoredByLabel'", TextView.class);
        activity.hasAudioText = Utils.findRequiredViewAsType(view, R.id.has_audio_text, "field 'hasAudioText'", TextView.class);
        activity.sponsorsView = Utils.findRequiredViewAsType(view, R.id.sponsors, "field 'sponsorsView'", LinearLayout.class);
        activity.sponsorHolder = Utils.findRequiredViewAsType(view, R.id.sponsor_holder, "field 'sponsorHolder'", RelativeLayout.class);
        // The found view must be an android.widget.GridLayout or a subclass of it for the typed
        // lookup to succeed.
        activity.badgeHolder = Utils.findRequiredViewAsType(view, R.id.badge_holder_gl, "field 'badgeHolder'", GridLayout.class);
        activity.customPresFieldsWebView = Utils.findRequiredViewAsType(view, R.id.customPresFieldsWebView, "field 'customPresFieldsWebView'", WebView.class);
        activity.scrollview = Utils.findRequiredViewAsType(view, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        activity.secondaryMenuLayout = Utils.findRequiredViewAsType(view, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
        activity.secondaryMenuIconLayout = Utils.findRequiredViewAsType(view, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
        activity.tertiaryMenuLayout = Utils.findRequiredViewAsType(view, R.id.tertiary_menu, "field 'tertiaryMenuLayout'", RelativeLayout.class);
        activity.tertiaryMenuIconLayout = Utils.findRequiredViewAsType(view, R.id.tertiary_menu_icons, "field 'tertiaryMenuIconLayout'", LinearLayout.class);
        activity.tertiaryMenuBackground = Utils.findRequiredViewAsType(view, R.id.tertiary_menu_background_iv, "field 'tertiaryMenuBackground'", ImageView.class);
        activity.secondaryMenuBackground = Utils.findRequiredViewAsType(view, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
    }

    @Override
    public final void unbind() {
        PresentationDisplayActivity activity = this.target;
        // A second call throws instead of silently repeating the clearing, which exposes
        // double-unbind mistakes.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first means this binding no longer keeps the activity reachable, even
        // though its fields are cleared afterwards through the local variable.
        this.target = null;
        // From here on, each view field set in the constructor is nulled, so the activity holds no
        // view references after unbind. Any field added to the constructor must also be added to
        // this list.
        activity.thumbnail = null;
        activity.title = null;
        activity.session = null;
        activity.about_presentation = null;
        activity.presenterHolder = null;
        activity.date = null;
        activity.location = null;
        activity.time = null;
        activity.cmeCredit = null;
        activity.blueLabelTv = null;
        activity.redLabelTv = null;
        activity.yellowLabelTv = null;
        activity.track = null;
        activity.slideCountDisplay = null;
        activity.boostPresentationNotes = null;
        activity.sponsoredByLabel = null;
        activity.hasAudioText = null;
        activity.sponsorsView = null;
        activity.sponsorHolder = null;
        activity.badgeHolder = null;
        activity.customPresFieldsWebView = null;
        activity.scrollview = null;
        activity.secondaryMenuLayout = null;
        activity.secondaryMenuIconLayout = null;
        activity.tertiaryMenuLayout = null;
        activity.tertiaryMenuIconLayout = null;
        activity.tertiaryMenuBackground = null;
        activity.secondaryMenuBackground = null;
    }
}
