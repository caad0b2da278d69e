/*
 * Opens the bound presentation when the access check on the conference's account, config and
 * presentation passes, with the fixed arguments 0, false and 1. When the check fails, a long toast
 * shows the slide_access_level string and nothing opens.
 */
package app.ui.menu;

import android.view.View;
import android.widget.Toast;

import navigation.PresentationNavigator;
import com.velnevio.CASevents.R;

public final class PresentationAccessClickListener implements View.OnClickListener {
   public final SessionMenuItem item;

   public PresentationAccessClickListener(SessionMenuItem item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      SessionMenuItem sessionMenuItem = this.item;
      if (!com.bumptech.glide.d_2.b(sessionMenuItem.conference.getAccount(), sessionMenuItem.conference.getConfig(), sessionMenuItem.presentation)) {
         Toast.makeText(view.getContext(),
            view.getContext().getResources().getString(R.string.slide_access_level),
            Toast.LENGTH_LONG).show();
      } else {
         PresentationNavigator.openPresentation(view.getContext(), sessionMenuItem.presentation, 0, sessionMenuItem.conference, false, 1);
      }
   }
}
