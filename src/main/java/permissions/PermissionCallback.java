package permissions;

/**
 * Receives the outcome of BaseActivity.requestPermissionsOrRun; the other PermissionCallback names
 * extend it. Only onGranted is required, so a lambda can stand for it.
 */
public interface PermissionCallback {
    int DEFAULT_REQUEST_CODE = 1;

    default int requestCode() {
        return DEFAULT_REQUEST_CODE;
    }

    void onGranted();

    default void onDenied() {
    }
}
