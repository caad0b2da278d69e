package misc;

import android.app.Activity;

import navigation.PresentationNavigator;

import permissions.PermissionCallback;

/** Opens the link once the permissions asked for under the request code are granted. */
public final class ActivityAction implements PermissionCallback {
    public final Activity activity;
    public final String url;
    public final int code;

    public ActivityAction(Activity activity, String url, int code) {
        this.activity = activity;
        this.url = url;
        this.code = code;
    }

    @Override
    public int requestCode() {
        return code;
    }

    @Override
    public void onGranted() {
        PresentationNavigator.openUrl(activity, url);
    }
}
