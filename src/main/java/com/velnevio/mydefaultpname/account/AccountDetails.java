/*
 * Stores one account as an ORMLite row, with every column a String except the consent, profile and
 * audio flags, which are booleans. A few methods turn stored text into usable values:
 * comma-separated build codes and access levels are split and trimmed by splitList, and the role
 * and lead JSON columns are parsed with a Gson instance from NetworkFactory. The parsers fall back
 * to empty results when the text is blank or cannot be read. Access checks compare the account's
 * access level or role against lists the caller supplies.
 */
package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.di.NetworkFactory;

/**
 * The signed-in account for one event. appEventID and appClientID scope the row locally; the
 * Account* ids are the values the AccountDetails XML sends. The account* fields are filled from
 * that XML, the accountShare* fields are the profile the user shares with other attendees.
 */
public class AccountDetails implements Serializable {

	/**
	 * The primary key is assigned by the code that saves the row rather than generated, so two
	 * rows cannot share an id.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String id;

	/**
	 * Private with only a getter, and nothing in this class assigns it, so its value comes from
	 * the stored row.
	 */
	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "accountID")
	private String accountID;

	@DatabaseField(columnName = "accountEventID")
	private String accountEventID;

	@DatabaseField(columnName = "accountClientID")
	private String accountClientID;

	/**
	 * Read-only here like appEventID: only a getter exists.
	 */
	@DatabaseField(columnName = "accountKey")
	private String accountKey;

	@DatabaseField(columnName = "accountFirstName")
	private String accountFirstName;

	@DatabaseField(columnName = "accountLastName")
	private String accountLastName;

	@DatabaseField(columnName = "accountEmail")
	private String accountEmail;

	@DatabaseField(columnName = "accountOrganization")
	private String accountOrganization;

	@DatabaseField(columnName = "accountPosition")
	private String accountPosition;

	/**
	 * hasAppUserAccess trims this value before comparing, so stored padding does not matter there.
	 */
	@DatabaseField(columnName = "accountAccessLevel")
	private String accountAccessLevel;

	@DatabaseField(columnName = "accountAssocID")
	private String accountAssocID;

	@DatabaseField(columnName = "accountRegID")
	private String accountRegID;

	/**
	 * Ten free-form custom columns, each with its own getter and setter pair.
	 */
	@DatabaseField(columnName = "accountCustom1")
	private String accountCustom1;

	@DatabaseField(columnName = "accountCustom2")
	private String accountCustom2;

	@DatabaseField(columnName = "accountCustom3")
	private String accountCustom3;

	@DatabaseField(columnName = "accountCustom4")
	private String accountCustom4;

	@DatabaseField(columnName = "accountCustom5")
	private String accountCustom5;

	@DatabaseField(columnName = "accountCustom6")
	private String accountCustom6;

	@DatabaseField(columnName = "accountCustom7")
	private String accountCustom7;

	@DatabaseField(columnName = "accountCustom8")
	private String accountCustom8;

	@DatabaseField(columnName = "accountCustom9")
	private String accountCustom9;

	@DatabaseField(columnName = "accountCustom10")
	private String accountCustom10;

	@DatabaseField(columnName = "accountUCodesMP3")
	private String accountUCodesMP3;

	@DatabaseField(columnName = "accountUCodesPDF")
	private String accountUCodesPDF;

	/**
	 * From here through accountQrCodeBlob the columns have setters but no getters, so they are
	 * written into the row and read back only from the stored data.
	 */
	@DatabaseField(columnName = "accountTelephoneOffice")
	private String accountTelephoneOffice;

	@DatabaseField(columnName = "accountAppPush")
	private String accountAppPush;

	@DatabaseField(columnName = "accountCity")
	private String accountCity;

	@DatabaseField(columnName = "accountState")
	private String accountState;

	@DatabaseField(columnName = "accountZip")
	private String accountZip;

	@DatabaseField(columnName = "accountCountry")
	private String accountCountry;

	@DatabaseField(columnName = "accountStatus")
	private String accountStatus;

	@DatabaseField(columnName = "accountDateCreated")
	private String accountDateCreated;

	@DatabaseField(columnName = "accountLoginsApp")
	private String accountLoginsApp;

	@DatabaseField(columnName = "accountLoginsWebsite")
	private String accountLoginsWebsite;

	@DatabaseField(columnName = "accountDateLastLoginApp")
	private String accountDateLastLoginApp;

	@DatabaseField(columnName = "accountDateLastLoginWebsite")
	private String accountDateLastLoginWebsite;

	@DatabaseField(columnName = "accountAppDataStorage")
	private String accountAppDataStorage;

	@DatabaseField(columnName = "accountAttendeeFlag")
	private String accountAttendeeFlag;

	@DatabaseField(columnName = "accountQrCodeBlob")
	private String accountQrCodeBlob;

	/**
	 * From this flag on, the share columns hold what the user shares with other attendees, kept
	 * apart from the account* values above.
	 */
	@DatabaseField(columnName = "accountShareFlag")
	private String accountShareFlag;

	@DatabaseField(columnName = "accountShareFavFlag")
	private String accountShareFavFlag;

	@DatabaseField(columnName = "accountShareCompaniesFlag")
	private String accountShareCompaniesFlag;

	@DatabaseField(columnName = "accountShareDateUpdated")
	private String accountShareDateUpdated;

	@DatabaseField(columnName = "accountShareFirstName")
	private String accountShareFirstName;

	@DatabaseField(columnName = "accountShareLastName")
	private String accountShareLastName;

	@DatabaseField(columnName = "accountSharePosition")
	private String accountSharePosition;

	@DatabaseField(columnName = "accountShareOrganization")
	private String accountShareOrganization;

	@DatabaseField(columnName = "accountShareCity")
	private String accountShareCity;

	@DatabaseField(columnName = "accountShareState")
	private String accountShareState;

	@DatabaseField(columnName = "accountShareCountry")
	private String accountShareCountry;

	@DatabaseField(columnName = "accountShareTelephoneCell")
	private String accountShareTelephoneCell;

	@DatabaseField(columnName = "accountShareTelephoneOffice")
	private String accountShareTelephoneOffice;

	@DatabaseField(columnName = "accountShareEmail")
	private String accountShareEmail;

	@DatabaseField(columnName = "accountShareBiography")
	private String accountShareBiography;

	@DatabaseField(columnName = "accountShareWebsite")
	private String accountShareWebsite;

	@DatabaseField(columnName = "accountShareFacebook")
	private String accountShareFacebook;

	@DatabaseField(columnName = "accountShareLinkedIn")
	private String accountShareLinkedIn;

	@DatabaseField(columnName = "accountShareTwitter")
	private String accountShareTwitter;

	@DatabaseField(columnName = "accountShareBlog")
	private String accountShareBlog;

	@DatabaseField(columnName = "accountSharePhoto")
	private String accountSharePhoto;

	@DatabaseField(columnName = "pronouns")
	private String pronouns;

	/**
	 * Text, separate from the privacySigned boolean further down; only a setter exists.
	 */
	@DatabaseField(columnName = "privacyConsent")
	private String privacyConsent;

	@DatabaseField(columnName = "lockData")
	private String lockData;

	/**
	 * Stored as plain text; nothing in this class parses these id lists.
	 */
	@DatabaseField(columnName = "ribbonIDs")
	private String ribbonIDs;

	@DatabaseField(columnName = "categoryIDs")
	private String categoryIDs;

	@DatabaseField(columnName = "trackIDs")
	private String trackIDs;

	/**
	 * The field name and column name differ in case ("rosterId"), and ORMLite queries must use the
	 * column name.
	 */
	@DatabaseField(columnName = "rosterId")
	private String rosterID;

	@DatabaseField(columnName = "profileId")
	private String profileID;

	/**
	 * One comma-separated string. setPrivateBuildCodes takes the raw text while
	 * getPrivateBuildCodes returns a split array, so the two accessors have different types.
	 */
	@DatabaseField(columnName = "privateBuildCode")
	private String privateBuildCodes;

	/**
	 * Matched exactly by hasTeamMemberAccess, with case and spacing included.
	 */
	@DatabaseField(columnName = "role")
	private String role;

	/**
	 * A JSON array of home tiles, parsed afresh on every getRoleTiles call.
	 */
	@DatabaseField(columnName = "roleJson")
	private String roleJson;

	/**
	 * Parsed into a LeadJsonObject on every getLeadJsonObject call; the setter stores the raw text
	 * as given.
	 */
	@DatabaseField(columnName = "leadJSON")
	private String leadJSON;

	/**
	 * "0800", "2400" or "3200"; the settings dialog shows a missing value as "0800" (medium).
	 */
	@DatabaseField(columnName = "posterQuality")
	private String posterQuality = "0800";

	/**
	 * The boolean columns are false on a new object until set.
	 */
	@DatabaseField(columnName = "gdprSigned")
	private boolean gdprSigned;

	@DatabaseField(columnName = "privacySigned")
	private boolean privacySigned;

	@DatabaseField(columnName = "frontMatterSigned")
	private boolean frontMatterSigned;

	@DatabaseField(columnName = "basicProfilePosted")
	private boolean basicProfilePosted;

	@DatabaseField(columnName = "shareProfilePosted")
	private boolean shareProfilePosted;

	@DatabaseField(columnName = "shareProfileEntered")
	private boolean shareProfileEntered;

	@DatabaseField(columnName = "saveAudioFiles")
	private boolean saveAudioFiles;

	@DatabaseField(columnName = "autoPlayAudio")
	private boolean autoPlayAudio;

	public String getAppEventID() {
		return appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getAccountEventID() {
		return accountEventID;
	}

	public void setAccountEventID(String accountEventID) {
		this.accountEventID = accountEventID;
	}

	public String getAccountClientID() {
		return accountClientID;
	}

	public void setAccountClientID(String accountClientID) {
		this.accountClientID = accountClientID;
	}

	public String getAccountKey() {
		return accountKey;
	}

	public String getAccountFirstName() {
		return accountFirstName;
	}

	public void setAccountFirstName(String accountFirstName) {
		this.accountFirstName = accountFirstName;
	}

	public String getAccountLastName() {
		return accountLastName;
	}

	public void setAccountLastName(String accountLastName) {
		this.accountLastName = accountLastName;
	}

	public String getAccountEmail() {
		return accountEmail;
	}

	public void setAccountEmail(String accountEmail) {
		this.accountEmail = accountEmail;
	}

	public String getAccountOrganization() {
		return accountOrganization;
	}

	public String getAccountPosition() {
		return accountPosition;
	}

	public String getAccountAccessLevel() {
		return accountAccessLevel;
	}

	public void setAccountAccessLevel(String accountAccessLevel) {
		this.accountAccessLevel = accountAccessLevel;
	}

	public String getAccountAssocID() {
		return accountAssocID;
	}

	public void setAccountAssocID(String accountAssocID) {
		this.accountAssocID = accountAssocID;
	}

	public String getAccountRegID() {
		return accountRegID;
	}

	public void setAccountRegID(String accountRegID) {
		this.accountRegID = accountRegID;
	}

	public String getAccountCustom1() {
		return accountCustom1;
	}

	public void setAccountCustom1(String accountCustom1) {
		this.accountCustom1 = accountCustom1;
	}

	public String getAccountCustom2() {
		return accountCustom2;
	}

	public void setAccountCustom2(String accountCustom2) {
		this.accountCustom2 = accountCustom2;
	}

	public String getAccountCustom3() {
		return accountCustom3;
	}

	public void setAccountCustom3(String accountCustom3) {
		this.accountCustom3 = accountCustom3;
	}

	public String getAccountCustom4() {
		return accountCustom4;
	}

	public void setAccountCustom4(String accountCustom4) {
		this.accountCustom4 = accountCustom4;
	}

	public String getAccountCustom5() {
		return accountCustom5;
	}

	public void setAccountCustom5(String accountCustom5) {
		this.accountCustom5 = accountCustom5;
	}

	public String getAccountCustom6() {
		return accountCustom6;
	}

	public void setAccountCustom6(String accountCustom6) {
		this.accountCustom6 = accountCustom6;
	}

	public String getAccountCustom7() {
		return accountCustom7;
	}

	public void setAccountCustom7(String accountCustom7) {
		this.accountCustom7 = accountCustom7;
	}

	public String getAccountCustom8() {
		return accountCustom8;
	}

	public void setAccountCustom8(String accountCustom8) {
		this.accountCustom8 = accountCustom8;
	}

	public String getAccountCustom9() {
		return accountCustom9;
	}

	public void setAccountCustom9(String accountCustom9) {
		this.accountCustom9 = accountCustom9;
	}

	public String getAccountCustom10() {
		return accountCustom10;
	}

	public void setAccountCustom10(String accountCustom10) {
		this.accountCustom10 = accountCustom10;
	}

	/**
	 * The getter is spelled with "Mp3" while the setter and field use "MP3"; callers must use each
	 * name as written.
	 */
	public String getAccountUCodesMp3() {
		return accountUCodesMP3;
	}

	public void setAccountUCodesMP3(String accountUCodesMP3) {
		this.accountUCodesMP3 = accountUCodesMP3;
	}

	public String getAccountUCodesPDF() {
		return accountUCodesPDF;
	}

	public void setAccountUCodesPDF(String accountUCodesPDF) {
		this.accountUCodesPDF = accountUCodesPDF;
	}

	public void setAccountTelephoneOffice(String accountTelephoneOffice) {
		this.accountTelephoneOffice = accountTelephoneOffice;
	}

	public void setAccountAppPush(String accountAppPush) {
		this.accountAppPush = accountAppPush;
	}

	public void setAccountCity(String accountCity) {
		this.accountCity = accountCity;
	}

	public void setAccountState(String accountState) {
		this.accountState = accountState;
	}

	public void setAccountZip(String accountZip) {
		this.accountZip = accountZip;
	}

	public void setAccountCountry(String accountCountry) {
		this.accountCountry = accountCountry;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public void setAccountDateCreated(String accountDateCreated) {
		this.accountDateCreated = accountDateCreated;
	}

	public void setAccountLoginsApp(String accountLoginsApp) {
		this.accountLoginsApp = accountLoginsApp;
	}

	public void setAccountLoginsWebsite(String accountLoginsWebsite) {
		this.accountLoginsWebsite = accountLoginsWebsite;
	}

	public void setAccountDateLastLoginApp(String accountDateLastLoginApp) {
		this.accountDateLastLoginApp = accountDateLastLoginApp;
	}

	public void setAccountDateLastLoginWebsite(String accountDateLastLoginWebsite) {
		this.accountDateLastLoginWebsite = accountDateLastLoginWebsite;
	}

	public void setAccountAppDataStorage(String accountAppDataStorage) {
		this.accountAppDataStorage = accountAppDataStorage;
	}

	public void setAccountAttendeeFlag(String accountAttendeeFlag) {
		this.accountAttendeeFlag = accountAttendeeFlag;
	}

	public void setAccountQrCodeBlob(String accountQrCodeBlob) {
		this.accountQrCodeBlob = accountQrCodeBlob;
	}

	public String getAccountShareFlag() {
		return accountShareFlag;
	}

	public void setAccountShareFlag(String accountShareFlag) {
		this.accountShareFlag = accountShareFlag;
	}

	public void setAccountShareFavFlag(String accountShareFavFlag) {
		this.accountShareFavFlag = accountShareFavFlag;
	}

	public void setAccountShareCompaniesFlag(String accountShareCompaniesFlag) {
		this.accountShareCompaniesFlag = accountShareCompaniesFlag;
	}

	public void setAccountShareDateUpdated(String accountShareDateUpdated) {
		this.accountShareDateUpdated = accountShareDateUpdated;
	}

	public String getAccountShareFirstName() {
		return accountShareFirstName;
	}

	public void setAccountShareFirstName(String accountShareFirstName) {
		this.accountShareFirstName = accountShareFirstName;
	}

	public String getAccountShareLastName() {
		return accountShareLastName;
	}

	public void setAccountShareLastName(String accountShareLastName) {
		this.accountShareLastName = accountShareLastName;
	}

	public String getAccountSharePosition() {
		return accountSharePosition;
	}

	public void setAccountSharePosition(String accountSharePosition) {
		this.accountSharePosition = accountSharePosition;
	}

	public String getAccountShareOrganization() {
		return accountShareOrganization;
	}

	public void setAccountShareOrganization(String accountShareOrganization) {
		this.accountShareOrganization = accountShareOrganization;
	}

	public String getAccountShareCity() {
		return accountShareCity;
	}

	public void setAccountShareCity(String accountShareCity) {
		this.accountShareCity = accountShareCity;
	}

	public String getAccountShareState() {
		return accountShareState;
	}

	public void setAccountShareState(String accountShareState) {
		this.accountShareState = accountShareState;
	}

	public String getAccountShareCountry() {
		return accountShareCountry;
	}

	public void setAccountShareCountry(String accountShareCountry) {
		this.accountShareCountry = accountShareCountry;
	}

	public String getAccountShareTelephoneCell() {
		return accountShareTelephoneCell;
	}

	public void setAccountShareTelephoneCell(String accountShareTelephoneCell) {
		this.accountShareTelephoneCell = accountShareTelephoneCell;
	}

	public String getAccountShareTelephoneOffice() {
		return accountShareTelephoneOffice;
	}

	public void setAccountShareTelephoneOffice(String accountShareTelephoneOffice) {
		this.accountShareTelephoneOffice = accountShareTelephoneOffice;
	}

	public String getAccountShareEmail() {
		return accountShareEmail;
	}

	public void setAccountShareEmail(String accountShareEmail) {
		this.accountShareEmail = accountShareEmail;
	}

	public String getAccountShareBiography() {
		return accountShareBiography;
	}

	public void setAccountShareBiography(String accountShareBiography) {
		this.accountShareBiography = accountShareBiography;
	}

	public String getAccountShareWebsite() {
		return accountShareWebsite;
	}

	public void setAccountShareWebsite(String accountShareWebsite) {
		this.accountShareWebsite = accountShareWebsite;
	}

	public String getAccountShareFacebook() {
		return accountShareFacebook;
	}

	public void setAccountShareFacebook(String accountShareFacebook) {
		this.accountShareFacebook = accountShareFacebook;
	}

	public String getAccountShareLinkedIn() {
		return accountShareLinkedIn;
	}

	public void setAccountShareLinkedIn(String accountShareLinkedIn) {
		this.accountShareLinkedIn = accountShareLinkedIn;
	}

	public String getAccountShareTwitter() {
		return accountShareTwitter;
	}

	public void setAccountShareTwitter(String accountShareTwitter) {
		this.accountShareTwitter = accountShareTwitter;
	}

	public String getAccountShareBlog() {
		return accountShareBlog;
	}

	public void setAccountShareBlog(String accountShareBlog) {
		this.accountShareBlog = accountShareBlog;
	}

	public String getAccountSharePhoto() {
		return accountSharePhoto;
	}

	public void setAccountSharePhoto(String accountSharePhoto) {
		this.accountSharePhoto = accountSharePhoto;
	}

	public String getPronouns() {
		return pronouns;
	}

	public void setPronouns(String pronouns) {
		this.pronouns = pronouns;
	}

	public void setPrivacyConsent(String privacyConsent) {
		this.privacyConsent = privacyConsent;
	}

	public String getLockData() {
		return lockData;
	}

	public void setLockData(String lockData) {
		this.lockData = lockData;
	}

	public void setRibbonIDs(String ribbonIDs) {
		this.ribbonIDs = ribbonIDs;
	}

	public void setCategoryIDs(String categoryIDs) {
		this.categoryIDs = categoryIDs;
	}

	public void setTrackIDs(String trackIDs) {
		this.trackIDs = trackIDs;
	}

	public void setRosterID(String rosterID) {
		this.rosterID = rosterID;
	}

	public void setProfileID(String profileID) {
		this.profileID = profileID;
	}

	/**
	 * Takes the comma-separated text as stored; for example, "A, B" later reads back as ["A",
	 * "B"].
	 */
	public void setPrivateBuildCodes(String privateBuildCodes) {
		this.privateBuildCodes = privateBuildCodes;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setRoleJson(String roleJson) {
		this.roleJson = roleJson;
	}

	/**
	 * Returns the raw stored text; getLeadJsonObject gives the parsed form.
	 */
	public String getLeadJson() {
		return leadJSON;
	}

	public void setLeadJSON(String leadJSON) {
		this.leadJSON = leadJSON;
	}

	// leadJSON parsed; empty when there is no lead JSON or it cannot be read.
	public LeadJsonObject getLeadJsonObject() {
		LeadJsonObject lead = null;
		// The trim check makes whitespace-only text count as no JSON, so Gson is skipped.
		if (leadJSON != null && !leadJSON.trim().isEmpty()) {
			try {
				// A JSON null literal makes fromJson return null, which the return line also turns
				// into an empty object.
				lead = NetworkFactory.createGson().fromJson(leadJSON, LeadJsonObject.class);
			} catch (JsonParseException e) {
				lead = null;
			}
		}
		// Callers therefore never receive null and can read fields without checking.
		return lead != null ? lead : new LeadJsonObject();
	}

	public String getPosterQuality() {
		return posterQuality;
	}

	public void setPosterQuality(String posterQuality) {
		this.posterQuality = posterQuality;
	}

	/**
	 * gdprSigned has only a setter, while privacy and front-matter signing have both accessors.
	 */
	public void setGdprSigned(boolean gdprSigned) {
		this.gdprSigned = gdprSigned;
	}

	public boolean isPrivacySigned() {
		return privacySigned;
	}

	public boolean isFrontMatterSigned() {
		return frontMatterSigned;
	}

	public void setPrivacySigned(boolean privacySigned) {
		this.privacySigned = privacySigned;
	}

	public void setFrontMatterSigned(boolean frontMatterSigned) {
		this.frontMatterSigned = frontMatterSigned;
	}

	public void setBasicProfilePosted(boolean basicProfilePosted) {
		this.basicProfilePosted = basicProfilePosted;
	}

	public void setShareProfilePosted(boolean shareProfilePosted) {
		this.shareProfilePosted = shareProfilePosted;
	}

	public boolean isShareProfileEntered() {
		return shareProfileEntered;
	}

	public void setShareProfileEntered(boolean shareProfileEntered) {
		this.shareProfileEntered = shareProfileEntered;
	}

	public boolean isSaveAudioFiles() {
		return saveAudioFiles;
	}

	public void setSaveAudioFiles(boolean saveAudioFiles) {
		this.saveAudioFiles = saveAudioFiles;
	}

	public boolean isAutoPlayAudio() {
		return autoPlayAudio;
	}

	public void setAutoPlayAudio(boolean autoPlayAudio) {
		this.autoPlayAudio = autoPlayAudio;
	}

	/**
	 * The private build codes held by this account, from the comma-separated stored text. Empty
	 * when none are stored.
	 */
	public String[] getPrivateBuildCodes() {
		// For example, "A1, ,B2" gives ["A1", "B2"], and null stored text gives an empty array.
		return splitList(privateBuildCodes).toArray(new String[0]);
	}

	/**
	 * Whether this account may see app users. accessLevels is the config's comma-separated list
	 * of allowed access levels; an empty list allows every account.
	 */
	public boolean hasAppUserAccess(String accessLevels) {
		// For example, "2, 3" as the list with " 3 " as the level gives true. A null or blank list
		// leaves levels empty, so every account passes, even one with no level.
		List<String> levels = splitList(accessLevels);
		return levels.isEmpty() || (accountAccessLevel != null && levels.contains(accountAccessLevel.trim()));
	}

	/**
	 * Whether this account's role is one of the roles allowed to see team members.
	 */
	public boolean hasTeamMemberAccess(List<String> roles) {
		// Unlike hasAppUserAccess, a null or empty roles list denies access, and the role is not
		// trimmed; for example, "Staff " does not match "Staff".
		return roles != null && role != null && roles.contains(role);
	}

	/**
	 * The extra home tiles of this account's role, parsed from the JSON array in roleJson. Empty
	 * when there is no role JSON or it cannot be read.
	 */
	public List<HomeScreenWidget> getRoleTiles() {
		List<HomeScreenWidget> tiles = null;
		// Uses the same blank check and fallback as getLeadJsonObject.
		if (roleJson != null && !roleJson.trim().isEmpty()) {
			try {
				// The anonymous TypeToken subclass keeps the generic List<HomeScreenWidget> type,
				// so Gson builds HomeScreenWidget elements rather than generic maps.
				tiles = NetworkFactory.createGson().fromJson(roleJson, new TypeToken<List<HomeScreenWidget>>() {}.getType());
			} catch (JsonParseException e) {
				tiles = null;
			}
		}
		// A JSON null also ends here; in both cases the list is new on every call, so callers may
		// change it freely.
		return tiles != null ? tiles : new ArrayList<HomeScreenWidget>();
	}

	/**
	 * Shared by the build-code and access-level methods: splits on commas, trims each part and
	 * drops blanks, keeping order and duplicates; for example, "a,,b, a" gives ["a", "b", "a"].
	 */
	private static List<String> splitList(String text) {
		List<String> items = new ArrayList<String>();
		if (text != null) {
			// String.split drops trailing empty strings, and the blank check catches the rest,
			// such as the empty parts in ",," or a lone " ".
			for (String item : text.split(",")) {
				if (!item.trim().isEmpty()) {
					items.add(item.trim());
				}
			}
		}
		return items;
	}
}
