package app.sqlite;

import app.config.OpenHelperConfiguration;

/**
 * Creates an instance of {@link SqliteDatabase}.
 */
public interface SqliteOpenHelperFactory {
  /**
   * Create a helper object to create, open, and/or manage a database.
   *
   * @param configuration The configuration to use while opening the database.
   * @return The db helper
   */
  SqliteDatabase open(OpenHelperConfiguration configuration);
}
