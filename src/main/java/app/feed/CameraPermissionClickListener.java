package app.feed;

import android.view.View;

import permissions.CameraPermissionCallback;

import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;

public final class CameraPermissionClickListener implements View.OnClickListener
{
	public final FeedSearchActivity callback;
	
	public CameraPermissionClickListener(FeedSearchActivity callback)
	{
		this.callback=callback;
	}

	@Override
	public void onClick(View view)
	{
		String[] ContextCompat=new String[1];
		FeedSearchActivity activity=this.callback;
		ContextCompat[0]="android.permission.CAMERA";
		// Requests only the camera permission; the callback gets the channel id as read at click
		// time.
		CameraPermissionCallback callback=new CameraPermissionCallback(6, activity.channelId, activity);
		if(activity!=null)
		activity.requestPermissionsOrRun(ContextCompat, callback);
	}
}
