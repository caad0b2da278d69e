/*
 * Binds WifiRequiredActivity's four views by id from a root view and clears them on unbind.
 * Utils.findRequiredViewAsType fails, naming the quoted field, when a view is missing or has the
 * wrong type.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

public class WifiRequiredActivity_ViewBinding implements Unbinder {
    public WifiRequiredActivity target;

    public WifiRequiredActivity_ViewBinding(WifiRequiredActivity target, View source) {
        this.target = target;

        target.option1 = Utils.findRequiredViewAsType(source, R.id.normal_btn, "field 'option1'", TextView.class);
        target.option2 = Utils.findRequiredViewAsType(source, R.id.high_btn, "field 'option2'", TextView.class);
        target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
        target.wifiRequestImage = Utils.findRequiredViewAsType(source, R.id.wifi_request_iv, "field 'wifiRequestImage'", ImageView.class);
    }

    @Override
    public final void unbind() {
        WifiRequiredActivity target = this.target;
        // Unbinding works only once: target is nulled next, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.option1 = null;
        target.option2 = null;
        target.buttonHolder = null;
        target.wifiRequestImage = null;
    }
}
