package busevents;

/** Posted when a presentation screen finishes for good. */
public class ActivityClosedEvent {
}
