/*
 * Secondary-menu entry for booth-related buttons. The kind fixed at construction picks which click
 * listener getDefaultClickListener builds. Each listener gets this item so it can read the fields
 * bound into it. The static launch method opens the exhibitor hub screen for a conference.
 */
package app.ui.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.launcher.MenuLauncher;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.conference.Conference;
import screens.IntentFactory;

/** Booth-side secondary-menu entry; kind picks the click action. */
public final class BoothMenuItem extends AbstractMenuItem {
   /**
    * Kinds accepted by the constructor. SecondaryMenuHelper.createItem uses EXHIBITOR_MAP for code
    * 56, EXPO_HUB_MAP for 60 and FLOOR_MAP for 57.
    */
   public static final int LAUNCHER = 0, SPEAKERS = 1, EXHIBITOR_MAP = 2, EXPO_HUB_MAP = 3, FACEBOOK = 4, FLOOR_MAP = 5;
   public final int kind;

   public BoothMenuItem(int kind) {
      this.kind = kind;
   }

   /** Opens the exhibitor hub of the conference's event; the launcher only hosts the menu. */
   public static void launch(MenuLauncher launcher, Context context, Conference conference) {
      Bundle extras = new Bundle();
      // With a null conference the hub opens with empty extras, so no eventId is passed.
      if (conference != null) {
         extras.putString("eventId", conference.getEventId());
      }
      context.startActivity(IntentFactory.create(context, ActivityType.EXHIBITOR_HUB, extras));
   }

   @Override
   public View.OnClickListener getDefaultClickListener() {
      switch (kind) {
         case SPEAKERS: return new BoothSpeakersClickListener(this);
         case EXHIBITOR_MAP: return new ExhibitorMapClickListener(this);
         case EXPO_HUB_MAP: return new ExpoHubMapClickListener(this);
         case FACEBOOK: return new FacebookClickListener(this);
         case FLOOR_MAP: return new FloorMapClickListener(this);
         // LAUNCHER (0) and any unknown kind land here.
         default: return new BoothLauncherClickListener(this);
      }
   }

   @Override
   public CharSequence getAccessibilityLabel(Context context) {
      // Falls back to the app name when no button has been bound.
      return menuButton != null ? menuButton.getHeading() : context.getString(R.string.app_name);
   }

   @Override
   public int getIconResId() {
      return R.drawable.image_button_selection;
   }
}
