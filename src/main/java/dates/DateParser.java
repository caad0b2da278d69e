package dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Reads a date from event settings; null when the text is empty or in no known form. */
public final class DateParser {
	private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
			"MM/dd/yyyy hh:mm:ss a", "MM/dd/yyyy hh:mm a", "MM/dd/yyyy HH:mm", "yyyy-MM-dd", "MM/dd/yyyy"};

	private DateParser() {
	}

	public static Date parse(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		for (String format : FORMATS) {
			SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
			parser.setLenient(false);
			try {
				return parser.parse(text.trim());
			} catch (ParseException ignored) {
			}
		}
		return null;
	}
}
