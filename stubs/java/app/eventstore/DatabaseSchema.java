// Stands in for datatransport's SchemaManager under the app's name: VERSION is the event store's schema version,
// 6 as in the served transport-runtime.
package app.eventstore;

public final class DatabaseSchema {
    public static final int VERSION = 6;

    private DatabaseSchema() {
    }
}
