package app.content;

/** Text helpers of the people screens. */
public final class ContentRouter {
    private ContentRouter() {
    }

    /** City and state joined by ", ", leaving out an empty part; "" when both are empty. */
    public static String formatCityState(String city, String state) {
        boolean hasCity = city != null && city.trim().length() > 0;
        boolean hasState = state != null && state.trim().length() > 0;
        if (hasCity && hasState) {
            return city.trim() + ", " + state.trim();
        }
        return hasCity ? city.trim() : hasState ? state.trim() : "";
    }
}
