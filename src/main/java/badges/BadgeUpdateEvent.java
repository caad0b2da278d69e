package badges;

/**
 * Posted when event information starts loading; screens show a loading dialog.
 */
public class BadgeUpdateEvent {
}
