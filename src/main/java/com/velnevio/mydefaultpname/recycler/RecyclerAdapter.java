/*
 * Adapts a RowConfig to a RecyclerView: onCreateViewHolder inflates config.rowLayoutId and builds
 * a RowHolder, which looks up the seven slot views once and pairs each with the binder at the same
 * index. onBindViewHolder then gives every view that was found the item at that position.
 * getItemCount reads config.rows each time it is called, so the adapter always reflects whatever
 * list the shared config holds at that moment.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.RowConfig;
import app.recycler.ViewBinder;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;

/**
 * Shows config.rows in config.rowLayoutId. Each binder slot fills one view of the row with the
 * row's item: image row_icon_iv, text row_title_tv, label row_subhead_tv, date row_timestamp_tv,
 * count row_second_subhead_tv, badge row_bookmarked_iv, status row_filesize_tv. A slot whose view
 * the layout lacks is skipped. A tap reports the row position to config.itemClickListener.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RowHolder> {
	public final BaseRecyclerActivity activity;
	public final RowConfig config;

	public RecyclerAdapter(BaseRecyclerActivity activity, RowConfig config) {
		this.activity = activity;
		this.config = config;
	}

	@Override
	public int getItemCount() {
		// A null rows list counts as zero rows, so an unfilled config shows an empty list instead
		// of failing.
		return config.rows == null ? 0 : config.rows.size();
	}

	@Override
	public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View row = LayoutInflater.from(activity).inflate(config.rowLayoutId, parent, false);
		RowHolder holder = new RowHolder(row, config);
		row.setOnClickListener(v -> {
			// The position is read when the tap happens rather than captured at creation, because
			// a recycled holder is rebound to other positions; NO_POSITION taps, from a holder
			// being removed, are dropped.
			int position = holder.getBindingAdapterPosition();
			if (position != RecyclerView.NO_POSITION && config.itemClickListener != null) {
				// No AdapterView exists here, so the parent argument is null and listeners must
				// not use it; getItemId is not overridden, so the id passed is RecyclerView.NO_ID.
				config.itemClickListener.onItemClick(null, v, position, getItemId(position));
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(RowHolder holder, int position) {
		Object item = config.rows.get(position);
		// views and binders share indexes, so binder i fills view i; a null view means the row
		// layout has no view with that id.
		for (int i = 0; i < holder.views.length; i++) {
			if (holder.views[i] != null) {
				holder.binders[i].bind(holder.views[i], item, position);
			}
		}
	}

	public static final class RowHolder extends RecyclerView.ViewHolder {
		public final View[] views;
		public final ViewBinder[] binders;

		public RowHolder(View row, RowConfig config) {
			super(row);
			// The order of these ids must match the order of the binders array below, or a binder
			// would receive the wrong kind of view.
			int[] ids = {R.id.row_icon_iv, R.id.row_title_tv, R.id.row_subhead_tv, R.id.row_timestamp_tv,
					R.id.row_second_subhead_tv, R.id.row_bookmarked_iv, R.id.row_filesize_tv};
			binders = new ViewBinder[] {config.imageBinder, config.textBinder, config.labelBinder, config.dateBinder,
					config.countBinder, config.badgeBinder, config.statusBinder};
			views = new View[ids.length];
			for (int i = 0; i < ids.length; i++) {
				views[i] = row.findViewById(ids[i]);
				if (views[i] != null) {
					// bound runs once per found view when the holder is created, while bind runs
					// on every onBindViewHolder for that holder.
					binders[i].bound(views[i]);
				}
			}
		}
	}
}
