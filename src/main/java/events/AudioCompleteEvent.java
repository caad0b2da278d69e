package events;

/** Posted when poster audio playback has finished. */
public class AudioCompleteEvent {
}
