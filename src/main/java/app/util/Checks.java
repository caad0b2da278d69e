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

	// Throws IllegalArgumentException when the expression is false.
	public static void checkArgument(boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException();
		}
	}

	public static void checkArgumentWithMessage(String message, boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException(message);
		}
	}
}
