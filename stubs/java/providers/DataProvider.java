// Stands in for Firebase's LibraryVersion: a library name and its version.
package providers;

public final class DataProvider {
    public final String name;
    public final String version;

    public DataProvider(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
