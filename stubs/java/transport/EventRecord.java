// Stands in for the data-transport library's stored event type, which PersistedEvent holds.
package transport;

public abstract class EventRecord {
}
