/*
 * Serves the header image buttons of any BaseScreen. Action 0 goes back through the activity. Any
 * other action passes the CAMERA permission and a ScanPermissionCallback to the activity's
 * requestPermissionsOrRun.
 */
package app.login;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;

import permissions.PermissionCallback;

// ImageView click listeners (back + scan)
public final class NavClickListener implements View.OnClickListener {
    public final int action;
    public final BaseScreen screen;

    public NavClickListener(BaseScreen baseScreen, int action) {
        this.action = action;
        this.screen = baseScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.screen.activity.onBackPressed();
                return;
            default:
                // The cast requires the screen's activity to be a BaseActivity. A null activity
                // casts to null, and the request is then skipped.
                BaseActivity baseActivity = (BaseActivity) this.screen.activity;
                String[] permissions = {"android.permission.CAMERA"};
                PermissionCallback callback = new ScanPermissionCallback(baseActivity, 1);
                if (baseActivity != null) {
                    baseActivity.requestPermissionsOrRun(permissions, callback);
                }
                return;
        }
    }
}
