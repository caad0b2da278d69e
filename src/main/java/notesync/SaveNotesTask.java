package notesync;

import com.velnevio.mydefaultpname.account.MultiSectionXmlHandler;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Saves the notes the handler collected in its target list through its DAO. A SQLException stops
 * the loop and propagates.
 */
public final class SaveNotesTask implements Callable<Object> {
    public final MultiSectionXmlHandler handler;

    public SaveNotesTask(MultiSectionXmlHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object call() throws SQLException {
        Dao dao = (Dao) handler.dao;
        for (Object note : (List) handler.target) {
            dao.createOrUpdate((NotesData) note);
        }
        return null;
    }
}
