/*
 * Sends an expo hub map click through the item's navigator as action "60". Without a navigator, it
 * opens the exhibitor map directly unless sourceType is "ExpoHub", in which case the click does
 * nothing. sourceType must then be non-null.
 */
package app.ui.menu;

import android.view.View;

import app.ui.secondarymenu.SecondaryMenuListener;
import navigation.PresentationNavigator;

public final class ExpoHubMapClickListener implements View.OnClickListener {
   public final BoothMenuItem item;

   public ExpoHubMapClickListener(BoothMenuItem item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      AbstractMenuItem abstractMenuItem = item;
      SecondaryMenuListener listener = abstractMenuItem.navigator;
      if (listener != null) {
         listener.onActionSelected("60");
      } else if (!abstractMenuItem.sourceType.equals("ExpoHub")) {
         PresentationNavigator.openExhibitorMap(view.getContext());
      }
   }
}
