/*
 * Holds the settings for building a feed list: a view binder for each part of a row, the row
 * layout, a header flag, the item click listener, the selected feed and the item list. The
 * constructor fills every binder slot except noneBinder with one shared no-op binder, so a caller
 * replaces only the slots it needs. noneBinder, selectedFeed and items start null, and hasHeader
 * starts false.
 */
package app.feed;

import android.widget.AdapterView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.feed.FeedData;

import java.util.List;

import app.recycler.NoOpViewBinder;
import app.recycler.ViewBinder;

public final class FeedAdapterConfig {
	public final NoOpViewBinder defaultBinders;
	public final NoOpViewBinder contentBinders;
	public final NoOpViewBinder errorBinders;
	public final NoOpViewBinder loadingBinders;
	public final NoOpViewBinder emptyBinders;
	public final NoOpViewBinder footerBinders;
	public final NoOpViewBinder headerBinders;
	public final NoOpViewBinder recyclerBinders;
	public ViewBinder dividerBinder;
	public ViewBinder footerBinder;
	public ViewBinder noneBinder;
	public ViewBinder userBinder;
	public ViewBinder shareBinder;
	public int layoutRes;
	public ViewBinder titleBinder;
	public boolean hasHeader;
	public AdapterView.OnItemClickListener itemClickListener;
	public ViewBinder imageBinder;
	public ViewBinder cardBinder;
	public FeedData selectedFeed;
	public ViewBinder photoBinder;
	public ViewBinder spacerBinder;
	public ViewBinder placeholderBinder;
	public ViewBinder commentBinder;
	public ViewBinder likeBinder;
	public ViewBinder likeCountBinder;
	public List items;

	public FeedAdapterConfig() {
		// A single instance is shared by all eight final binder groups and the replaceable slots
		// below, so a slot left unchanged by the caller holds this same object.
		NoOpViewBinder defaultBinders = new NoOpViewBinder();
		// bind views to default
		this.defaultBinders = defaultBinders;
		this.contentBinders = defaultBinders;
		this.errorBinders = defaultBinders;
		this.loadingBinders = defaultBinders;
		this.emptyBinders = defaultBinders;
		this.footerBinders = defaultBinders;
		this.headerBinders = defaultBinders;
		this.recyclerBinders = defaultBinders;
		// initialize binders
		titleBinder = defaultBinders;
		imageBinder = defaultBinders;
		commentBinder = defaultBinders;
		likeBinder = defaultBinders;
		likeCountBinder = defaultBinders;
		userBinder = defaultBinders;
		photoBinder = defaultBinders;
		cardBinder = defaultBinders;
		shareBinder = defaultBinders;
		footerBinder = defaultBinders;
		spacerBinder = defaultBinders;
		dividerBinder = defaultBinders;
		placeholderBinder = defaultBinders;
		noneBinder = null;
		// set layout and init
		layoutRes = R.layout.recycler_row;
		hasHeader = false;
		// Clicks go to a listener holding position 0 until a caller assigns a different one.
		this.itemClickListener = new PositionItemClickListener(0);
	}
}
