/*
 * Maps one row of the presentation table onto text fields through ORMLite annotations, keyed by
 * presentationID, and exposes them through getters; only authorsDisplay and bookmarked have
 * setters. A few methods derive values instead of returning a field. Flag fields go through
 * isTrue, and getCheckInRule may defer to an event-wide rule held in ConfigInfo. slideSpeakerJson
 * is parsed with Gson into SlideSpeakerData on each call, and getSlideSpeakerDataForSpeaker and
 * hasSlides both build on that parse. hasSlides uses the event's slide format to choose between
 * per-speaker slide counts and the stored slide count.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A presentation from the presentation feed. Flags (hasARS, checkinFlag, bookmarked) are stored as
 * "1"/"0" text; slideSpeakerJson holds each speaker's slide and handout data as a JSON array.
 */
public class PresentationData implements Serializable {

	/**
	 * ORMLite's queryForId and updates match rows on this column, so two objects with the same id
	 * write to the same row.
	 */
	@DatabaseField(columnName = "presentationID", id = true)
	private String presentationID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "harvPresID")
	private String harvPresID;

	@DatabaseField(columnName = "title")
	private String title;

	/**
	 * The Java field name can differ from its column name here, as with number and startUNIX too,
	 * so raw SQL such as an orderByRaw string must use the columnName value.
	 */
	@DatabaseField(columnName = "presentationTitleSorting")
	private String titleSorting;

	@DatabaseField(columnName = "presentationNumber")
	private String number;

	@DatabaseField(columnName = "numberSorting")
	private String numberSorting;

	/**
	 * Times are stored as text like every column here, so code that needs numbers must parse them
	 * itself.
	 */
	@DatabaseField(columnName = "presentationTimeStartUNIX")
	private String startUNIX;

	@DatabaseField(columnName = "presentationTimeEndUNIX")
	private String endUNIX;

	@DatabaseField(columnName = "date")
	private String date;

	@DatabaseField(columnName = "timeLength")
	private String timeLength;

	@DatabaseField(columnName = "room")
	private String room;

	@DatabaseField(columnName = "presentationAbstract")
	private String presentationAbstract;

	@DatabaseField(columnName = "presentationKeywords")
	private String presentationKeywords;

	@DatabaseField(columnName = "authorsDisplay")
	private String authorsDisplay;

	@DatabaseField(columnName = "sessionID")
	private String sessionID;

	@DatabaseField(columnName = "sessionName")
	private String sessionName;

	@DatabaseField(columnName = "sessionNumber")
	private String sessionNumber;

	@DatabaseField(columnName = "sessionType")
	private String sessionType;

	@DatabaseField(columnName = "sessionStartUnix")
	private String sessionStartUnix;

	@DatabaseField(columnName = "sessionEndUnix")
	private String sessionEndUnix;

	@DatabaseField(columnName = "superSessionLabel")
	private String superSessionLabel;

	@DatabaseField(columnName = "superSessionOrder")
	private String superSessionOrder;

	@DatabaseField(columnName = "courseName")
	private String courseName;

	@DatabaseField(columnName = "trackName")
	private String trackName;

	@DatabaseField(columnName = "trackBG")
	private String trackBG;

	@DatabaseField(columnName = "trackFG")
	private String trackFG;

	@DatabaseField(columnName = "multiTracks")
	private String multiTracks;

	@DatabaseField(columnName = "category")
	private String category;

	@DatabaseField(columnName = "custom1")
	private String custom1;

	@DatabaseField(columnName = "custom2")
	private String custom2;

	@DatabaseField(columnName = "custom3")
	private String custom3;

	@DatabaseField(columnName = "custom4")
	private String custom4;

	@DatabaseField(columnName = "custom5")
	private String custom5;

	@DatabaseField(columnName = "customPresValues")
	private String customPresValues;

	@DatabaseField(columnName = "scheduleCode")
	private String scheduleCode;

	@DatabaseField(columnName = "scheduleCode2")
	private String scheduleCode2;

	@DatabaseField(columnName = "scheduleCode3")
	private String scheduleCode3;

	@DatabaseField(columnName = "scheduleCodeApp")
	private String scheduleCodeApp;

	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(columnName = "favoriteSource")
	private String favoriteSource;

	@DatabaseField(columnName = "notes")
	private String notes;

	@DatabaseField(columnName = "badges")
	private String badges;

	@DatabaseField(columnName = "buttons")
	private String buttons;

	@DatabaseField(columnName = "blueText")
	private String blueText;

	@DatabaseField(columnName = "yellowText")
	private String yellowText;

	@DatabaseField(columnName = "redText")
	private String redText;

	/**
	 * Read only through getHasArs, which applies isTrue instead of returning the raw text.
	 */
	@DatabaseField(columnName = "hasARS")
	private String hasARS;

	@DatabaseField(columnName = "checkinFlag")
	private String checkinFlag;

	/**
	 * getCheckInRule returns this only when the config does not select the Global rule setting.
	 */
	@DatabaseField(columnName = "checkinRule")
	private String checkinRule;

	@DatabaseField(columnName = "altLoginUrl")
	private String altLoginUrl;

	@DatabaseField(columnName = "bitly")
	private String bitly;

	@DatabaseField(columnName = "audioUnlockCodes")
	private String audioUnlockCodes;

	@DatabaseField(columnName = "pdfUnlockCodes")
	private String pdfUnlockCodes;

	/**
	 * hasSlides parses this only when the slide format is not "3", and it trims surrounding spaces
	 * first.
	 */
	@DatabaseField(columnName = "presentationSlidesCount")
	private String presentationSlidesCount;

	/**
	 * Nothing is cached: each getSlideSpeakerData call parses this again, including the calls made
	 * inside getSlideSpeakerDataForSpeaker and hasSlides.
	 */
	@DatabaseField(columnName = "slideSpeakerJson")
	private String slideSpeakerJson;

	@DatabaseField(columnName = "ceHours")
	private String ceHours;

	public String getId() {
		return presentationID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleSorting() {
		return titleSorting;
	}

	public String getNumber() {
		return number;
	}

	public String getNumberSorting() {
		return numberSorting;
	}

	public String getStartUNIX() {
		return startUNIX;
	}

	public String getEndUNIX() {
		return endUNIX;
	}

	public String getDate() {
		return date;
	}

	public String getTimeLength() {
		return timeLength;
	}

	public String getRoom() {
		return room;
	}

	public String getAbstract() {
		return presentationAbstract;
	}

	public String getPresentationKeywords() {
		return presentationKeywords;
	}

	public String getAuthorsDisplay() {
		return authorsDisplay;
	}

	/**
	 * Changes only this object; the stored row keeps its old value until the object is written
	 * back through the DAO.
	 */
	public void setAuthorsDisplay(String authorsDisplay) {
		this.authorsDisplay = authorsDisplay;
	}

	public String getSessionID() {
		return sessionID;
	}

	public String getSessionName() {
		return sessionName;
	}

	public String getSessionNumber() {
		return sessionNumber;
	}

	public String getSessionType() {
		return sessionType;
	}

	public String getSessionStartUnix() {
		return sessionStartUnix;
	}

	public String getSessionEndUnix() {
		return sessionEndUnix;
	}

	public String getSuperSessionLabel() {
		return superSessionLabel;
	}

	public String getSuperSessionOrder() {
		return superSessionOrder;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getTrackName() {
		return trackName;
	}

	public String getTrackBG() {
		return trackBG;
	}

	public String getTrackFG() {
		return trackFG;
	}

	public String getMultiTracks() {
		return multiTracks;
	}

	public String getCategory() {
		return category;
	}

	public String getCustom1() {
		return custom1;
	}

	public String getCustom2() {
		return custom2;
	}

	public String getCustom3() {
		return custom3;
	}

	public String getCustom4() {
		return custom4;
	}

	public String getCustom5() {
		return custom5;
	}

	public String getCustomPresValues() {
		return customPresValues;
	}

	public String getScheduleCodeApp() {
		return scheduleCodeApp;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public String getFavoriteSource() {
		return favoriteSource;
	}

	public String getHarvPresID() {
		return harvPresID;
	}

	public String getScheduleCode() {
		return scheduleCode;
	}

	public String getNotes() {
		return notes;
	}

	public String getBadges() {
		return badges;
	}

	public String getButtons() {
		return buttons;
	}

	public String getBlueText() {
		return blueText;
	}

	public String getYellowText() {
		return yellowText;
	}

	public String getRedText() {
		return redText;
	}

	public String getAudioUnlockCodes() {
		return audioUnlockCodes;
	}

	public String getPdfUnlockCodes() {
		return pdfUnlockCodes;
	}

	public String getCeHours() {
		return ceHours;
	}

	/**
	 * "1" or "TRUE" gives true; null, "0" or "yes" gives false.
	 */
	public boolean getHasArs() {
		return isTrue(hasARS);
	}

	public boolean canCheckIn() {
		return isTrue(checkinFlag);
	}

	// A "Global" rule setting makes the event-wide rule apply instead of this presentation's.
	public String getCheckInRule(ConfigInfo config) {
		// A null config falls through to this presentation's own rule. equalsIgnoreCase makes
		// "global" match as well.
		if (config != null && "Global".equalsIgnoreCase(config.getCheckInRuleSetting())) {
			return config.getGlobalCheckInRule();
		}
		return checkinRule;
	}

	// Empty when no slide data was stored or it is not valid JSON.
	public ArrayList<SlideSpeakerData> getSlideSpeakerData() {
		ArrayList<SlideSpeakerData> list = null;
		// Null, empty or whitespace-only text skips parsing and ends as an empty list.
		if (slideSpeakerJson != null && !slideSpeakerJson.trim().isEmpty()) {
			try {
				// The anonymous TypeToken subclass captures the generic type
				// ArrayList<SlideSpeakerData>, so Gson builds SlideSpeakerData elements rather
				// than generic maps.
				list = new Gson().fromJson(slideSpeakerJson, new TypeToken<ArrayList<SlideSpeakerData>>() {
				}.getType());
			} catch (JsonParseException e) {
				// Gson's syntax errors extend JsonParseException, so malformed text lands here
				// instead of propagating to callers.
				list = null;
			}
		}
		// A null result, from the catch or from Gson returning null, becomes a new empty list, so
		// callers never receive null and may iterate directly.
		return list != null ? list : new ArrayList<SlideSpeakerData>();
	}

	// The slide data of the speaker with this id, or null.
	public SlideSpeakerData getSlideSpeakerDataForSpeaker(int speakerId) {
		for (SlideSpeakerData speaker : getSlideSpeakerData()) {
			// Comparing string forms makes the match independent of getId's type: 12 and "12" both
			// give "12". Null entries in the JSON array are skipped, and the first match wins.
			if (speaker != null && String.valueOf(speaker.getId()).equals(String.valueOf(speakerId))) {
				return speaker;
			}
		}
		return null;
	}

	/**
	 * With slide format "3" slides are counted per speaker; otherwise presentationSlidesCount
	 * must be a positive number.
	 */
	public boolean hasSlides(Conference conference) {
		// When the conference or its config is null, the stored count decides.
		if (conference != null && conference.getConfig() != null
				&& "3".equals(conference.getConfig().getSlideFmt())) {
			for (SlideSpeakerData speaker : getSlideSpeakerData()) {
				// One speaker with a positive count is enough; an empty or unparsable list yields
				// false.
				if (speaker != null && speaker.getSlideCount() > 0) {
					return true;
				}
			}
			return false;
		}
		try {
			// "0" or "-2" gives false, and " 5 " trims to 5, which gives true.
			return presentationSlidesCount != null && Integer.parseInt(presentationSlidesCount.trim()) > 0;
		} catch (NumberFormatException e) {
			// Non-numeric text such as "" or "n/a" counts as no slides rather than throwing.
			return false;
		}
	}

	/**
	 * Calling equals on the literals keeps this safe for a null flag.
	 */
	private static boolean isTrue(String flag) {
		return "1".equals(flag) || "true".equalsIgnoreCase(flag);
	}
}
