// Stands in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase: wraps a real one.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;

public final class b_2 {

    public final FrameworkSQLiteDatabase a;

    public b_2(SQLiteDatabase database) {
        a = new FrameworkSQLiteDatabase(database);
    }
}
