package events;

/** Bus event; type 2 asks the poster list to refilter. */
public final class EventMessage {
    public int type;

    public EventMessage(int type) {
        this.type = type;
    }
}
