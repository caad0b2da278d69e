/*
 * Feeds a ListView from a list of AppUser objects that the caller assigns to the public fields
 * before display. Each row is reused when the list hands one back. It shows the name, with the
 * organization on a second line, a bookmark badge, and the photo loaded through the image cache
 * with the given display options.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.ImageLoaderManager;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

import app.imageoptions.DisplayOptions;

/** Rows of one section of the app-user list: name, organization and photo. */
public class AppUserSectionAdapter extends BaseAdapter {

	public final Context context;
	public final int layoutId;
	/**
	 * Raw list whose items must be AppUser, since getView casts them; null counts as an empty
	 * list.
	 */
	public List users;
	public ImageLoaderManager imageCache;
	public ConfigInfo configInfo;
	public DisplayOptions displayOptions;
	public Conference conference;

	public AppUserSectionAdapter(Context context, int layoutId) {
		this.context = context;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, not the account id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layoutId, parent, false);
		AppUser user = (AppUser) getItem(position);
		StringBuilder text = new StringBuilder();
		text.append(user.getFirstName()).append(' ').append(user.getLastName());
		if (com.bumptech.glide.c_2.F(user.getOrganization())) {
			text.append('\n').append(user.getOrganization());
		}
		((TextView) row.findViewById(R.id.list_content)).setText(text);
		// GONE rather than INVISIBLE, so an unbookmarked row leaves no gap where the badge would
		// be.
		row.findViewById(R.id.bookmarked).setVisibility("1".equals(user.getBookmarked()) ? View.VISIBLE : View.GONE);
		ImageView icon = row.findViewById(R.id.list_icon);
		if (imageCache != null && com.bumptech.glide.c_2.F(user.getPhoto())) {
			imageCache.displayImageWithOptions(icon, user.getPhoto(), displayOptions);
		} else {
			// A reused row may still hold, or be loading, the previous user's photo, so the icon
			// is cleared and its pending display cancelled.
			icon.setImageDrawable(null);
			if (imageCache != null) {
				imageCache.cancelDisplay(icon);
			}
		}
		return row;
	}
}
