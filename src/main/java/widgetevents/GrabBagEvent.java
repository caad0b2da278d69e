package widgetevents;

/** Posted when the tiles of one GrabBag widget changed, so its open wall reloads. */
public final class GrabBagEvent {

	public final String widgetId;

	public GrabBagEvent(String widgetId) {
		this.widgetId = widgetId;
	}
}
