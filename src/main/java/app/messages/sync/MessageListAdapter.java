/*
 * ArrayAdapter that renders rows from its own messages list with a title, the formatted send time
 * and a read-state circle, reusing inflated rows through a MessageViewHolder kept in each row's
 * tag.
 */
package app.messages.sync;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.messages.MessageData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class MessageListAdapter extends ArrayAdapter
{

	/**
	 * The constructor sets none of these fields; callers must assign imageID, inflater, messages
	 * and sdf before the list is shown, or getCount and getView fail.
	 */
	public int imageID;
	public LayoutInflater inflater;
	/**
	 * getCount and getItem read this list, not ArrayAdapter's own storage, so items added through
	 * ArrayAdapter.add are not counted.
	 */
	public List messages;
	public SimpleDateFormat sdf;


	@Override
	public final int getCount()
	{
		return messages.size();
	}

	@Override
	public final Object getItem(int i)
	{
		return (MessageData)messages.get(i);
	}


	@Override
	public final View getView(int position, View view, ViewGroup viewgroup)
	{
		MessageData messageData=(MessageData)messages.get(position);
		TextView unreadView;
		TextView titleView;
		TextView subheadView;
		// A new row is inflated once and its three TextViews are cached in a holder tag; a
		// recycled row reads them back instead of calling findViewById again.
		if(view==null)
		{
			int layout=this.imageID;
			view=inflater.inflate(layout, viewgroup, false);
			unreadView=(TextView)view.findViewById(R.id.unreadIndicator);
			titleView=(TextView)view.findViewById(R.id.list_content);
			subheadView=(TextView)view.findViewById(R.id.list_subhead);
			MessageViewHolder holder=new MessageViewHolder();
			holder.titleView=titleView;
			holder.subheadView=subheadView;
			holder.unreadIndicator=unreadView;
			view.setTag(holder);
		}
		else
		{
			MessageViewHolder holder=(MessageViewHolder)view.getTag();
			unreadView=holder.unreadIndicator;
			titleView=holder.titleView;
			subheadView=holder.subheadView;
		}
		titleView.setText(messageData.getTitle());
		// the timestamp is in seconds; appending "000" turns it into milliseconds
		subheadView.setText(sdf.format(new Date(Long.valueOf(messageData.getSentUnixTimeStamp() + "000").longValue())));
	  // When c_2.E accepts the viewed value the row gets the unfilled circle, otherwise the filled
	  // one.
	  if(com.bumptech.glide.c_2.E( messageData.getViewed()))
		 unreadView.setBackground(getContext().getDrawable( R.drawable.circle_tv_unfilled));
		else
			unreadView.setBackground(getContext().getDrawable(R.drawable.circle_tv));
		return view;
	}

	public MessageListAdapter(Context context, int layoutResourceId1)
	{
		super(context, layoutResourceId1);
	}
}
