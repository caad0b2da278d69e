/*
 * Opens the exhibitor map on click. When the item has a navigator, the click goes through it as
 * action "56"; otherwise PresentationNavigator opens the map directly from the view's context.
 */
package app.ui.menu;

import android.view.View;

import app.ui.secondarymenu.SecondaryMenuListener;
import navigation.PresentationNavigator;

public final class ExhibitorMapClickListener implements View.OnClickListener {
   public final BoothMenuItem item;

   public ExhibitorMapClickListener(BoothMenuItem item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      SecondaryMenuListener listener = item.navigator;
      if (listener != null) {
         listener.onActionSelected("56");
      } else {
         PresentationNavigator.openExhibitorMap(view.getContext());
      }
   }
}
