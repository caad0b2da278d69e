package app.privacy;

import android.content.Context;

import app.xml.BaseXmlHandler;

import com.bumptech.glide.d_2;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import logging.ErrorLogger;
import org.xml.sax.Attributes;

/**
 * Parses the event's consent form. Elements below the root fill the config fields of the same name
 * (such as termsConditionsText); the config row is saved when the document ends.
 */
public final class ConsentSyncTask extends BaseXmlHandler {
	public boolean inItem;
	public String currentText;
	private int depth;

	public ConsentSyncTask(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) {
		depth++;
		buffer.setLength(0);
		inItem = depth > 1;
	}

	@Override
	public void endElement(String uri, String name, String qName) {
		currentText = d_2.n(buffer.toString().trim());
		buffer.setLength(0);
		if (inItem) {
			BaseXmlHandler.setField(conference.getConfig(), name, currentText);
		}
		depth--;
		inItem = depth > 1;
	}

	@Override
	public void endDocument() {
		try {
			databaseHelper.daoOf(ConfigInfo.class).update(conference.getConfig());
		} catch (Exception e) {
			ErrorLogger.report();
		}
	}
}
