package shared;

/** Which links leave the app: those that are not web pages (mail, phone, store, map links) open outside it. */
public final class WebLinks {
    private WebLinks() {
    }

    public static boolean isExternal(String link) {
        String lower = link.trim().toLowerCase(java.util.Locale.ROOT);
        return !lower.startsWith("http://") && !lower.startsWith("https://");
    }
}
