/*
 * Fills the person fields of a share from the presenter data stored on one PosterData, and
 * identifies the shared record by the poster's harvester id with the type name PosterData.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.bitly.PersonShareable;
import com.velnevio.mydefaultpname.posters.PosterData;

/** Shares the presenter of a poster. */
public class PosterSpeakerShareable extends PersonShareable {
	public final PosterData poster;

	public PosterSpeakerShareable(PosterData poster, String eventName) {
		super(eventName);
		this.poster = poster;
	}

	@Override
	protected String name() {
		return poster.getPresenterFullName();
	}

	@Override
	protected String position() {
		return poster.getPresenterPosition();
	}

	@Override
	protected String organization() {
		return poster.getPresenterOrganization();
	}

	@Override
	protected String biography() {
		return poster.getPresenterBiography();
	}

	@Override
	public String getDataId() {
		// The id is the poster's own, so one poster yields one shareable, whichever presenter it
		// names.
		return poster.getPosterHarvesterPID();
	}

	@Override
	public String getDataType() {
		return "PosterData";
	}
}
