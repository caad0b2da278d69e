package app.background;

import com.velnevio.mydefaultpname.conference.Conference;

import java.util.List;

/** The PresenterData rows a speaker-bio pager pages through, with their conference. */
public final class PresenterList {
	public final List presenters;
	public final Conference conference;

	public PresenterList(List presenters, Conference conference) {
		this.presenters = presenters;
		this.conference = conference;
	}
}
