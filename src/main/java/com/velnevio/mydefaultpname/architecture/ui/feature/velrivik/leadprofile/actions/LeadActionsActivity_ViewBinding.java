/*
 * Attaches LeadActionsActivity to its views: the constructor looks up the loading panel, save
 * button and tags list inside the given root and stores them in the activity's fields, then wires
 * the close button to closeScreen. unbind reverses this once, nulling those fields and detaching
 * the click listener.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

/** Binds the view fields of LeadActionsActivity and its close click. */
public final class LeadActionsActivity_ViewBinding implements Unbinder {
  public LeadActionsActivity target;

  public View closeView;

  public LeadActionsActivity_ViewBinding(final LeadActionsActivity target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'saveButton'", TextView.class);
    target.tagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagsRecyclerView, "field 'tagsRecyclerView'", RecyclerView.class);
    closeView = Utils.findRequiredView(source, R.id.btnClose, "method 'closeScreen'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a quick double tap reaches closeScreen once.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeScreen();
      }
    });
  }

  @Override
  public void unbind() {
    LeadActionsActivity target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.saveButton = null;
    target.tagsRecyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
