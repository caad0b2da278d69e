/*
 * Shares the item's shareable through PresentationNavigator, reading the field at click time so
 * the value copied in by bind is the one used.
 */
package app.ui.menu;

import android.view.View;

import navigation.PresentationNavigator;

public final class ShareClickListener implements View.OnClickListener {
   public final SessionMenuItem item;

   public ShareClickListener(SessionMenuItem item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      PresentationNavigator.share(view.getContext(), item.shareable);
   }
}
