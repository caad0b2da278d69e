/*
 * Parses a slides JSON reply and writes each entry's speakers, turned back into JSON, into the
 * slideSpeakerJson column of matching presentation rows for this conference's event. If the top
 * level is an object, its first array-valued member is used as the entry list. Returns false when
 * no array is found or when parsing or the database fails, and true otherwise.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import app.database.EventDatabaseHelper;
import app.xml.BaseXmlHandler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.PresentationData;

import java.sql.SQLException;
import java.util.Map;

import loaders.DataLoader;

/**
 * Stores a slides reply: each presentation entry (id and its speakers' slide data) becomes that
 * presentation's slideSpeakerJson. The reply is an array of entries or an object holding one.
 */
public class SlideDataLoader implements DataLoader {
	public final Conference conference;

	public SlideDataLoader(Conference conference) {
		this.conference = conference;
	}

	@Override
	public boolean parseConfigJson(String jsonString, String url) {
		try {
			JsonElement root = JsonParser.parseString(jsonString);
			// For {"data": [...]} the loop takes the array under "data"; members that are not
			// arrays are passed over.
			if (root.isJsonObject()) {
				for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
					if (entry.getValue().isJsonArray()) {
						root = entry.getValue();
						break;
					}
				}
			}
			if (!root.isJsonArray()) {
				return false;
			}
			Gson gson = new Gson();
			Dao<PresentationData, ?> dao = EventDatabaseHelper.getInstance(EventScribeApplication.instance)
					.daoOf(PresentationData.class);
			for (JsonElement element : root.getAsJsonArray()) {
				SlidePresentationData slides = gson.fromJson(element, SlidePresentationData.class);
				// The int id is turned back into text for the presentationID column, and the event
				// filter leaves other events' rows alone; an id with no row updates nothing.
				for (PresentationData presentation : dao.queryBuilder().where()
						.eq("presentationID", String.valueOf(slides.getId()))
						.and().eq("appEventID", conference.getEventId()).query()) {
					// The field is written by name, so this string must match the PresentationData
					// field.
					BaseXmlHandler.setField(presentation, "slideSpeakerJson", gson.toJson(slides.getSpeakers()));
					dao.update(presentation);
				}
			}
			return true;
		} catch (JsonParseException | IllegalStateException | SQLException e) {
			return false;
		}
	}
}
