package app.sqlite;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.io.Closeable;

/**
 * Closeable, so callers release the database with close().
 */
public interface SqliteDatabase extends Closeable {

  FrameworkSQLiteDatabase getFrameworkDatabase();

  /**
   * Sets whether write ahead logging should be enabled or not on the database.
   *
   * @param enabled True if write ahead logging should be enabled, false otherwise.
   */
  void setWriteAheadLoggingEnabled(boolean enabled);
}
