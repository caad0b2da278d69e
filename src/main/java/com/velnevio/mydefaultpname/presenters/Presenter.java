/*
 * Wraps one PresenterData row together with the conference and exposes its values under display
 * names, most of them passed straight through. getCityState joins city and state, the contact and
 * bookmark checks compare against "1", and toggleBookmark is the one method that writes to the
 * database. The row object is held by reference, so its setters change what every holder of that
 * PresenterData sees.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import app.database.EventDatabaseHelper;

import java.io.Serializable;
import java.sql.SQLException;

/**
 * A speaker for display: reads its PresenterData row, and saves bookmark changes back to it.
 */
public class Presenter implements Serializable {

	public final PresenterData presenterData;
	public final Conference conference;

	public Presenter(PresenterData presenterData, Conference conference) {
		this.presenterData = presenterData;
		this.conference = conference;
	}

	public PresenterData getPresenterData() {
		return presenterData;
	}

	public String getId() {
		return presenterData.getId();
	}

	public String getPresenterFullName() {
		return presenterData.getFulln();
	}

	public String getPresenterPosition() {
		return presenterData.getPos();
	}

	public String getPresenterOrganization() {
		return presenterData.getOrg();
	}

	public String getPresenterBiography() {
		return presenterData.getBio();
	}

	public String getPresenterPhotoFileName() {
		return presenterData.getPhoto();
	}

	public String getCountry() {
		return presenterData.getCountry();
	}

	public String getPronouns() {
		return presenterData.getPronouns();
	}

	public String getHarvestId() {
		// Reads the public hid field directly, because PresenterData has no getter for it.
		return presenterData.hid;
	}

	public String getUsername() {
		return presenterData.getUsername();
	}

	// "City, State", or whichever of the two is set.
	public String getCityState() {
		String city = presenterData.getCity();
		String state = presenterData.getState();
		boolean hasCity = city != null && !city.isEmpty();
		boolean hasState = state != null && !state.isEmpty();
		if (hasCity && hasState) {
			return city + ", " + state;
		}
		// Examples: city "Paris" with state "TX" gives "Paris, TX"; only "TX" gives "TX"; both
		// null or empty give "", never null.
		return hasCity ? city : (hasState ? state : "");
	}

	public String getNotes() {
		return presenterData.getNotes();
	}

	public boolean isVip() {
		// Unlike the checks below, VIP and ARS come from PresenterData's isTrue, which accepts "1"
		// or a case-insensitive "true".
		return presenterData.isVip();
	}

	public String getVipNotes() {
		return presenterData.getVipNotes();
	}

	public boolean isArs() {
		return presenterData.isARSSpeaker();
	}

	public String getTwitterLink() {
		return presenterData.getTwitter();
	}

	public String getTwitterHandle() {
		return presenterData.getTwithand();
	}

	public String getFacebookLink() {
		return presenterData.getFb();
	}

	public String getLinkedInLink() {
		return presenterData.getLin();
	}

	public String getInstagram() {
		return presenterData.getInst();
	}

	public String getPinterest() {
		return presenterData.getPint();
	}

	public String getYoutube() {
		return presenterData.getYoutube();
	}

	public String getGooglePlus() {
		return presenterData.getGplus();
	}

	public String getSocialWebsite() {
		return presenterData.getWeb();
	}

	public String getSocialWebsite2() {
		return presenterData.getWeb2();
	}

	public String getBlog() {
		return presenterData.getBlog();
	}

	public boolean hasBeenAddedToContacts() {
		// Only the exact text "1" counts here, so a stored "true" reads as not added.
		return "1".equals(presenterData.getAddedToContacts());
	}

	public void setAddedToContacts(String added) {
		presenterData.setAddedToContacts(added);
	}

	public boolean isBookmarked() {
		// Only "1" counts as bookmarked, matching the "1"/"0" that toggleBookmark writes.
		return "1".equals(presenterData.getBookmarked());
	}

	// Stores the new state ("1"/"0") in the presenter's row.
	public void toggleBookmark(boolean bookmark) {
		// The in-memory row changes first, so it keeps the new value even if the database update
		// fails; that failure is only printed.
		presenterData.setBookmarked(bookmark ? "1" : "0");
		try {
			EventDatabaseHelper.getInstance(EventScribeApplication.instance).daoOf(PresenterData.class)
					.update(presenterData);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
