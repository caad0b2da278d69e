package events;

/** Asks the poster audio service to stop itself. */
public class AudioStopEvent {
}
