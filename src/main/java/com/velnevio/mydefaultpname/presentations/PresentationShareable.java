/*
 * Builds the text shared for one presentation. The subject line comes from the formatter. The
 * email body is HTML built from the presenters, the time, the room and the abstract, and the tweet
 * and Facebook texts append an optional short link. getShareFile gives null and both photo checks
 * answer false, so the share is text only.
 */
package com.velnevio.mydefaultpname.presentations;

import com.bumptech.glide.c_2;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import java.io.File;
import java.util.List;

/** Shares a presentation: its formatted title, presenters, time, room and abstract. */
public class PresentationShareable extends ShareableImpl {
	public final Presentation presentation;
	public final List<PresenterData> presenters;
	public final PresentationFormatter formatter;
	public final boolean suppressShareUrl;

	public PresentationShareable(Presentation presentation, List<PresenterData> presenters,
			PresentationFormatter formatter, boolean suppressShareUrl) {
		this.presentation = presentation;
		this.presenters = presenters;
		this.formatter = formatter;
		this.suppressShareUrl = suppressShareUrl;
	}

	@Override
	public String getDataId() {
		return presentation.getId();
	}

	@Override
	public File getShareFile() {
		return null;
	}

	@Override
	public String getEmailSubject() {
		return formatter.format(presentation.getNumber(), presentation.getTitle());
	}

	@Override
	public String getEmailBody() {
		// The formatted subject opens the body, centred and bold, so the body starts with the same
		// title as the email.
		StringBuilder body = new StringBuilder("<body><p><b><center>").append(getEmailSubject()).append("</center></b></p>");
		if (presenters != null) {
			for (PresenterData presenter : presenters) {
				// The full name goes through text(), but the organisation is appended as it is,
				// after its c_2.F check.
				body.append("<p>").append(text(presenter.getFulln()));
				if (c_2.F(presenter.getOrg())) {
					body.append(" - ").append(presenter.getOrg());
				}
				body.append("</p>");
			}
		}
		// Date and times appear only when timeDisplay allows; the room below is appended only
		// after its own c_2.F check.
		if (presentation.timeDisplay()) {
			body.append("<p>").append(text(presentation.getDisplayDate())).append(" ")
					.append(text(presentation.getStartTime())).append(" - ").append(text(presentation.getEndTime())).append("</p>");
		}
		if (c_2.F(presentation.getRoom())) {
			body.append("<p>").append(presentation.getRoom()).append("</p>");
		}
		return body.append("<p>").append(text(presentation.getAbstract())).append("</p></body>").toString();
	}

	@Override
	public String getTweetExtra() {
		String hashTag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		// link() brings its own trailing space, so with no link the hashtag follows the subject's
		// single space directly.
		return getEmailSubject() + " " + link() + text(hashTag) + " ";
	}

	@Override
	public String getFacebookExtra() {
		return getEmailSubject() + " " + link();
	}

	/** The short link and a space, or nothing while URLs are suppressed or no link is set. */
	private String link() {
		// shortLinkOr(null) is consulted only when URLs are not suppressed; a null from it also
		// yields no link.
		String link = suppressShareUrl ? null : shortLinkOr(null);
		return link != null ? link + " " : "";
	}

	@Override
	public String getAppEventId() {
		return presentation.getAppEventId();
	}

	@Override
	public String getDataType() {
		return "PresentationData";
	}

	@Override
	public boolean hasPhotoRoll() {
		return false;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}
}
