/*
 * Binds the sponsor screen's four views to the activity's fields by id and clears them again on
 * unbind. unbind may run only once, since the target reference is dropped on the first call.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

@SuppressWarnings("ALL")
public class SponsorScreenActivity_ViewBinding implements Unbinder {

  public SponsorScreenActivity target;

  /**
   * Each view is required: the quoted description names the field in the error raised when a
   * lookup fails.
   */
  public SponsorScreenActivity_ViewBinding(SponsorScreenActivity target, View source) {
    this.target = target;

    target.indexDisplay = Utils.findRequiredViewAsType(source, R.id.current_index_tv,
        "field 'indexDisplay'", TextView.class);
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad_iv,
        "field 'ad'", CustomRoundedImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ad_progress,
        "field 'progressBar'", ProgressBar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout,
        "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    SponsorScreenActivity target = this.target;
    // A second unbind fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexDisplay = null;
    target.ad = null;
    target.progressBar = null;
    target.rootLayout = null;
  }
}
