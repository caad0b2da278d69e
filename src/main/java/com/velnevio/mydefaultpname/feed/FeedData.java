/*
 * Holds one feed post as an ORMLite row that can also be parcelled or serialized. Lombok makes the
 * plain getters and setters, while the hand-written getters for the comment and user collections
 * return empty containers instead of null. The date helpers derive the post's day and date line
 * from filterDate, displayDate and timeMills, and getSyncPostData builds the like request from an
 * AccountDetails. writeToParcel writes every field, including the maps and lists that are not
 * stored, in a fixed order, so a field added or moved must change the reading side as well.
 */
package com.velnevio.mydefaultpname.feed;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelFactory;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * One post of the activity feed. comments[i] was written by the app user commentIds[i], newest
 * first. appUsersMap (account id to AppUser) and allAppUsers (the commenters, in comment order)
 * are filled by the feed loaders and are not stored. filterDate is the post's day as M/d/yyyy.
 * The Parcel form holds the fields in declaration order; ParcelFactory(4) reads it back.
 */
@Getter
@Setter
public class FeedData implements Parcelable, Serializable {

	/**
	 * Creator Android uses to rebuild the post from a Parcel; it depends on the exact write order
	 * of writeToParcel.
	 */
	public static final Parcelable.Creator<Object> CREATOR = new ParcelFactory(4);

	/**
	 * Primary key of the row; getSyncPostData sends it to name the post being liked.
	 */
	@DatabaseField(columnName = "guid", id = true)
	private String guid;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "channel")
	private String channel;

	// The author's account id, first and last name, organization, photo and pronouns.
	@DatabaseField(columnName = "accountID")
	private String accountID;

	@DatabaseField(columnName = "firstName")
	private String firstName;

	@DatabaseField(columnName = "lastName")
	private String lastName;

	@DatabaseField(columnName = "organization")
	private String organization;

	// Post time in epoch ms.
	@DatabaseField(columnName = "timeMills")
	private long timeMills;

	@DatabaseField(columnName = "userPhoto")
	private String userPhoto;

	@DatabaseField(columnName = "pronouns")
	private String pronouns;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "text")
	private String text;

	@DatabaseField(columnName = "photo")
	private String photo;

	@DatabaseField(columnName = "photoWidth")
	private String photoWidth;

	@DatabaseField(columnName = "photoHeight")
	private String photoHeight;

	@DatabaseField(columnName = "thumbnail")
	private String thumbnail;

	@DatabaseField(columnName = "videoLink")
	private String videoLink;

	@DatabaseField(columnName = "link")
	private String link;

	@DatabaseField(columnName = "type")
	private String type;

	@DatabaseField(columnName = "status")
	private String status;

	@DatabaseField(columnName = "presentationID")
	private String presentationID;

	@DatabaseField(columnName = "posterID")
	private String posterID;

	@DatabaseField(columnName = "dateCreated")
	private String dateCreated;

	@DatabaseField(columnName = "dateUpdated")
	private String dateUpdated;

	@DatabaseField(columnName = "filterDate")
	private String filterDate;

	@DatabaseField(columnName = "displayDate")
	private String displayDate;

	/**
	 * The app user's like state; getSyncPostData sends it as "1" or "0".
	 */
	@DatabaseField(columnName = "liked")
	private boolean liked;

	@DatabaseField(columnName = "likeCount")
	private int likeCount;

	private Map<String, Object> appUsersMap;

	/**
	 * Saved as a serialized blob; the declared ArrayList type is Serializable, which ORMLite's
	 * SERIALIZABLE type needs.
	 */
	@DatabaseField(columnName = "commentIds", dataType = DataType.SERIALIZABLE)
	private ArrayList<String> commentIds;

	@DatabaseField(columnName = "comments", dataType = DataType.SERIALIZABLE)
	private String[] comments;

	/**
	 * Not stored either, and null until a loader sets it.
	 */
	private List<Object> allAppUsers;

	public FeedData() {
	}

	public FeedData(String guid, String appEventID, String appClientID, String channel, String accountID,
			String firstName, String lastName, String organization, long timeMills, String userPhoto,
			String pronouns, String title, String text, String photo, String photoWidth, String photoHeight,
			String thumbnail, String videoLink, String link, String type, String status, String presentationID,
			String posterID, String dateCreated, String dateUpdated, String filterDate, String displayDate,
			boolean liked, int likeCount, Map<String, Object> appUsersMap, List<String> commentIds,
			String[] comments, List<Object> allAppUsers) {
		this.guid = guid;
		this.appEventID = appEventID;
		this.appClientID = appClientID;
		this.channel = channel;
		this.accountID = accountID;
		this.firstName = firstName;
		this.lastName = lastName;
		this.organization = organization;
		this.timeMills = timeMills;
		this.userPhoto = userPhoto;
		this.pronouns = pronouns;
		this.title = title;
		this.text = text;
		this.photo = photo;
		this.photoWidth = photoWidth;
		this.photoHeight = photoHeight;
		this.thumbnail = thumbnail;
		this.videoLink = videoLink;
		this.link = link;
		this.type = type;
		this.status = status;
		this.presentationID = presentationID;
		this.posterID = posterID;
		this.dateCreated = dateCreated;
		this.dateUpdated = dateUpdated;
		this.filterDate = filterDate;
		this.displayDate = displayDate;
		this.liked = liked;
		this.likeCount = likeCount;
		this.appUsersMap = appUsersMap;
		// Copied into a new ArrayList, so later changes to the caller's list do not reach the
		// post; the map, the comments array and allAppUsers are kept by reference.
		this.commentIds = commentIds != null ? new ArrayList<>(commentIds) : null;
		this.comments = comments;
		this.allAppUsers = allAppUsers;
	}

	/**
	 * The empty fallbacks are new objects on every call, so adding to them changes nothing in the
	 * post; set a non-null value through the setter first.
	 */
	public List<String> getCommentIds() {
		return commentIds != null ? commentIds : new ArrayList<>();
	}

	public String[] getComments() {
		return comments != null ? comments : new String[0];
	}

	public Map<String, Object> getAppUsersMap() {
		return appUsersMap != null ? appUsersMap : new HashMap<>();
	}

	public List<Object> getAllAppUsers() {
		return allAppUsers != null ? allAppUsers : new ArrayList<>();
	}

	/**
	 * Whether the post was made today, by its filterDate or, without one, by timeMills.
	 */
	public boolean isFromToday() {
		// Uses the device's default time zone and locale; M and d are not zero-padded, so a
		// filterDate written with leading zeros never equals today's string.
		SimpleDateFormat day = new SimpleDateFormat("M/d/yyyy");
		String today = day.format(new Date());
		// A non-blank filterDate decides alone, compared after trimming; timeMills is not
		// consulted then.
		if (filterDate != null && filterDate.trim().length() > 0) {
			return today.equals(filterDate.trim());
		}
		// A timeMills of 0 or less counts as no time and gives false.
		return timeMills > 0 && today.equals(day.format(new Date(timeMills)));
	}

	/**
	 * The date line of the post: the server's displayDate, or the post time when there is none.
	 */
	public String getDateDisplayFeed() {
		// displayDate is returned untrimmed; only the blank check trims it.
		if (displayDate != null && displayDate.trim().length() > 0) {
			return displayDate;
		}
		// Formatted in the default locale and time zone; with no post time the date line is an
		// empty string.
		return timeMills > 0 ? new SimpleDateFormat("MMM d, yyyy h:mm a").format(new Date(timeMills)) : "";
	}

	/**
	 * Post data of a "FeedLike" sync, "@@@"-separated: event id, client id, account id, post guid,
	 * date in epoch seconds and the like choice ("1" liked, "0" unliked).
	 */
	public String getSyncPostData(AccountDetails account) {
		// Seconds come from integer division, so 1999 ms gives 1; a null account field or guid
		// appears as the text "null".
		return account.getAccountEventID() + "@@@" + account.getAccountClientID() + "@@@" + account.getAccountID()
				+ "@@@" + guid + "@@@" + (System.currentTimeMillis() / 1000L) + "@@@" + (liked ? "1" : "0");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Eight strings, then timeMills, then eighteen strings, matching the declaration order.
		for (String value : new String[] {guid, appEventID, appClientID, channel, accountID, firstName, lastName, organization}) {
			dest.writeString(value);
		}
		dest.writeLong(timeMills);
		for (String value : new String[] {userPhoto, pronouns, title, text, photo, photoWidth, photoHeight, thumbnail,
				videoLink, link, type, status, presentationID, posterID, dateCreated, dateUpdated, filterDate, displayDate}) {
			dest.writeString(value);
		}
		// The boolean goes as an int, 1 or 0.
		dest.writeInt(liked ? 1 : 0);
		dest.writeInt(likeCount);
		// Written as the entry count, then each key and value; a value that is not Serializable
		// throws ClassCastException, and a null map is written exactly like an empty one.
		Map<String, Object> users = getAppUsersMap();
		dest.writeInt(users.size());
		for (Map.Entry<String, Object> entry : users.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeSerializable((Serializable) entry.getValue());
		}
		// Through the getters, null comment lists and arrays are written exactly like empty ones.
		dest.writeStringList(getCommentIds());
		dest.writeStringArray(getComments());
		List<Object> all = getAllAppUsers();
		// Count first, then each user serialized; every element must be Serializable or the cast
		// throws.
		dest.writeInt(all.size());
		for (Object user : all) {
			dest.writeSerializable((Serializable) user);
		}
	}
}
