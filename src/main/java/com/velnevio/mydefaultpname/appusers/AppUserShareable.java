/*
 * Lets an AppUser be shared by supplying the person fields PersonShareable asks for, and
 * identifies the shared data as type "AppUser" with the account id.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.bitly.PersonShareable;

/** Shares an app user: name, position, organization and bio. */
public class AppUserShareable extends PersonShareable {
	public final AppUser user;

	public AppUserShareable(AppUser user, String eventName) {
		super(eventName);
		this.user = user;
	}

	@Override
	protected String name() {
		// The trim drops the joining space when one part is empty, e.g. "Ann" and "" give "Ann".
		return (text(user.getFirstName()) + " " + text(user.getLastName())).trim();
	}

	@Override
	protected String position() {
		return user.getPosition();
	}

	@Override
	protected String organization() {
		return user.getOrganization();
	}

	@Override
	protected String biography() {
		return user.getBio();
	}

	@Override
	public String getDataId() {
		return user.getAccountID();
	}

	@Override
	public String getDataType() {
		return "AppUser";
	}
}
