/*
 * Keeps one course as an ORMLite row keyed on courseID; the feed fills it through the short
 * setters, and setAppEventID and setAppClientID tie it to its event and client.
 */
package com.velnevio.mydefaultpname.courses;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A course from the courseData feed; the setters are named after its tags c, cT, cN and cD.
 */
public class CourseData implements Serializable {

	/**
	 * courseID is the id column, so two courses carrying the same c value map to one row.
	 */
	@DatabaseField(columnName = "courseID", id = true)
	private String courseID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "changeToken")
	private String changeToken;

	@DatabaseField(columnName = "courseName")
	private String courseName;

	@DatabaseField(columnName = "courseDescription")
	private String courseDescription;

	public String getCourseID() {
		return courseID;
	}

	/**
	 * Sets the primary key, the only value getCourseID exposes.
	 */
	public void setC(String courseID) {
		this.courseID = courseID;
	}

	public void setCT(String changeToken) {
		this.changeToken = changeToken;
	}

	public void setCN(String courseName) {
		this.courseName = courseName;
	}

	public void setCD(String courseDescription) {
		this.courseDescription = courseDescription;
	}

	/**
	 * Filled by the saving code, not by a feed tag.
	 */
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}
}
