package events;

/** Asks the open screen to show the schedule-refresh progress while data is reloaded. */
public class RefreshScheduleEvent {
}
