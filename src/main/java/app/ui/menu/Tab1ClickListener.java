/*
 * Opens the presentations screen with the value 1 and a null third argument; stateless, so one
 * instance can be shared.
 */
package app.ui.menu;

import android.view.View;

import navigation.PresentationNavigator;

public final class Tab1ClickListener implements View.OnClickListener {
   public Tab1ClickListener() {
   }

   @Override
   public void onClick(View view) {
      PresentationNavigator.openPresentations(view.getContext(), 1, null);
   }
}
