/*
 * Supplies the view binders that a RowConfig uses to fill each speaker row from a PresenterData
 * item. Every Binder shares the loader's roles, config and image loader, and its part number,
 * given in createRowConfig, picks which view it fills. The name binder keeps the view's first text
 * colours, so it can restore them after a VIP row has recoloured a recycled view.
 */
package feed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import app.recycler.RowConfig;
import app.recycler.ViewBinder;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountRoles;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presenters.PresenterData;

/**
 * Builds the speaker list's rows (PresenterSearchActivity): the name, in the VIP colour for a VIP
 * whom the account's role may see as one, the organization below it, and the photo when the event
 * shows speaker photos.
 */
public final class MyPostsFeedLoader {
	public final ConfigInfo config;
	public final AccountRoles roles;
	public final ImageLoaderManager imageLoader;
	public final DisplayOptions displayOptions;
	public final Conference conference;
	public final int kind;

	public MyPostsFeedLoader(ConfigInfo config, AccountRoles roles, ImageLoaderManager imageLoader,
			DisplayOptions displayOptions, Conference conference, int kind) {
		this.config = config;
		this.roles = roles;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		this.conference = conference;
		this.kind = kind;
	}

	/**
	 * Part 0 fills the name text, 1 the organization text and 2 the photo. Each call builds a new
	 * RowConfig with fresh binders.
	 */
	public RowConfig createRowConfig() {
		RowConfig rows = new RowConfig();
		rows.textBinder = new Binder(0);
		rows.labelBinder = new Binder(1);
		rows.imageBinder = new Binder(2);
		return rows;
	}

	private final class Binder implements ViewBinder {
		private final int part;
		/**
		 * Captured from the first name view this binder sees and reused for every later row, so
		 * all name views are taken to start with the same colours.
		 */
		private ColorStateList defaultColors;

		Binder(int part) {
			this.part = part;
		}

		@Override
		public void bind(View view, Object item, int position) {
			// The item must be a PresenterData, or the cast throws ClassCastException.
			PresenterData presenter = (PresenterData) item;
			if (part == 0) {
				TextView name = (TextView) view;
				name.setText(presenter.getFulln());
				// Saved before any VIP colour is applied, so a view reused from a VIP row goes
				// back to its normal colour.
				if (defaultColors == null) {
					defaultColors = name.getTextColors();
				}
				if (presenter.isVip() && roles.showsVip()) {
					name.setTextColor(view.getResources().getColor(R.color.vip));
				} else {
					name.setTextColor(defaultColors);
				}
			} else if (part == 1) {
				((TextView) view).setText(presenter.getOrg());
			} else if (config.showSpeakerPhotos() && com.bumptech.glide.c_2.F(presenter.getPhoto())) {
				// Made visible again because an earlier row may have hidden this recycled view.
				// Every part above 1 reaches this image branch.
				view.setVisibility(View.VISIBLE);
				imageLoader.displayImageWithOptions((ImageView) view,
						"http://www.speaker-photos.example/Uploads/photos/" + presenter.getPhoto(), displayOptions);
			} else {
				// GONE frees the image's space when photos are off or the photo check fails.
				view.setVisibility(View.GONE);
			}
		}

		/**
		 * Binding leaves nothing to undo afterwards.
		 */
		@Override
		public void bound(View view) {
		}
	}
}
