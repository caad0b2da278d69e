package app.data;

/**
 * A JSON reply loader that stores parsed messages; it is a loaders.DataLoader under another name.
 */
public interface DataLoader extends loaders.DataLoader {
    boolean parseMessages(String jsonString, String url);

    @Override
    default boolean parseConfigJson(String jsonString, String url) {
        return parseMessages(jsonString, url);
    }
}
