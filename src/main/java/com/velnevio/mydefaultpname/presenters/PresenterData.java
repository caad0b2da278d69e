/*
 * ORMLite row for a presentation speaker, keyed by presenterID, with every column held as text.
 * Several accessors use feed tag names instead of column names: getLn and setLn map to
 * presenterLastName, getCred to presenterCredentials, getOrg to presenterOrganization and getFulln
 * to presenterFullName. The VIP and ARS flags are read through isTrue, which accepts "1" or "true"
 * in any case, while setARSSpeaker writes "1" or "0". bookmarked and addedToContacts are plain
 * text that callers interpret.
 */
package com.velnevio.mydefaultpname.presenters;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A presentation speaker from the speaker feed. Setters are named after the feed's tags (fn, ln,
 * cred, org...); flags such as isVip and isARSSpeaker are stored as "1"/"0" text.
 */
public class PresenterData implements Serializable {

	/**
	 * Primary key, reached through getId and setId; the row an update writes to is chosen by this
	 * value.
	 */
	@DatabaseField(columnName = "presenterID", id = true)
	private String presenterID;

	/**
	 * This class offers no getter or setter for appEventID or appClientID.
	 */
	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	/**
	 * Set through setChangeToken but never read in this class.
	 */
	@DatabaseField(columnName = "changeToken")
	private String changeToken;

	@DatabaseField(columnName = "pre")
	private String pre;

	@DatabaseField(columnName = "fn")
	private String fn;

	@DatabaseField(columnName = "mi")
	private String mi;

	@DatabaseField(columnName = "presenterLastName")
	private String presenterLastName;

	@DatabaseField(columnName = "suff")
	private String suff;

	@DatabaseField(columnName = "presenterCredentials")
	private String presenterCredentials;

	@DatabaseField(columnName = "pos")
	private String pos;

	@DatabaseField(columnName = "presenterOrganization")
	private String presenterOrganization;

	@DatabaseField(columnName = "bio")
	private String bio;

	@DatabaseField(columnName = "presenterFullName")
	private String presenterFullName;

	/**
	 * A second full-name column beside presenterFullName; the two are set and read separately.
	 */
	@DatabaseField(columnName = "fulln2")
	private String fulln2;

	@DatabaseField(columnName = "photo")
	private String photo;

	/**
	 * Written through setSyncStamp only; no getter reads it here.
	 */
	@DatabaseField(columnName = "syncStamp")
	private String syncStamp;

	@DatabaseField(columnName = "city")
	private String city;

	@DatabaseField(columnName = "state")
	private String state;

	@DatabaseField(columnName = "country")
	private String country;

	/**
	 * Text flag: Presenter counts exactly "1" as bookmarked and writes "1" or "0".
	 */
	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(columnName = "email")
	private String email;

	@DatabaseField(columnName = "twitter")
	private String twitter;

	@DatabaseField(columnName = "twithand")
	private String twithand;

	@DatabaseField(columnName = "fb")
	private String fb;

	@DatabaseField(columnName = "lin")
	private String lin;

	@DatabaseField(columnName = "inst")
	private String inst;

	@DatabaseField(columnName = "pint")
	private String pint;

	@DatabaseField(columnName = "youtube")
	private String youtube;

	@DatabaseField(columnName = "gplus")
	private String gplus;

	@DatabaseField(columnName = "web")
	private String web;

	@DatabaseField(columnName = "web2")
	private String web2;

	@DatabaseField(columnName = "blog")
	private String blog;

	/**
	 * Presenter counts only "1" as added here, unlike the isTrue check used for the VIP and ARS
	 * flags.
	 */
	@DatabaseField(columnName = "addedToContacts")
	private String addedToContacts;

	/**
	 * Public, unlike the other fields, and without a getter: Presenter reads it directly as its
	 * harvest id.
	 */
	@DatabaseField(columnName = "hid")
	public String hid;

	@DatabaseField(columnName = "cellPhone")
	private String cellPhone;

	@DatabaseField(columnName = "username")
	private String username;

	/**
	 * Set only; no getter exists here for the share phone.
	 */
	@DatabaseField(columnName = "cellSharePhone")
	private String cellSharePhone;

	@DatabaseField(columnName = "notes")
	private String notes;

	/**
	 * Column isVip maps to field vip. setVip stores raw text, so only "1" or a case-insensitive
	 * "true" later reads as VIP.
	 */
	@DatabaseField(columnName = "isVip")
	private String vip;

	@DatabaseField(columnName = "vipNotes")
	private String vipNotes;

	@DatabaseField(columnName = "pronouns")
	private String pronouns;

	/**
	 * setARSSpeaker stores "1" or "0", and isARSSpeaker also accepts "true" in any case.
	 */
	@DatabaseField(columnName = "isARSSpeaker")
	private String isARSSpeaker;

	/**
	 * role has a getter only, so its value comes from the stored row.
	 */
	@DatabaseField(columnName = "role")
	private String role;

	public String getId() {
		return presenterID;
	}

	/**
	 * Changing the id changes which row an update writes to, since presenterID is the key.
	 */
	public void setId(String presenterID) {
		this.presenterID = presenterID;
	}

	public void setChangeToken(String changeToken) {
		this.changeToken = changeToken;
	}

	public void setPre(String pre) {
		this.pre = pre;
	}

	public void setFn(String fn) {
		this.fn = fn;
	}

	public void setMi(String mi) {
		this.mi = mi;
	}

	public String getLn() {
		return presenterLastName;
	}

	public void setLn(String presenterLastName) {
		this.presenterLastName = presenterLastName;
	}

	public void setSuff(String suff) {
		this.suff = suff;
	}

	public String getCred() {
		return presenterCredentials;
	}

	public void setCred(String presenterCredentials) {
		this.presenterCredentials = presenterCredentials;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getOrg() {
		return presenterOrganization;
	}

	public void setOrg(String presenterOrganization) {
		this.presenterOrganization = presenterOrganization;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getFulln() {
		return presenterFullName;
	}

	public void setFulln(String presenterFullName) {
		this.presenterFullName = presenterFullName;
	}

	public String getFulln2() {
		return fulln2;
	}

	public void setFulln2(String fulln2) {
		this.fulln2 = fulln2;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setSyncStamp(String syncStamp) {
		this.syncStamp = syncStamp;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public void setTwithand(String twithand) {
		this.twithand = twithand;
	}

	public void setFb(String fb) {
		this.fb = fb;
	}

	public void setLin(String lin) {
		this.lin = lin;
	}

	public void setInst(String inst) {
		this.inst = inst;
	}

	public void setPint(String pint) {
		this.pint = pint;
	}

	public void setYoutube(String youtube) {
		this.youtube = youtube;
	}

	public void setGplus(String gplus) {
		this.gplus = gplus;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public void setWeb2(String web2) {
		this.web2 = web2;
	}

	public void setBlog(String blog) {
		this.blog = blog;
	}

	public void setAddedToContacts(String addedToContacts) {
		this.addedToContacts = addedToContacts;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setCellSharePhone(String cellSharePhone) {
		this.cellSharePhone = cellSharePhone;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setVipNotes(String vipNotes) {
		this.vipNotes = vipNotes;
	}

	public String getPronouns() {
		return pronouns;
	}

	public void setPronouns(String pronouns) {
		this.pronouns = pronouns;
	}

	public String getRole() {
		return role;
	}

	public boolean isVip() {
		return isTrue(vip);
	}

	/**
	 * Converts the boolean to its text form: true becomes "1" and false becomes "0".
	 */
	public void setARSSpeaker(boolean arsSpeaker) {
		isARSSpeaker = arsSpeaker ? "1" : "0";
	}

	public String getTwitter() {
		return twitter;
	}

	public String getTwithand() {
		return twithand;
	}

	public String getFb() {
		return fb;
	}

	public String getLin() {
		return lin;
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

	public String getGplus() {
		return gplus;
	}

	public String getWeb() {
		return web;
	}

	public String getWeb2() {
		return web2;
	}

	public String getBlog() {
		return blog;
	}

	public String getAddedToContacts() {
		return addedToContacts;
	}

	public String getNotes() {
		return notes;
	}

	public String getVipNotes() {
		return vipNotes;
	}

	public boolean isARSSpeaker() {
		return isTrue(isARSSpeaker);
	}

	/**
	 * A null flag gives false without a NullPointerException, because both checks call their
	 * method on the literal. Examples: "1", "true" and "TRUE" give true; "0", "yes" and null give
	 * false.
	 */
	private static boolean isTrue(String flag) {
		return "1".equals(flag) || "true".equalsIgnoreCase(flag);
	}
}
