package messages;

/** An error message for the screen that shows it. */
public class ErrorEvent {

	public final String message;

	public ErrorEvent(String message) {
		this.message = message;
	}
}
