/*
 * Maps one row of an event's settings table through ORMLite. Text columns come back unchanged
 * through plain getters, while switch and colour columns are read only through the private isOn
 * and parseColor helpers, so missing or malformed text turns into off or a default colour rather
 * than an error. loggedIn is the one column with a setter, and the moreInfo JSON is decoded anew
 * on each getMoreInfo call.
 */
package com.velnevio.mydefaultpname.apps;

import android.graphics.Color;

import com.velnevio.mydefaultpname.config.MoreInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One event (app) of a container, with its login settings, artwork and display switches. Rows are
 * scoped by eventID and clientID and grouped by janusEventId. Switches arrive as text: "1" or
 * "true" turns one on. Colours are "#RRGGBB" or "#AARRGGBB" texts, returned as colour ints.
 */
public class AppInfo implements Serializable {

	/**
	 * id = true makes this text the primary key; ORMLite does not generate it, so it has to be set
	 * before the row is first created.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "eventID")
	private String eventID;

	@DatabaseField(columnName = "clientID")
	private String clientID;

	@DatabaseField(columnName = "janusEventId")
	private String janusEventId;

	@DatabaseField(columnName = "eventName")
	private String eventName;

	@DatabaseField(columnName = "eventCode")
	private String eventCode;

	@DatabaseField(columnName = "eventLoginStyle")
	private String eventLoginStyle;

	@DatabaseField(columnName = "eventCreateAccStyle")
	private String eventCreateAccStyle;

	@DatabaseField(columnName = "eventFilterCode")
	private String eventFilterCode;

	@DatabaseField(columnName = "turboLogin")
	private String turboLogin;

	@DatabaseField(columnName = "serverUrl")
	private String serverUrl;

	@DatabaseField(columnName = "launchpadUrl")
	private String launchpadUrl;

	@DatabaseField(columnName = "altLogInUrl")
	private String altLogInUrl;

	@DatabaseField(columnName = "forgotPasswordUrl")
	private String forgotPasswordUrl;

	@DatabaseField(columnName = "createAccountUrl")
	private String createAccountUrl;

	@DatabaseField(columnName = "createAccountPW")
	private String createAccountPW;

	@DatabaseField(columnName = "wifiPassword")
	private String wifiPassword;

	@DatabaseField(columnName = "loginLabels")
	private String loginLabels;

	@DatabaseField(columnName = "loginPWcase")
	private String loginPWcase;

	@DatabaseField(columnName = "loginPWhide")
	private String loginPWhide;

	/**
	 * Kept as text and returned unparsed by its getter, like endUnixTimeStamp, so any numeric
	 * conversion is the caller's.
	 */
	@DatabaseField(columnName = "startUnixTimeStamp")
	private String startUnixTimeStamp;

	@DatabaseField(columnName = "endUnixTimeStamp")
	private String endUnixTimeStamp;

	@DatabaseField(columnName = "labels")
	private String labels;

	@DatabaseField(columnName = "labelFriends")
	private String labelFriends;

	@DatabaseField(columnName = "labelPresentationSection")
	private String labelPresentationSection;

	@DatabaseField(columnName = "whosWhoLabel")
	private String whosWhoLabel;

	@DatabaseField(columnName = "sessionProfilePage")
	private String sessionProfilePage;

	@DatabaseField(columnName = "byDaySorting")
	private String byDaySorting;

	@DatabaseField(columnName = "presNumberFormat")
	private String presNumberFormat;

	@DatabaseField(columnName = "sessionNumberFormat")
	private String sessionNumberFormat;

	@DatabaseField(columnName = "customPresFields")
	private String customPresFields;

	@DatabaseField(columnName = "appUserAccessLevels")
	private String appUserAccessLevels;

	@DatabaseField(columnName = "appUserImageFlag")
	private String appUserImageFlag;

	@DatabaseField(columnName = "eventBucket")
	private String eventBucket;

	@DatabaseField(columnName = "eventAlbumCover")
	private String eventAlbumCover;

	@DatabaseField(columnName = "landBanner")
	private String landBanner;

	@DatabaseField(columnName = "portBanner")
	private String portBanner;

	@DatabaseField(columnName = "landSponsorSplash")
	private String landSponsorSplash;

	@DatabaseField(columnName = "portSponsorSplash")
	private String portSponsorSplash;

	@DatabaseField(columnName = "landMenu")
	private String landMenu;

	@DatabaseField(columnName = "portMenu")
	private String portMenu;

	@DatabaseField(columnName = "landSplash")
	private String landSplash;

	@DatabaseField(columnName = "portSplash")
	private String portSplash;

	/**
	 * Returned as raw text by getBannerJson; unlike moreInfo, nothing here parses it.
	 */
	@DatabaseField(columnName = "bannerJson")
	private String bannerJson;

	/**
	 * Colour text with no raw getter; it leaves this class only as a parsed int, as do navBgColor
	 * and loginBtnColor.
	 */
	@DatabaseField(columnName = "navFgColor")
	private String navFgColor;

	@DatabaseField(columnName = "navBgColor")
	private String navBgColor;

	@DatabaseField(columnName = "loginBtnColor")
	private String loginBtnColor;

	/**
	 * JSON text that only getMoreInfo exposes, already decoded into a MoreInfo.
	 */
	@DatabaseField(columnName = "moreInfo")
	private String moreInfo;

	/**
	 * A plain int field, so it stays 0 until a value is set or loaded.
	 */
	@DatabaseField(columnName = "homeScreenVersion")
	private int homeScreenVersion;

	/**
	 * The only column callers can change through this class.
	 */
	@DatabaseField(columnName = "loggedIn")
	private boolean loggedIn;

	/**
	 * Switch text read only through isOn: "1" or "true" in any case turns it on; anything else,
	 * "yes" included, is off.
	 */
	@DatabaseField(columnName = "hasPresentations")
	private String hasPresentations;

	@DatabaseField(columnName = "hasPosters")
	private String hasPosters;

	@DatabaseField(columnName = "hasExhibitors")
	private String hasExhibitors;

	@DatabaseField(columnName = "hasAttendees")
	private String hasAttendees;

	@DatabaseField(columnName = "hasWhosWho")
	private String hasWhosWho;

	@DatabaseField(columnName = "hasPresentationNumbers")
	private String hasPresentationNumbers;

	@DatabaseField(columnName = "hasLoginQr")
	private String hasLoginQr;

	@DatabaseField(columnName = "showAttendeeOrg")
	private String showAttendeeOrg;

	@DatabaseField(columnName = "showSpeakerPhotos")
	private String showSpeakerPhotos;

	@DatabaseField(columnName = "showForgotPassword")
	private String showForgotPassword;

	@DatabaseField(columnName = "showSessions")
	private String showSessions;

	@DatabaseField(columnName = "enforceStrictSessions")
	private String enforceStrictSessions;

	@DatabaseField(columnName = "suppressShareUrl")
	private String suppressShareUrl;

	/**
	 * The plain getters below return stored text as is, null for an empty column; none trims or
	 * defaults.
	 */
	public String getEventID() {
		return eventID;
	}

	public String getClientID() {
		return clientID;
	}

	public String getEventName() {
		return eventName;
	}

	public String getEventCode() {
		return eventCode;
	}

	public String getEventLoginStyle() {
		return eventLoginStyle;
	}

	public String getEventCreateAccStyle() {
		return eventCreateAccStyle;
	}

	public String getTurboLogin() {
		return turboLogin;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public String getLaunchpadUrl() {
		return launchpadUrl;
	}

	public String getAltLogInUrl() {
		return altLogInUrl;
	}

	public String getForgotPasswordUrl() {
		return forgotPasswordUrl;
	}

	public String getCreateAccountPW() {
		return createAccountPW;
	}

	public String getWifiPassword() {
		return wifiPassword;
	}

	public String getLoginLabels() {
		return loginLabels;
	}

	public String getLoginPWcase() {
		return loginPWcase;
	}

	public String getLoginPWhide() {
		return loginPWhide;
	}

	public String getStartUnixTimeStamp() {
		return startUnixTimeStamp;
	}

	public String getEndUnixTimeStamp() {
		return endUnixTimeStamp;
	}

	public String getLabels() {
		return labels;
	}

	public String getLabelFriends() {
		return labelFriends;
	}

	public String getLabelPresentationSection() {
		return labelPresentationSection;
	}

	public String getWhosWhoLabel() {
		return whosWhoLabel;
	}

	public String getSessionProfilePage() {
		return sessionProfilePage;
	}

	public String getByDaySorting() {
		return byDaySorting;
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

	public String getAppUserAccessLevels() {
		return appUserAccessLevels;
	}

	public String getAppUserImageFlag() {
		return appUserImageFlag;
	}

	public String getEventFilterCode() {
		return eventFilterCode;
	}

	public String getEventBucket() {
		return eventBucket;
	}

	public String getEventAlbumCover() {
		return eventAlbumCover;
	}

	public String getLandBanner() {
		return landBanner;
	}

	public String getPortBanner() {
		return portBanner;
	}

	public String getLandSponsorSplash() {
		return landSponsorSplash;
	}

	public String getPortSponsorSplash() {
		return portSponsorSplash;
	}

	public String getLandMenu() {
		return landMenu;
	}

	public String getPortMenu() {
		return portMenu;
	}

	public String getLandSplash() {
		return landSplash;
	}

	public String getPortSplash() {
		return portSplash;
	}

	public String getBannerJson() {
		return bannerJson;
	}

	public int getHomeScreenVersion() {
		return homeScreenVersion;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * Sets only the in-memory field; nothing in this class writes the row back.
	 */
	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/**
	 * E.g. " 1 " trims to "1" and gives true; "0", null or "" give false.
	 */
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

	public boolean hasWhosWho() {
		return isOn(hasWhosWho);
	}

	public boolean hasPresentationNumbers() {
		return isOn(hasPresentationNumbers);
	}

	public boolean hasLoginQr() {
		return isOn(hasLoginQr);
	}

	public boolean showAttendeeOrg() {
		return isOn(showAttendeeOrg);
	}

	public boolean showSpeakerPhotos() {
		return isOn(showSpeakerPhotos);
	}

	public boolean showForgotPassword() {
		return isOn(showForgotPassword);
	}

	public boolean showSessions() {
		return isOn(showSessions);
	}

	public boolean enforceStrictSessions() {
		return isOn(enforceStrictSessions);
	}

	public boolean suppressShareUrl() {
		return isOn(suppressShareUrl);
	}

	/**
	 * navFgColor as a colour int, white when it is missing or not a colour.
	 */
	public int getNavFgColor() {
		// E.g. "#FF0000" gives 0xFFFF0000, with the alpha filled in as opaque, while "FF0000"
		// without the hash fails to parse and yields white.
		return parseColor(navFgColor, Color.WHITE);
	}

	/**
	 * navBgColor as a colour int, black when it is missing or not a colour.
	 */
	public int getNavBgColor() {
		// E.g. null or "#12345", five hex digits and so not a colour, gives black.
		return parseColor(navBgColor, Color.BLACK);
	}

	/**
	 * Same value as getNavFgColor under a second name, as getNavigationBackgroundColor is for
	 * getNavBgColor.
	 */
	public int getNavigationForegroundColor() {
		return getNavFgColor();
	}

	public int getNavigationBackgroundColor() {
		return getNavBgColor();
	}

	/**
	 * True exactly when getLoginBtnColor would use loginBtnColor itself instead of falling back;
	 * it repeats parseColor's blank and parse checks, so the two must change together.
	 */
	public boolean hasLoginButtonColor() {
		// Same blank guard as parseColor, for the same reason.
		if (loginBtnColor == null || loginBtnColor.trim().isEmpty()) {
			return false;
		}
		try {
			// The result is dropped; the call only tests that the text parses.
			Color.parseColor(loginBtnColor.trim());
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/**
	 * loginBtnColor as a colour int, the navigation background colour when it is missing or not a
	 * colour.
	 */
	public int getLoginBtnColor() {
		// Falls back in two steps: a blank or bad loginBtnColor with navBgColor "#112233" gives
		// 0xFF112233, and with both blank the result is black.
		return parseColor(loginBtnColor, getNavBgColor());
	}

	/**
	 * The "more info" sections parsed from the moreInfo JSON text; null when there is none or it
	 * cannot be read.
	 */
	public MoreInfo getMoreInfo() {
		// Blank text returns null without calling Gson.
		if (moreInfo == null || moreInfo.trim().isEmpty()) {
			return null;
		}
		try {
			// A fresh Gson each call; the text "null" also yields null, so callers get null for
			// absent, blank, literal null or malformed JSON alike.
			return new Gson().fromJson(moreInfo, MoreInfo.class);
		} catch (JsonParseException e) {
			return null;
		}
	}

	/**
	 * Both comparisons use the trimmed text; "True" is on, "1.0" and "on" are off.
	 */
	private static boolean isOn(String value) {
		return value != null && ("1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim()));
	}

	private static int parseColor(String value, int fallback) {
		// Needed before parsing: Color.parseColor reads the first character, so "" would throw
		// StringIndexOutOfBoundsException, which the catch below does not handle.
		if (value == null || value.trim().isEmpty()) {
			return fallback;
		}
		try {
			// Trimmed so " #FFFFFF " still parses; unknown text throws IllegalArgumentException,
			// which becomes the fallback.
			return Color.parseColor(value.trim());
		} catch (IllegalArgumentException e) {
			return fallback;
		}
	}
}
