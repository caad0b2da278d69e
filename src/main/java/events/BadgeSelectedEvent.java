package events;

/** Carries a text to show in a popup: a chosen badge's name or an error text. */
public class BadgeSelectedEvent {
    public final String badge;

    public BadgeSelectedEvent(String badge) {
        this.badge = badge;
    }

    public String getBadge() {
        return badge;
    }
}
