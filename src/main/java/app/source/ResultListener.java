package app.source;

/**
 * Callback for a single result, passed as an untyped Object.
 */
public interface ResultListener {
    /**
     * Called with a result.
     *
     * @param image
     *            the result
     */
    public void onResult(Object image);
}
