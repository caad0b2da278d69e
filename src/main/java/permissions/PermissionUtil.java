package permissions;

import android.content.Context;

/** Checks a set of runtime permissions at once. */
public final class PermissionUtil {
    /** Reading and writing the shared Downloads folder. */
    public static final String[] storagePermissions = Permissions.READ_AND_WRITE_PERMISSIONS;

    private PermissionUtil() {
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!PermissionChecker.hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
