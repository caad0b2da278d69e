package com.velnevio.mydefaultpname.booths.notes;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A note taken on an exhibitor, with an optional audio recording stored in the app's files
 * directory under notesAudioFileName.
 */
@Getter
@Setter
public class ExhibitorNotesData implements Serializable {

	@DatabaseField(columnName = "notesID", id = true)
	private String notesID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "notesUNIXstamp")
	private String notesUNIXstamp;

	@DatabaseField(columnName = "notesEventID")
	private String notesEventID;

	@DatabaseField(columnName = "notesClientID")
	private String notesClientID;

	@DatabaseField(columnName = "notesAccountID")
	private String notesAccountID;

	@DatabaseField(columnName = "notesBoothID")
	private String notesBoothID;

	@DatabaseField(columnName = "notesCompanyID")
	private String notesCompanyID;

	@DatabaseField(columnName = "notesText")
	private String notesText;

	@DatabaseField(columnName = "notesAudioFileName")
	private String notesAudioFileName;

	@DatabaseField(columnName = "notesAudioSize")
	private String notesAudioSize;

	@DatabaseField(columnName = "notesAudioLocation")
	private String notesAudioLocation;

	/**
	 * Name of the note's audio file, relative to the app's files directory.
	 */
	public String getAudioFilename() {
		return notesAudioFileName;
	}
}
