/*
 * Stores one lead in the ORMLite table "Lead", with Lombok accessors and every column a string
 * except the boolean sync flag. Rows come either from AppUser.toLeadEntity when a user is scanned
 * or from LeadListResponse.LeadData.toEntity when the server lists leads. toLead copies a row into
 * the domain Lead.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik;

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A stored lead, keyed by the scanned person's account id. id is the server's lead id and stays
 * empty until the scan has been submitted. sync is false while local changes wait for upload.
 */
@Getter
@Setter
@DatabaseTable(tableName = "Lead")
public class LeadEntity implements Serializable {

	/**
	 * Row key, so the table holds at most one lead per scanned account, and a later scan of the
	 * same person lands on the same row.
	 */
	@DatabaseField(columnName = "accountID", id = true)
	private String accountID;

	@DatabaseField(columnName = "id")
	private String id;

	/**
	 * Field eventId maps to column appEventID, so raw queries and column lookups must use the
	 * column name.
	 */
	@DatabaseField(columnName = "appEventID")
	private String eventId;

	@DatabaseField(columnName = "clientId")
	private String clientId;

	@DatabaseField(columnName = "leadDateScanned")
	private String leadDateScanned;

	@DatabaseField(columnName = "stars")
	private String stars;

	@DatabaseField(columnName = "tags")
	private String tags;

	@DatabaseField(columnName = "notes")
	private String notes;

	@DatabaseField(columnName = "answersJson")
	private String answersJson;

	@DatabaseField(columnName = "fn")
	private String fn;

	@DatabaseField(columnName = "ln")
	private String ln;

	@DatabaseField(columnName = "fulln2")
	private String fulln2;

	@DatabaseField(columnName = "suff")
	private String suff;

	@DatabaseField(columnName = "cred")
	private String cred;

	@DatabaseField(columnName = "pos")
	private String pos;

	@DatabaseField(columnName = "org")
	private String org;

	@DatabaseField(columnName = "city")
	private String city;

	@DatabaseField(columnName = "state")
	private String state;

	@DatabaseField(columnName = "country")
	private String country;

	@DatabaseField(columnName = "cell")
	private String cell;

	@DatabaseField(columnName = "office")
	private String office;

	@DatabaseField(columnName = "email")
	private String email;

	@DatabaseField(columnName = "bio")
	private String bio;

	@DatabaseField(columnName = "lin")
	private String lin;

	@DatabaseField(columnName = "fb")
	private String fb;

	@DatabaseField(columnName = "twitter")
	private String twitter;

	@DatabaseField(columnName = "web")
	private String web;

	@DatabaseField(columnName = "pronouns")
	private String pronouns;

	// "1" asks the server to delete the lead's photo.
	@DatabaseField(columnName = "photoDeleteFlag")
	private String photoDeleteFlag;

	@DatabaseField(columnName = "photoURL")
	private String photoURL;

	/**
	 * For a primitive boolean Lombok generates isSync(); the getSync() below is written by hand
	 * alongside it.
	 */
	@DatabaseField(columnName = "sync")
	private boolean sync;

	// Kotlin callers read and write this flag as the property sync.
	public boolean getSync() {
		return sync;
	}

	/**
	 * Copies every column field for field, including stars, tags, photoDeleteFlag and sync, so a
	 * newly added column needs its copy added here too.
	 */
	public Lead toLead() {
		Lead lead = new Lead();
		lead.setId(id);
		lead.setAccountID(accountID);
		lead.setEventId(eventId);
		lead.setClientId(clientId);
		lead.setLeadDateScanned(leadDateScanned);
		lead.setNotes(notes);
		lead.setAnswersJson(answersJson);
		lead.setFn(fn);
		lead.setLn(ln);
		lead.setFulln2(fulln2);
		lead.setSuff(suff);
		lead.setCred(cred);
		lead.setPos(pos);
		lead.setOrg(org);
		lead.setCity(city);
		lead.setState(state);
		lead.setCountry(country);
		lead.setCell(cell);
		lead.setOffice(office);
		lead.setEmail(email);
		lead.setBio(bio);
		lead.setLin(lin);
		lead.setFb(fb);
		lead.setTwitter(twitter);
		lead.setWeb(web);
		lead.setPronouns(pronouns);
		lead.setStars(stars);
		lead.setTags(tags);
		lead.setPhotoDeleteFlag(photoDeleteFlag);
		lead.setPhotoURL(photoURL);
		lead.setSync(sync);
		return lead;
	}
}
