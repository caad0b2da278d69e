package app.holders;

/** What a banner's click listeners read: the banner, its conference's event id and the tap tracker. */
public final class BannerHolder {
    public Object banner;
    public Object conferenceId;
    public Object tracker;

    public BannerHolder(Object banner, Object conferenceId, Object tracker) {
        this.banner = banner;
        this.conferenceId = conferenceId;
        this.tracker = tracker;
    }
}
