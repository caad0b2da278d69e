package dialoghelpers;

/** Holds the activity whose dialog sends the user to the app's system settings. */
public final class SettingsDialogHelper {
    public final Object activity;

    public SettingsDialogHelper(Object activity) {
        this.activity = activity;
    }
}
