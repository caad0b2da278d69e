package e9;

/** Adjusts a time value in seconds. */
public interface Interceptor {
    long normalizeTime(long seconds);
}
