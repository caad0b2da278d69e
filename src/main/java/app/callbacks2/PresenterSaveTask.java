package app.callbacks2;

/** Marks callbacks that host fragments. */
public interface PresenterSaveTask {
}
