/*
 * Wires the three view fields of GrabBagActivity from the inflated layout and clears them again on
 * unbind.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

public class GrabBagActivity_ViewBinding implements Unbinder {
  public GrabBagActivity target;

  public GrabBagActivity_ViewBinding(GrabBagActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent, naming the field in the message, so a layout that
    // drops one of these views fails at bind time rather than leaving a null field.
    target.tiledWall = Utils.findRequiredViewAsType(source, R.id.tiled_wall, "field 'tiledWall'", TableLayout.class);
    target.fullView = Utils.findRequiredView(source, R.id.full_view, "field 'fullView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.tiled_wall_scroller, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public final void unbind() {
    GrabBagActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiledWall = null;
    target.fullView = null;
    target.scrollView = null;
  }
}
