/*
 * Click listener that opens the booth's company website through PresentationNavigator.openUrl. The
 * booth is read from the CoExhibitorActivity at click time, not at construction.
 */
package app.booths;

import android.view.View;

import com.velnevio.mydefaultpname.booths.CoExhibitorActivity;
import navigation.PresentationNavigator;

public final class WebsiteClickListener implements View.OnClickListener {

   public final CoExhibitorActivity activity;

   public WebsiteClickListener(CoExhibitorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      PresentationNavigator.openUrl(view.getContext(), this.activity.booth.getCompanyWebsite());
   }
}
