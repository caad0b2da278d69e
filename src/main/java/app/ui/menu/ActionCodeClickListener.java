/*
 * Sends a click to the item's navigator as action "76"; the navigator is not null-checked, so it
 * must be set before a click.
 */
package app.ui.menu;

import android.view.View;

public final class ActionCodeClickListener implements View.OnClickListener {
   public final SyncResultCallable item;

   public ActionCodeClickListener(SyncResultCallable item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      item.navigator.onActionSelected("76");
   }
}
