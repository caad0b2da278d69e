/*
 * A SAX handler. startDocument resets posters and fetches posterDao, so it must run before
 * endDocument saves. Each poster element starts a fresh PosterData, and its child elements are
 * written into it by name. Closing the poster appends it to posters. endDocument saves the whole
 * list in one callBatchTasks run, and any failure is reported and then rethrown.
 */
package app.posters;

import android.content.Context;

import app.xml.BaseXmlHandler;

import com.bumptech.glide.d_2;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.ArrayList;

import logging.ErrorLogger;
import org.xml.sax.Attributes;

/**
 * Parses the posters feed. Each poster element becomes a PosterData whose child elements fill the
 * fields of the same name. At the end of the document the posters are saved for the event, keeping
 * the local bookmark and notes of posters already stored.
 */
public final class PosterAssetTask extends BaseXmlHandler {
    public boolean inPoster;
    public PosterData posterData;
    public String currentText;
    public String currentTag;
    public ArrayList<PosterData> posters = new ArrayList<>();
    public Dao posterDao;

    public PosterAssetTask(Context context, Conference conference) {
        super(context, conference);
    }

    @Override
    public void startDocument() {
        super.startDocument();
        posters = new ArrayList<>();
        posterDao = databaseHelper.daoOf(PosterData.class);
    }

    @Override
    public void startElement(String uri, String name, String qName, Attributes atts) {
        currentTag = name;
        // Cleared on every start so text read before a child opens is not prepended to the child's
        // value.
        buffer.setLength(0);
        if (name.equals("poster")) {
            inPoster = true;
            posterData = new PosterData();
        }
    }

    @Override
    public void endElement(String uri, String name, String qName) {
        currentText = d_2.n(buffer.toString().trim());
        // Cleared after every end too, so whitespace or text between siblings does not leak into
        // the next element.
        buffer.setLength(0);
        if (name.equals("poster")) {
            inPoster = false;
            posters.add(posterData);
        } else if (inPoster) {
            BaseXmlHandler.setField(posterData, name, currentText);
        }
    }

    @Override
    public void endDocument() {
        try {
            posterDao.callBatchTasks(() -> {
                for (PosterData poster : posters) {
                    // Looks up the stored row with the parsed poster's id; a poster with no stored
                    // row keeps its parsed bookmark and notes.
                    PosterData existing = (PosterData) posterDao.queryForSameId(poster);
                    if (existing != null) {
                        BaseXmlHandler.setField(poster, "bookmarked", existing.getBookmarked());
                        poster.setNotes(existing.getNotes());
                    }
                    BaseXmlHandler.setField(poster, "appClientID", conference.getClientId());
                    BaseXmlHandler.setField(poster, "appEventID", conference.getEventId());
                    posterDao.createOrUpdate(poster);
                }
                return null;
            });
        } catch (Exception e) {
            ErrorLogger.report();
            // Rethrown so the parse fails visibly rather than leaving a partly saved feed
            // unnoticed.
            throw new IllegalStateException("Saving posters failed", e);
        }
    }
}
