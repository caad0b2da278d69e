package strings;

/** String joining helpers. */
public final class StringUtils {

	private StringUtils() {
	}

	/** Joins the parts in order; null parts are left out. */
	public static String concat(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			if (part != null) {
				sb.append(part);
			}
		}
		return sb.toString();
	}
}
