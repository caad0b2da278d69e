/*
 * Builds the tests' rows. row inserts one row into a loader's table as raw SQL built from
 * column/value pairs. save empties a table, sets the fields of an object by name and creates it as
 * the table's only row. clear deletes every row of a table. save and clear go through the
 * EventDatabaseHelper of the Robolectric application.
 */
package app.database;

import app.xml.BaseXmlHandler;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;

import org.robolectric.RuntimeEnvironment;

/** The tests' rows: one row inserted as column and value pairs, or a table emptied and given one row. */
public final class Rows {
    private Rows() {
    }

    public static void row(DataLoader loader, String... pairs) throws Exception {
        BaseDaoImpl<?, ?> dao = (BaseDaoImpl<?, ?>) loader.getDao();
        StringBuilder columns = new StringBuilder(), marks = new StringBuilder();
        // Pairs alternate column and value. For example, ("id","a1","appEventID","E1") gives the
        // columns `id`,`appEventID`, the marks ?,? and the values a1,E1. An odd count throws on
        // the last pair.
        String[] values = new String[pairs.length / 2];
        for (int i = 0; i < pairs.length; i += 2) {
            columns.append(i == 0 ? "" : ",").append('`').append(pairs[i]).append('`');
            marks.append(i == 0 ? "?" : ",?");
            values[i / 2] = pairs[i + 1];
        }
        // Values go in as bound parameters; only the table and column names are written into the
        // SQL text.
        dao.executeRaw("INSERT INTO `" + dao.getTableName() + "` (" + columns + ") VALUES (" + marks + ")", values);
    }

    public static <T> T save(Class<T> table, T row, String... fields) throws Exception {
        // The table is emptied first, so after save it holds just this row.
        clear(table);
        for (int i = 0; i < fields.length; i += 2) {
            BaseXmlHandler.setField(row, fields[i], fields[i + 1]);
        }
        EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).<Dao<T, ?>, T>daoOf(table).create(row);
        return row;
    }

    public static void clear(Class<?> table) throws Exception {
        Dao<?, ?> dao = EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoOf(table);
        dao.executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) dao).getTableName() + "`");
    }
}
