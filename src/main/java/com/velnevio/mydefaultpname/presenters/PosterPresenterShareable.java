/*
 * Feeds a poster presenter's name, position, organisation, biography and id into the
 * PersonShareable hooks. Each value passes through unchanged, nulls included.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.bitly.PersonShareable;

/** Shares a poster presenter record. */
public class PosterPresenterShareable extends PersonShareable {
	public final PosterPresenterData presenter;

	public PosterPresenterShareable(PosterPresenterData presenter, String eventName) {
		super(eventName);
		this.presenter = presenter;
	}

	@Override
	protected String name() {
		return presenter.getFulln();
	}

	@Override
	protected String position() {
		return presenter.getPos();
	}

	@Override
	protected String organization() {
		return presenter.getOrg();
	}

	@Override
	protected String biography() {
		return presenter.getBio();
	}

	@Override
	public String getDataId() {
		return presenter.getId();
	}

	@Override
	public String getDataType() {
		// The type tag is the name of the row class, in the same style PresentationShareable uses.
		return "PosterPresenterData";
	}
}
