/*
 * Wires BrickWallActivity's view fields to the inflated layout. The constructor finds each view by
 * id under the given root and stores it in the matching activity field; the typed lookups also
 * cast the view to the field's class. Call unbind when the activity's views go away, so the
 * activity stops holding them. The binding is used once: it binds in the constructor and clears in
 * unbind.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

/**
 * Binds the wall, its scroller, loading view, sticky banner and the secondary and tertiary menus of
 * BrickWallActivity. A missing or mistyped view throws here.
 */
public class BrickWallActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, kept so unbind can reach its fields; it is set to null on unbind, which
     * is how a repeat call is detected.
     */
    public BrickWallActivity target;

    /**
     * view is the root that the ids are looked up under. The quoted text in each call names the
     * field in the exception message if that lookup fails.
     */
    public BrickWallActivity_ViewBinding(BrickWallActivity activity, View view) {
        this.target = activity;
        activity.brickwall = Utils.findRequiredViewAsType(view, R.id.brickwall, "field 'brickwall'", TableLayout.class);
        // fullView and loading use the untyped lookup, so any View class is accepted for them.
        activity.fullView = Utils.findRequiredView(view, R.id.full_view, "field 'fullView'");
        activity.tertiaryMenuLayout = Utils.findRequiredViewAsType(view, R.id.tertiary_menu, "field 'tertiaryMenuLayout'", RelativeLayout.class);
        activity.tertiaryMenuBackground = Utils.findRequiredViewAsType(view, R.id.tertiary_menu_background_iv, "field 'tertiaryMenuBackground'", ImageView.class);
        activity.tertiaryMenuIconLayout = Utils.findRequiredViewAsType(view, R.id.tertiary_menu_icons, "field 'tertiaryMenuIconLayout'", LinearLayout.class);
        activity.secondaryMenuLayout = Utils.findRequiredViewAsType(view, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
        activity.secondaryMenuBackground = Utils.findRequiredViewAsType(view, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
        activity.secondaryMenuIconLayout = Utils.findRequiredViewAsType(view, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
        // scrollView is the wall's scroller (brickwall_scroller), distinct from the brickwall
        // TableLayout bound above.
        activity.scrollView = Utils.findRequiredViewAsType(view, R.id.brickwall_scroller, "field 'scrollView'", ScrollView.class);
        activity.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
        activity.stickyBanner = Utils.findRequiredViewAsType(view, R.id.sticky_banner_iv, "field 'stickyBanner'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        BrickWallActivity activity = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so even if a later line threw, a second unbind
        // would still be refused.
        this.target = null;
        // Each field the constructor set is nulled here; a field added to the constructor needs a
        // matching line in this list.
        activity.brickwall = null;
        activity.fullView = null;
        activity.tertiaryMenuLayout = null;
        activity.tertiaryMenuBackground = null;
        activity.tertiaryMenuIconLayout = null;
        activity.secondaryMenuLayout = null;
        activity.secondaryMenuBackground = null;
        activity.secondaryMenuIconLayout = null;
        activity.scrollView = null;
        activity.loading = null;
        activity.stickyBanner = null;
    }
}
