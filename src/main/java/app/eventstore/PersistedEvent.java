/*
 * Pairs a stored event with its database id and transport context as an immutable value, with
 * equality and hashing over all three fields.
 */
package app.eventstore;

import transport.EventRecord;
import transport.TransportInfo;

public final class PersistedEvent {

    public final long id;
    public final TransportInfo transportContext;
    public final EventRecord event;

    public PersistedEvent(long id, TransportInfo transportContext, EventRecord event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PersistedEvent)) {
            return false;
        }
        PersistedEvent persistedEvent = (PersistedEvent) object;
        // Compares id first, then context and event; transportContext and event must be non-null
        // or equals throws NullPointerException.
        return this.id == persistedEvent.id && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event);
    }

    @Override
    public final int hashCode() {
        long j = this.id;
        // Folds the long id to an int by XOR of its halves, then mixes in the context and event
        // hashes in the order equals compares them.
        return ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
