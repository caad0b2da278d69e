package events;

/** Posted when an event download fails. */
public class DownloadErrorEvent {
}
