package events;

/** Posted once when the home wall shows a tile tagged as an ad. */
public class AdViewDetected {
}
