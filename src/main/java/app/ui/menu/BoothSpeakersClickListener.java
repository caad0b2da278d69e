/*
 * Opens the booth speaker screen for a booth item, or shows an alert when the item is locked. The
 * booth goes into a Bundle under the key "booth" with putSerializable. The screen is started from
 * the view's context through IntentFactory with ActivityType.BOOTH_SPEAKER.
 */
package app.ui.menu;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import app.data.dao.DismissDialogListener;
import screens.IntentFactory;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.activities.ActivityType;

public final class BoothSpeakersClickListener implements View.OnClickListener {
   public final BoothMenuItem item;

   public BoothSpeakersClickListener(BoothMenuItem item) {
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      BoothMenuItem boothMenuItem = item;
      // A locked item only gets an alert whose OK button is wired to a DismissDialogListener; no
      // screen is opened.
      if (boothMenuItem.isLocked()) {
         AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
         dialog.setTitle("Contact Issue");
         dialog.setMessage("No contacts for this organization");
         dialog.setPositiveButton(view.getResources().getString(R.string.button_ok), new DismissDialogListener(10));
         dialog.show();
      } else {
         Bundle bundle = new Bundle();
         bundle.putSerializable("booth", boothMenuItem.booth);
         view.getContext().startActivity(IntentFactory.create(view.getContext(), ActivityType.BOOTH_SPEAKER, bundle));
      }
   }
}
