package app.sqlite;

import java.io.Closeable;

/**
 * A statement whose parameters can be bound.
 */
public interface SqliteProgram extends Closeable {

  /**
   * Bind a NULL value to this statement.
   *
   * @param index The 1-based index to the parameter to bind null to
   */
  void bindNull(final int index);

  /**
   * Bind a long value to this statement.
   *
   * @param index The 1-based index to the parameter to bind
   * @param value The value to bind
   */
  void bindLong(final int index, final long value);

  /**
   * Bind a double value to this statement.
   *
   * @param index The 1-based index to the parameter to bind
   * @param value The value to bind
   */
  void bindDouble(final int index, final double value);

  /**
   * Bind a String value to this statement.
   *
   * @param index The 1-based index to the parameter to bind
   * @param value The value to bind
   */
  void bindString(final int index, final String value);

  /**
   * Bind a byte array value to this statement.
   *
   * @param index The 1-based index to the parameter to bind
   * @param value The value to bind
   */
  void bindBlob(final int index, final byte[] value);
}
