package events;

/** Asks the poster audio service to pause. */
public class AudioPauseEvent {
}
