package com.velnevio.mydefaultpname.appusers;

import java.text.Collator;
import java.util.Comparator;

/** Orders app users by last name, then first name (mode 0), with the given collator. */
public class AppUserComparator implements Comparator<AppUser> {

	public final int mode;
	public Collator collator = Collator.getInstance();

	public AppUserComparator(int mode) {
		this.mode = mode;
	}

	@Override
	public int compare(AppUser a, AppUser b) {
		int result = collator.compare(text(a.getLastName()), text(b.getLastName()));
		return result != 0 ? result : collator.compare(text(a.getFirstName()), text(b.getFirstName()));
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}
}
