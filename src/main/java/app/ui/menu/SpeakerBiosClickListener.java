package app.ui.menu;

import android.view.View;

import navigation.PresentationNavigator;

public final class SpeakerBiosClickListener implements View.OnClickListener {
   public final SessionMenuItem item;

   public SpeakerBiosClickListener(SessionMenuItem item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      SessionMenuItem sessionMenuItem = item;
      // A presentation takes priority over a poster, and with neither bound the click does
      // nothing. Presentations open the bios screen by id; posters the bios of their presenters.
      if (sessionMenuItem.presentation != null) {
         PresentationNavigator.openSpeakerBios(view.getContext(), sessionMenuItem.presentation.getId());
      } else if (sessionMenuItem.poster != null) {
         PresentationNavigator.openPosterSpeakerBios(view.getContext(), sessionMenuItem.poster);
      }
   }
}
