/*
 * Opens the presenter list for the bound presentation after the same access check the slide button
 * uses. On failure, a long toast shows slide_access_level. On success, a PresenterRepository for
 * the conference loads presenters from the event database for the item's account and presentation.
 * That list goes to PresentationNavigator.openPresenters together with the conference and its
 * config.
 */
package app.ui.menu;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.database.EventDatabaseHelper;
import navigation.PresentationNavigator;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.PresenterRepository;

import java.util.ArrayList;

public final class PresenterListClickListener implements View.OnClickListener {
   public final SyncResultCallable item;

   public PresenterListClickListener(SyncResultCallable item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      AbstractMenuItem menuItem = this.item;
      if (!com.bumptech.glide.d_2.b(menuItem.conference.getAccount(), menuItem.conference.getConfig(), menuItem.presentation)) {
         Toast.makeText(view.getContext(),
            view.getContext().getResources().getString(R.string.slide_access_level),
            Toast.LENGTH_LONG).show();
      } else {
         PresenterRepository repository = new PresenterRepository(view.getContext(), menuItem.conference);
         // The database helper comes from EventDatabaseHelper.getInstance on each click, and the
         // presenters are loaded on the click's thread before the screen is opened.
         ArrayList presenterList = repository.loadPresenters(view.getContext(), EventDatabaseHelper.getInstance(view.getContext()), menuItem.account, menuItem.presentation);
         Context context = view.getContext();
         Presentation presentation = menuItem.presentation;
         Conference conference = menuItem.conference;
         PresentationNavigator.openPresenters(context, presentation, conference, presenterList, conference.getConfig(), false);
      }
   }
}
