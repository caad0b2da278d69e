package ge;

/** Called before a tracked task runs. */
public interface EventTracker {
    void onPreExecute();
}
