package events;

/** Posted by the poster audio service when playback starts. */
public class AudioStateEvent {
}
