package com.velnevio.mydefaultpname.photos;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A photo taken in the app; it is stored locally and queued for upload as a SyncData "PhotoData".
 */
public class PhotoData implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "photoGUID")
	private String photoGUID;

	@DatabaseField(columnName = "photoCaption")
	private String photoCaption;

	@DatabaseField(columnName = "photoSharing")
	private String photoSharing;

	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(columnName = "timestamp")
	private String timestamp;

	@DatabaseField(columnName = "filename")
	private String filename;

	public int getId() {
		return id;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public String getPhotoGUID() {
		return photoGUID;
	}

	public void setPhotoGUID(String photoGUID) {
		this.photoGUID = photoGUID;
	}

	public String getPhotoCaption() {
		return photoCaption;
	}

	public void setPhotoCaption(String photoCaption) {
		this.photoCaption = photoCaption;
	}

	public String getPhotoSharing() {
		return photoSharing;
	}

	public void setPhotoSharing(String photoSharing) {
		this.photoSharing = photoSharing;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	/**
	 * Upload fields joined with "@@@": account, event, client, GUID, caption, sharing and the
	 * image path, in the order the photo push reads them.
	 */
	public String getSyncPostData(String accountID) {
		String[] parts = {accountID, appEventID, appClientID, photoGUID, photoCaption, photoSharing, filename};
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append("@@@");
			}
			// An unset field is sent empty rather than as "null".
			sb.append(parts[i] == null ? "" : parts[i]);
		}
		return sb.toString();
	}
}
