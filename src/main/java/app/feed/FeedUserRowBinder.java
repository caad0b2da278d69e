/*
 * Binds one commenter row in a list of a post's comments. The row's item is an AppUser, shown with
 * a photo or letter avatar, full name and organisation beside comment text taken from the array
 * given at construction. The text is picked at row position minus one, so position 1 shows
 * comments[0], and the binder must not be used for position 0, where the index would be -1.
 */
package app.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.appusers.AppUser;

import app.avatar.LetterDrawable;
import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import app.filter.FilterFooterConfig;
import app.recycler.ViewBinder;

public final class FeedUserRowBinder implements ViewBinder {

	public final ImageLoaderManager imageHelper;
	public final DisplayOptions imageLoader;
	public final int orgTextColor;
	public final View.OnClickListener clickListener;
	public final int nameTextColor;
	public final int secondaryTextColor;
	public final String[] comments;

	public FeedUserRowBinder(ImageLoaderManager imageHelper, DisplayOptions imageLoader, int orgTextColor, AppUserClickListener clickListener, int nameTextColor, int secondaryTextColor, String[] comments) {
		this.imageHelper = imageHelper;
		this.imageLoader = imageLoader;
		this.orgTextColor = orgTextColor;
		this.clickListener = clickListener;
		this.nameTextColor = nameTextColor;
		this.secondaryTextColor = secondaryTextColor;
		this.comments = comments;
	}

	@Override
	public final void bind(View view, Object data, int position) {
		// The item must be a non-null AppUser, since its fields are read without a check.
		AppUser user = (AppUser)data;
		// bind data to view
		ImageView imageView = (ImageView)view.findViewById(R.id.feed_user_iv);
		TextView nameView = (TextView)view.findViewById(R.id.feed_user_name);
		TextView orgView = (TextView)view.findViewById(R.id.feed_user_org);
		// This colour replaces the secondaryTextColor that bound set on the same view, so after a
		// bind the organisation shows orgTextColor.
		orgView.setTextColor(orgTextColor);
		TextView commentView = (TextView)view.findViewById(R.id.feed_user_comment);
		// set tag
		view.setTag(user);
		// bind data
		if (com.bumptech.glide.c_2.F(user.getPhoto())) {
			imageHelper.displayImageWithOptions(imageView, user.getPhoto(), imageLoader);
		} else {
			FilterFooterConfig imageDrawable = LetterDrawable.defaultConfig();
			imageDrawable.strokeColor = 300;
			imageDrawable.accentColor = 300;
			imageView.setImageDrawable(imageDrawable.withLabel(user.getInitials()));
		}
		nameView.setText(user.getFirstName() + " " + user.getLastName());
		orgView.setText(user.getOrganization());
		// The comment text uses the name colour rather than the secondary colour.
		commentView.setTextColor(nameTextColor);
		// set comment text
		commentView.setText(comments[position - 1]);
	}

	// init view
	@Override
	public void bound(View view) {
		// set click listener
		view.setOnClickListener(clickListener);
		// initialize view
		TextView nameView = (TextView)view.findViewById(R.id.feed_user_name);
		nameView.setTextColor(nameTextColor);
		TextView orgView = (TextView)view.findViewById(R.id.feed_user_org);
		orgView.setTextColor(secondaryTextColor);
	}
}
