/*
 * Shows the first comment of a feed post in a preview block: commenter avatar, name with pronouns,
 * organisation and comment text. The commenter is found in the post's user map by the first
 * comment ID, and the whole block is hidden with GONE when the post has no comment IDs. Both the
 * view and its user block send clicks to the listener attached in bound, and the view's tag holds
 * the commenter, or null when none was found.
 */
package app.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.feed.FeedData;

import java.util.List;

import app.avatar.LetterDrawable;
import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import app.filter.FilterFooterConfig;
import app.recycler.ViewBinder;
import strings.StringUtils;
import app.text.AnnotationRenderer;

public final class FeedLatestCommentBinder implements ViewBinder {

	public final ImageLoaderManager imageHelper;
	public final DisplayOptions imageLoader;
	public final View.OnClickListener clickListener;
	public final int textColor;
	public final int secondaryTextColor;

	public FeedLatestCommentBinder(ImageLoaderManager imageHelper, DisplayOptions imageLoader, AppUserClickListener clickListener, int textColor, int secondaryTextColor) {
		this.imageHelper = imageHelper;
		this.imageLoader = imageLoader;
		this.clickListener = clickListener;
		this.textColor = textColor;
		this.secondaryTextColor = secondaryTextColor;
	}

	@Override
	public final void bind(View view, Object data, int position) {
		FeedData feedData = (FeedData)data;
		// bind data to view
		ImageView imageView = (ImageView)view.findViewById(R.id.feed_user_iv);
		TextView nameView = (TextView)view.findViewById(R.id.feed_user_name);
		TextView orgView = (TextView)view.findViewById(R.id.feed_user_org);
		orgView.setTextColor(secondaryTextColor);
		TextView commentView = (TextView)view.findViewById(R.id.feed_user_comment);
		// latest comment exist
		List<String> commentIDs = feedData.getCommentIds();
		// Visibility is set in both branches because the same view may be bound again for a post
		// with or without comments.
		if (commentIDs.size() > 0) {
			// show view
			view.setVisibility(View.VISIBLE);
			// get latest user
			AppUser user = (AppUser)feedData.getAppUsersMap().get(feedData.getCommentIds().get(0));
			// set tag
			view.setTag(user);
			if (user != null) {
				// bind data
				if (com.bumptech.glide.c_2.F(user.getPhoto())) {
					imageHelper.displayImageWithOptions(imageView, user.getPhoto(), imageLoader);
				} else {
					FilterFooterConfig imageDrawable = LetterDrawable.defaultConfig();
					imageDrawable.strokeColor = 300;
					imageDrawable.accentColor = 300;
					imageView.setImageDrawable(imageDrawable.withLabel(user.getInitials()));
				}
				// The joined full name, the pronouns and the name view's current text size go to
				// AnnotationRenderer, which builds the text shown.
				nameView.setText(AnnotationRenderer.render(StringUtils.concat(user.getFirstName(), " ", user.getLastName()), user.getPronouns(), nameView.getTextSize()));
				orgView.setText(user.getOrganization());
			} else {
				imageView.setImageBitmap(null);
				nameView.setText("");
				orgView.setText("");
			}
			// getComments must have at least one entry whenever getCommentIds does, or this index
			// throws.
			commentView.setText(feedData.getComments()[0]);
			commentView.setTextColor(textColor);
		} else {
			// hide view
			view.setVisibility(View.GONE);
		}
	}

	// init view
	@Override
	public void bound(View view) {
		// set click listener
		view.setOnClickListener(clickListener);
		// initialize view
		TextView nameView = (TextView)view.findViewById(R.id.feed_user_name);
		// Name and organisation colours are set once here; the organisation colour is also set
		// again on every bind.
		nameView.setTextColor(textColor);
		View blockView = view.findViewById(R.id.feed_user_block);
		blockView.setOnClickListener(clickListener);
		TextView orgView = (TextView)view.findViewById(R.id.feed_user_org);
		orgView.setTextColor(secondaryTextColor);
	}
}
