package requests;

/** A load request that a tracker can start, clear and restart. */
public interface Request {
    void begin();

    void clear();

    boolean isComplete();

    boolean isCleared();
}
