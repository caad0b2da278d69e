/*
 * Builds a table of tappable social-link icons from up to ten URL fields. addLinkRows makes one
 * ImageView per URL that passes c_2.F through createIconView, in this order: LinkedIn, website,
 * other website, blog, Twitter, Facebook, Instagram, Pinterest, YouTube, Google Plus. It packs
 * those views into TableRows of NUM_ICONS_PER_ROW, pads the last row and appends each row to the
 * given TableLayout. The context field must be set before either method runs.
 */
package com.velnevio.mydefaultpname.badges;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.bumptech.glide.c_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.appusers.ui.AppUserClickListener;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

public final class BadgeSocialLinks {

	public String twitterUrl;
	public String facebookUrl;
	public String instagramUrl;
	public String pinterestUrl;
	public String youtubeUrl;
	public String googlePlusUrl;
	public String linkedInUrl;
	public String websiteUrl;
	public String otherWebsiteUrl;
	public String blogUrl;

	/**
	 * Drawable resource ids; there is none for otherWebsiteUrl, which reuses websiteIcon and the
	 * website_link label.
	 */
	public int twitterIcon;
	public int facebookIcon;
	public int instagramIcon;
	public int pinterestIcon;
	public int youtubeIcon;
	public int googlePlusIcon;
	public int linkedInIcon;
	public int websiteIcon;
	public int blogIcon;

	public Context context;

		/**
		 * adjustViewBounds lets the height follow the drawable's aspect ratio at the fixed width
		 * set later, and the label becomes the content description; the click listener gets this
		 * object and the URL.
		 */
		public final ImageView createIconView(int socialResource, String url, String socialType) {
			ImageView socialImage = new ImageView(this.context);
			socialImage.setAdjustViewBounds(true);
			socialImage.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), socialResource, null));
			socialImage.setOnClickListener(new AppUserClickListener(3, this, url));
			socialImage.setContentDescription(socialType);
			return socialImage;
		}

		/**
		 * NUM_ICONS_PER_ROW must be above zero; at zero no row ever fills, and the modulo before
		 * padding throws ArithmeticException.
		 */
		public final void addLinkRows(TableLayout bioSocialLayout, int NUM_ICONS_PER_ROW) {
			final ArrayList<ImageView> socialIcons = new ArrayList<ImageView>(10);
			TableLayout.LayoutParams linkHeaderLayoutParams;
			final ViewGroup.MarginLayoutParams iconLayoutParams;
			TableRow newRow;
			int i;
			TableRow.LayoutParams rowParams;
			String socialLinksLabel;
			ImageView socialImage;
			View filler;

			if (c_2.F(this.linkedInUrl)) {
				socialLinksLabel = this.context.getString(R.string.linked_in_link);
				socialIcons.add(createIconView(this.linkedInIcon, this.linkedInUrl, socialLinksLabel));
			}
			
			if (c_2.F(this.websiteUrl)) {
				socialLinksLabel = this.context.getString(R.string.website_link);
				socialIcons.add(createIconView(this.websiteIcon, this.websiteUrl, socialLinksLabel));
			}
	
			if (c_2.F(this.otherWebsiteUrl)) {
				socialLinksLabel =  this.context.getString(R.string.website_link);
				socialIcons.add(createIconView(this.websiteIcon, this.otherWebsiteUrl, socialLinksLabel));
			}
	
			if (c_2.F(this.blogUrl)) {
				socialLinksLabel =  this.context.getString(R.string.blog_link);
				socialIcons.add(createIconView(this.blogIcon, this.blogUrl, socialLinksLabel));
			}
	
			if (c_2.F(this.twitterUrl)) {
				socialLinksLabel = this.context.getString(R.string.twitter_link);
				socialIcons.add(createIconView(this.twitterIcon, this.twitterUrl, socialLinksLabel));
			}
	
			if (c_2.F(this.facebookUrl)) {
				socialLinksLabel = this.context.getString(R.string.facebook_link);
				socialIcons.add(createIconView(this.facebookIcon, this.facebookUrl, socialLinksLabel));
			}
	
			if (c_2.F(this.instagramUrl)) {
				socialLinksLabel = this.context.getString(R.string.instagram_link);
				socialIcons.add(createIconView(this.instagramIcon, this.instagramUrl, socialLinksLabel));
			}
			
			if (c_2.F(this.pinterestUrl)) {
				socialLinksLabel = this.context.getString(R.string.pinterest_link);
				socialIcons.add(createIconView(this.pinterestIcon, this.pinterestUrl, socialLinksLabel));
			}
	
			if (c_2.F(this.youtubeUrl)) {
				socialLinksLabel = this.context.getString(R.string.youtube_link);
				socialIcons.add(createIconView(this.youtubeIcon, this.youtubeUrl, socialLinksLabel));
			}
	
			if (c_2.F(this.googlePlusUrl)) {
				socialLinksLabel = this.context.getString(R.string.google_plus_link);
				socialIcons.add(createIconView(this.googlePlusIcon, this.googlePlusUrl, socialLinksLabel));
			}
	
			newRow = new TableRow(this.context);
	
			rowParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			newRow.setLayoutParams(rowParams);
	
			// now add icons to rows
			i = 0;
			
			// One params object, 140 px wide with 12 px margins and no weight, is shared by every
			// icon and filler, so all cells match in size.
			iconLayoutParams = new TableRow.LayoutParams(140, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f);
			iconLayoutParams.setMargins(12, 12, 12, 12);
	
			while (i < socialIcons.size() ) {
				socialImage = socialIcons.get(i);
				socialImage.setLayoutParams(iconLayoutParams);
				newRow.addView(socialImage);
				// A full row goes into the table at once and a fresh row starts; with 5 icons and
				// 4 per row, the first row holds 4 and the second starts with 1.
				if (newRow.getChildCount() == NUM_ICONS_PER_ROW) {
					linkHeaderLayoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					bioSocialLayout.addView(newRow,linkHeaderLayoutParams);
					newRow = new TableRow(this.context);
					newRow.setLayoutParams(rowParams);
	
				}
				i++;
			}
	
			// pad the last row with empty views; the bound is re-read as fillers are added
			if (newRow.getChildCount() % NUM_ICONS_PER_ROW != 0) {
				int q = 0;
				while (q < newRow.getChildCount() % NUM_ICONS_PER_ROW) {
					filler = new View(this.context);
					filler.setLayoutParams(iconLayoutParams);
					newRow.addView(filler);
					q++;
				}
			}
	
			// The last row is always appended, so with zero icons or a multiple of
			// NUM_ICONS_PER_ROW an empty TableRow is added.
			linkHeaderLayoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			bioSocialLayout.addView(newRow,linkHeaderLayoutParams);
		}

}
