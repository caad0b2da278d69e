/*
 * Stores one event's configuration as a single ORMLite row, mostly text columns that plain getters
 * return unchanged. Switches are read through isOn and colours through parseColor with a fallback.
 * The private build codes are split on commas, and the velriVik and event JSON columns are parsed
 * with Gson. Nothing derived is cached: every such getter works from the stored text again, so a
 * change to a field shows on the next call.
 */
package com.velnevio.mydefaultpname.config;

import android.graphics.Color;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An event's configuration, read from the config JSON and stored per appClientID and appEventID.
 * Switches arrive as text: "1" or "true" turns one on, anything else leaves it off. labels and
 * similar label lists are "@@@"-separated; colours are "#RRGGBB" or "#AARRGGBB" texts.
 */
public class ConfigInfo implements Serializable {

	/**
	 * generatedId makes the database assign this row number on insert; it is separate from the
	 * event and client ids that identify the event.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	/**
	 * Conference looks up an event's config by this column.
	 */
	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "labels")
	private String labels;

	@DatabaseField(columnName = "hamburgerLabels")
	private String hamburgerLabels;

	/**
	 * Both navigation colours are read through parseColor below, so an empty or bad value gives
	 * white on black.
	 */
	@DatabaseField(columnName = "navFgColor")
	private String navFgColor;

	@DatabaseField(columnName = "navBgColor")
	private String navBgColor;

	@DatabaseField(columnName = "eventName")
	private String eventName;

	@DatabaseField(columnName = "eventUrl")
	private String eventUrl;

	@DatabaseField(columnName = "eventWebsite")
	private String eventWebsite;

	@DatabaseField(columnName = "facebookURL")
	private String facebookURL;

	@DatabaseField(columnName = "twitterURL")
	private String twitterURL;

	/**
	 * PersonShareable appends this to every tweet it builds; null adds nothing.
	 */
	@DatabaseField(columnName = "twitterHashtag")
	private String twitterHashtag;

	@DatabaseField(columnName = "twitterTextPoster")
	private String twitterTextPoster;

	@DatabaseField(columnName = "termsConditionsTitle")
	private String termsConditionsTitle;

	@DatabaseField(columnName = "termsConditionsText")
	private String termsConditionsText;

	@DatabaseField(columnName = "termsConditionsButton")
	private String termsConditionsButton;

	@DatabaseField(columnName = "frontMatterTitle")
	private String frontMatterTitle;

	@DatabaseField(columnName = "frontMatterText")
	private String frontMatterText;

	@DatabaseField(columnName = "frontMatterButton")
	private String frontMatterButton;

	@DatabaseField(columnName = "homeScreenUrl")
	private String homeScreenUrl;

	@DatabaseField(columnName = "altHomeScreenUrl")
	private String altHomeScreenUrl;

	@DatabaseField(columnName = "dev1HomeScreenUrl")
	private String dev1HomeScreenUrl;

	@DatabaseField(columnName = "dev2HomeScreenUrl")
	private String dev2HomeScreenUrl;

	/**
	 * menusJson and the other Json text columns, apart from velriVikJSON and eventJson, are handed
	 * out as stored; this class never parses them.
	 */
	@DatabaseField(columnName = "menusJson")
	private String menusJson;

	@DatabaseField(columnName = "audioIntro")
	private String audioIntro;

	@DatabaseField(columnName = "faq")
	private String faq;

	/**
	 * ExhibitorMapActivity loads this image, and shows a message and closes when c_2.F rejects it.
	 */
	@DatabaseField(columnName = "exMapImage")
	private String exMapImage;

	@DatabaseField(columnName = "expoBrowseByImages")
	private String expoBrowseByImages;

	/**
	 * Only checked for blank text by hasQuestionImageTint; it is not run through parseColor here.
	 */
	@DatabaseField(columnName = "questionImageTint")
	private String questionImageTint;

	@DatabaseField(columnName = "labelSearchBySpeaker")
	private String labelSearchBySpeaker;

	@DatabaseField(columnName = "teamMemberLabel")
	private String teamMemberLabel;

	@DatabaseField(columnName = "tasksText")
	private String tasksText;

	@DatabaseField(columnName = "presNumberFormat")
	private String presNumberFormat;

	@DatabaseField(columnName = "sessionNumberFormat")
	private String sessionNumberFormat;

	@DatabaseField(columnName = "customPresFields")
	private String customPresFields;

	@DatabaseField(columnName = "slideFmt")
	private String slideFmt;

	@DatabaseField(columnName = "slideDownloads")
	private String slideDownloads;

	@DatabaseField(columnName = "posterSort")
	private String posterSort;

	@DatabaseField(columnName = "posterAudio")
	private String posterAudio;

	@DatabaseField(columnName = "showPosterImages")
	private String showPosterImages;

	@DatabaseField(columnName = "showPosterPhotos")
	private String showPosterPhotos;

	@DatabaseField(columnName = "showPosterPresenters")
	private String showPosterPresenters;

	@DatabaseField(columnName = "appUserAccessLevels")
	private String appUserAccessLevels;

	@DatabaseField(columnName = "appUserImageFlag")
	private String appUserImageFlag;

	@DatabaseField(columnName = "appUserJson")
	private String appUserJson;

	@DatabaseField(columnName = "presentationJson")
	private String presentationJson;

	@DatabaseField(columnName = "presenterJson")
	private String presenterJson;

	@DatabaseField(columnName = "speakerJson")
	private String speakerJson;

	@DatabaseField(columnName = "posterJson")
	private String posterJson;

	@DatabaseField(columnName = "whoJson")
	private String whoJson;

	@DatabaseField(columnName = "meetingPlannerAppUserSecondaryMenuJson")
	private String meetingPlannerAppUserSecondaryMenuJson;

	@DatabaseField(columnName = "meetingPlannerSpeakerSecondaryMenuJson")
	private String meetingPlannerSpeakerSecondaryMenuJson;

	@DatabaseField(columnName = "meetingPlannerTeamMemberSecondaryMenuJson")
	private String meetingPlannerTeamMemberSecondaryMenuJson;

	@DatabaseField(columnName = "meetingPlannerPresentationSecondaryMenuJson")
	private String meetingPlannerPresentationSecondaryMenuJson;

	@DatabaseField(columnName = "checkInRuleSetting")
	private String checkInRuleSetting;

	@DatabaseField(columnName = "globalCheckInRule")
	private String globalCheckInRule;

	@DatabaseField(columnName = "arsUrl")
	private String arsUrl;

	@DatabaseField(columnName = "uto")
	private String uto;

	@DatabaseField(columnName = "incLearningObj")
	private String incLearningObj;

	@DatabaseField(columnName = "incDisclo")
	private String incDisclo;

	@DatabaseField(columnName = "incAuthorList")
	private String incAuthorList;

	@DatabaseField(columnName = "bcfo")
	private String bcfo;

	@DatabaseField(columnName = "noSlideAccessMessage")
	private String noSlideAccessMessage;

	@DatabaseField(columnName = "whosWhoMode")
	private String whosWhoMode;

	@DatabaseField(columnName = "whosWhoURL")
	private String whosWhoURL;

	@DatabaseField(columnName = "presZip")
	private String presZip;

	@DatabaseField(columnName = "speakerZip")
	private String speakerZip;

	@DatabaseField(columnName = "posterZip")
	private String posterZip;

	@DatabaseField(columnName = "posterPresenterZip")
	private String posterPresenterZip;

	@DatabaseField(columnName = "posterEventId")
	private String posterEventId;

	@DatabaseField(columnName = "posterClientId")
	private String posterClientId;

	@DatabaseField(columnName = "exZip")
	private String exZip;

	@DatabaseField(columnName = "attendeeZip")
	private String attendeeZip;

	@DatabaseField(columnName = "appUserZip")
	private String appUserZip;

	@DatabaseField(columnName = "teamMemberZip")
	private String teamMemberZip;

	@DatabaseField(columnName = "scheduleZip")
	private String scheduleZip;

	@DatabaseField(columnName = "iNetKa")
	private String iNetKa;

	@DatabaseField(columnName = "velriVikJSON")
	private String velriVikJSON;

	@DatabaseField(columnName = "eventJson")
	private String eventJson;

	@DatabaseField(columnName = "velriVikMenu")
	private String velriVikMenu;

	@DatabaseField(columnName = "timezone")
	private String timezone;

	@DatabaseField(columnName = "missionJson")
	private String missionJson;

	@DatabaseField(columnName = "photoCDN")
	private String photoCDN;

	@DatabaseField(columnName = "moreInfo")
	private String moreInfo;

	@DatabaseField(columnName = "leadProfileMenu")
	private String leadProfileMenu;

	@DatabaseField(columnName = "checkinPlannerSync")
	private String checkinPlannerSync;

	@DatabaseField(columnName = "checkinMagnetSync")
	private String checkinMagnetSync;

	@DatabaseField(columnName = "checkinMagnetTaskID")
	private String checkinMagnetTaskID;

	@DatabaseField(columnName = "privateBuildCodes")
	private String privateBuildCodes;

	/**
	 * The only number column; it is 0 on an instance whose value was never set.
	 */
	@DatabaseField(columnName = "homeScreenVersion")
	private int homeScreenVersion;

	/**
	 * From here to isPronounShown no switch has a raw getter; each one is read only through isOn.
	 */
	@DatabaseField(columnName = "hidePronounFields")
	private String hidePronounFields;

	@DatabaseField(columnName = "hasPresentations")
	private String hasPresentations;

	@DatabaseField(columnName = "hasPosters")
	private String hasPosters;

	@DatabaseField(columnName = "hasExhibitors")
	private String hasExhibitors;

	@DatabaseField(columnName = "hasAttendees")
	private String hasAttendees;

	@DatabaseField(columnName = "hasAppUsers")
	private String hasAppUsers;

	@DatabaseField(columnName = "hasSocial")
	private String hasSocial;

	@DatabaseField(columnName = "hasSurveys")
	private String hasSurveys;

	@DatabaseField(columnName = "hasTasks")
	private String hasTasks;

	@DatabaseField(columnName = "hasNotifications")
	private String hasNotifications;

	@DatabaseField(columnName = "hasDocumentData")
	private String hasDocumentData;

	@DatabaseField(columnName = "hasVersionedSlides")
	private String hasVersionedSlides;

	@DatabaseField(columnName = "hasNextGenVersion")
	private String hasNextGenVersion;

	@DatabaseField(columnName = "hasPresentationNumbers")
	private String hasPresentationNumbers;

	@DatabaseField(columnName = "showAudio")
	private String showAudio;

	@DatabaseField(columnName = "showSpeakerBios")
	private String showSpeakerBios;

	@DatabaseField(columnName = "showSpeakerPhotos")
	private String showSpeakerPhotos;

	@DatabaseField(columnName = "showPosterTimes")
	private String showPosterTimes;

	@DatabaseField(columnName = "showPresAbstractBanner")
	private String showPresAbstractBanner;

	@DatabaseField(columnName = "showExBooths")
	private String showExBooths;

	@DatabaseField(columnName = "showExhibitorSendInfo")
	private String showExhibitorSendInfo;

	@DatabaseField(columnName = "hideAppUserEmail")
	private String hideAppUserEmail;

	@DatabaseField(columnName = "hideAppUserPhone")
	private String hideAppUserPhone;

	@DatabaseField(columnName = "hideUserEmailReq")
	private String hideUserEmailReq;

	@DatabaseField(columnName = "hideExLogos")
	private String hideExLogos;

	@DatabaseField(columnName = "suppressShareUrl")
	private String suppressShareUrl;

	@DatabaseField(columnName = "suppressCalSync")
	private String suppressCalSync;

	@DatabaseField(columnName = "killTraffic")
	private String killTraffic;

	@DatabaseField(columnName = "isPronounShown")
	private String isPronounShown;

	public String getAppEventID() {
		return appEventID;
	}

	/**
	 * Only the event and client keys have setters; the other fields are filled directly, as
	 * ORMLite does when it reads a row.
	 */
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public String getLabels() {
		return labels;
	}

	public String getHamburgerLabels() {
		return hamburgerLabels;
	}

	public String getNavFgColor() {
		return navFgColor;
	}

	public String getNavBgColor() {
		return navBgColor;
	}

	public String getEventName() {
		return eventName;
	}

	public String getEventUrl() {
		return eventUrl;
	}

	public String getEventWebsite() {
		return eventWebsite;
	}

	public String getFacebookURL() {
		return facebookURL;
	}

	public String getTwitterURL() {
		return twitterURL;
	}

	public String getTwitterHashtag() {
		return twitterHashtag;
	}

	public String getTwitterTextPoster() {
		return twitterTextPoster;
	}

	public String getTermsConditionsTitle() {
		return termsConditionsTitle;
	}

	public String getTermsConditionsText() {
		return termsConditionsText;
	}

	public String getTermsConditionsButton() {
		return termsConditionsButton;
	}

	public String getFrontMatterTitle() {
		return frontMatterTitle;
	}

	public String getFrontMatterText() {
		return frontMatterText;
	}

	public String getFrontMatterButton() {
		return frontMatterButton;
	}

	public String getHomeScreenUrl() {
		return homeScreenUrl;
	}

	public String getAltHomeScreenUrl() {
		return altHomeScreenUrl;
	}

	public String getDev1HomeScreenUrl() {
		return dev1HomeScreenUrl;
	}

	public String getDev2HomeScreenUrl() {
		return dev2HomeScreenUrl;
	}

	public String getMenusJson() {
		return menusJson;
	}

	public String getAudioIntro() {
		return audioIntro;
	}

	public String getFaq() {
		return faq;
	}

	public String getExMapImage() {
		return exMapImage;
	}

	public String getExpoBrowseByImages() {
		return expoBrowseByImages;
	}

	public String getQuestionImageTint() {
		return questionImageTint;
	}

	public String getLabelSearchBySpeaker() {
		return labelSearchBySpeaker;
	}

	public String getTeamMemberLabel() {
		return teamMemberLabel;
	}

	public String getTasksText() {
		return tasksText;
	}

	public String getPresNumberFormat() {
		return presNumberFormat;
	}

	public String getSessionNumberFormat() {
		return sessionNumberFormat;
	}

	public String getCustomPresFields() {
		return customPresFields;
	}

	public String getSlideFmt() {
		return slideFmt;
	}

	public String getSlideDownloads() {
		return slideDownloads;
	}

	public String getPosterSort() {
		return posterSort;
	}

	public String getPosterAudio() {
		return posterAudio;
	}

	public String getShowPosterImages() {
		return showPosterImages;
	}

	public String getShowPosterPhotos() {
		return showPosterPhotos;
	}

	public String getShowPosterPresenters() {
		return showPosterPresenters;
	}

	public String getAppUserAccessLevels() {
		return appUserAccessLevels;
	}

	public String getAppUserImageFlag() {
		return appUserImageFlag;
	}

	public String getAppUserJson() {
		return appUserJson;
	}

	public String getPresentationJson() {
		return presentationJson;
	}

	public String getPresenterJson() {
		return presenterJson;
	}

	public String getSpeakerJson() {
		return speakerJson;
	}

	public String getPosterJson() {
		return posterJson;
	}

	public String getWhoJson() {
		return whoJson;
	}

	public String getMeetingPlannerAppUserSecondaryMenuJson() {
		return meetingPlannerAppUserSecondaryMenuJson;
	}

	public String getMeetingPlannerSpeakerSecondaryMenuJson() {
		return meetingPlannerSpeakerSecondaryMenuJson;
	}

	public String getMeetingPlannerTeamMemberSecondaryMenuJson() {
		return meetingPlannerTeamMemberSecondaryMenuJson;
	}

	public String getMeetingPlannerPresentationSecondaryMenuJson() {
		return meetingPlannerPresentationSecondaryMenuJson;
	}

	public String getCheckInRuleSetting() {
		return checkInRuleSetting;
	}

	public String getGlobalCheckInRule() {
		return globalCheckInRule;
	}

	public String getArsUrl() {
		return arsUrl;
	}

	public String getUto() {
		return uto;
	}

	public String getIncLearningObj() {
		return incLearningObj;
	}

	public String getIncDisclo() {
		return incDisclo;
	}

	public String getIncAuthorList() {
		return incAuthorList;
	}

	public String getBcfo() {
		return bcfo;
	}

	public String getNoSlideAccessMessage() {
		return noSlideAccessMessage;
	}

	public String getWhosWhoMode() {
		return whosWhoMode;
	}

	public String getWhosWhoURL() {
		return whosWhoURL;
	}

	public String getPresZip() {
		return presZip;
	}

	public String getSpeakerZip() {
		return speakerZip;
	}

	public String getPosterZip() {
		return posterZip;
	}

	public String getPosterPresenterZip() {
		return posterPresenterZip;
	}

	public String getPosterEventId() {
		return posterEventId;
	}

	public String getPosterClientId() {
		return posterClientId;
	}

	public String getExZip() {
		return exZip;
	}

	public String getAttendeeZip() {
		return attendeeZip;
	}

	public String getAppUserZip() {
		return appUserZip;
	}

	public String getTeamMemberZip() {
		return teamMemberZip;
	}

	public String getScheduleZip() {
		return scheduleZip;
	}

	public String getINetKa() {
		return iNetKa;
	}

	/**
	 * Returns the raw text; getVelriVik below parses the same field.
	 */
	public String getVelriVikJson() {
		return velriVikJSON;
	}

	public String getVelriVikMenu() {
		return velriVikMenu;
	}

	// Null when velriVikJSON is empty or not valid JSON.
	public VelriVikConfig getVelriVik() {
		// Null or empty text returns null without calling Gson.
		if (velriVikJSON == null || velriVikJSON.isEmpty()) {
			return null;
		}
		try {
			// A new object is built on each call, so changes to the returned config are not kept
			// in this row.
			return new com.google.gson.Gson().fromJson(velriVikJSON, VelriVikConfig.class);
		} catch (com.google.gson.JsonParseException e) {
			// Malformed JSON also gives null (JsonSyntaxException is a JsonParseException), so
			// callers have to handle null.
			return null;
		}
	}

	// Default settings when eventJson is empty or not valid JSON.
	public EventJson getEventJson() {
		EventJson json = null;
		try {
			// Gson returns null rather than throwing for null or empty input; the check below
			// covers that case.
			json = new com.google.gson.Gson().fromJson(eventJson, EventJson.class);
		} catch (com.google.gson.JsonParseException e) {
		}
		// Never null: a failed or empty parse gives a default EventJson, so getRibbonData and
		// getProfileEditorData can call into it directly.
		return json != null ? json : new EventJson();
	}

	// The event JSON's ribbons by group; empty groups when it has none.
	public com.velnevio.mydefaultpname.config.ribbons.RibbonData getRibbonData() {
		// Each call parses eventJson again through getEventJson.
		return getEventJson().getRibbonData();
	}

	// Null when the event JSON has no profile editor.
	public com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorData getProfileEditorData() {
		// Also goes through getEventJson, so a missing or broken eventJson gives whatever a
		// default EventJson holds instead of throwing.
		return getEventJson().getProfileEditor();
	}

	public int getHomeScreenVersion() {
		return homeScreenVersion;
	}

	public boolean hasPresentations() {
		return isOn(hasPresentations);
	}

	public boolean hasPosters() {
		return isOn(hasPosters);
	}

	public boolean hasExhibitors() {
		return isOn(hasExhibitors);
	}

	public boolean hasAttendees() {
		return isOn(hasAttendees);
	}

	public boolean hasAppUsers() {
		return isOn(hasAppUsers);
	}

	public boolean hasSocial() {
		return isOn(hasSocial);
	}

	public boolean hasSurveys() {
		return isOn(hasSurveys);
	}

	public boolean hasTasks() {
		return isOn(hasTasks);
	}

	public boolean hasNotifications() {
		return isOn(hasNotifications);
	}

	public boolean hasDocumentData() {
		return isOn(hasDocumentData);
	}

	public boolean hasVersionedSlides() {
		return isOn(hasVersionedSlides);
	}

	public boolean hasNextGenVersion() {
		return isOn(hasNextGenVersion);
	}

	public boolean hasPresentationNumbers() {
		return isOn(hasPresentationNumbers);
	}

	public boolean showAudio() {
		return isOn(showAudio);
	}

	public boolean showSpeakerBios() {
		return isOn(showSpeakerBios);
	}

	public boolean showSpeakerPhotos() {
		return isOn(showSpeakerPhotos);
	}

	public boolean showPosterTimes() {
		return isOn(showPosterTimes);
	}

	public boolean showPresAbstractBanner() {
		return isOn(showPresAbstractBanner);
	}

	public boolean showExBooths() {
		return isOn(showExBooths);
	}

	public boolean showExhibitorSendInfo() {
		return isOn(showExhibitorSendInfo);
	}

	public boolean hideAppUserEmail() {
		return isOn(hideAppUserEmail);
	}

	public boolean hideAppUserPhone() {
		return isOn(hideAppUserPhone);
	}

	public boolean hideUserEmailReq() {
		return isOn(hideUserEmailReq);
	}

	public boolean hideExLogos() {
		return isOn(hideExLogos);
	}

	public boolean suppressShareUrl() {
		return isOn(suppressShareUrl);
	}

	public boolean suppressCalSync() {
		return isOn(suppressCalSync);
	}

	public boolean killTraffic() {
		return isOn(killTraffic);
	}

	public boolean isPronounShown() {
		return isOn(isPronounShown);
	}

	/**
	 * Read from hidePronounFields, independent of isPronounShown; both switches can be on at once.
	 */
	public boolean getHidePronounFields() {
		return isOn(hidePronounFields);
	}

	public boolean hasQuestionImageTint() {
		// Text of only spaces counts as no tint, but text that is not a colour still counts as
		// set.
		return questionImageTint != null && !questionImageTint.trim().isEmpty();
	}

	/**
	 * navFgColor as a colour int, white when it is missing or not a colour.
	 */
	public int getNavigationForegroundColor() {
		// Example: " #FF0000 " is trimmed and gives opaque red; "#GG0000" makes Color.parseColor
		// throw, so the result is white.
		return parseColor(navFgColor, Color.WHITE);
	}

	/**
	 * navBgColor as a colour int, black when it is missing or not a colour.
	 */
	public int getNavigationBackgroundColor() {
		// Example: "#80000000" keeps its alpha and gives half-transparent black.
		return parseColor(navBgColor, Color.BLACK);
	}

	/**
	 * The build codes of private presentations and posters, from the comma-separated
	 * privateBuildCodes text. Empty when none are set.
	 */
	public String[] getPrivateBuildCode() {
		// Example: " A1, ,B2 " splits into " A1", " " and "B2 " and returns A1 and B2; null or
		// blank text returns an empty array, never null.
		List<String> codes = new ArrayList<String>();
		if (privateBuildCodes != null) {
			for (String code : privateBuildCodes.split(",")) {
				if (!code.trim().isEmpty()) {
					codes.add(code.trim());
				}
			}
		}
		// toArray with a zero-length array returns a new array sized to the list.
		return codes.toArray(new String[0]);
	}

	private static boolean isOn(String value) {
		// Trims first and ignores case only for "true": "1", " true " and "TRUE" are on; "0",
		// "01", "yes", "" and null are off.
		return value != null && ("1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim()));
	}

	private static int parseColor(String value, int fallback) {
		// Blank text is turned away first; the catch below handles only IllegalArgumentException.
		if (value == null || value.trim().isEmpty()) {
			return fallback;
		}
		try {
			// Color.parseColor takes #RRGGBB, #AARRGGBB or a few colour names such as "red";
			// anything else throws IllegalArgumentException.
			return Color.parseColor(value.trim());
		} catch (IllegalArgumentException e) {
			return fallback;
		}
	}
}
