package app.misc.shared;

import androidx.work.impl.WorkDatabase;

/** Data access of the given kind on the work database. */
public final class DataLoader {
    public final WorkDatabase database;
    public final int kind;

    public DataLoader(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
