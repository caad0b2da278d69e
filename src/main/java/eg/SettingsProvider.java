package eg;

/** Reduces a duration in seconds to one unit of a countdown. */
public interface SettingsProvider {
    int getSecondsRemainder(long totalSeconds);
}
