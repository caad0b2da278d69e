/*
 * Forwards each click to the message details activity's reply method, passing along the clicked
 * view.
 */
package app.messages.sync;

import android.view.View;

import com.velnevio.mydefaultpname.messages.MessageDetailsActivity;

public final class MessageReplyClickListener implements View.OnClickListener
{
	public final MessageDetailsActivity callback;
	
	public MessageReplyClickListener(MessageDetailsActivity callback)
	{
		this.callback=callback;
	}

	@Override
	public void onClick(View view)
	{
		this.callback.reply(view);
	}
}
