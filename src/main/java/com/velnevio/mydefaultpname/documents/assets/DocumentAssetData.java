package com.velnevio.mydefaultpname.documents.assets;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Locale;

/**
 * One link, PDF or MP3 attached to a document, shown as a tile on the document screen.
 */
public class DocumentAssetData implements Serializable {

	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "documentId")
	private String documentId;

	@DatabaseField(columnName = "label")
	private String label;

	@DatabaseField(columnName = "url")
	private String url;

	@DatabaseField(columnName = "foregroundColor")
	private String foregroundColor;

	@DatabaseField(columnName = "backgroundColor")
	private String backgroundColor;

	@DatabaseField(columnName = "trackerId")
	private String trackerId;

	@DatabaseField(columnName = "isExternalLink")
	private String isExternalLink;

	public String getLabel() {
		return label;
	}

	public String getUrl() {
		return url;
	}

	public String getForegroundColor() {
		return foregroundColor;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public String getTrackerId() {
		return trackerId;
	}

	// The flag arrives as "1"/"0" or "true"/"false".
	public boolean isExternalLink() {
		return "1".equals(isExternalLink) || "true".equalsIgnoreCase(isExternalLink);
	}

	public boolean isPdf() {
		return hasExtension(".pdf");
	}

	public boolean isMp3() {
		return hasExtension(".mp3");
	}

	// Checks the file name of the url, ignoring any query or fragment and the case.
	private boolean hasExtension(String extension) {
		if (url == null) {
			return false;
		}
		String path = url;
		int cut = path.indexOf('?');
		if (cut >= 0) {
			path = path.substring(0, cut);
		}
		cut = path.indexOf('#');
		if (cut >= 0) {
			path = path.substring(0, cut);
		}
		return path.toLowerCase(Locale.US).endsWith(extension);
	}
}
