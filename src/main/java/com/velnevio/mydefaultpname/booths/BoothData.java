/*
 * Holds one exhibitor booth row as ORMLite stores it, with the staff and co-exhibitors kept as
 * serialized lists inside the row. Lombok generates the accessors for the plain columns; the two
 * list getters are written out so a null list is swapped for an empty one. Identity rests on
 * boothID alone, so two copies of a booth loaded at different times compare equal and hash alike.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/**
 * One exhibitor booth. bookmarked and visited are "1"/"0" strings kept locally across syncs.
 * Two booths are equal when they have the same boothID.
 */
@Getter
@Setter
public class BoothData implements Serializable {

	/**
	 * The booth key is the primary key (id = true, not generated), so rows are keyed by it rather
	 * than by a database-assigned number.
	 */
	@DatabaseField(columnName = "boothID", id = true)
	private String boothID;

	/**
	 * BoothSearchActivity filters on this column to show only the current event's booths.
	 */
	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "companyName")
	private String companyName;

	@DatabaseField(columnName = "nameSort")
	private String nameSort;

	@DatabaseField(columnName = "companyBoothNumber")
	private String companyBoothNumber;

	@DatabaseField(columnName = "companyKeywords")
	private String companyKeywords;

	@DatabaseField(columnName = "companyCity")
	private String companyCity;

	@DatabaseField(columnName = "companyState")
	private String companyState;

	@DatabaseField(columnName = "companyCountry")
	private String companyCountry;

	@DatabaseField(columnName = "companyEmail")
	private String companyEmail;

	@DatabaseField(columnName = "companyFacebook")
	private String companyFacebook;

	@DatabaseField(columnName = "companyTwitter")
	private String companyTwitter;

	@DatabaseField(columnName = "companyLinkedIn")
	private String companyLinkedIn;

	@DatabaseField(columnName = "companyInstagram")
	private String companyInstagram;

	@DatabaseField(columnName = "internalSearchField")
	private String internalSearchField;

	@DatabaseField(columnName = "companyDescriptionLong")
	private String companyDescriptionLong;

	// Anything other than null or "0" lifts the booth in the list order.
	@DatabaseField(columnName = "boothOrderModifier")
	private String boothOrderModifier;

	@DatabaseField(columnName = "bitmapURL")
	private String bitmapURL;

	@DatabaseField(columnName = "companyWebsite")
	private String companyWebsite;

	@DatabaseField(columnName = "exLogo1")
	private String exLogo1;

	@DatabaseField(columnName = "exLogo2")
	private String exLogo2;

	@DatabaseField(columnName = "exLogo3")
	private String exLogo3;

	@DatabaseField(columnName = "exLogo4")
	private String exLogo4;

	@DatabaseField(columnName = "blueText")
	private String blueText;

	@DatabaseField(columnName = "yellowText")
	private String yellowText;

	@DatabaseField(columnName = "redText")
	private String redText;

	/**
	 * Compared with "1" in BoothSearchActivity's queries; any other value, null included, counts
	 * as not bookmarked, and visited works the same way.
	 */
	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(columnName = "visited")
	private String visited;

	/**
	 * DataType.SERIALIZABLE stores the whole list as one serialized column, so BoothStaffItem must
	 * stay Serializable for stored rows to be read.
	 */
	@DatabaseField(columnName = "staff", dataType = DataType.SERIALIZABLE)
	private ArrayList<BoothStaffItem> staff = new ArrayList<>();

	// A stored booth without staff reads back as an empty list.
	public ArrayList<BoothStaffItem> getStaff() {
		// Lombok does not generate a getter that is already written, so this null check is the one
		// callers get.
		if (staff == null) {
			staff = new ArrayList<>();
		}
		return staff;
	}

	/** The companies sharing the booth (its "coExhibitor" child records). */
	@DatabaseField(columnName = "coExhibitors", dataType = DataType.SERIALIZABLE)
	private ArrayList<CoExhibitor> coExhibitors = new ArrayList<>();

	public ArrayList<CoExhibitor> getCoExhibitors() {
		if (coExhibitors == null) {
			coExhibitors = new ArrayList<>();
		}
		return coExhibitors;
	}

	/**
	 * A URL of only spaces counts as no logo.
	 */
	public boolean hasLogo() {
		return bitmapURL != null && bitmapURL.trim().length() > 0;
	}

	/**
	 * The company name for display, "" when there is none. trimmed drops surrounding spaces, for
	 * use where more text follows the name.
	 */
	public String getCompanyDisplayName(boolean trimmed) {
		String name = companyName != null ? companyName : "";
		return trimmed ? name.trim() : name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BoothData)) {
			return false;
		}
		String otherId = ((BoothData) o).boothID;
		// Two booths with null ids are equal to each other.
		return boothID != null ? boothID.equals(otherId) : otherId == null;
	}

	@Override
	public int hashCode() {
		// Null ids hash to 0, in step with equals.
		return boothID != null ? boothID.hashCode() : 0;
	}
}
