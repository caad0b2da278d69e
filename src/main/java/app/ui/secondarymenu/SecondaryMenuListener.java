package app.ui.secondarymenu;

/** A screen that handles the action codes of its secondary-menu buttons. */
public interface SecondaryMenuListener {
    void onActionSelected(String action);
}
