/*
 * Read-only view of the presentation display settings, apart from the day-button phone format,
 * whose setter lets it be replaced after parsing. Each getter returns its field as stored, and
 * getBrowseByTitleBCF is the one getter that guards its value.
 */
package com.velnevio.mydefaultpname.presentations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The presentation part of the event JSON: list, profile and day-button display settings.
 * Gson fills it through the no-argument constructor, so initializers are the defaults for keys
 * the JSON leaves out.
 */
public class PresentationSettings implements Serializable {

	/**
	 * Stays 2 when the key is absent; a JSON value replaces it as given, with no range check.
	 */
	@SerializedName("numberOfSessionLines")
	private int numberOfSessionLines = 2;

	/**
	 * Gson stores null here if the JSON holds an explicit null, which is why the getter
	 * substitutes an empty array.
	 */
	@SerializedName("browseByTitleBCF")
	private String[] browseByTitleBCF = new String[0];

	/**
	 * True unless the JSON says otherwise, while the three session show flags below default to
	 * false.
	 */
	@SerializedName("showDateTime")
	private boolean showDateTime = true;

	@SerializedName("showSessionTrack")
	private boolean showSessionTrack;

	@SerializedName("showSessionType")
	private boolean showSessionType;

	@SerializedName("showSessionLocation")
	private boolean showSessionLocation;

	@SerializedName("sessionAbstractScreenDisplayMode")
	private int sessionAbstractScreenDisplayMode;

	@SerializedName("abstractDisplayMode")
	private int abstractDisplayMode;

	/**
	 * Kept as the raw JSON string; no date parsing happens in this class.
	 */
	@SerializedName("presentationEmbargoDate")
	private String presentationEmbargoDate;

	@SerializedName("presentationDayButtonFormat")
	private String presentationDayButtonFormat;

	@SerializedName("presentationDayButtonPhoneFormat")
	private String presentationDayButtonPhoneFormat;

	/**
	 * Held as text with "0" as its default, not as a boolean.
	 */
	@SerializedName("showCreditsOnProfile")
	private String showCreditsOnProfile = "0";

	@SerializedName("ceCreditColor")
	private String ceCreditColor;

	/**
	 * The two ce texts default to empty rather than null, unlike ceCreditColor and
	 * checkinInstructions, which stay null when absent.
	 */
	@SerializedName("ceStartingText")
	private String ceStartingText = "";

	@SerializedName("ceEndingText")
	private String ceEndingText = "";

	@SerializedName("checkinInstructions")
	private String checkinInstructions;

	public int getNumberOfSessionLines() {
		return numberOfSessionLines;
	}

	public String[] getBrowseByTitleBCF() {
		// Never returns null. The returned array is the field itself, so writing into it changes
		// these settings.
		return browseByTitleBCF != null ? browseByTitleBCF : new String[0];
	}

	public boolean isShowDateTime() {
		return showDateTime;
	}

	public boolean getShowSessionTrack() {
		return showSessionTrack;
	}

	public boolean getShowSessionType() {
		return showSessionType;
	}

	public boolean getShowSessionLocation() {
		return showSessionLocation;
	}

	public int getSessionAbstractScreenDisplayMode() {
		return sessionAbstractScreenDisplayMode;
	}

	public int getAbstractDisplayMode() {
		return abstractDisplayMode;
	}

	public String getPresentationEmbargoDate() {
		return presentationEmbargoDate;
	}

	public String getPresentationDayButtonFormat() {
		return presentationDayButtonFormat;
	}

	public String getPresentationDayButtonPhoneFormat() {
		return presentationDayButtonPhoneFormat;
	}

	/**
	 * The only setter, so this format can be changed after Gson has filled the object.
	 */
	public void setPresentationDayButtonPhoneFormat(String presentationDayButtonPhoneFormat) {
		this.presentationDayButtonPhoneFormat = presentationDayButtonPhoneFormat;
	}

	public String getShowCreditsOnProfile() {
		return showCreditsOnProfile;
	}

	public String getCeCreditColor() {
		return ceCreditColor;
	}

	public String getCeStartingText() {
		return ceStartingText;
	}

	public String getCeEndingText() {
		return ceEndingText;
	}

	public String getCheckinInstructions() {
		return checkinInstructions;
	}
}
