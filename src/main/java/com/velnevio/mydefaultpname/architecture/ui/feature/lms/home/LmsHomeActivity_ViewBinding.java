/*
 * Connects LmsHomeActivity's view fields to the views of an inflated layout through ButterKnife.
 * The constructor finds three views in source by their ids, checks their types and assigns them to
 * the activity. unbind clears those fields and this object's target, and it may be called only
 * once.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

/** Binds the view fields of LmsHomeActivity (its @BindView ids). */
public final class LmsHomeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  public LmsHomeActivity target;

  public LmsHomeActivity_ViewBinding(LmsHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if the id is absent from
    // source or the view has a different type.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.lms_home_webViewLoading, "field 'progressbar'", LinearLayout.class);
    target.brickWall = Utils.findRequiredViewAsType(source, R.id.brickwall, "field 'brickWall'", TableLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.brickwall_scroller, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    LmsHomeActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.brickWall = null;
    target.scrollView = null;
  }
}
