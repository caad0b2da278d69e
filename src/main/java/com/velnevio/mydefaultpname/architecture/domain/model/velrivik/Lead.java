/*
 * Holds a captured lead as mutable fields, with getters and setters generated by Lombok. copy
 * overwrites this object in place from another lead. transform builds a new LeadEntity carrying
 * the same values. Both list the same 31 fields, so a field added to the class has to be added to
 * both methods.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.velrivik;

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A captured lead as the screens see it; stored as a LeadEntity. */
@Getter
@Setter
public class Lead implements Serializable {

	/**
	 * LeadActionFunction sends this id as the leadId of its save requests.
	 */
	private String id;
	private String eventId;
	private String clientId;
	private String leadDateScanned;
	private String notes;
	private String answersJson;
	/**
	 * LeadEditActivity returns this value as the "LeadAccountID" extra once a save succeeds.
	 */
	private String accountID;
	private String fn;
	private String ln;
	/**
	 * LeadFilterPredicate compares this field for filter type 0 and for any type it does not list.
	 */
	private String fulln2;
	private String suff;
	private String cred;
	private String pos;
	private String org;
	private String city;
	private String state;
	private String country;
	private String cell;
	private String office;
	private String email;
	private String bio;
	private String lin;
	private String fb;
	private String twitter;
	private String web;
	private String pronouns;
	/**
	 * Held as text, so LeadFilterPredicate's type 4 compares it as a string, ignoring case.
	 */
	private String stars;
	private String tags;
	/**
	 * LeadEditActivity writes its own deletePhotoFlag here on save, and refreshPhoto treats "1"
	 * there as "photo removed".
	 */
	private String photoDeleteFlag;
	private String photoURL;
	private boolean sync;

	// Kotlin callers read and write this flag as the property sync.
	public boolean getSync() {
		// Lombok names the getter of a boolean field isSync, which is why this getter is written
		// by hand.
		return sync;
	}

	/** Takes every value of other into this lead, so holders of this object see the update. */
	public void copy(Lead other) {
		// Throws NullPointerException when other is null. The String fields end up shared with
		// other, and the boolean is copied by value.
		id = other.id;
		eventId = other.eventId;
		clientId = other.clientId;
		leadDateScanned = other.leadDateScanned;
		notes = other.notes;
		answersJson = other.answersJson;
		accountID = other.accountID;
		fn = other.fn;
		ln = other.ln;
		fulln2 = other.fulln2;
		suff = other.suff;
		cred = other.cred;
		pos = other.pos;
		org = other.org;
		city = other.city;
		state = other.state;
		country = other.country;
		cell = other.cell;
		office = other.office;
		email = other.email;
		bio = other.bio;
		lin = other.lin;
		fb = other.fb;
		twitter = other.twitter;
		web = other.web;
		pronouns = other.pronouns;
		stars = other.stars;
		tags = other.tags;
		photoDeleteFlag = other.photoDeleteFlag;
		photoURL = other.photoURL;
		sync = other.sync;
	}

	/**
	 * Each call builds a new entity, so later changes to this lead do not reach entities already
	 * built.
	 */
	public LeadEntity transform() {
		LeadEntity entity = new LeadEntity();
		entity.setId(id);
		entity.setAccountID(accountID);
		entity.setEventId(eventId);
		entity.setClientId(clientId);
		entity.setLeadDateScanned(leadDateScanned);
		entity.setNotes(notes);
		entity.setAnswersJson(answersJson);
		entity.setFn(fn);
		entity.setLn(ln);
		entity.setFulln2(fulln2);
		entity.setSuff(suff);
		entity.setCred(cred);
		entity.setPos(pos);
		entity.setOrg(org);
		entity.setCity(city);
		entity.setState(state);
		entity.setCountry(country);
		entity.setCell(cell);
		entity.setOffice(office);
		entity.setEmail(email);
		entity.setBio(bio);
		entity.setLin(lin);
		entity.setFb(fb);
		entity.setTwitter(twitter);
		entity.setWeb(web);
		entity.setPronouns(pronouns);
		entity.setStars(stars);
		entity.setTags(tags);
		entity.setPhotoDeleteFlag(photoDeleteFlag);
		entity.setPhotoURL(photoURL);
		entity.setSync(sync);
		return entity;
	}
}
