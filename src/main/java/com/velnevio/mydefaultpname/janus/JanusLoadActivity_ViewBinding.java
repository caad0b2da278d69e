/*
 * Connects JanusLoadActivity's five @BindView fields to views found by id under the given root,
 * and clears them again on unbind.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

public class JanusLoadActivity_ViewBinding implements Unbinder {
    public JanusLoadActivity target;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing or the view has
     * another type, so a layout lacking any of these ids fails here.
     */
    public JanusLoadActivity_ViewBinding(JanusLoadActivity janusLoadActivity, View view) {
        this.target = janusLoadActivity;
        janusLoadActivity.rootView = Utils.findRequiredView(view, R.id.root_layout, "field 'rootView'");
        janusLoadActivity.secondaryMenuIconLayout = Utils.findRequiredViewAsType(view, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
        janusLoadActivity.secondaryMenuBackground = Utils.findRequiredViewAsType(view, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
        janusLoadActivity.secondaryMenuLayout = Utils.findRequiredViewAsType(view, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
        janusLoadActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * target is cleared on the first call, so a second unbind throws. After unbinding, the
     * activity's view fields are null.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
        JanusLoadActivity janusLoadActivity = this.target;
        if (janusLoadActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        janusLoadActivity.rootView = null;
        janusLoadActivity.secondaryMenuIconLayout = null;
        janusLoadActivity.secondaryMenuBackground = null;
        janusLoadActivity.secondaryMenuLayout = null;
        janusLoadActivity.toolbar = null;
    }
}
