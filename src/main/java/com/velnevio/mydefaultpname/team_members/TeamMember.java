/*
 * Maps one team member to an ORMLite row keyed by teamMemberID, and Lombok generates getters and
 * setters for the fields. Every column is a String, phone numbers and flags included, so no format
 * is checked when a row is stored. getBookmarked and setBookmarked are written out by hand; Lombok
 * does not generate a method that already exists, so these two are the ones in use.
 */
package com.velnevio.mydefaultpname.team_members;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A member of the event team. bookmarked and addedToContacts are "1"/"0" strings.
 */
@Getter
@Setter
public class TeamMember implements Serializable {

	/**
	 * The field is teamMemberId but the column is teamMemberID, and queries must use the column
	 * name.
	 */
	@DatabaseField(columnName = "teamMemberID", id = true)
	private String teamMemberId;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "accountId")
	private String accountId;

	@DatabaseField(columnName = "firstName")
	private String firstName;

	@DatabaseField(columnName = "middleName")
	private String middleName;

	@DatabaseField(columnName = "lastName")
	private String lastName;

	@DatabaseField(columnName = "suffix")
	private String suffix;

	@DatabaseField(columnName = "credentials")
	private String credentials;

	@DatabaseField(columnName = "position")
	private String position;

	@DatabaseField(columnName = "organization")
	private String organization;

	@DatabaseField(columnName = "officePhone")
	private String officePhone;

	@DatabaseField(columnName = "cellPhone")
	private String cellPhone;

	@DatabaseField(columnName = "email")
	private String email;

	@DatabaseField(columnName = "photo")
	private String photo;

	@DatabaseField(columnName = "teamMemberType")
	private String teamMemberType;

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

	/**
	 * Held as "1" or "0" text, so a check compares with "1" rather than parsing a boolean.
	 */
	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(columnName = "addedToContacts")
	private String addedToContacts;

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}
}
