package bannerstyle;

/** How a banner view shows when its section has no banner: the View visibility it gets. */
public final class BannerOptions {
    public final int emptyVisibility;

    public BannerOptions(int emptyVisibility) {
        this.emptyVisibility = emptyVisibility;
    }
}
