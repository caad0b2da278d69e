/*
 * Secondary-menu entry that carries a ready-made click listener and returns it unchanged. Its
 * label is the bound button's heading or the app name.
 */
package app.ui.menu;

import android.content.Context;
import android.view.View;

import com.velnevio.CASevents.R;

/** Secondary-menu entry whose listener opens one screen (news, settings, a presentation list tab). */
public final class ScreenMenuItem extends AbstractMenuItem {
   /**
    * Supplied by SecondaryMenuHelper.createItem for news, settings and the tabs 1 and 14. It is
    * handed back as is, without wrapping.
    */
   public final View.OnClickListener listener;

   public ScreenMenuItem(View.OnClickListener listener) {
      this.listener = listener;
   }

   @Override
   public View.OnClickListener getDefaultClickListener() {
      return listener;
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
