/*
 * Click handler that opens the news item's external URL through PresentationNavigator.openUrl,
 * using the stored activity.
 */
package app.news;

import android.view.View;

import navigation.PresentationNavigator;

import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.news.NewsSearchActivity;

public final class NewsExternalLinkListener implements View.OnClickListener {
	public final NewsSearchActivity activity;
	public final NewsData news;

	public NewsExternalLinkListener(NewsSearchActivity activity, NewsData news) {
		this.activity = activity;
		this.news = news;
	}

	@Override
	public void onClick(View v) {
		// The URL is read at click time, so it reflects the NewsData as it is when tapped.
		String exURL = news.getExURL();
        PresentationNavigator.openUrl(activity,exURL);
	}
}
