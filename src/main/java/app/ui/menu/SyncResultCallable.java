/*
 * Secondary-menu entry whose kind picks one of three click listeners.
 * SecondaryMenuHelper.createItem builds it with ACTION_CODE for button code 76.
 */
package app.ui.menu;

import android.content.Context;
import android.view.View;

import com.velnevio.CASevents.R;

/** Secondary-menu entry for action code "76", the notes summary and the presenter list; kind picks the action. */
public final class SyncResultCallable extends AbstractMenuItem {
   /**
    * ACTION_CODE is a kind value (0), not the button's action code.
    */
   public static final int ACTION_CODE = 0, NOTES_SUMMARY = 1, PRESENTER_LIST = 2;
   public final int kind;

   public SyncResultCallable(int kind) {
      this.kind = kind;
   }

   @Override
   public View.OnClickListener getDefaultClickListener() {
      switch (kind) {
         case NOTES_SUMMARY: return new NotesSummaryClickListener(this);
         case PRESENTER_LIST: return new PresenterListClickListener(this);
         // ACTION_CODE and any unknown kind land here.
         default: return new ActionCodeClickListener(this);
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
