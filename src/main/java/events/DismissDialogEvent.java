package events;

/** Asks open screens to dismiss their progress dialog; carries the event id when one was loaded. */
public class DismissDialogEvent {
    public final String eventId;

    public DismissDialogEvent() {
        this(null);
    }

    public DismissDialogEvent(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }
}
