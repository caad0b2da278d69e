package com.velnevio.mydefaultpname.sessions;

/**
 * The sessions by date, in super session order, each row led by its super session label.
 */
public class SuperSessionBrowseByDateWithFilterActivity extends SessionBrowseByDateWithFilterActivity {

	@Override
	public String getOrderBy() {
		return "CAST(ssOrder AS INTEGER)";
	}

	@Override
	public int checkedKind() {
		return 3;
	}

	@Override
	public String rowText(Session session) {
		String label = session.sessionData.getSsLabel();
		return label == null || label.isEmpty() ? super.rowText(session) : label + ": " + super.rowText(session);
	}
}
