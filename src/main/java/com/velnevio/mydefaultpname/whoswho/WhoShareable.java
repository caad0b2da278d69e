/*
 * Adapts a who's who record to the PersonShareable base. The constructor passes the event name up
 * to the base and keeps the holder's WhoData, and each override reads one field of that record.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.bitly.PersonShareable;

import whodata.WhoDetailsHolder;

/** Shares a who's who entry: its name, position, organization and bio. */
public class WhoShareable extends PersonShareable {
	public final WhoData who;

	public WhoShareable(WhoDetailsHolder holder) {
		super(holder.conference.getApp().getEventName());
		this.who = holder.whoData;
	}

	@Override
	protected String name() {
		// Each name part goes through text() before the parts are joined, and trim() removes the
		// separating space when either part comes back empty.
		return (text(who.getWhoFN()) + " " + text(who.getWhoLN())).trim();
	}

	@Override
	protected String position() {
		return who.getWhoPO();
	}

	@Override
	protected String organization() {
		return who.getWhoORG();
	}

	@Override
	protected String biography() {
		return who.getWhoBio();
	}

	@Override
	public String getDataId() {
		return who.getWhoID();
	}

	@Override
	public String getDataType() {
		return "WhoData";
	}
}
