package permissions;

/**
 * Permission sets the app asks for.
 */
public final class Permissions {
    public static final String[] READ_AND_WRITE_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    private Permissions() {
    }
}
