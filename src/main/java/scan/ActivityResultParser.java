package scan;

import android.hardware.Camera;

/** Tells whether QR scanning can run on this device. */
public final class ActivityResultParser {

    private ActivityResultParser() {
    }

    /** True when the device has a camera to scan with. */
    public static boolean isAvailable() {
        return Camera.getNumberOfCameras() > 0;
    }
}
