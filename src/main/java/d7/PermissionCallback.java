package d7;

/** The same callback whose request code is getDefaultId; it takes no action on either result. */
public interface PermissionCallback extends permissions.PermissionCallback {
    int getDefaultId();

    @Override
    default int requestCode() {
        return getDefaultId();
    }

    @Override
    default void onGranted() {
    }

    @Override
    default void onDenied() {
    }
}
