/*
 * Shows a team member's bookmark star. bind picks one of two drawables by whether getBookmarked()
 * is exactly "1". bound attaches dataLoader as the view's click listener.
 */
package binders;

import android.view.View;
import android.widget.ImageView;

import app.imageloader.ImageLoaderManager;
import app.recycler.ViewBinder;

import com.velnevio.mydefaultpname.team_members.TeamMember;

import posterloading.PosterDataLoader;

/** A team member row's bookmark star; a click goes to dataLoader. */
public final class ImageBinder implements ViewBinder {
	/**
	 * Both fields are assigned from outside, with no constructor, and bind and bound use them, so
	 * they must be set before either is called.
	 */
	public ImageLoaderManager imageLoaderManager;
	public PosterDataLoader dataLoader;

	@Override
	public void bind(View view, Object data, int position) {
		// Tagging the view with its member lets the member be reached from the clicked view.
		view.setTag(data);
		imageLoaderManager.displayImage((ImageView) view,
				"1".equals(((TeamMember) data).getBookmarked()) ? "drawable://2131231005" : "drawable://2131231004");
	}

	@Override
	public void bound(View view) {
		view.setOnClickListener(dataLoader);
	}
}
