package events;

/** Posted when a download of one type finished and failed; type is the download type. */
public class FeedUpdateEvent {

	public final int type;

	public FeedUpdateEvent(int type) {
		this.type = type;
	}
}
