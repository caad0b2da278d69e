/*
 * Builds the news screen in code: a vertical list inside a ScrollView, with one row per news item.
 * onResume clears the list and adds rows again on every resume, so returning to the screen shows
 * the store's current items. loadNews queries the event's items and sorts them by their numeric
 * order field. row builds each item's views: title, date and text always, then an image strip and
 * two kinds of link buttons, each only for the items that pass its check.
 */
package com.velnevio.mydefaultpname.news;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.data.dao.TypedDaoProvider;
import app.database.QueryParams;
import app.news.NewsExternalLinkListener;
import app.news.NewsImageListener;
import app.news.NewsInternalLinkListener;

import com.bumptech.glide.c_2;
import com.velnevio.mydefaultpname.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's news items in their server order: title, date, text, the item's images (a tap
 * pages through them) and its external and internal links.
 */
public class NewsSearchActivity extends BaseActivity {
	public LinearLayout list;

	@Override
	public void initViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView scroll = new ScrollView(this);
		list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(list);
		setContentView(scroll);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing first keeps each resume from stacking a second copy of every row.
		list.removeAllViews();
		for (NewsData news : loadNews()) {
			list.addView(row(news));
		}
	}

	@SuppressWarnings("unchecked")
	public List<NewsData> loadNews() {
		QueryParams p = new QueryParams();
		p.addEquals("appEventID", getConference2().getEventId());
		// The query result is copied into a new ArrayList so the sort below works on a list this
		// method owns.
		List<NewsData> news = new ArrayList<>((List<NewsData>) new TypedDaoProvider(getApplicationContext(), 23).query(p));
		// Orders numerically, so orders "2", "10" and "x" sort as 2, 10, x, where text order would
		// put "10" first. List.sort is stable, so items with equal or unparseable orders keep
		// their query order.
		news.sort((a, b) -> Integer.compare(order(a), order(b)));
		return news;
	}

	/**
	 * Catching RuntimeException covers both a null order (trim throws NullPointerException) and
	 * non-numeric text; either one sorts the item last as Integer.MAX_VALUE.
	 */
	private static int order(NewsData news) {
		try {
			return Integer.parseInt(news.getOrder().trim());
		} catch (RuntimeException e) {
			return Integer.MAX_VALUE;
		}
	}

	private LinearLayout row(NewsData news) {
		LinearLayout row = new LinearLayout(this);
		row.setOrientation(LinearLayout.VERTICAL);
		// 12 dp converted to pixels; at density 2.0 this is 24 px. It is used for padding and as
		// the unit for the image size.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		row.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(this);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setText(news.getTitle());
		row.addView(title);
		TextView date = new TextView(this);
		date.setText(news.getDateString());
		row.addView(date);
		TextView text = new TextView(this);
		text.setText(news.getText());
		row.addView(text);
		// The names are split on "@@@", and each gets a square image of pad * 8 (96 dp), cropped
		// to fill, in a horizontally scrolling strip.
		if (c_2.F(news.getIcons())) {
			String[] names = news.getIcons().split("@@@");
			LinearLayout images = new LinearLayout(this);
			for (int i = 0; i < names.length; i++) {
				ImageView image = new ImageView(this);
				image.setLayoutParams(new LinearLayout.LayoutParams(pad * 8, pad * 8));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setContentDescription(names[i]);
				// The address is imageUrl with the name appended directly, with no separator
				// added.
				analyticsTracker.displayImage(image, news.getImageUrl() + names[i]);
				// The listener gets the whole names array and this index, so a tap can start at
				// this image and page through the rest.
				image.setOnClickListener(new NewsImageListener(this, news, names, i));
				images.addView(image);
			}
			HorizontalScrollView strip = new HorizontalScrollView(this);
			strip.addView(images);
			row.addView(strip);
		}
		if (c_2.F(news.getExURL())) {
			Button link = new Button(this);
			link.setText(news.getExURL());
			link.setOnClickListener(new NewsExternalLinkListener(this, news));
			row.addView(link);
		}
		if (c_2.F(news.getIntURL())) {
			Button link = new Button(this);
			// The internal-link button shows a fixed "Open" label, while the external one shows
			// its URL.
			link.setText("Open");
			link.setOnClickListener(new NewsInternalLinkListener(this, news));
			row.addView(link);
		}
		return row;
	}
}
