/*
 * Shows a FeedData item's feed display date in a TextView; the view must be a TextView and the
 * data a FeedData, or bind throws ClassCastException.
 */
package app.feed;

import android.view.View;
import android.widget.TextView;

public final class FeedDateBinder implements app.recycler.ViewBinder
{

	@Override
	public final void bind(View view, Object data, int position)
	{
		com.velnevio.mydefaultpname.feed.FeedData datum=(com.velnevio.mydefaultpname.feed.FeedData)data;
		((TextView)view).setText( datum.getDateDisplayFeed());
	}

	@Override
	public void bound(View view)
	{
		TextView textView=(TextView)view;
	}
}
