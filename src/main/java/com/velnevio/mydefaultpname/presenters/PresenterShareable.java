/*
 * Adapts a Presenter to PersonShareable. The event name from the app info goes to the superclass,
 * and each person field is read from the presenter when asked. The presenter's id and the
 * PresenterData type identify the shared record.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.PersonShareable;

/** Shares a speaker. */
public class PresenterShareable extends PersonShareable {
	public final Presenter presenter;

	public PresenterShareable(Presenter presenter) {
		super(EventScribeApplication.getAppInfo().getEventName());
		this.presenter = presenter;
	}

	@Override
	protected String name() {
		return presenter.getPresenterFullName();
	}

	@Override
	protected String position() {
		return presenter.getPresenterPosition();
	}

	@Override
	protected String organization() {
		return presenter.getPresenterOrganization();
	}

	@Override
	protected String biography() {
		return presenter.getPresenterBiography();
	}

	@Override
	public String getDataId() {
		return presenter.getId();
	}

	@Override
	public String getDataType() {
		// Names the stored row class, matching the table PresenterRepository reads.
		return "PresenterData";
	}
}
