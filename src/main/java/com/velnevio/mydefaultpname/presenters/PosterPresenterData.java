/*
 * ORMLite row for a poster presenter. Its string id is the primary key, and the other columns are
 * text taken as given, read through getters. addedToContacts is the one column with a setter.
 * hasBeenAddedToContacts reads it back and accepts "1" or "true" in any case.
 */
package com.velnevio.mydefaultpname.presenters;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A poster presenter from the poster presenter feed. Its schedule rows (PosterPresenterScheduleData)
 * link it to posters through harvesterId.
 */
public class PosterPresenterData implements Serializable {

	/**
	 * Primary key, so no two rows share an id.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "harvesterId")
	private String harvesterId;

	@DatabaseField(columnName = "fn")
	private String fn;

	@DatabaseField(columnName = "mi")
	private String mi;

	@DatabaseField(columnName = "ln")
	private String ln;

	/**
	 * The full name is stored as delivered, beside fn, mi and ln; nothing here builds it from
	 * those parts.
	 */
	@DatabaseField(columnName = "fulln")
	private String fulln;

	@DatabaseField(columnName = "pronouns")
	private String pronouns;

	@DatabaseField(columnName = "org")
	private String org;

	@DatabaseField(columnName = "pos")
	private String pos;

	@DatabaseField(columnName = "bio")
	private String bio;

	@DatabaseField(columnName = "photo")
	private String photo;

	@DatabaseField(columnName = "photoUrl")
	private String photoUrl;

	@DatabaseField(columnName = "cellPhone")
	private String cellPhone;

	@DatabaseField(columnName = "cityState")
	private String cityState;

	@DatabaseField(columnName = "country")
	private String country;

	@DatabaseField(columnName = "email")
	private String email;

	@DatabaseField(columnName = "username")
	private String username;

	@DatabaseField(columnName = "twitter")
	private String twitter;

	@DatabaseField(columnName = "lin")
	private String lin;

	@DatabaseField(columnName = "fb")
	private String fb;

	@DatabaseField(columnName = "inst")
	private String inst;

	@DatabaseField(columnName = "pint")
	private String pint;

	@DatabaseField(columnName = "youtube")
	private String youtube;

	@DatabaseField(columnName = "web")
	private String web;

	@DatabaseField(columnName = "web2")
	private String web2;

	/**
	 * This class has no getter or setter for bookmarked.
	 */
	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	/**
	 * Free text rather than a boolean column; hasBeenAddedToContacts decides which values count as
	 * set.
	 */
	@DatabaseField(columnName = "addedToContacts")
	private String addedToContacts;

	public String getId() {
		return id;
	}

	public String getHarvesterId() {
		return harvesterId;
	}

	public String getFn() {
		return fn;
	}

	public String getMi() {
		return mi;
	}

	public String getLn() {
		return ln;
	}

	public String getFulln() {
		return fulln;
	}

	public String getPronouns() {
		return pronouns;
	}

	public String getOrg() {
		return org;
	}

	public String getPos() {
		return pos;
	}

	public String getBio() {
		return bio;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public String getCityState() {
		return cityState;
	}

	public String getCountry() {
		return country;
	}

	public String getEmail() {
		return email;
	}

	public String getUsername() {
		return username;
	}

	public String getTwitter() {
		return twitter;
	}

	public String getLin() {
		return lin;
	}

	public String getFb() {
		return fb;
	}

	public String getInst() {
		return inst;
	}

	public String getPint() {
		return pint;
	}

	public String getYoutube() {
		return youtube;
	}

	public String getWeb() {
		return web;
	}

	public String getWeb2() {
		return web2;
	}

	/**
	 * Stores the text as given, with no conversion to "1" or "0".
	 */
	public void setAddedToContacts(String addedToContacts) {
		this.addedToContacts = addedToContacts;
	}

	// The flag is "1" once the presenter was saved to the phone contacts.
	public boolean hasBeenAddedToContacts() {
		// A case-insensitive "true" also counts, so "TRUE" gives true; null, "0" and other text
		// give false.
		return "1".equals(addedToContacts) || "true".equalsIgnoreCase(addedToContacts);
	}
}
