/*
 * Turns four texts about a person, supplied by subclasses, into share texts: an HTML email body
 * with the name centred, then a name, position and organisation line, then the biography. Tweets
 * and Facebook posts use "name at event" plus the short link once one is set. No file, photo roll
 * or Facebook image is offered.
 */
package com.velnevio.mydefaultpname.bitly;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.io.File;

/**
 * Shares a speaker: name as the email subject, position, organisation and biography in the body,
 * and "name at event" with the short link in posts.
 */
public abstract class PersonShareable extends ShareableImpl {
	public final String eventName;

	protected PersonShareable(String eventName) {
		this.eventName = eventName;
	}

	protected abstract String name();

	protected abstract String position();

	protected abstract String organization();

	protected abstract String biography();

	@Override
	public File getShareFile() {
		return null;
	}

	@Override
	public String getEmailSubject() {
		return name();
	}

	@Override
	public String getEmailBody() {
		// Example: name Ann, position Chair, organisation empty gives the line "Ann, Chair"; a
		// null name becomes empty text.
		StringBuilder line = new StringBuilder(text(name()));
		if (!text(position()).isEmpty()) {
			line.append(", ").append(position());
		}
		if (!text(organization()).isEmpty()) {
			line.append(" - ").append(organization());
		}
		return "<body><p><b><center>" + text(name()) + "</center></b></p><p>" + line + "</p><p>"
				+ text(biography()) + "</p></body>";
	}

	@Override
	public String getTweetExtra() {
		// A missing hashtag adds nothing but still leaves two trailing spaces, e.g. "Ann at Expo
		// ".
		return post() + " " + text(EventScribeApplication.getConfigInfo().getTwitterHashtag()) + " ";
	}

	@Override
	public String getFacebookExtra() {
		return post() + " ";
	}

	@Override
	public String getAppEventId() {
		return EventScribeApplication.getAppInfo().getEventID();
	}

	@Override
	public boolean hasPhotoRoll() {
		return false;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	private String post() {
		String post = text(name()) + " at " + text(eventName);
		// The short link is appended only when a BitlyData is set and its URL is non-empty.
		if (bitlyData != null && !text(bitlyData.getBitlyUrl()).isEmpty()) {
			post += " " + bitlyData.getBitlyUrl();
		}
		return post;
	}
}
