/*
 * Parses an exhibitors XML feed into BoothData objects and saves them when the document ends.
 * startElement opens a booth, contact or co-exhibitor object, and endElement fills whichever
 * object is open from the element text, then closes it at its end tag. The inBooth and inItem
 * flags and the open objects carry state between the two callbacks.
 */
package app.booths;

import android.content.Context;

import app.xml.BaseXmlHandler;

import com.bumptech.glide.d_2;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.CoExhibitor;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.ArrayList;

import logging.ErrorLogger;
import org.xml.sax.Attributes;

/**
 * Parses the exhibitors feed. Each exhibitor element becomes a BoothData whose child elements
 * fill the fields of the same name; category elements join its pipe-separated companyKeywords,
 * contact elements become its staff and coExhibitor elements the companies sharing its booth. At
 * the end of the document BoothSyncTask saves the booths.
 */
public final class BoothSyncTask2 extends BaseXmlHandler {

	public boolean inBooth;
	public boolean inItem;
	public BoothData boothData;
	public String currentText;
	public String currentTag;
	public String parentTag;
	public String currentCategory;
	public BoothStaffItem currentContact;
	public CoExhibitor currentCoExhibitor;
	public ArrayList<BoothData> booths = new ArrayList<>();
	public Dao boothDao;

	public BoothSyncTask2(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	public void startDocument() {
		super.startDocument();
		// Each document gets a fresh list, so a reused handler does not save an earlier parse's
		// booths again.
		booths = new ArrayList<>();
		boothDao = databaseHelper.daoOf(BoothData.class);
	}

	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) {
		currentTag = name;
		// Clearing the buffer here means the text taken at endElement holds only what came after
		// the latest start tag.
		buffer.setLength(0);
		if (name.equals("exhibitor")) {
			inBooth = true;
			boothData = new BoothData();
		} else if (name.equals("categories") || name.equals("contacts")) {
			parentTag = name;
		} else if (inBooth && name.equals("contact")) {
			inItem = true;
			currentContact = new BoothStaffItem();
		} else if (inBooth && name.equals("coExhibitor")) {
			currentCoExhibitor = new CoExhibitor();
		}
	}

	@Override
	public void endElement(String uri, String name, String qName) {
		currentText = d_2.n(buffer.toString().trim());
		buffer.setLength(0);
		if (name.equals("exhibitor")) {
			inBooth = false;
			booths.add(boothData);
		} else if (name.equals("categories") || name.equals("contacts")) {
			parentTag = null;
		} else if (currentCoExhibitor != null) {
			if (name.equals("coExhibitor")) {
				boothData.getCoExhibitors().add(currentCoExhibitor);
				currentCoExhibitor = null;
			} else {
				BaseXmlHandler.setField(currentCoExhibitor, name, currentText);
			}
		} else if (inItem && name.equals("contact")) {
			inItem = false;
			boothData.getStaff().add(currentContact);
			currentContact = null;
		} else if (inItem) {
			if (name.equals("staffId")) {
				try {
					// A non-numeric staffId is ignored and leaves the contact's id as it was.
					currentContact.setStaffId(Integer.parseInt(currentText));
				} catch (NumberFormatException ignored) {
				}
			} else {
				BaseXmlHandler.setField(currentContact, name, currentText);
			}
		} else if (inBooth && name.equals("category")) {
			// Categories are joined in order: "Food" then "Drink" give "Food|Drink".
			currentCategory = currentText;
			String keywords = boothData.getCompanyKeywords();
			boothData.setCompanyKeywords(keywords == null || keywords.isEmpty()
					? currentCategory : keywords + "|" + currentCategory);
		} else if (inBooth) {
			// Any other element inside an exhibitor is copied onto the booth by name. Elements
			// outside an exhibitor are ignored.
			BaseXmlHandler.setField(boothData, name, currentText);
		}
	}

	@Override
	public void endDocument() {
		try {
			// BoothSyncTask runs as one batch on the booth DAO. A failure is reported and
			// rethrown, which ends the parse with an IllegalStateException.
			boothDao.callBatchTasks(new BoothSyncTask(this));
		} catch (Exception e) {
			ErrorLogger.report();
			throw new IllegalStateException("Saving booths failed", e);
		}
	}
}
