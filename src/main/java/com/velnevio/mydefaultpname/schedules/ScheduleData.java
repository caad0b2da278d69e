/*
 * Holds one schedule row as an ORMLite entity in which every column is a String, including order,
 * counts and Unix stamps, so any numeric use must parse the text. The key scheduleID is supplied
 * from outside rather than generated, so it identifies a given row across saves. Setters use the
 * feed's short tag names while fields and columns keep long names, and several fields, among them
 * client id, role, order, codes, p2x, ppdf and the labels, have a setter but no getter here.
 */
package com.velnevio.mydefaultpname.schedules;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One presenter's place on one presentation (scheduleData feed), with that presenter's slide, audio
 * and PDF state. Setters named after short tags take that tag's value.
 */
public class ScheduleData implements Serializable {

	/**
	 * id = true makes this the supplied primary key; setId is its only writer.
	 */
	@DatabaseField(columnName = "scheduleID", id = true)
	private String scheduleID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	/**
	 * Written only through setCt; no getter reads it here.
	 */
	@DatabaseField(columnName = "changeToken")
	private String changeToken;

	/**
	 * This field and schedulePresenterID below link one presentation to one presenter; each row
	 * holds one such pair.
	 */
	@DatabaseField(columnName = "schedulePresentationID")
	private String schedulePresentationID;

	@DatabaseField(columnName = "schedulePresenterID")
	private String schedulePresenterID;

	@DatabaseField(columnName = "schedulePresenterRole")
	private String schedulePresenterRole;

	/**
	 * Kept as text, so sorting on this column compares strings, for example "10" before "2".
	 */
	@DatabaseField(columnName = "schedulePresenterOrder")
	private String schedulePresenterOrder;

	@DatabaseField(columnName = "scheduleCode")
	private String scheduleCode;

	@DatabaseField(columnName = "scheduleCode2")
	private String scheduleCode2;

	/**
	 * Written by setPscus; the separate pscusu column has its own getter and setter.
	 */
	@DatabaseField(columnName = "presentationSlidesChangeUnixStamp")
	private String presentationSlidesChangeUnixStamp;

	@DatabaseField(columnName = "presentationSlidesChangeToken")
	private String presentationSlidesChangeToken;

	/**
	 * p2x and p2xu are separate columns written by setP2x and setP2xu.
	 */
	@DatabaseField(columnName = "p2x")
	private String p2x;

	/**
	 * Written by setPams and read back through getPresentationAudioMP3Segments; pamsu is a
	 * separate column.
	 */
	@DatabaseField(columnName = "presentationAudioMP3Segments")
	private String presentationAudioMP3Segments;

	/**
	 * Written by setPpdf; pdfToken and pdfUrl further down are separate columns.
	 */
	@DatabaseField(columnName = "ppdf")
	private String ppdf;

	@DatabaseField(columnName = "presentationChangeToken")
	private String presentationChangeToken;

	/**
	 * The slide count is text, and presentationSlideCountUpdated is a separate column with its own
	 * accessors.
	 */
	@DatabaseField(columnName = "presentationSlideCount")
	private String presentationSlideCount;

	@DatabaseField(columnName = "pscusu")
	private String pscusu;

	@DatabaseField(columnName = "p2xu")
	private String p2xu;

	@DatabaseField(columnName = "pamsu")
	private String pamsu;

	@DatabaseField(columnName = "presentationSlideCountUpdated")
	private String presentationSlideCountUpdated;

	@DatabaseField(columnName = "ssLabel")
	private String ssLabel;

	@DatabaseField(columnName = "ssOrder")
	private String ssOrder;

	@DatabaseField(columnName = "pdfToken")
	private String pdfToken;

	@DatabaseField(columnName = "pdfUrl")
	private String pdfUrl;

	@DatabaseField(columnName = "presentationSlideAccessLevel")
	private String presentationSlideAccessLevel;

	public String getScheduleID() {
		return scheduleID;
	}

	/**
	 * The setter is named setId while the getter is getScheduleID; both use scheduleID.
	 */
	public void setId(String scheduleID) {
		this.scheduleID = scheduleID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	/**
	 * Stores into changeToken, which differs from presentationChangeToken and
	 * presentationSlidesChangeToken.
	 */
	public void setCt(String changeToken) {
		this.changeToken = changeToken;
	}

	/**
	 * setPID fills schedulePresentationID, while setSID below fills schedulePresenterID.
	 */
	public void setPID(String schedulePresentationID) {
		this.schedulePresentationID = schedulePresentationID;
	}

	public String getSchedulePresentationID() {
		return schedulePresentationID;
	}

	public String getSchedulePresenterID() {
		return schedulePresenterID;
	}

	public void setSID(String schedulePresenterID) {
		this.schedulePresenterID = schedulePresenterID;
	}

	/**
	 * setR, setO, setC and setC2 fill role, order, scheduleCode and scheduleCode2 respectively.
	 */
	public void setR(String schedulePresenterRole) {
		this.schedulePresenterRole = schedulePresenterRole;
	}

	public void setO(String schedulePresenterOrder) {
		this.schedulePresenterOrder = schedulePresenterOrder;
	}

	public void setC(String scheduleCode) {
		this.scheduleCode = scheduleCode;
	}

	public void setC2(String scheduleCode2) {
		this.scheduleCode2 = scheduleCode2;
	}

	public String getPresentationSlidesChangeUnixStamp() {
		return presentationSlidesChangeUnixStamp;
	}

	/**
	 * setPscus writes the long-named stamp field; setPscusu writes the distinct pscusu field.
	 */
	public void setPscus(String presentationSlidesChangeUnixStamp) {
		this.presentationSlidesChangeUnixStamp = presentationSlidesChangeUnixStamp;
	}

	public void setPsct(String presentationSlidesChangeToken) {
		this.presentationSlidesChangeToken = presentationSlidesChangeToken;
	}

	public void setP2x(String p2x) {
		this.p2x = p2x;
	}

	public String getPresentationAudioMP3Segments() {
		return presentationAudioMP3Segments;
	}

	/**
	 * setPams fills presentationAudioMP3Segments, not pamsu.
	 */
	public void setPams(String presentationAudioMP3Segments) {
		this.presentationAudioMP3Segments = presentationAudioMP3Segments;
	}

	public void setPpdf(String ppdf) {
		this.ppdf = ppdf;
	}

	/**
	 * setPct fills presentationChangeToken, and setPsct above fills presentationSlidesChangeToken.
	 */
	public void setPct(String presentationChangeToken) {
		this.presentationChangeToken = presentationChangeToken;
	}

	public String getPresentationSlideCount() {
		return presentationSlideCount;
	}

	public void setPresentationSlideCount(String presentationSlideCount) {
		this.presentationSlideCount = presentationSlideCount;
	}

	public String getPscusu() {
		return pscusu;
	}

	public void setPscusu(String pscusu) {
		this.pscusu = pscusu;
	}

	public void setP2xu(String p2xu) {
		this.p2xu = p2xu;
	}

	public String getPamsu() {
		return pamsu;
	}

	public void setPamsu(String pamsu) {
		this.pamsu = pamsu;
	}

	public String getPresentationSlideCountUpdated() {
		return presentationSlideCountUpdated;
	}

	public void setPresentationSlideCountUpdated(String presentationSlideCountUpdated) {
		this.presentationSlideCountUpdated = presentationSlideCountUpdated;
	}

	public void setSsLabel(String ssLabel) {
		this.ssLabel = ssLabel;
	}

	public void setSsOrder(String ssOrder) {
		this.ssOrder = ssOrder;
	}

	public String getPdfToken() {
		return pdfToken;
	}

	public void setPdfToken(String pdfToken) {
		this.pdfToken = pdfToken;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}

	public String getPresentationSlideAccessLevel() {
		return presentationSlideAccessLevel;
	}

	public void setPresentationSlideAccessLevel(String presentationSlideAccessLevel) {
		this.presentationSlideAccessLevel = presentationSlideAccessLevel;
	}
}
