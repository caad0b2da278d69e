package i3;

/** Called with the login activity being set up. */
public interface LifecycleCallbacks {
    void onLoginActivity(Object target);
}
