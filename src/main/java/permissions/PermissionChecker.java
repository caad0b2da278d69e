/*
 * Static check of one runtime permission; PermissionUtil calls it once for each permission in a
 * set.
 */
package permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks whether a runtime permission is granted.
 */
public final class PermissionChecker {
    public static final String WRITE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    private PermissionChecker() {
    }

    public static boolean hasPermission(Context context, String permission) {
        // True only when ContextCompat reports PERMISSION_GRANTED; a denied result gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
