/*
 * Pairs a fixed action code with a MessageSearchActivity and, when run, either refilters its list
 * or shows a download error, clearing the swipe refresh indicator in both cases.
 */
package app.messages.sync;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.messages.MessageSearchActivity;

public final class MessageSearchTask implements Runnable
{
	public final int         action;
	public final MessageSearchActivity activity;
	
	public MessageSearchTask(MessageSearchActivity callback, int i)
	{
		this.action=i;
		this.activity=callback;
	}

	// action 0 updates the list after syncing, any other action reports a download error
	@Override
	public final void run()
	{
		MessageSearchActivity activity=this.activity;
		switch(this.action)
		{
		case 0:
			int i=MessageSearchActivity.unusedCode;
			activity.startFilter(activity.savedFilterText);
			activity.swipeContainer.setRefreshing(false);
			return;
		// Any code other than 0, negatives included, lands here.
		default:
			String e=activity.getString(R.string.downloading_error);
			int i2=MessageSearchActivity.unusedCode;
			activity.getClass();
			com.bumptech.glide.d_2.K(activity, e);
			activity.swipeContainer.setRefreshing(false);
		}
	}
}
