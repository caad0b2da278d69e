/*
 * Secondary-menu entry whose tap goes to a CheckInClickListener built around this item, which
 * reads the item's bound fields at tap time. Its label is the bound button's heading or the app
 * name.
 */
package app.ui.menu;

import android.content.Context;
import android.view.View;

import com.velnevio.CASevents.R;

/** Secondary-menu entry that opens the check-in scanner once the camera is allowed. */
public final class CameraMenuItem extends AbstractMenuItem {
   @Override
   public View.OnClickListener getDefaultClickListener() {
      return new CheckInClickListener(this);
   }

   @Override
   public CharSequence getAccessibilityLabel(Context context) {
      return menuButton != null ? menuButton.getHeading() : context.getString(R.string.app_name);
   }

   @Override
   public int getIconResId() {
      return R.drawable.image_button_selection;
   }
}
