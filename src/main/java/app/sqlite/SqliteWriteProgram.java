package app.sqlite;

/**
 * A statement that writes to the database.
 */
public interface SqliteWriteProgram extends SqliteProgram {

  /**
   * @return the row ID of the inserted row.
   */
  long lastInsertRowId();

  /**
   * @return the number of rows affected.
   */
  int getChanges();
}
