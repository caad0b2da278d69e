/*
 * Opens the floor map through the item's FloorMapNavigator only when the conference's exhibitor
 * map image passes the check; otherwise a long toast says the feature is unavailable. The
 * conference and floorMap must both be bound before a click.
 */
package app.ui.menu;

import android.view.View;
import android.widget.Toast;

public final class FloorMapClickListener implements View.OnClickListener {
   public final BoothMenuItem item;

   public FloorMapClickListener(BoothMenuItem item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      AbstractMenuItem abstractMenuItem = item;
      if (!com.bumptech.glide.c_2.F(abstractMenuItem.conference.getConfig().getExMapImage())) {
         Toast.makeText(view.getContext(), "This feature unavailable for this conference.", Toast.LENGTH_LONG).show();
      } else {
         abstractMenuItem.floorMap.open();
      }
   }
}
