/*
 * Maps one poster and its first presenter to an ORMLite table, with every column stored as a
 * string. On top of the stored fields it derives several things. It orders posters by poster
 * number. It builds URLs for the different image sizes from posterFilename. It checks and fills
 * the image loader's disk cache, and it builds the "@@@"-joined upload strings for bookmarks and
 * notes. Flags such as posterExists and bookmarked are strings read through isTrue. getFilenameURL
 * is the single place where an image URL is built, so the cache check and the download always look
 * up the same address.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.j256.ormlite.field.DatabaseField;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.io.Serializable;

import sortable.AlphaNumSortable;

/**
 * A poster with its first presenter's details. posterFilename is the full poster image URL; the
 * sizes ("0800", "2400", "3200" or the thumbnail size) live in a folder of that name next to it.
 */
public class PosterData implements Serializable, Comparable<PosterData>, AlphaNumSortable {

	/**
	 * The string poster id is the primary key and is supplied with the data, not generated.
	 */
	@DatabaseField(columnName = "posterID", id = true)
	private String posterID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "posterNumber")
	private String posterNumber;

	@DatabaseField(columnName = "posterTitle")
	private String posterTitle;

	@DatabaseField(columnName = "posterTitleSorting")
	private String posterTitleSorting;

	@DatabaseField(columnName = "posterAbstract")
	private String posterAbstract;

	@DatabaseField(columnName = "posterHarvesterPID")
	private String posterHarvesterPID;

	@DatabaseField(columnName = "posterPresenterName")
	private String posterPresenterName;

	@DatabaseField(columnName = "posterPresenterFirstName")
	private String posterPresenterFirstName;

	@DatabaseField(columnName = "posterPresenterLastname")
	private String posterPresenterLastname;

	@DatabaseField(columnName = "posterPresenterPosition")
	private String posterPresenterPosition;

	@DatabaseField(columnName = "posterPresenterOrganization")
	private String posterPresenterOrganization;

	@DatabaseField(columnName = "posterPresenterCity")
	private String posterPresenterCity;

	@DatabaseField(columnName = "posterPresenterState")
	private String posterPresenterState;

	@DatabaseField(columnName = "presenterFullName")
	private String presenterFullName;

	@DatabaseField(columnName = "presenterPosition")
	private String presenterPosition;

	@DatabaseField(columnName = "presenterOrganization")
	private String presenterOrganization;

	@DatabaseField(columnName = "presenterBiography")
	private String presenterBiography;

	@DatabaseField(columnName = "presenterPhotoFileName")
	private String presenterPhotoFileName;

	@DatabaseField(columnName = "country")
	private String country;

	@DatabaseField(columnName = "cellPhone")
	private String cellPhone;

	@DatabaseField(columnName = "email")
	private String email;

	@DatabaseField(columnName = "username")
	private String username;

	@DatabaseField(columnName = "fb")
	private String fb;

	@DatabaseField(columnName = "lin")
	private String lin;

	@DatabaseField(columnName = "twitter")
	private String twitter;

	@DatabaseField(columnName = "web")
	private String web;

	@DatabaseField(columnName = "web2")
	private String web2;

	@DatabaseField(columnName = "addedToContacts")
	private String addedToContacts;

	/**
	 * The Java name differs from the column "track", and below posterSessionName maps to
	 * "session"; queries must use the column names.
	 */
	@DatabaseField(columnName = "track")
	private String posterTrack;

	@DatabaseField(columnName = "session")
	private String posterSessionName;

	@DatabaseField(columnName = "room")
	private String room;

	@DatabaseField(columnName = "date")
	private String date;

	@DatabaseField(columnName = "startTime")
	private String startTime;

	@DatabaseField(columnName = "endTime")
	private String endTime;

	/**
	 * Mapped to column "posterStartTimeUNIX"; isOnDemand treats a null or blank value as having no
	 * scheduled start.
	 */
	@DatabaseField(columnName = "posterStartTimeUNIX")
	private String startTimeUNIX;

	@DatabaseField(columnName = "endUNIX")
	private String endUNIX;

	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(columnName = "notes")
	private String notes;

	@DatabaseField(columnName = "badges")
	private String badges;

	@DatabaseField(columnName = "posterButtons")
	private String posterButtons;

	@DatabaseField(columnName = "buildCodeFilter")
	private String buildCodeFilter;

	@DatabaseField(columnName = "blueText")
	private String blueText;

	@DatabaseField(columnName = "yellowText")
	private String yellowText;

	@DatabaseField(columnName = "redText")
	private String redText;

	/**
	 * Only "1" or "true" counts as present; together with a non-empty posterFilename it decides
	 * bmpExists.
	 */
	@DatabaseField(columnName = "posterExists")
	private String posterExists;

	@DatabaseField(columnName = "posterFilename")
	private String posterFilename;

	@DatabaseField(columnName = "audioFile")
	private String audioFile;

	@DatabaseField(columnName = "captionsFile")
	private String captionsFile;

	@DatabaseField(columnName = "videoLink")
	private String videoLink;

	@DatabaseField(columnName = "course")
	private String course;

	@DatabaseField(columnName = "sessionType")
	private String sessionType;

	@DatabaseField(columnName = "custom1")
	private String custom1;

	@DatabaseField(columnName = "custom2")
	private String custom2;

	@DatabaseField(columnName = "custom3")
	private String custom3;

	@DatabaseField(columnName = "custom4")
	private String custom4;

	@DatabaseField(columnName = "custom5")
	private String custom5;

	public String getPosterID() {
		return posterID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getPosterNumber() {
		return posterNumber;
	}

	public String getPosterTitle() {
		return posterTitle;
	}

	public String getPosterTitleSorting() {
		return posterTitleSorting;
	}

	public String getPosterAbstract() {
		return posterAbstract;
	}

	public String getPosterHarvesterPID() {
		return posterHarvesterPID;
	}

	public String getPosterPresenterName() {
		return posterPresenterName;
	}

	public String getPosterPresenterFirstName() {
		return posterPresenterFirstName;
	}

	public String getPosterPresenterLastname() {
		return posterPresenterLastname;
	}

	public String getPosterPresenterPosition() {
		return posterPresenterPosition;
	}

	public String getPosterPresenterOrganization() {
		return posterPresenterOrganization;
	}

	public String getPosterPresenterCity() {
		return posterPresenterCity;
	}

	public String getPosterPresenterState() {
		return posterPresenterState;
	}

	public String getPresenterFullName() {
		return presenterFullName;
	}

	public String getPresenterPosition() {
		return presenterPosition;
	}

	public String getPresenterOrganization() {
		return presenterOrganization;
	}

	public String getPresenterBiography() {
		return presenterBiography;
	}

	public String getPresenterPhotoFileName() {
		return presenterPhotoFileName;
	}

	public String getCountry() {
		return country;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public String getEmail() {
		return email;
	}

	public String getUsername() {
		return username;
	}

	public String getFB() {
		return fb;
	}

	public String getLin() {
		return lin;
	}

	public String getTwitter() {
		return twitter;
	}

	public String getWeb() {
		return web;
	}

	public String getWeb2() {
		return web2;
	}

	public String getAddedToContacts() {
		return addedToContacts;
	}

	public void setAddedToContacts(String addedToContacts) {
		this.addedToContacts = addedToContacts;
	}

	public String getPosterTrack() {
		return posterTrack;
	}

	public String getRoom() {
		return room;
	}

	public String getDate() {
		return date;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStartTimeUNIX() {
		return startTimeUNIX;
	}

	public String getEndUNIX() {
		return endUNIX;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getBadges() {
		return badges;
	}

	public String getPosterButtons() {
		return posterButtons;
	}

	public String getBuildCodeFilter() {
		return buildCodeFilter;
	}

	public String getBlueText() {
		return blueText;
	}

	public String getYellowText() {
		return yellowText;
	}

	public String getRedText() {
		return redText;
	}

	public String getCaptionsFile() {
		return captionsFile;
	}

	/**
	 * Used both for AlphaNumSortable and by compareTo; a null number becomes "" so neither has to
	 * check for null.
	 */
	@Override
	public String getAlphaNum() {
		return posterNumber == null ? "" : posterNumber;
	}

	/**
	 * Orders by poster number: whole numbers numerically, before other numbers, which are ordered
	 * as text ignoring case. Posters without a number come first.
	 */
	@Override
	public int compareTo(PosterData other) {
		// Both numbers are trimmed first, so " 12" and "12" compare as equal.
		String a = getAlphaNum().trim();
		String b = other.getAlphaNum().trim();
		// Long.parseLong accepts a sign, so "-5" and "+5" count as whole numbers, while "5a",
		// "5.0" and numbers too large for a long do not.
		Long na = parseNumber(a);
		Long nb = parseNumber(b);
		if (na != null && nb != null) {
			return Long.compare(na, nb);
		}
		// The ranks are: empty is 0, a whole number is 1, anything else is 2. For example "", "3",
		// "12" and "A7" sort in that order, with 3 before 12 because the two whole numbers were
		// already compared numerically.
		int rankA = a.isEmpty() ? 0 : (na != null ? 1 : 2);
		int rankB = b.isEmpty() ? 0 : (nb != null ? 1 : 2);
		if (rankA != rankB) {
			return Integer.compare(rankA, rankB);
		}
		// Reached only when both numbers have the same rank and are not both whole numbers, so
		// "a10" sorts before "A7" because the comparison is by character.
		return a.compareToIgnoreCase(b);
	}

	/**
	 * Returns null for anything that is not a whole number, which puts that string into the
	 * text-ordering rank.
	 */
	private static Long parseNumber(String s) {
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException notNumber) {
			return null;
		}
	}

	/**
	 * True only when the flag is set and there is a non-empty filename to build a URL from.
	 */
	public boolean bmpExists() {
		return isTrue(posterExists) && posterFilename != null && !posterFilename.isEmpty();
	}

	public boolean hasAudio() {
		return audioFile != null && !audioFile.isEmpty();
	}

	public boolean hasCaptions() {
		return captionsFile != null && !captionsFile.isEmpty();
	}

	// The audio is offered only when the event turns poster audio on.
	public String getAudioUri(ConfigInfo config) {
		// Returns null for no audio file, for a null config, or when the config flag is off, so
		// callers only need a null check.
		if (!hasAudio() || config == null || !isTrue(config.getPosterAudio())) {
			return null;
		}
		return audioFile;
	}

	// On-demand posters have no day: their date says "On Demand" or they have no start time.
	public boolean isOnDemand() {
		// The "On Demand" check is case-sensitive; a blank start time alone is enough to count the
		// poster as on demand.
		return (date != null && date.contains("On Demand")) || startTimeUNIX == null
				|| startTimeUNIX.trim().isEmpty();
	}

	/**
	 * URL of the poster image in one size folder. Thumbnails use sizeDir; full images use quality,
	 * or the account's poster quality when quality is empty. settings is not needed for posters.
	 */
	public String getFilenameURL(AccountDetails account, SettingsInfo settings, String sizeDir, String quality,
			boolean thumbnail) {
		// With no filename there is no URL at any size.
		if (posterFilename == null || posterFilename.isEmpty()) {
			return null;
		}
		// Thumbnails take sizeDir and full images take quality. Either one, if empty, falls back
		// to the account's poster quality when an account is given.
		String size = thumbnail ? sizeDir : quality;
		if ((size == null || size.isEmpty()) && account != null) {
			size = account.getPosterQuality();
		}
		// With no size from any source, the stored URL is returned unchanged.
		if (size == null || size.isEmpty()) {
			return posterFilename;
		}
		// The size folder goes between the last "/" and the file name: "dir/abc.jpg" with "0800"
		// gives "dir/0800/abc.jpg". With no slash, lastIndexOf gives -1, so the result is
		// "0800/abc.jpg".
		int slash = posterFilename.lastIndexOf('/');
		return posterFilename.substring(0, slash + 1) + size + "/" + posterFilename.substring(slash + 1);
	}

	/**
	 * Passes no account, so an empty sizeDir returns posterFilename itself rather than the
	 * account's quality size.
	 */
	public String getThumbnailURL(String sizeDir) {
		return getFilenameURL(null, null, sizeDir, null, true);
	}

	// True when the image at this quality is already in the image loader's disk cache.
	public boolean posterDownloaded(AccountDetails account, String quality) {
		// Returns false when there is no image or the loader has not been initialized, before any
		// cache access is tried.
		if (!bmpExists() || !ImageLoader.getInstance().isInited()) {
			return false;
		}
		// A null quality falls back to the account's quality, the same URL downloadPoster fetches,
		// so a finished download is seen here.
		String url = getFilenameURL(account, null, null, quality, false);
		File file = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
		return file != null && file.exists();
	}

	// Fetches the image at the account's quality into the disk cache, unless it is already there.
	public void downloadPoster(AccountDetails account) {
		// The cache check skips a second fetch, so calling this again after a finished download
		// does nothing.
		if (!bmpExists() || !ImageLoader.getInstance().isInited() || posterDownloaded(account, null)) {
			return;
		}
		// Disk caching only; with a null listener the result is not reported, and the image just
		// lands in the disk cache for posterDownloaded to find.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
		ImageLoader.getInstance().loadImage(getFilenameURL(account, null, null, null, false), options, null);
	}

	// Sets the bookmark to the given state; the account is the one the bookmark is made for.
	public void toggleBookmark(AccountDetails account, boolean bookmark) {
		// Stores "1" or "0", the values isTrue and getSyncPostData read back.
		bookmarked = bookmark ? "1" : "0";
	}

	/**
	 * Poster bookmark upload: event, client, account, poster, key, bookmark, first name, last name
	 * and email joined with "@@@".
	 */
	public String getSyncPostData(AccountDetails account) {
		// The account must be non-null. The bookmark flag is sent as "1" or "0" whatever form it
		// was stored in ("true" becomes "1", null becomes "0"). The nine parts are read by
		// position, so their order must not change.
		return join(account.getAccountEventID(), account.getAccountClientID(), account.getAccountID(), posterID,
				account.getAccountKey(), isTrue(bookmarked) ? "1" : "0", account.getAccountFirstName(),
				account.getAccountLastName(), account.getAccountEmail());
	}

	/**
	 * Poster notes upload: account, first name, last name, key, email, client, event, poster and
	 * notes joined with "@@@".
	 */
	public String getSyncPostNotesData(AccountDetails account) {
		// The same nine-part shape as the bookmark upload but in a different field order; each
		// upload's order must match what its receiver reads.
		return join(account.getAccountID(), account.getAccountFirstName(), account.getAccountLastName(),
				account.getAccountKey(), account.getAccountEmail(), account.getAccountClientID(),
				account.getAccountEventID(), posterID, notes);
	}

	private static String join(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append("@@@");
			}
			// A null part is sent as an empty string, so the count of separators stays fixed: nine
			// parts always give eight "@@@".
			sb.append(parts[i] == null ? "" : parts[i]);
		}
		return sb.toString();
	}

	/**
	 * Accepts "1" or "true" in any case; null, "0" and any other text are false.
	 */
	private static boolean isTrue(String flag) {
		return "1".equals(flag) || "true".equalsIgnoreCase(flag);
	}
}
