package i3;

/** Forwards a host's start and stop. */
public interface HostLifecycleListener {
    void onHostStart(LifecycleHost host);

    void onHostStop(LifecycleHost host);
}
