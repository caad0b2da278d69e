package app.util;

/** Argument and state checks. */
public final class Checks {

	private Checks() {
	}

	// Returns the reference, or throws IllegalStateException when it is null.
	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new IllegalStateException();
		}
		return reference;
	}
}
