package app.launcher;

/** The screen that starts the booth launcher from a secondary-menu button. */
public interface MenuLauncher {
}
