/*
 * Starts a QR scan behind a camera permission request when the item has a presenter and the
 * account's role is in the event's speaker-ready QR role list. Otherwise it shows one of two
 * unavailable messages. The request goes through BaseActivity.requestPermissionsOrRun with a
 * QrScanPermissionCallback that holds the presenter's harvest id.
 */
package app.ui.menu;

import android.view.View;

import app.qr.QrScanPermissionCallback;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

public final class SpeakerQrClickListener implements View.OnClickListener {
   public final SessionMenuItem item;

   public SpeakerQrClickListener(SessionMenuItem item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      SessionMenuItem sessionMenuItem = item;
      if (sessionMenuItem.presenter != null && sessionMenuItem.conference.getConfig().getEventJson().getBoostSettings().getSpeakerReadyQrButtonRoles()
         .contains(sessionMenuItem.account.getRole())) {
         // The view's context is cast to BaseActivity, so this button only works inside such an
         // activity.
         BaseActivity baseActivity = (BaseActivity)view.getContext();
         String harvestId = sessionMenuItem.presenter.getHarvestId();
         String[] permissions = {"android.permission.CAMERA"};
         QrScanPermissionCallback callback = new QrScanPermissionCallback(baseActivity, harvestId);
         if (baseActivity != null) {
            baseActivity.requestPermissionsOrRun(permissions, callback);
         }
      } else if ("7".equals(sessionMenuItem.account.getRole())) {
         com.bumptech.glide.d_2.K(view.getContext(), view.getContext().getString(R.string.action_unavailable_for_roll));
      } else {
         com.bumptech.glide.d_2.K(view.getContext(), view.getContext().getString(R.string.feature_unavailable_for_person));
      }
   }
}
