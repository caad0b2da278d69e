package f6;

/**
 * Posted when a stored JSON text does not parse; message says which.
 */
public final class InvalidJsonEvent {
    public final String message;

    public InvalidJsonEvent(String message) {
        this.message = message;
    }
}
