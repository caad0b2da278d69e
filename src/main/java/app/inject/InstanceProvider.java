package app.inject;

/** Provides one instance of a binding. */
public interface InstanceProvider {
    Object createAdManager();
}
