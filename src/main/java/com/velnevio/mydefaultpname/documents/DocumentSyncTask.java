/*
 * The SAX callbacks track nesting depth: the root is depth 1, records depth 2, record fields depth
 * 3 and schedule-entry fields depth 4. startElement creates the record or schedule object when
 * those depths are entered, endElement either writes the buffered text into it or closes it, and
 * endDocument stores the records in one ORMLite batch. In mode 2 it then replaces the whole
 * schedule table.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;

import app.xml.BaseXmlHandler;

import com.bumptech.glide.d_2;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleData;
import com.velnevio.mydefaultpname.surveys.SurveyData;

import java.util.ArrayList;

import logging.ErrorLogger;
import org.xml.sax.Attributes;

/**
 * Parses one list feed, picked by mode: 0 documents, 1 presentations, 2 poster presenters (with
 * their schedule entries), 3 surveys. Each element under the root is a record whose child
 * elements fill the fields of the same name; a child that has children of its own is a schedule
 * entry. The records are saved for the event when the document ends.
 */
public final class DocumentSyncTask extends BaseXmlHandler {
	public final int mode;
	public boolean inItem;
	public boolean inSchedule;
	public Object currentItem;
	public Object currentScheduleItem;
	public String currentText;
	public String currentTag;
	public ArrayList<Object> items = new ArrayList<>();
	public ArrayList<Object> scheduleItems = new ArrayList<>();
	/**
	 * Depth of the element being opened or closed; incremented in every startElement and
	 * decremented at the end of every endElement.
	 */
	private int depth;

	public DocumentSyncTask(Context context, Conference conference, int mode) {
		super(context, conference);
		this.mode = mode;
	}

	/**
	 * Any mode other than 0, 1 and 2 yields SurveyData; endDocument uses the same class to choose
	 * its DAO.
	 */
	private Class<?> itemClass() {
		switch (mode) {
			case 0:
				return DocumentData.class;
			case 1:
				return PresentationData.class;
			case 2:
				return PosterPresenterData.class;
			default:
				return SurveyData.class;
		}
	}

	@Override
	public void startDocument() {
		super.startDocument();
		// New lists, so a handler used for a second parse saves nothing from the first.
		items = new ArrayList<>();
		scheduleItems = new ArrayList<>();
		depth = 0;
	}

	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) {
		depth++;
		currentTag = name;
		buffer.setLength(0);
		try {
			if (depth == 2) {
				inItem = true;
				// newInstance needs a public no-argument constructor; a failure is reported and
				// parsing goes on.
				currentItem = itemClass().newInstance();
			} else if (depth == 4 && inItem && !inSchedule) {
				// Entered on the first depth-4 child only; later siblings under the same depth-3
				// element find inSchedule set and fill the same entry.
				inSchedule = true;
				currentScheduleItem = new PosterPresenterScheduleData();
			}
		} catch (ReflectiveOperationException e) {
			ErrorLogger.report();
		}
	}

	@Override
	public void endElement(String uri, String name, String qName) {
		currentText = d_2.n(buffer.toString().trim());
		buffer.setLength(0);
		// For record > title, slot > start, room: title at depth 3 sets the record's title; start
		// and room at depth 4 fill one schedule entry; closing slot at depth 3 adds that entry
		// instead of setting a field; closing the record at depth 2 adds it.
		if (depth == 2 && inItem) {
			inItem = false;
			items.add(currentItem);
		} else if (depth == 3 && inSchedule) {
			inSchedule = false;
			scheduleItems.add(currentScheduleItem);
		} else if (depth == 4 && inSchedule) {
			BaseXmlHandler.setField(currentScheduleItem, name, currentText);
		} else if (depth == 3 && inItem) {
			BaseXmlHandler.setField(currentItem, name, currentText);
		}
		depth--;
	}

	@Override
	public void endDocument() {
		try {
			Dao dao = databaseHelper.daoOf(itemClass());
			// Each record is stamped with the conference's event and client ids, then
			// createOrUpdate updates any row whose id already exists, all inside one
			// callBatchTasks call.
			dao.callBatchTasks(() -> {
				for (Object item : items) {
					BaseXmlHandler.setField(item, "appEventID", conference.getEventId());
					BaseXmlHandler.setField(item, "appClientID", conference.getClientId());
					dao.createOrUpdate(item);
				}
				return null;
			});
			if (mode == 2) {
				Dao scheduleDao = databaseHelper.daoOf(PosterPresenterScheduleData.class);
				// The delete builder has no where clause, so every stored schedule row is removed,
				// for all events, before this feed's entries are inserted.
				scheduleDao.deleteBuilder().delete();
				for (Object schedule : scheduleItems) {
					scheduleDao.create(schedule);
				}
			}
		} catch (Exception e) {
			ErrorLogger.report();
			// The failure is reported and then rethrown, so the caller sees the parse fail.
			throw new IllegalStateException("Saving documents failed", e);
		}
	}
}
