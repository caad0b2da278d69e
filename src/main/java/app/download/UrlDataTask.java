/*
 * SAX handler that updates one stored poster from an assets XML reply. startDocument finds the
 * poster whose posterHarvesterPID equals the presentationID query parameter of the request URL.
 * Each element below the root then has its trimmed text passed to BaseXmlHandler.setField under
 * its local name, and endDocument writes the poster back. With no matching poster, the document is
 * still read but nothing is saved.
 */
package app.download;

import android.content.Context;
import android.net.Uri;

import app.database.EventDatabaseHelper;
import app.xml.BaseXmlHandler;

import com.bumptech.glide.d_2;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.net.URL;
import java.util.List;

import logging.ErrorLogger;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a poster's assets reply. The poster is the one whose harvester id is the request's
 * presentationID; elements below the root fill its fields of the same name (audio, captions...),
 * and it is saved when the document ends.
 */
public final class UrlDataTask extends DefaultHandler {
	public final Context context;
	public final URL url;
	private final StringBuilder buffer = new StringBuilder();
	/**
	 * Null when no row matched; endElement and endDocument then skip their work.
	 */
	private PosterData poster;
	/**
	 * Nesting depth: 1 inside the root, 2 inside its children, and so on.
	 */
	private int depth;

	public UrlDataTask(Context context, URL url) {
		this.context = context;
		this.url = url;
	}

	private Dao<PosterData, ?> dao() {
		return EventDatabaseHelper.getInstance(context).daoOf(PosterData.class);
	}

	@Override
	public void startDocument() {
		depth = 0;
		try {
			// Lookup failures are reported and rethrown unchecked, which stops the parse.
			List<PosterData> found = dao().queryForEq("posterHarvesterPID",
					Uri.parse(url.toString()).getQueryParameter("presentationID"));
			// Only the first match is used when several posters share the id.
			poster = found.isEmpty() ? null : found.get(0);
		} catch (Exception e) {
			ErrorLogger.report();
			throw new RuntimeException(e);
		}
	}

	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) {
		depth++;
		// Clearing here and at each end tag means an element with children keeps only the text
		// after its last child.
		buffer.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String name, String qName) {
		String text = d_2.n(buffer.toString().trim());
		buffer.setLength(0);
		// depth > 1 skips the root itself, so only its descendants, at any depth, set fields.
		if (poster != null && depth > 1) {
			BaseXmlHandler.setField(poster, name, text);
		}
		depth--;
	}

	@Override
	public void endDocument() {
		if (poster == null) {
			return;
		}
		try {
			// update writes the existing row back; it does not insert a new one.
			dao().update(poster);
		} catch (Exception e) {
			ErrorLogger.report();
			throw new RuntimeException(e);
		}
	}
}
