/*
 * Builds a notes summary address from the conference account's key, event id and client id, then
 * opens it with PresentationNavigator.openUrl. The values are appended as given, in the order
 * AccountKey, AccountEventID, AccountClientID.
 */
package app.ui.menu;

import android.content.Context;
import android.view.View;

import navigation.PresentationNavigator;
import app.ui.StringAppender;
import com.velnevio.mydefaultpname.account.AccountDetails;

public final class NotesSummaryClickListener implements View.OnClickListener {
   public final SyncResultCallable item;

   public NotesSummaryClickListener(SyncResultCallable item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      // The conference and its account are not null-checked, so both must be bound before a click.
      Context context = view.getContext();
      AccountDetails account = item.conference.getAccount();
      String ak = account.getAccountKey();
      String aei = account.getAccountEventID();
      String acl = account.getAccountClientID();
      String url = StringAppender.builderOf("https://www.notes-portal.example/app/notes/summarylauncher.asp?AccountKey=", ak, "&AccountEventID=", aei, "&AccountClientID=")
         .append(acl)
         .toString();
      PresentationNavigator.openUrl(context, url);
   }
}
