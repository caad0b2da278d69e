/*
 * Saves exhibitor notes through the helper's ORMLite DAO, inserting or updating each one in
 * iteration order. call returns null, and the first SQLException ends the loop and is thrown to
 * the caller.
 */
package app.sync.notes;

import app.data.dao.TypedDaoProvider;

import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public final class ExhibitorNotesSyncTask implements Callable<Object> {

    public final TypedDaoProvider helper;
    public final Iterable<ExhibitorNotesData> notes;

    public ExhibitorNotesSyncTask(TypedDaoProvider helper, Iterable<ExhibitorNotesData> notes) {
        this.helper = helper;
        this.notes = notes;
    }

    @Override
    public final Object call() throws SQLException {
        for (ExhibitorNotesData note : notes) {
            ((com.j256.ormlite.dao.Dao) helper.dao).createOrUpdate(note);
        }
        return null;
    }
}
