/*
 * ORMLite row for one slide note of a presentation. The numeric id is generated by the database on
 * insert, so it reads 0 until the row has been created. Every other column is text, including the
 * timestamp, slide number and bookmark.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * The user's notes on one slide of a presentation. Drawn strokes are CoordsData rows that point
 * here through notesData_id.
 */
public class NotesData implements Serializable {

	/**
	 * Set by ORMLite when the row is created; code should not assign it.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	/**
	 * This class has no getter or setter for appEventID.
	 */
	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "notesID")
	private String notesID;

	/**
	 * Stored as a string, so any ordering on this column compares text rather than numbers.
	 */
	@DatabaseField(columnName = "notesUNIXstamp")
	private String notesUNIXstamp;

	@DatabaseField(columnName = "notesPresentationID")
	private String notesPresentationID;

	/**
	 * Slide number as text: a match on it compares strings, so "03" and "3" are different slides.
	 */
	@DatabaseField(columnName = "notesSlideNumber")
	private String notesSlideNumber;

	@DatabaseField(columnName = "notesText")
	private String notesText;

	@DatabaseField(columnName = "notesBookmark")
	private String notesBookmark;

	/**
	 * Written through setNotesU only; no getter reads it here.
	 */
	@DatabaseField(columnName = "notesU")
	private String notesU;

	@DatabaseField(columnName = "version")
	private String version;

	@DatabaseField(columnName = "presenterID")
	private String presenterID;

	public int getId() {
		return id;
	}

	public void setNotesID(String notesID) {
		this.notesID = notesID;
	}

	public void setNotesUNIXstamp(String notesUNIXstamp) {
		this.notesUNIXstamp = notesUNIXstamp;
	}

	public String getNotesPresentationID() {
		return notesPresentationID;
	}

	public void setNotesPresentationID(String notesPresentationID) {
		this.notesPresentationID = notesPresentationID;
	}

	public String getNotesSlideNumber() {
		return notesSlideNumber;
	}

	public void setNotesSlideNumber(String notesSlideNumber) {
		this.notesSlideNumber = notesSlideNumber;
	}

	public void setNotesText(String notesText) {
		this.notesText = notesText;
	}

	public void setNotesBookmark(String notesBookmark) {
		this.notesBookmark = notesBookmark;
	}

	public void setNotesU(String notesU) {
		this.notesU = notesU;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPresenterID() {
		return presenterID;
	}

	public void setPresenterID(String presenterID) {
		this.presenterID = presenterID;
	}
}
