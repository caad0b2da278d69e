package app.qr;

import com.velnevio.mydefaultpname.base.BaseActivity;

import navigation.PresentationNavigator;
import permissions.PermissionCallback;

/** Once the camera is allowed, opens the check-in scanner for the account under the check-in rule. */
public final class CheckInPermissionCallback implements PermissionCallback {
    public final BaseActivity activity;
    public final String accountId;
    public final String checkInRule;

    public CheckInPermissionCallback(BaseActivity activity, String accountId, String checkInRule) {
        this.activity = activity;
        this.accountId = accountId;
        this.checkInRule = checkInRule;
    }

    @Override
    public void onGranted() {
        PresentationNavigator.openCheckInScanner(activity, accountId, checkInRule);
    }
}
