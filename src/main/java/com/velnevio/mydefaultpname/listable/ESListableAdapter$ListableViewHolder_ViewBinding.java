/*
 * Fills the row holder's fields from a row view and nulls them on unbind. Only the title is
 * required; the eight other views are optional, so one holder type fits row layouts that include
 * only some of these ids.
 */
package com.velnevio.mydefaultpname.listable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

public class ESListableAdapter$ListableViewHolder_ViewBinding implements Unbinder {
	public ESListableAdapter$ListableViewHolder target;

	public ESListableAdapter$ListableViewHolder_ViewBinding(ESListableAdapter$ListableViewHolder target, View source) {
		this.target = target;

		// The title must exist in every row layout, or binding throws.
		target.title = Utils.findRequiredViewAsType(source, R.id.row_title_tv, "field 'title'", TextView.class);
		// findOptionalViewAsType leaves the field null when the id is missing but still checks the
		// type when it is present. For example, a layout without row_icon_iv binds successfully
		// with icon set to null.
		target.icon = Utils.findOptionalViewAsType(source, R.id.row_icon_iv, "field 'icon'", ImageView.class);
		target.bookmarked = Utils.findOptionalViewAsType(source, R.id.row_bookmarked_iv, "field 'bookmarked'", ImageView.class);
		target.subhead = Utils.findOptionalViewAsType(source, R.id.row_subhead_tv, "field 'subhead'", TextView.class);
		target.secondSubhead = Utils.findOptionalViewAsType(source, R.id.row_second_subhead_tv, "field 'secondSubhead'", TextView.class);
		target.filesize = Utils.findOptionalViewAsType(source, R.id.row_filesize_tv, "field 'filesize'", TextView.class);
		target.timestamp = Utils.findOptionalViewAsType(source, R.id.row_timestamp_tv, "field 'timestamp'", TextView.class);
		target.continuable = Utils.findOptionalViewAsType(source, R.id.continuable, "field 'continuable'", TextView.class);
		target.position = Utils.findOptionalViewAsType(source, R.id.position_tv, "field 'position'", TextView.class);
	}

	@Override
	public final void unbind() {
		ESListableAdapter$ListableViewHolder target = this.target;
		// Unbinding twice throws because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.icon = null;
		target.bookmarked = null;
		target.subhead = null;
		target.secondSubhead = null;
		target.filesize = null;
		target.timestamp = null;
		target.continuable = null;
		target.position = null;
	}
}
