package com.velnevio.mydefaultpname.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.background.InfoElementHolder;
import app.imageloader.ImageLoaderManager;
import app.recycler.MoreInfoClickListener;
import app.recycler.ToggleFavoriteListener;
import app.text.AnnotationRenderer;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.MoreInfoElement;

import java.util.List;

import listableitems.BookmarkItem;

/**
 * A list of rows (listableitems.BookmarkItem) in the row event_more_info_row: the title with its annotation, the
 * subhead, and the star of a bookmarkable row (ToggleFavoriteListener). A row that holds a more-info element opens
 * it on a tap (MoreInfoClickListener). Its screen, event and image loader are what the rows' listeners use.
 */
public class AdapterContext extends RecyclerView.Adapter<AdapterContext.Row> {

	public final Activity context;
	public final Conference eventSource;
	public final ImageLoaderManager imageLoader;
	public final List<BookmarkItem> rows;

	public AdapterContext(Activity context, Conference eventSource, ImageLoaderManager imageLoader,
			List<BookmarkItem> rows) {
		this.context = context;
		this.eventSource = eventSource;
		this.imageLoader = imageLoader;
		this.rows = rows;
	}

	/** Shows this adapter's rows as the activity's content: a list in a frame, beside which the screen adds its content container. */
	public void showIn(Activity activity) {
		RecyclerView list = new RecyclerView(activity);
		list.setId(android.R.id.list);
		list.setLayoutManager(new LinearLayoutManager(activity));
		list.setAdapter(this);
		FrameLayout content = new FrameLayout(activity);
		content.addView(list);
		activity.setContentView(content);
	}

	@Override
	public int getItemCount() {
		return rows.size();
	}

	@Override
	public Row onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Row(LayoutInflater.from(context).inflate(R.layout.event_more_info_row, parent, false));
	}

	@Override
	public void onBindViewHolder(Row row, int position) {
		BookmarkItem item = rows.get(position);
		row.title.setText(AnnotationRenderer.render(item.getTitle(), item.getPrefixAnnotation(), row.title.getTextSize()));
		row.subhead.setVisibility(item.hasSubhead() ? View.VISIBLE : View.GONE);
		row.subhead.setText(item.getSubheadLabel());
		row.icon.setVisibility(item.getIconVisibility());
		if (item.hasIconImage()) {
			imageLoader.displayImage(row.icon, item.getIconImageUrl());
		}
		if (item.isBookmarkable()) {
			row.bookmarked.setVisibility(View.VISIBLE);
			imageLoader.displayImage(row.bookmarked, item.isBookmarked() ? "drawable://2131231005" : "drawable://2131231004");
			row.bookmarked.setOnClickListener(new ToggleFavoriteListener(this, item));
		} else {
			row.bookmarked.setVisibility(View.GONE);
		}
		if (item instanceof InfoElementHolder && ((InfoElementHolder) item).element instanceof MoreInfoElement) {
			row.itemView.setOnClickListener(new MoreInfoClickListener(this, (InfoElementHolder) item));
		} else {
			row.itemView.setOnClickListener(null);
		}
	}

	public static final class Row extends RecyclerView.ViewHolder {
		public final TextView title;
		public final TextView subhead;
		public final ImageView icon;
		public final ImageView bookmarked;

		public Row(View view) {
			super(view);
			title = view.findViewById(R.id.row_title_tv);
			subhead = view.findViewById(R.id.row_subhead_tv);
			icon = view.findViewById(R.id.row_icon_iv);
			bookmarked = view.findViewById(R.id.row_bookmarked_iv);
		}
	}
}
