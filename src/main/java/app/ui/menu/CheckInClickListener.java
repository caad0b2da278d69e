/*
 * Click handler for the camera entry. It picks the check-in rule for the tap, then asks the
 * hosting activity for camera permission, passing a callback that carries the account ID and that
 * rule.
 */
package app.ui.menu;

import android.view.View;

import app.qr.CheckInPermissionCallback;
import com.velnevio.mydefaultpname.base.BaseActivity;

public final class CheckInClickListener implements View.OnClickListener {
   public final CameraMenuItem item;

   public CheckInClickListener(CameraMenuItem item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      // The cast requires the tapped view's context to be a BaseActivity; any other context throws
      // ClassCastException.
      BaseActivity owner = (BaseActivity) view.getContext();
      // A presentation with its own data uses its own check-in rule; otherwise the conference-wide
      // rule applies.
      String checkInRule = item.presentation != null && item.presentation.getPresentationData() != null
         ? item.presentation.getPresentationData().getCheckInRule(item.conference.getConfig())
         : item.conference.getConfig().getGlobalCheckInRule();
      // item.conference and item.account must be bound before a tap, since both are read without a
      // null check.
      owner.requestPermissionsOrRun(new String[] {"android.permission.CAMERA"},
         new CheckInPermissionCallback(owner, item.account.getAccountID(), checkInRule));
   }
}
