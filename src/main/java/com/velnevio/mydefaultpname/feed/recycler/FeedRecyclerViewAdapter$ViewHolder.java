/*
 * Caches the views of one feed row so the adapter's bind pass does not search the layout again for
 * each row. Every lookup happens once in the constructor. A view the inflated layout lacks leaves
 * its field null, so binding code must check a field against the row's viewType before using it.
 * The holder also carries its adapter and viewType so that handlers can reach them from a row.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.CASevents.R;

/** The views of one feed_row; viewType is 0 (header post), 1 (post) or 2 (app user row). */
public final class FeedRecyclerViewAdapter$ViewHolder extends RecyclerView.ViewHolder {
	public final FeedSearchAdapter adapter;
	public final int viewType;
	public final View cell;
	public final View appUserCommentBlock;
	public final View title;
	public final View subhead;
	public final View thumbnail;
	public final View secondaryLayoutHolder;
	public final View timestamp;
	public final View image;
	public final View rowLikes;
	public final View heart;
	public final View line;
	public final View rowLike;
	public final View rowLikeImage;
	public final View rowShare;
	public final View rowShareImage;
	public final View rowComment;
	public final View rowCommentImage;
	public final View commentsHolder;
	public final View appUserBlock;

	public FeedRecyclerViewAdapter$ViewHolder(View v, FeedSearchAdapter adapter, int viewType) {
		super(v);
		this.adapter = adapter;
		this.viewType = viewType;
		// The user block shows the post's author in post rows and the app user in user rows.
		cell = v.findViewById(R.id.feed_user_block);
		// appUserCommentBlock and cell are the same view object; a change made through one shows
		// through the other.
		appUserCommentBlock = cell;
		title = v.findViewById(R.id.title);
		subhead = v.findViewById(R.id.feed_subhead);
		thumbnail = v.findViewById(R.id.feed_thumbnail);
		secondaryLayoutHolder = v.findViewById(R.id.feed_comments);
		timestamp = v.findViewById(R.id.feed_timestamp);
		image = v.findViewById(R.id.image);
		rowLikes = v.findViewById(R.id.feed_likes_count);
		heart = v.findViewById(R.id.feed_actions);
		line = v.findViewById(R.id.feed_line);
		rowLike = v.findViewById(R.id.feed_like_row);
		rowLikeImage = v.findViewById(R.id.feed_like_icon);
		rowShare = v.findViewById(R.id.feed_share_row);
		rowShareImage = v.findViewById(R.id.feed_share_icon);
		rowComment = v.findViewById(R.id.feed_comment_count);
		rowCommentImage = v.findViewById(R.id.feed_comment_icon);
		commentsHolder = v.findViewById(R.id.feed_card);
		appUserBlock = v.findViewById(R.id.feed_app_user_block);
	}

	/** The row's position, valid while the adapter binds it. */
	public int b() {
		// getLayoutPosition gives the position from the latest layout pass. It can lag behind
		// adapter changes that have not been laid out yet.
		return getLayoutPosition();
	}
}
