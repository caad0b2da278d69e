/*
 * Adapts permissions.PermissionCallback to the requestMode, onSuccess and onFailure names: each
 * inherited method forwards to its counterpart, so implementers write only these three.
 */
package permission;

/** The same callback under requestMode/onSuccess/onFailure. */
public interface PermissionCallback extends permissions.PermissionCallback {
    int requestMode();

    void onSuccess();

    void onFailure();

    @Override
    default int requestCode() {
        return requestMode();
    }

    @Override
    default void onGranted() {
        onSuccess();
    }

    @Override
    default void onDenied() {
        onFailure();
    }
}
