/*
 * ORMLite row of one who's who person, with Lombok getters and setters named after the
 * who-prefixed fields while several columns carry plain names. Ten free-text custom fields, whoC1
 * to whoC10, are gathered in order by getWhoWhosCustomFields. bookmarked is kept as a string and
 * addedToContacts as a boolean.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One person of the who's who feed. Its name, organization, country, specialty and photo columns are
 * named as the universal search queries them.
 */
@Getter
@Setter
public class WhoData implements Serializable {

	/**
	 * String primary key in column id, so the Java name whoID differs from the column; queries
	 * must use "id".
	 */
	@DatabaseField(columnName = "id", id = true)
	private String whoID;

	@DatabaseField(columnName = "appEventID")
	private String appEventId;

	/**
	 * The column names here and for lastName, organization, specialty, photo and country differ
	 * from the field names, so queries must use the column text.
	 */
	@DatabaseField(columnName = "firstName")
	private String whoFN;

	@DatabaseField(columnName = "whoMI")
	private String whoMI;

	@DatabaseField(columnName = "lastName")
	private String whoLN;

	@DatabaseField(columnName = "whoSU")
	private String whoSU;

	@DatabaseField(columnName = "whoCR")
	private String whoCR;

	@DatabaseField(columnName = "whoPO")
	private String whoPO;

	@DatabaseField(columnName = "organization")
	private String whoORG;

	@DatabaseField(columnName = "whoEmail")
	private String whoEmail;

	@DatabaseField(columnName = "specialty")
	private String whoSpecialty;

	@DatabaseField(columnName = "photo")
	private String whoPhoto;

	@DatabaseField(columnName = "whoC1")
	private String whoC1;

	@DatabaseField(columnName = "whoC2")
	private String whoC2;

	@DatabaseField(columnName = "whoC3")
	private String whoC3;

	@DatabaseField(columnName = "whoC4")
	private String whoC4;

	@DatabaseField(columnName = "whoC5")
	private String whoC5;

	@DatabaseField(columnName = "whoC6")
	private String whoC6;

	@DatabaseField(columnName = "whoC7")
	private String whoC7;

	@DatabaseField(columnName = "whoC8")
	private String whoC8;

	@DatabaseField(columnName = "whoC9")
	private String whoC9;

	@DatabaseField(columnName = "whoC10")
	private String whoC10;

	@DatabaseField(columnName = "whoAdd1")
	private String whoAdd1;

	@DatabaseField(columnName = "whoAdd2")
	private String whoAdd2;

	@DatabaseField(columnName = "whoAdd3")
	private String whoAdd3;

	@DatabaseField(columnName = "whoCity")
	private String whoCity;

	@DatabaseField(columnName = "whoST")
	private String whoST;

	@DatabaseField(columnName = "whoZip")
	private String whoZip;

	@DatabaseField(columnName = "country")
	private String whoCountry;

	@DatabaseField(columnName = "whoBio")
	private String whoBio;

	@DatabaseField(columnName = "whoTel")
	private String whoTel;

	@DatabaseField(columnName = "whoCell")
	private String whoCell;

	@DatabaseField(columnName = "whoLI")
	private String whoLI;

	@DatabaseField(columnName = "whoFB")
	private String whoFB;

	@DatabaseField(columnName = "whoTW")
	private String whoTW;

	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(columnName = "addedToContacts")
	private boolean addedToContacts;

	// Kotlin callers read and write this flag as the property addedToContacts.
	public boolean getAddedToContacts() {
		// Lombok names a boolean getter isAddedToContacts, so this get-prefixed form is written
		// out by hand beside it.
		return addedToContacts;
	}

	/**
	 * The filled custom fields whoC1 to whoC10, in that order; empty ones are skipped.
	 */
	public List<String> getWhoWhosCustomFields() {
		// A new list is built on each call, so callers can change it without affecting this
		// object.
		List<String> fields = new ArrayList<>();
		// The array fixes the order, so the result follows whoC1 to whoC10 with the gaps closed.
		// For example, whoC1 "A", whoC2 blank and whoC3 "B" give [A, B].
		for (String value : new String[] {whoC1, whoC2, whoC3, whoC4, whoC5, whoC6, whoC7, whoC8, whoC9, whoC10}) {
			// A value of only spaces counts as empty, but a kept value is added untrimmed.
			if (value != null && value.trim().length() > 0) {
				fields.add(value);
			}
		}
		return fields;
	}
}
