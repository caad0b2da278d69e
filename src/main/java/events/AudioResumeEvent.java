package events;

/** Asks the poster audio service to resume. */
public class AudioResumeEvent {
}
