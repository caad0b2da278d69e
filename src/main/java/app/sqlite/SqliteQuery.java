package app.sqlite;

/**
 * getSql supplies the text, and bindTo fills its parameters using 1-based indexes.
 */
public interface SqliteQuery {

  /**
   * Returns the SQL string for this query.
   * @return The SQL string for this query.
   */
  String getSql();

  /**
   * Binds the arguments of this query to the statement.
   *
   * @param statement The statement that will run this query.
   */
  void bindTo(final SqliteProgram statement);
}
