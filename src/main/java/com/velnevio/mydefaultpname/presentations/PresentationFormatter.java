package com.velnevio.mydefaultpname.presentations;

/**
 * Puts a presentation number and title into the presentation number format ("NUMBER", "TITLE")
 * when the event shows presentation numbers.
 */
public final class PresentationFormatter {
	public final String format;
	public final boolean showNumbers;

	public PresentationFormatter(String format, boolean showNumbers) {
		this.format = format;
		this.showNumbers = showNumbers;
	}

	/** The formatted text, or the bare title when numbers are off, or there is no number or format. */
	public String format(String number, String title) {
		String safeTitle = title == null ? "" : title;
		if (!showNumbers || isEmpty(format) || isEmpty(number) || "0".equals(number)) {
			return safeTitle;
		}
		return format.replace("NUMBER", number).replace("TITLE", safeTitle);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
