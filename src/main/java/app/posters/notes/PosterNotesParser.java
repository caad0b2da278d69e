/*
 * SAX handler that gathers notes text by poster id and then writes it to the database.
 * startDocument must run first, because it sets up the dao and the map that the other callbacks
 * use. The handler reads the buffered text of notesPosterID and notesText, and stores the pair
 * when each notes element closes. When posterNotes closes, it passes itself to a kind-0 BatchTask
 * inside dao.callBatchTasks.
 */
package app.posters.notes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.j256.ormlite.dao.Dao;

import app.xml.BaseXmlHandler;

import java.util.HashMap;

import org.xml.sax.Attributes;

public final class PosterNotesParser extends BaseXmlHandler {
    public String currentNotesText;
    public String currentPosterId;
    public Dao dao;
    public HashMap notesByPosterId;

    public PosterNotesParser(Context context, Conference conference) {
        super(context, conference);
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        // Any exception while handling an element is rethrown, so parsing stops after a
        // failed batch write.
        try {
            String text = this.buffer.toString();
            // The buffer is cleared at every closing tag, so each element's text starts empty.
            this.buffer.setLength(0);
            if (localName.equals("posterNotes")) {
                this.dao.callBatchTasks(new BatchTask(this, 0));
            } else if (localName.equals("notes")) {
                // This stores the most recently read id and text. A duplicate id replaces the
                // earlier entry, and a notes element that is missing a field reuses the previous
                // value.
                this.notesByPosterId.put(this.currentPosterId, this.currentNotesText);
            } else if (localName.equals("notesPosterID")) {
                this.currentPosterId = com.bumptech.glide.d_2.n(text);
            } else if (localName.equals("notesText")) {
                this.currentNotesText = com.bumptech.glide.d_2.n(text);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (!localName.equals("posterNotes") && localName.equals("notes")) {
        }
    }

    @Override
    public final void startDocument() {
        super.startDocument();
        // databaseHelper is read only after super.startDocument() has run.
        this.dao = this.databaseHelper.daoOf(PosterData.class);
        this.notesByPosterId = new HashMap<>();
    }
}
