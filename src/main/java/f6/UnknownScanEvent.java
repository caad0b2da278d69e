package f6;

/** Posted when a scanned code names nothing the app knows. */
public final class UnknownScanEvent {
    public final String message;

    public UnknownScanEvent(String message) {
        this.message = message;
    }
}
