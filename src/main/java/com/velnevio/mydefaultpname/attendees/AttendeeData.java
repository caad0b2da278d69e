/*
 * Maps one attendee row for ORMLite, with every column stored as a string and Lombok generating
 * the getters and setters; Serializable lets the object travel through Java serialization.
 */
package com.velnevio.mydefaultpname.attendees;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One attendee of the attendee list. bookmarked is a "1"/"0" string kept across syncs.
 */
@Getter
@Setter
public class AttendeeData implements Serializable {

	/**
	 * id = true makes attendeeID the primary key, so lookups, updates and deletes by id go through
	 * it, and two rows cannot share one.
	 */
	@DatabaseField(columnName = "attendeeID", id = true)
	private String attendeeID;

	/**
	 * Each columnName is fixed, so renaming a field keeps its column, while changing the name here
	 * no longer matches existing tables.
	 */
	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "attendeeChangeToken")
	private String attendeeChangeToken;

	@DatabaseField(columnName = "firstName")
	private String firstName;

	@DatabaseField(columnName = "lastName")
	private String lastName;

	@DatabaseField(columnName = "company")
	private String company;

	@DatabaseField(columnName = "email")
	private String email;

	@DatabaseField(columnName = "cellPhone")
	private String cellPhone;

	@DatabaseField(columnName = "businessPhone")
	private String businessPhone;

	@DatabaseField(columnName = "twitter")
	private String twitter;

	@DatabaseField(columnName = "facebook")
	private String facebook;

	@DatabaseField(columnName = "position")
	private String position;

	@DatabaseField(columnName = "biography")
	private String biography;

	@DatabaseField(columnName = "city")
	private String city;

	@DatabaseField(columnName = "state")
	private String state;

	@DatabaseField(columnName = "country")
	private String country;

	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(columnName = "expertizeArea")
	private String expertizeArea;

	@DatabaseField(columnName = "status")
	private String status;

	/**
	 * Kept as text, so SQL ordering on it compares strings: "9" sorts after "10".
	 */
	@DatabaseField(columnName = "unixStamp")
	private String unixStamp;

	@DatabaseField(columnName = "credentials")
	private String credentials;
}
