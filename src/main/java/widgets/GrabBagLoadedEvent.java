package widgets;

/**
 * Posted after a grab-bag widget's grid was fetched; widgetId is the widget's id as text.
 */
public final class GrabBagLoadedEvent {
    public String widgetId;
}
