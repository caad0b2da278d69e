/*
 * Caches one message row's three TextViews, stored as that row view's tag.
 */
package app.messages.sync;

import android.widget.TextView;

public final class MessageViewHolder
{
	public TextView titleView;
	public TextView subheadView;
	public TextView unreadIndicator;
}
