/*
 * Starts NewsSearchActivity from the clicked view's context through StringAppender.startActivity.
 * It holds no state, so one instance can serve any number of views.
 */
package app.ui.menu;

import android.view.View;

import app.ui.StringAppender;
import com.velnevio.mydefaultpname.news.NewsSearchActivity;

public final class NewsSearchClickListener implements View.OnClickListener {
   public NewsSearchClickListener() {
   }

   @Override
   public void onClick(View view) {
      StringAppender.startActivity(view.getContext(), NewsSearchActivity.class);
   }
}
