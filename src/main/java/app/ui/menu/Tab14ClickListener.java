/*
 * Opens the presentations screen with the value 14 and a null third argument; stateless, so one
 * instance can be shared.
 */
package app.ui.menu;

import android.view.View;

import navigation.PresentationNavigator;

public final class Tab14ClickListener implements View.OnClickListener {
   public Tab14ClickListener() {
   }

   @Override
   public void onClick(View view) {
      PresentationNavigator.openPresentations(view.getContext(), 14, null);
   }
}
