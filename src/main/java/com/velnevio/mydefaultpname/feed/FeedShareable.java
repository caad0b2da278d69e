/*
 * Supplies the share texts and the file for one feed post to the sharing code in ShareableImpl.
 * The email, tweet and Facebook texts are built from the post's text and the link from link(). The
 * email adds the author in bold HTML, and the tweet appends the event's Twitter hashtag from the
 * app config.
 */
package com.velnevio.mydefaultpname.feed;

import com.bumptech.glide.c_2;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;

import java.io.File;

import cache.MemoryCacheManager;

/**
 * Shares an activity feed post: its author and text, its cached photo when it has one, and the
 * event's link (or the short link once one is set).
 */
public class FeedShareable extends ShareableImpl {

	private final FeedData feed;
	private final String eventName;
	private final String eventUrl;

	public FeedShareable(FeedData feed, String eventName, String eventUrl) {
		this.feed = feed;
		this.eventName = eventName;
		this.eventUrl = eventUrl;
	}

	@Override
	public String getDataId() {
		return feed.getGuid();
	}

	@Override
	public File getShareFile() {
		// A file is offered only when the post has a photo. It is looked up in MemoryCacheManager
		// by the photo's URL.
		return hasPhotoRoll() ? MemoryCacheManager.getCachedFile(feed.getPhoto()) : null;
	}

	@Override
	public String getEmailSubject() {
		return eventName;
	}

	@Override
	public String getEmailBody() {
		// The body is HTML: the author in bold, then the post text and the link, each in its own
		// paragraph.
		return "<body><p><b>" + author() + "</b></p><p>" + text(feed.getText()) + "</p><p>"
				+ text(link()) + "</p></body>";
	}

	@Override
	public String getTweetExtra() {
		// The hashtag comes from the global config, not from this post's event.
		return text(feed.getText()) + " " + text(link()) + " "
				+ text(EventScribeApplication.getConfigInfo().getTwitterHashtag()) + " ";
	}

	@Override
	public String getFacebookExtra() {
		return text(feed.getText()) + " " + text(link()) + " ";
	}

	@Override
	public String getAppEventId() {
		return feed.getAppEventID();
	}

	@Override
	public String getDataType() {
		return "FeedData";
	}

	@Override
	public boolean hasPhotoRoll() {
		return c_2.F(feed.getPhoto());
	}

	@Override
	public boolean hasFacebookImage() {
		// This always returns false, so Facebook gets the text and link but no image.
		return false;
	}

	private String author() {
		return text(feed.getFirstName()) + " " + text(feed.getLastName());
	}

	private String link() {
		return shortLinkOr(eventUrl);
	}
}
