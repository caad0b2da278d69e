package loaders;

/**
 * Stores a downloaded config JSON; true when it was parsed and saved.
 */
public interface DataLoader {
    boolean parseConfigJson(String jsonString, String url);
}
