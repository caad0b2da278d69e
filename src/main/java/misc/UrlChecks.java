package misc;

/** Which links the app saves to storage before it shows them. */
public final class UrlChecks {
    private UrlChecks() {
    }

    /** A PDF is downloaded to storage, so opening one needs the storage permissions. */
    public static boolean needsPermission(String url) {
        return url != null && url.toLowerCase().endsWith(".pdf");
    }
}
