/*
 * Binds a team member's photo into a row's image view. The view is shown and the photo is loaded
 * through the image loader only when the photo string has text; otherwise the view is hidden.
 */
package binders;

import android.view.View;
import android.widget.ImageView;

import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import app.recycler.ViewBinder;

import com.velnevio.mydefaultpname.team_members.TeamMember;

/** A team member row's photo; hidden when the member has none. */
public final class BadgeBinder implements ViewBinder {
	public final ImageLoaderManager imageLoaderManager;
	public final DisplayOptions options;

	public BadgeBinder(ImageLoaderManager imageLoaderManager, DisplayOptions options) {
		this.imageLoaderManager = imageLoaderManager;
		this.options = options;
	}

	@Override
	public void bind(View view, Object data, int position) {
		String photo = ((TeamMember) data).getPhoto();
		// c_2.F is false for both null and "", so either counts as no photo.
		boolean hasPhoto = com.bumptech.glide.c_2.F(photo);
		// INVISIBLE, unlike GONE, keeps the view's space in the row's layout.
		view.setVisibility(hasPhoto ? View.VISIBLE : View.INVISIBLE);
		if (hasPhoto) {
			imageLoaderManager.displayImageWithOptions((ImageView) view, photo, options);
		}
	}

	@Override
	public void bound(View view) {
	}
}
