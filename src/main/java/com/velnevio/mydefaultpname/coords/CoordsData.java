/*
 * Stores one line segment through ORMLite: a start point (downx, downy) and an end point (upx,
 * upy), with highlight, segment-end and quality values, a colour, event and client ids, and a link
 * to a NotesData row. doesIntersect tests the segment against another one with a tolerance of 19
 * units.
 */
package com.velnevio.mydefaultpname.coords;

import geometry.Analytics;

import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class CoordsData implements Serializable{

	
	@DatabaseField(generatedId=true, columnName = "id")
	private long id;
	
	@DatabaseField(foreign = true, columnName = "notesData_id")
	private NotesData notesData;
	
	/**
	 * These are candidate values for quality; the constructor stores any int it is given without
	 * checking it against them.
	 */
	public static int NORMAL_QUALITY = 1;
	public static int HIGH_QUALITY = 2;
	
	/**
	 * ORMLite creates rows through a no-argument constructor, so this one must stay.
	 */
	public CoordsData() {}
	
	public CoordsData(float x, float y, float x2, float y2, boolean highlight, boolean endOfSegment, int quality, String aEID, String aCID, String aDrawColor) {
		downx = x;
		downy = y;
		upx = x2;
		upy = y2;
		isHighlight = highlight;
		endSegment = endOfSegment;
		this.quality = quality;
		appEventID = aEID;
		appClientID = aCID;
		drawColor = aDrawColor;
	}

	
	//First Coordinate
	@DatabaseField(columnName = "downx")
	public float downx;
	
	@DatabaseField(columnName = "downy")
	public float downy;
	
	//Second Coordinate
	@DatabaseField(columnName = "upx")
	public float upx;
	
	@DatabaseField(columnName = "upy")
	public float upy;
	
	@DatabaseField(columnName = "isHighlight")
	public boolean isHighlight = false;
	
	@DatabaseField(columnName = "endSegment")
	public boolean endSegment = false;
	
	@DatabaseField(columnName = "quality")
	public int quality;
	
	/**
	 * The columns appEventID, appClientID and drawColor are declared NOT NULL but start as null,
	 * so all three must be set before a row is saved.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull=false)
	private String appEventID = null;
	
	@DatabaseField(columnName = "appClientID", canBeNull=false)
	private String appClientID = null;
	
	@DatabaseField(columnName = "drawColor", canBeNull=false)
	private String drawColor = null;

	@Override
	public String toString() {
		return "DownX: "+downx+"\nDownY: "+downy+"\nUpX: "+upx+"\nUpY: "+upy;
	}
	
	
	public String getAppClientID() {
		return appClientID;
	}


	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}


	public String getAppEventID() {
		return appEventID;
	}


	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}


	public long getId() {
		return id;
	}


	public void setId(long id) {
		this.id = id;
	}


	/**
	 * Shifts every coordinate of the given segment by the same offset i, for i from 0 to 19 in
	 * both directions, and returns true on the first shifted copy that Analytics.segmentsIntersect
	 * reports as crossing this segment. For example, i=3 tests (sy1+3, sy2+3, sx1+3, sx2+3) and
	 * then (sy1-3, sy2-3, sx1-3, sx2-3). At i=0 both calls are identical. The arguments go in the
	 * order sy1, sy2, sx1, sx2.
	 */
	public boolean doesIntersect(float sx1, float sx2, float sy1, float sy2) {
		
		for (int i=0;i<20;i++) {
			if(Analytics.segmentsIntersect(sy1+i,sy2+i,sx1+i,sx2+i,downx,downy,upx,upy)){
			    return true;
			}
			if(Analytics.segmentsIntersect(sy1-i,sy2-i,sx1-i,sx2-i,downx,downy,upx,upy)){
			    return true;
			}
		}
		

			
		    return false;
		
	}
	
	
	/**
	 * getColor and setColor read and write the drawColor column.
	 */
	public String getColor() {
		return drawColor;
	}


	public void setColor(String drawColor) {
		this.drawColor = drawColor;
	}


	public NotesData getNotesData() {
		return notesData;
	}


	public void setNotesData(NotesData notesData) {
		this.notesData = notesData;
	}
	
	
}
