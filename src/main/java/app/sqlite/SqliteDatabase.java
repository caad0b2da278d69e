package app.sqlite;

import androidx.sqlite.db.framework.b_2;

import java.io.Closeable;

/**
 * Closeable, so callers release the database with close().
 */
public interface SqliteDatabase extends Closeable {

  b_2 getFrameworkDatabase();

  /**
   * Sets whether write ahead logging should be enabled or not on the database.
   *
   * @param enabled True if write ahead logging should be enabled, false otherwise.
   */
  void setWriteAheadLoggingEnabled(boolean enabled);
}
