/*
 * Binds TearSheetFeedActivity's layout to its fields and click handlers in the Butter Knife style.
 * The constructor looks up each required view in source and fails on the spot if one is missing or
 * has the wrong type. It wires save to postData and close to cancelPost through debouncing
 * listeners, and keeps both clickable views so that unbind can detach them. unbind may run only
 * once per binding.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

/** Binds the view fields of TearSheetFeedActivity and its close and save clicks. */
public final class TearSheetFeedActivity_ViewBinding implements Unbinder {
  public TearSheetFeedActivity target;

  /**
   * The save and close views are kept here only so that unbind can remove their listeners.
   */
  public View saveView;

  public View closeView;

  public TearSheetFeedActivity_ViewBinding(final TearSheetFeedActivity target, View source) {
    this.target = target;

    target.newCaption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'newCaption'", EditText.class);
    target.cameraPicture = Utils.findRequiredViewAsType(source, R.id.camera_picture, "field 'cameraPicture'", ImageView.class);
    // One view serves both as the saveButton field and as the postData click target. castView then
    // checks that it is a TextView.
    saveView = Utils.findRequiredView(source, R.id.tv_save, "field 'saveButton' and method 'postData'");
    target.saveButton = Utils.castView(saveView, R.id.tv_save, "field 'saveButton'", TextView.class);
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not post twice.
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postData();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The close view is not stored on the activity; only its click is bound.
    closeView = Utils.findRequiredView(source, R.id.closeFragment, "method 'cancelPost'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPost();
      }
    });
  }

  @Override
  public void unbind() {
    TearSheetFeedActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newCaption = null;
    target.cameraPicture = null;
    target.saveButton = null;
    target.toolbar = null;

    // Clearing the listeners drops the anonymous listeners that refer to the activity, so the
    // views no longer keep it alive.
    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
