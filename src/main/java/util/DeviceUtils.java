package util;

import android.content.pm.PackageManager;

import com.velnevio.mydefaultpname.EventScribeApplication;

/** Device capability checks. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Whether the device has a phone radio, so large files could come over the cell network. */
    public static boolean hasCellularSupport() {
        return EventScribeApplication.instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
