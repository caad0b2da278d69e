/*
 * Maps one attendee row of the app users feed to an ORMLite table, with every column stored as a
 * string and Lombok generating the accessors. Beyond storage, it derives display text (initials
 * and a city and state line) and turns the user into a fresh LeadEntity when the user is captured
 * as a lead. The section adapter, the shareable and the message sender read these fields through
 * the generated getters.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * An attendee who uses the app, as sent by the app users feed. Flags such as shareStatus and
 * bookmarked are "1"/"0" strings.
 */
@Getter
@Setter
public class AppUser implements Serializable {

	/**
	 * Row key: saving a user whose accountID is already stored, for example through createOrUpdate
	 * in SaveAppUsersTask, overwrites that row instead of adding one. The same id becomes the
	 * lead's key in toLeadEntity.
	 */
	@DatabaseField(columnName = "accountID", id = true)
	private String accountID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "accountUNIXstamp")
	private String accountUNIXstamp;

	@DatabaseField(columnName = "firstName")
	private String firstName;

	@DatabaseField(columnName = "lastName")
	private String lastName;

	@DatabaseField(columnName = "position")
	private String position;

	@DatabaseField(columnName = "organization")
	private String organization;

	@DatabaseField(columnName = "city")
	private String city;

	@DatabaseField(columnName = "state")
	private String state;

	@DatabaseField(columnName = "country")
	private String country;

	@DatabaseField(columnName = "officePhone")
	private String officePhone;

	@DatabaseField(columnName = "cellPhone")
	private String cellPhone;

	@DatabaseField(columnName = "email")
	private String email;

	@DatabaseField(columnName = "lrOfficePhone")
	private String lrOfficePhone;

	@DatabaseField(columnName = "lrCellPhone")
	private String lrCellPhone;

	@DatabaseField(columnName = "lrEmail")
	private String lrEmail;

	@DatabaseField(columnName = "photo")
	private String photo;

	@DatabaseField(columnName = "shareStatus")
	private String shareStatus;

	/**
	 * Only the exact string "1" shows the bookmark badge in AppUserSectionAdapter; null or any
	 * other value hides it.
	 */
	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(columnName = "addedToContacts")
	private String addedToContacts;

	@DatabaseField(columnName = "sharedByPermission")
	private String sharedByPermission;

	/**
	 * AppUserProfile entries name one of custom1 to custom10 by key and give the label shown
	 * beside its value.
	 */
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

	@DatabaseField(columnName = "custom6")
	private String custom6;

	@DatabaseField(columnName = "custom7")
	private String custom7;

	@DatabaseField(columnName = "custom8")
	private String custom8;

	@DatabaseField(columnName = "custom9")
	private String custom9;

	@DatabaseField(columnName = "custom10")
	private String custom10;

	@DatabaseField(columnName = "bio")
	private String bio;

	@DatabaseField(columnName = "twitter")
	private String twitter;

	@DatabaseField(columnName = "facebook")
	private String facebook;

	@DatabaseField(columnName = "linkedIn")
	private String linkedIn;

	@DatabaseField(columnName = "blog")
	private String blog;

	@DatabaseField(columnName = "website")
	private String website;

	@DatabaseField(columnName = "username")
	private String username;

	// Comma-separated ribbon ids, or "0" for none.
	@DatabaseField(columnName = "ribbonIDs")
	private String ribbonIDs;

	@DatabaseField(columnName = "regID")
	private String regID;

	@DatabaseField(columnName = "memberID")
	private String memberID;

	@DatabaseField(columnName = "firstNameCore")
	private String firstNameCore;

	@DatabaseField(columnName = "lastNameCore")
	private String lastNameCore;

	@DatabaseField(columnName = "emailCore")
	private String emailCore;

	@DatabaseField(columnName = "pronouns")
	private String pronouns;

	/**
	 * Upper-cased first letters of the first and last name, e.g. "JD" for "jane Doe".
	 */
	public String getInitials() {
		// Each non-blank name adds its first non-space character in upper case, so " ann" and null
		// give "A", and two blank names give an empty string.
		StringBuilder initials = new StringBuilder();
		for (String name : new String[] {firstName, lastName}) {
			if (name != null && name.trim().length() > 0) {
				initials.append(Character.toUpperCase(name.trim().charAt(0)));
			}
		}
		return initials.toString();
	}

	/**
	 * City and state joined by ", ", leaving out an empty part.
	 */
	public String getCityState() {
		// Blank means null or whitespace only, and parts are trimmed, so " Springfield " and "IL"
		// give "Springfield, IL", a blank state gives "Springfield", and both blank give "".
		boolean hasCity = city != null && city.trim().length() > 0;
		boolean hasState = state != null && state.trim().length() > 0;
		if (hasCity && hasState) {
			return city.trim() + ", " + state.trim();
		}
		return hasCity ? city.trim() : hasState ? state.trim() : "";
	}

	/**
	 * A new, unsynced lead for this user, scanned now.
	 */
	public LeadEntity toLeadEntity() {
		// Leaves id, stars, tags, notes and answersJson unset, since the server's lead id only
		// exists once the scan has been submitted.
		LeadEntity lead = new LeadEntity();
		lead.setAccountID(accountID);
		lead.setEventId(appEventID);
		lead.setClientId(appClientID);
		// Scan time in whole seconds: 1700000000999 ms becomes "1700000000".
		lead.setLeadDateScanned(String.valueOf(System.currentTimeMillis() / 1000L));
		lead.setFn(firstName);
		lead.setLn(lastName);
		// Missing names count as empty and the trim drops the joining space, so "Ann" with a null
		// last name gives "Ann", and two nulls give "".
		lead.setFulln2(((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim());
		lead.setOrg(organization);
		lead.setPos(position);
		lead.setCity(city);
		lead.setState(state);
		lead.setCountry(country);
		lead.setCell(cellPhone);
		lead.setOffice(officePhone);
		lead.setEmail(email);
		lead.setBio(bio);
		lead.setLin(linkedIn);
		lead.setFb(facebook);
		lead.setTwitter(twitter);
		lead.setWeb(website);
		lead.setPronouns(pronouns);
		lead.setPhotoURL(photo);
		// false marks the new lead as waiting for upload.
		lead.setSync(false);
		return lead;
	}
}
