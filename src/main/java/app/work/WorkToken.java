package app.work;

import app.misc.shared.WorkId;

/** Marks one started run of a piece of work. */
public final class WorkToken {
    public final WorkId id;

    public WorkToken(WorkId id) {
        this.id = id;
    }
}
