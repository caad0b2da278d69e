/*
 * Opens the settings screen through PresentationNavigator from the clicked view's context; it
 * keeps no state.
 */
package app.ui.menu;

import android.view.View;

import navigation.PresentationNavigator;

public final class SettingsClickListener implements View.OnClickListener {
   public SettingsClickListener() {
   }

   @Override
   public void onClick(View view) {
      PresentationNavigator.openSettings(view.getContext());
   }
}
