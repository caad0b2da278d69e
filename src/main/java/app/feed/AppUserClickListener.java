/*
 * Opens the AppUser held in the clicked view's tag; a null tag is ignored, and a tag of another
 * type throws ClassCastException.
 */
package app.feed;

import android.view.View;

import navigation.PresentationNavigator;

public final class AppUserClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View view)
	{
		com.velnevio.mydefaultpname.appusers.AppUser user=(com.velnevio.mydefaultpname.appusers.AppUser)view.getTag();
		if(user!=null)
			PresentationNavigator.openAppUser(view.getContext(), user);
	}
}
