// Stands in for the data-transport library's transport context type, which PersistedEvent holds.
package transport;

public abstract class TransportInfo {
}
