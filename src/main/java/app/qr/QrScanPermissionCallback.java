package app.qr;

import com.velnevio.mydefaultpname.base.BaseActivity;

import navigation.PresentationNavigator;
import permissions.PermissionCallback;

/** Once the camera is allowed, opens the QR scanner for the speaker with this harvest id. */
public final class QrScanPermissionCallback implements PermissionCallback {
    public final BaseActivity activity;
    public final String harvestId;

    public QrScanPermissionCallback(BaseActivity activity, String harvestId) {
        this.activity = activity;
        this.harvestId = harvestId;
    }

    @Override
    public void onGranted() {
        PresentationNavigator.openSpeakerScanner(activity, harvestId);
    }
}
