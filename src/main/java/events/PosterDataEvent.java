package events;

/** Tells the poster screen that its poster's stored data changed, so it loads the row again. */
public class PosterDataEvent {
}
