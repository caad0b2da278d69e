/*
 * Passes a click to BoothMenuItem.launch with the item's launcher, the clicked view's context and
 * the item's conference. Both fields are read at click time, not at construction.
 */
package app.ui.menu;

import android.view.View;

public final class BoothLauncherClickListener implements View.OnClickListener {
   public final BoothMenuItem item;

   public BoothLauncherClickListener(BoothMenuItem item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      AbstractMenuItem abstractMenuItem = item;
      BoothMenuItem.launch(abstractMenuItem.launcher, view.getContext(), abstractMenuItem.conference);
   }
}
