package events;

/** Posted when the connectivity check finds the internet reachable. */
public class InternetAvailableEvent {
}
