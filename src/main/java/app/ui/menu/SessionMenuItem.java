/*
 * Secondary-menu entry for session buttons. The kind fixed at construction picks one of four click
 * listeners, each built around this item so it can read the bound presentation data.
 */
package app.ui.menu;

import android.content.Context;
import android.view.View;

import com.velnevio.CASevents.R;

/** Session-side secondary-menu entry (presentation, share, bios, speaker QR); kind picks the action. */
public final class SessionMenuItem extends AbstractMenuItem {
   /**
    * SecondaryMenuHelper.createItem maps code 47 to SHARE, 48 to SPEAKER_BIOS, 49 to SPEAKER_QR
    * and 50 to PRESENTATION.
    */
   public static final int PRESENTATION = 0, SHARE = 1, SPEAKER_BIOS = 2, SPEAKER_QR = 3;
   public final int kind;

   public SessionMenuItem(int kind) {
      this.kind = kind;
   }

   @Override
   public View.OnClickListener getDefaultClickListener() {
      switch (kind) {
         case SHARE: return new ShareClickListener(this);
         case SPEAKER_BIOS: return new SpeakerBiosClickListener(this);
         case SPEAKER_QR: return new SpeakerQrClickListener(this);
         // PRESENTATION (0) and any unknown kind land here.
         default: return new PresentationAccessClickListener(this);
      }
   }

   @Override
   public CharSequence getAccessibilityLabel(Context context) {
      return menuButton != null ? menuButton.getHeading() : context.getString(R.string.app_name);
   }

   @Override
   public int getIconResId() {
      return R.drawable.image_button_selection;
   }
}
