package app.callbacks;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.settings.SettingsActivity;

import permissions.PermissionCallback;

/**
 * Runs once the calendar permissions are granted: stores the settings screen's chosen calendar
 * favourites option (the index of its dialog) and publishes the settings.
 */
public final class ActivityCallback implements PermissionCallback {
    public final SettingsActivity activity;
    public final int option;
    public final int code;

    public ActivityCallback(SettingsActivity activity, int option, int code) {
        this.activity = activity;
        this.option = option;
        this.code = code;
    }

    @Override
    public int requestCode() {
        return code;
    }

    @Override
    public void onGranted() {
        activity.getSettingsInfo2().setCalendarFavsOption(option);
        activity.getSettingsInfo2().setCalendarOptionSet(true);
        activity.settingsSaver.save(activity.getSettingsInfo2());
        EventScribeApplication.settingsInfo = activity.getSettingsInfo2();
    }
}
