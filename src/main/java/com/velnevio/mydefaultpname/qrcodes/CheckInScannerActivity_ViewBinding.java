/*
 * Binds the check-in scanner screen's views to fields on the activity, and later clears them. The
 * constructor looks up each view by id in the given root view and casts it to the field's type.
 * unbind then nulls the same fields. Each binding can be unbound once, because unbinding drops its
 * reference to the activity.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class CheckInScannerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  public CheckInScannerActivity target;

  public CheckInScannerActivity_ViewBinding(CheckInScannerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or the view has a
    // different type. So a layout lacking any of these fourteen ids cannot be bound.
    target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
    target.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
    target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
    target.scannerBottomLayout = Utils.findRequiredViewAsType(source, R.id.scannerBottomLayout, "field 'scannerBottomLayout'", LinearLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
    target.presentationHeaderContainer = Utils.findRequiredViewAsType(source, R.id.presentationHeaderContainer, "field 'presentationHeaderContainer'", RelativeLayout.class);
    target.tvPresentationTitle = Utils.findRequiredViewAsType(source, R.id.tvPresentationTitle, "field 'tvPresentationTitle'", TextView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvSlideCount = Utils.findRequiredViewAsType(source, R.id.tvSlideCount, "field 'tvSlideCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    target.scannerBottomText = Utils.findRequiredViewAsType(source, R.id.scannerBottomText, "field 'scannerBottomText'", TextView.class);
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ZXingScannerView.class);
  }

  @Override
  public void unbind() {
    CheckInScannerActivity target = this.target;
    // A second call finds the target already null and stops here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not use these view fields, since every one of them is
    // null.
    target.secondaryMenuLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuIconLayout = null;
    target.scannerBottomLayout = null;
    target.statusView = null;
    target.presentationHeaderContainer = null;
    target.tvPresentationTitle = null;
    target.ivThumbnail = null;
    target.tvSlideCount = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvRoom = null;
    target.scannerBottomText = null;
    target.scannerView = null;
  }
}
