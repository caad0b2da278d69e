/*
 * Secondary-menu entry whose tap toggles the bookmark of the bound boothSource and then redraws
 * its icon to match.
 */
package app.ui.menu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.CASevents.R;

/** Secondary-menu entry that bookmarks the screen's item (boothSource, a team member's bookmark) or takes it away. */
public final class BookmarkMenuItem extends AbstractMenuItem {
   @Override
   public View.OnClickListener getDefaultClickListener() {
      return view -> {
         boothSource.toggleBookmark2();
         // The icon is looked up after the toggle, so getIconResId already reflects the new state.
         // A view without a badgedIconId child keeps its old icon.
         ImageView icon = view.findViewById(R.id.badgedIconId);
         if (icon != null) {
            icon.setImageResource(getIconResId());
         }
      };
   }

   @Override
   public CharSequence getAccessibilityLabel(Context context) {
      return menuButton != null ? menuButton.getHeading() : context.getString(R.string.app_name);
   }

   @Override
   public int getIconResId() {
      // With no boothSource bound, the off icon is shown.
      return boothSource != null && boothSource.isBookmarked() ? R.drawable.bookmark_on : R.drawable.bookmark_off;
   }
}
