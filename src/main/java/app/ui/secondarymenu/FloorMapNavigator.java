package app.ui.secondarymenu;

/** A screen that can show the event's floor map from a secondary-menu button. */
public interface FloorMapNavigator {
    void open();
}
