// Stands in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper: a real open helper driving the Room callback.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;

public final class f extends SQLiteOpenHelper implements app.sqlite.SqliteDatabase {

    private final SupportSQLiteOpenHelper.Callback callback;

    /**
     * The allowDataLossOnRecovery flag is ignored here, whereas the library's helper deletes the
     * database file and retries when a flagged open fails.
     */
    public f(Context context, String name, Object callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        // No error handler is passed, so corruption never reaches the callback's onCorruption as
        // it does in the library.
        super(context, path(context, name, useNoBackupDirectory), null, ((SupportSQLiteOpenHelper.Callback) callback).version);
        this.callback = (SupportSQLiteOpenHelper.Callback) callback;
    }

    private static String path(Context context, String name, boolean useNoBackupDirectory) {
        return name != null && useNoBackupDirectory ? new File(context.getNoBackupFilesDir(), name).getAbsolutePath() : name;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(new FrameworkSQLiteDatabase(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(new FrameworkSQLiteDatabase(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(new FrameworkSQLiteDatabase(db));
    }

    @Override
    public FrameworkSQLiteDatabase getFrameworkDatabase() {
        return new FrameworkSQLiteDatabase(getWritableDatabase());
    }
}
