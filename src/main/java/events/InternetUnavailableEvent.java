package events;

/** Posted when the connectivity check finds no internet. */
public class InternetUnavailableEvent {
}
