package events;

/** Asks the poster audio service to play from the start. */
public class AudioPlayEvent {
}
