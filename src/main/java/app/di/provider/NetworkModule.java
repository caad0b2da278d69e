package app.di.provider;

/**
 * Network settings of the component: the lead API's base URL.
 */
public final class NetworkModule {

    public final String baseUrl() {
        return "https://api.conference.example/";
    }
}
