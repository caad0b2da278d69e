/*
 * Runnable that highlights one footer tab of a BoothSearchActivity. It first clears every footer
 * selection through clearFooterSelection, then gives the chosen tab the selected background and
 * the action bar background colour as text colour. Because it changes views, it has to run on the
 * UI thread.
 */
package app.booths;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;

public final class FooterTabSelector implements Runnable {

   public final BoothSearchActivity activity;
   public final int index;

   public FooterTabSelector(BoothSearchActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Index 0 selects the first tab and 1 the third tab; any other value selects the second tab.
      switch(this.index) {
         case 0:
            BoothSearchActivity.clearFooterSelection(this.activity);
            this.activity.firstFooterTab.setBackgroundResource(R.drawable.action_bar_footer_selected);
            this.activity.firstFooterTab.setTextColor(this.activity.getResources().getColor(R.color.actionbar_background));
            return;
         case 1:
            BoothSearchActivity.clearFooterSelection(this.activity);
            this.activity.thirdFooterTab.setBackgroundResource(R.drawable.action_bar_footer_selected);
            this.activity.thirdFooterTab.setTextColor(this.activity.getResources().getColor(R.color.actionbar_background));
            return;
         default:
            BoothSearchActivity.clearFooterSelection(this.activity);
            this.activity.secondFooterTab.setBackgroundResource(R.drawable.action_bar_footer_selected);
            this.activity.secondFooterTab.setTextColor(this.activity.getResources().getColor(R.color.actionbar_background));
            return;
      }
   }
}
