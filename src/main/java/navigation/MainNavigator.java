package navigation;

/** The navigator as the login screens reach it. */
public class MainNavigator extends PresentationNavigator {
    private static final MainNavigator INSTANCE = new MainNavigator();

    public static MainNavigator getInstance() {
        return INSTANCE;
    }
}
