/*
 * Maps one news item to an ORMLite table with every column stored as a string. Lombok generates a
 * getter and setter for each field. NewsSearchActivity reads these fields to order and lay out a
 * row, and NewsShareable reads them to build share text and image paths.
 */
package com.velnevio.mydefaultpname.news;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One news item. icons and captions are "@@@"-separated lists of image names (relative to
 * imageUrl) and their captions.
 */
@Getter
@Setter
public class NewsData implements Serializable {

	/**
	 * The string id is the primary key and is supplied with the data, not generated.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	/**
	 * A string; NewsSearchActivity parses it as an int for sorting and puts unparseable values
	 * last.
	 */
	@DatabaseField(columnName = "order")
	private String order;

	@DatabaseField(columnName = "iType")
	private String iType;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "text")
	private String text;

	@DatabaseField(columnName = "dateString")
	private String dateString;

	@DatabaseField(columnName = "uts")
	private String uts;

	@DatabaseField(columnName = "imageUrl")
	private String imageUrl;

	/**
	 * Each name is appended straight after imageUrl to form an image address, so imageUrl must end
	 * where a file name can follow.
	 */
	@DatabaseField(columnName = "icons")
	private String icons;

	@DatabaseField(columnName = "captions")
	private String captions;

	@DatabaseField(columnName = "exURL")
	private String exURL;

	@DatabaseField(columnName = "intURL")
	private String intURL;

	@DatabaseField(columnName = "i")
	private String i;

	@DatabaseField(columnName = "c")
	private String c;

	@DatabaseField(columnName = "dateTime")
	private String dateTime;
}
