package events;

/** Posted when a scanner screen is left with the back button. */
public class BackPressedEvent {
}
