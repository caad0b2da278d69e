/*
 * Click handler that starts NewsTraverseActivity for one image of a news item, passing the image
 * name and the whole NewsData as intent extras.
 */
package app.news;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.news.NewsSearchActivity;
import com.velnevio.mydefaultpname.news.NewsTraverseActivity;

public final class NewsImageListener implements View.OnClickListener {
	public final NewsSearchActivity activity;
	public final int position;
	public final NewsData news;
	public final String[] imageNames;

	public NewsImageListener(NewsSearchActivity activity, NewsData news, String[] imageNames, int position) {
		this.activity = activity;
		this.news = news;
		this.imageNames = imageNames;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// position is fixed at construction and must index into imageNames, or the click throws
		// ArrayIndexOutOfBoundsException.
		String imageName = imageNames[position];
		Intent intent = new Intent(activity, NewsTraverseActivity.class);
		intent.putExtra("imageName", imageName);
		intent.putExtra("newsData", news);
		activity.startActivity(intent);
	}
}
