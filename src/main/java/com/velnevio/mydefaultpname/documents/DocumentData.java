/*
 * Holds a document record mapped by ORMLite. Lombok's @Data generates the accessors that the code
 * here and other classes call, such as getBookmarked, setBookmarked and getGroup. assets has no
 * @DatabaseField, so ORMLite neither stores nor loads it.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DocumentData implements Serializable {
	
	public static final String ACTIVE_STATUS = "Active";
	
	List<DocumentAssetData> assets = null;
	
	/**
	 * The String primary key is not generated (id = true), so callers must supply it. CoordsData,
	 * by contrast, uses a generated numeric id.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String id;
	
	@DatabaseField(canBeNull=false, columnName = "appEventID")
	private String appEventID = null;
	
	@DatabaseField(canBeNull=false, columnName = "appClientID")
	private String appClientID = null;
	
	@DatabaseField(columnName = "title")
	private String title;
	
	@DatabaseField(columnName = "details")
	private String details;
	
	@DatabaseField(columnName = "buildCode")
	private String buildCode;
	
	@DatabaseField(columnName = "group")
	private String group;
	
	/**
	 * The field order is stored in the column orderCol, so raw queries must use orderCol as the
	 * column name.
	 */
	@DatabaseField(columnName = "orderCol")
	private String order;
	
	@DatabaseField(columnName = "status")
	private String status;
	
	@DatabaseField(columnName = "foregroundColor")
	private String foregroundColor;
	
	@DatabaseField(columnName = "backgroundColor")
	private String backgroundColor;
	
	@DatabaseField(columnName = "textColor")
	private String textColor;
	
	@DatabaseField(columnName = "groupForegroundColor")
	private String groupForegroundColor;
	
	@DatabaseField(columnName = "groupBackgroundColor")
	private String groupBackgroundColor;
	
	/**
	 * bookmarked is held as a String; toggleBookmark only ever writes "1" or "0".
	 */
	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;
	
	@DatabaseField(columnName = "shortTitle")
	private String shortTitle;
	
	@DatabaseField(columnName = "trackerId")
	private String trackerId = null;
	
	/**
	 * When c_2.E accepts the current value, bookmarked becomes "0"; any other value becomes "1".
	 */
	public void toggleBookmark() {
		if(com.bumptech.glide.c_2.E(bookmarked)){
			bookmarked = "0";
		} else {
			bookmarked = "1";
		}
	}

	/**
	 * Copies the following fields into 'this' from the document passed in:
	 *   - bookmarked
	 *   
	 * @param documentData Document whose data is to be copied.
	 */
	public void copyLocalData(DocumentData documentData) {
		setBookmarked(documentData.getBookmarked());
	}
}
