/*
 * Carries the leads the server returns for an event and converts each one into a LeadEntity for
 * local storage. The list starts empty instead of null.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik;

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** Server reply listing the leads captured at an event. */
@Getter
@Setter
public class LeadListResponse {

	private List<LeadData> leadData = new ArrayList<>();

	@Getter
	@Setter
	public static class LeadData {

		/**
		 * The server's lead id; once it is stored, the entity counts as submitted under
		 * LeadEntity's rule.
		 */
		private String id;
		private String accountID;
		private String leadDateScanned;
		private String stars;
		private String tags;
		private String notes;
		private String answersJson;
		private String fn;
		private String ln;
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
		private String photoURL;

		/**
		 * Copies only the fields the reply holds. eventId, clientId and photoDeleteFlag stay null,
		 * and sync keeps the boolean default false.
		 */
		public LeadEntity toEntity() {
			LeadEntity entity = new LeadEntity();
			entity.setId(id);
			entity.setAccountID(accountID);
			entity.setLeadDateScanned(leadDateScanned);
			entity.setStars(stars);
			entity.setTags(tags);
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
			entity.setPhotoURL(photoURL);
			return entity;
		}
	}
}
