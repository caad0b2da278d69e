/*
 * Paints each bound row with the background color fixed at construction; bind only casts the data,
 * so a non-FeedData item throws ClassCastException.
 */
package app.feed;

import android.view.View;

public final class FeedRowBinder implements app.recycler.ViewBinder
{
	public final int backgroundColor;

	public FeedRowBinder(int backgroundColor)
	{
		this.backgroundColor=backgroundColor;
	}
	
	@Override
	public final void bind(View view, Object data, int position)
	{
		com.velnevio.mydefaultpname.feed.FeedData dat=(com.velnevio.mydefaultpname.feed.FeedData)data;
	}

	@Override
	public void bound(View view)
	{
		view.setBackgroundColor( backgroundColor);
	}
}
