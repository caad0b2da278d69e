package toasts;

/**
 * A toast-style message to show for duration milliseconds, in the given "#RRGGBB" colours.
 */
public final class NetworkWarningEvent {
    public final long duration;
    public final String message;
    public final String backgroundColor;
    public final String foregroundColor;

    public NetworkWarningEvent(long duration, String message, String backgroundColor, String foregroundColor) {
        this.duration = duration;
        this.message = message;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
    }
}
