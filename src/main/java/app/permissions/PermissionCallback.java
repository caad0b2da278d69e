package app.permissions;

/** Told when a permission the user needs is missing. */
public interface PermissionCallback {
    void showPermissionRequired();
}
