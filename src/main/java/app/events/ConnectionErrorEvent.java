package app.events;

/**
 * Posted when a request cannot start because the device is offline; message is for the user.
 */
public final class ConnectionErrorEvent {
    public final String message;

    public ConnectionErrorEvent(String message) {
        this.message = message;
    }
}
