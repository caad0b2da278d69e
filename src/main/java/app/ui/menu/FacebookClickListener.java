/*
 * Opens the item's facebookUrl through PresentationNavigator.openUrl when the string passes the
 * check. Otherwise the facebook_unavailable_for_person text goes to a helper with the view's
 * context. The URL is read at click time.
 */
package app.ui.menu;

import android.view.View;

import navigation.PresentationNavigator;
import com.velnevio.CASevents.R;

public final class FacebookClickListener implements View.OnClickListener {
   public final BoothMenuItem item;

   public FacebookClickListener(BoothMenuItem item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      AbstractMenuItem abstractMenuItem = item;
      if (com.bumptech.glide.c_2.F(abstractMenuItem.facebookUrl)) {
         PresentationNavigator.openUrl(view.getContext(), abstractMenuItem.facebookUrl);
      } else {
         com.bumptech.glide.d_2.K(view.getContext(), view.getContext().getString(R.string.facebook_unavailable_for_person));
      }
   }
}
