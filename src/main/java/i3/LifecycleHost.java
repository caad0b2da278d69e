package i3;

/** Something with a start that its lifecycle listener triggers. */
public interface LifecycleHost {
    void onStart();
}
