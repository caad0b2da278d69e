package events;

/** Posted when a download of one type finished and succeeded; type is the download type. */
public class FeedSyncEvent {

	public final int type;

	public FeedSyncEvent(int type) {
		this.type = type;
	}
}
