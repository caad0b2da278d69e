/*
 * Fills a LinearLayout with one inflated feed_comment_body row for each comment of a post,
 * starting from the second comment. Each row gets the shared click listener, the text colour, the
 * commenter found in the post's user map by the comment ID at the same index, and the comment
 * text. A known commenter shows their photo through the image loader, or a letter avatar of their
 * initials when the photo check fails, plus their full name.
 */
package app.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FeedCommentListBinder implements ViewBinder {

	public final ImageLoaderManager imageHelper;
	public final DisplayOptions imageLoader;
	public final View.OnClickListener commentClickListener;
	public final int textColor;

	public FeedCommentListBinder(ImageLoaderManager imageHelper, DisplayOptions imageLoader, AppUserClickListener commentClickListener, int textColor) {
		this.imageHelper = imageHelper;
		this.imageLoader = imageLoader;
		this.commentClickListener = commentClickListener;
		this.textColor = textColor;
	}

	@Override
	public final void bind(View view, Object data, int position) {
		FeedData feedData = (FeedData)data;
		// bind data to view
		LinearLayout layout = (LinearLayout)view;
		// remove all views
		layout.removeAllViews();
		// get data
		String[] comments = feedData.getComments();
		List<String> commentIDs = feedData.getCommentIds();
		// comments exist
		if (comments.length > 1) {
			// iterate and add views
			int i = 1;
			while (i < comments.length) {
				// create comment body layout
				LayoutInflater inflater = (LayoutInflater)view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated without a parent, so layout params on the XML root are not applied
				// before addView attaches the row.
				View commentView = inflater.inflate(R.layout.feed_comment_body, null);
				// set click listener
				commentView.setOnClickListener(commentClickListener);
				// find views
				ImageView imageView = (ImageView)commentView.findViewById(R.id.feed_user_iv);
				TextView nameView = (TextView)commentView.findViewById(R.id.feed_user_name);
				TextView textView = (TextView)commentView.findViewById(R.id.feed_user_comment);
				// set text color
				nameView.setTextColor(textColor);
				textView.setTextColor(textColor);
				// show this view
				commentView.setVisibility(View.VISIBLE);
				// bind data
				AppUser user = (AppUser)feedData.getAppUsersMap().get(commentIDs.get(i));
				// set tag
				commentView.setTag(user);
				// With no user, the avatar and name are blanked but the comment text below is
				// still shown.
				if (user != null) {
					if (com.bumptech.glide.c_2.F(user.getPhoto())) {
						imageHelper.displayImageWithOptions(imageView, user.getPhoto(), imageLoader);
					} else {
						// The letter avatar is built from the default config after its stroke and
						// accent are changed, then labelled with the user's initials.
						FilterFooterConfig imageDrawable = LetterDrawable.defaultConfig();
						imageDrawable.strokeColor = 300;
						imageDrawable.accentColor = 300;
						imageView.setImageDrawable(imageDrawable.withLabel(user.getInitials()));
					}
					nameView.setText(user.getFirstName() + " " + user.getLastName());
				} else {
					imageView.setImageBitmap(null);
					nameView.setText("");
				}
				String comment = comments[i];
				textView.setText(comment);
				// add view
				layout.addView(commentView);
				// increment
				i++;
			}
		}
	}

	// init view
	@Override
	public void bound(View view) {
		// create comment body layout
		LayoutInflater inflater = (LayoutInflater)view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View commentView = inflater.inflate(R.layout.feed_comment_body, null);
		// initialize view
		TextView textView = (TextView)commentView.findViewById(R.id.feed_user_name);
		textView.setTextColor(textColor);
		commentView.setBackgroundColor(-1);
	}
}
