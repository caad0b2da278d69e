/*
 * Holds poster display settings read by Gson from the JSON keys named in each @SerializedName,
 * with every colour kept as a raw string. The int colour getters pass each string to c_2.s
 * together with a fixed Android colour for that slot, while the other getters return the stored
 * strings and flag unchanged. equals, hashCode and toString work from the getter results rather
 * than the fields, so two objects whose different strings resolve to the same ints compare equal
 * on those slots.
 */
package com.velnevio.mydefaultpname.posters;

import android.graphics.Color;

import com.bumptech.glide.c_2;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets an instance go through Java object serialization; every field is a String or
 * Boolean, both of which are serializable.
 */
public class PosterSettings implements Serializable {

	@SerializedName("bgColor")
	private String backgroundColor;
	
	@SerializedName("fgColor")
	private String foregroundColor;
	
	@SerializedName("cellTextColor")
	private String cellTextColor;
	
	@SerializedName("headBgColor")
	private String headerBackgroundColor;
	
	@SerializedName("headTextColor")
	private String headerTextColor;
	
	@SerializedName("audioLabelColor") 
	private String audioLabelColor;
	
	@SerializedName("indexFgColor") 
	private String indexForegroundColor;
	
	@SerializedName("indexBgColor") 
	private String indexBackgroundColor;
	
	@SerializedName("thumbBorderColor") 
	private String thumbnailBorderColor;
	
	@SerializedName("posterARS") 
	private String posterARS;
	
	@SerializedName("showDateTime") 
	private String showDateTime;
	
	@SerializedName("hideDateTime") 
	private String hideDateTime;

	/**
	 * Gson fills only the keys present in the JSON; because the class has the implicit no-argument
	 * constructor, this "Track" initializer survives when the key is absent.
	 */
	@SerializedName("posterTrackLabel")
	private String posterTrackLabel = "Track";
	
	/**
	 * Boxed Boolean: an explicit JSON null replaces the true default with null, and the getter
	 * returns it unchanged.
	 */
	@SerializedName("isAbstractBelowPresenterTable")
	private Boolean isAbstractBelowPresenterTable = true;
	
	@SerializedName("posterEmbargoDate") 
	private String posterEmbargoDate;
	
	/**
	 * Each int getter pairs its stored string with a fixed colour: white for text and foregrounds,
	 * transparent for the background, black for header and index backgrounds, and a parsed hex
	 * literal for the audio label. The value is recomputed on each call, so a setter's change
	 * shows at once.
	 */
	public int getForegroundColor() {
		return c_2.s(Color.WHITE, this.foregroundColor);
	}
	
	public int getBackgroundColor() {
		return c_2.s(Color.TRANSPARENT, this.backgroundColor);
	}

	public int getCellTextColor() {
		return c_2.s(Color.WHITE, this.cellTextColor);
	}

	public int getHeaderBackgroundColor() {
		return c_2.s(Color.BLACK, this.headerBackgroundColor);
	}

	public int getHeaderTextColor() {
		return c_2.s(Color.WHITE, this.headerTextColor);
	}
	
	public int getAudioLabelColor() {
		// Color.parseColor runs on each call; a "#RRGGBB" literal yields a fully opaque colour
		// int.
		return c_2.s(Color.parseColor("#00BCEB"), this.audioLabelColor);
	}

	public int getIndexForegroundColor() {
		return c_2.s(Color.WHITE, this.indexForegroundColor);
	}

	public int getIndexBackgroundColor() {
		return c_2.s(Color.BLACK, this.indexBackgroundColor);
	}

	/**
	 * Unlike the colour getters above, the border colour comes back as the raw string, unresolved
	 * and possibly null.
	 */
	public String getThumbnailBorderColor() {
		return thumbnailBorderColor;
	}

	public String getPosterARS() {
		return posterARS;
	}

	public String getshowDateTime() {
		return showDateTime;
	}

	public String getHideDateTime() {
		return hideDateTime;
	}

	public String getPosterTrackLabel() {
		return posterTrackLabel;
	}

	public Boolean getAbstractBelowPresenterTable() {
		return isAbstractBelowPresenterTable;
	}

	public String getPosterEmbargoDate() {
		return posterEmbargoDate;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setForegroundColor(String foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	public void setCellTextColor(String cellTextColor) {
		this.cellTextColor = cellTextColor;
	}

	public void setHeaderBackgroundColor(String headerBackgroundColor) {
		this.headerBackgroundColor = headerBackgroundColor;
	}

	public void setHeaderTextColor(String headerTextColor) {
		this.headerTextColor = headerTextColor;
	}

	public void setAudioLabelColor(String audioLabelColor) {
		this.audioLabelColor = audioLabelColor;
	}

	public void setIndexForegroundColor(String indexForegroundColor) {
		this.indexForegroundColor = indexForegroundColor;
	}

	public void setIndexBackgroundColor(String indexBackgroundColor) {
		this.indexBackgroundColor = indexBackgroundColor;
	}

	public void setThumbnailBorderColor(String thumbnailBorderColor) {
		this.thumbnailBorderColor = thumbnailBorderColor;
	}

	public void setPosterARS(String posterARS) {
		this.posterARS = posterARS;
	}

	public void setShowDateTime(String showDateTime) {
		this.showDateTime = showDateTime;
	}

	public void setHideDateTime(String hideDateTime) {
		this.hideDateTime = hideDateTime;
	}

	public void setPosterTrackLabel(String posterTrackLabel) {
		this.posterTrackLabel = posterTrackLabel;
	}

	public void setAbstractBelowPresenterTable(Boolean isAbstractBelowPresenterTable) {
		this.isAbstractBelowPresenterTable = isAbstractBelowPresenterTable;
	}

	/**
	 * Lets equals require agreement from both sides, so a subclass overriding canEqual will not
	 * compare equal to a plain PosterSettings in either direction.
	 */
	public boolean canEqual(Object other) {
		return other instanceof PosterSettings;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof PosterSettings)) {
			return false;
		}
		PosterSettings other = (PosterSettings) o;
		// Asked of the other object with this as argument, the reverse of the instanceof test
		// above, which keeps equals symmetric across subclasses.
		if (!other.canEqual(this)) {
			return false;
		}
		// The other side's int is autoboxed for Integer.equals, so values are compared; the eight
		// colour checks run in getter order and stop at the first mismatch.
		if (!Integer.valueOf(getBackgroundColor()).equals(other.getBackgroundColor())) {
			return false;
		}
		if (!Integer.valueOf(getForegroundColor()).equals(other.getForegroundColor())) {
			return false;
		}
		if (!Integer.valueOf(getCellTextColor()).equals(other.getCellTextColor())) {
			return false;
		}
		if (!Integer.valueOf(getHeaderBackgroundColor()).equals(other.getHeaderBackgroundColor())) {
			return false;
		}
		if (!Integer.valueOf(getHeaderTextColor()).equals(other.getHeaderTextColor())) {
			return false;
		}
		if (!Integer.valueOf(getAudioLabelColor()).equals(other.getAudioLabelColor())) {
			return false;
		}
		if (!Integer.valueOf(getIndexForegroundColor()).equals(other.getIndexForegroundColor())) {
			return false;
		}
		if (!Integer.valueOf(getIndexBackgroundColor()).equals(other.getIndexBackgroundColor())) {
			return false;
		}
		String thisThumbnailBorderColor = getThumbnailBorderColor();
		String otherThumbnailBorderColor = other.getThumbnailBorderColor();
		// Null-safe comparison: two nulls match, null against a value fails, otherwise
		// String.equals decides.
		if (thisThumbnailBorderColor == null ? otherThumbnailBorderColor != null
				: !thisThumbnailBorderColor.equals(otherThumbnailBorderColor)) {
			return false;
		}
		String thisPosterARS = getPosterARS();
		String otherPosterARS = other.getPosterARS();
		if (thisPosterARS == null ? otherPosterARS != null : !thisPosterARS.equals(otherPosterARS)) {
			return false;
		}
		String thisShowDateTime = getshowDateTime();
		String otherShowDateTime = other.getshowDateTime();
		if (thisShowDateTime == null ? otherShowDateTime != null : !thisShowDateTime.equals(otherShowDateTime)) {
			return false;
		}
		String thisHideDateTime = getHideDateTime();
		String otherHideDateTime = other.getHideDateTime();
		if (thisHideDateTime == null ? otherHideDateTime != null : !thisHideDateTime.equals(otherHideDateTime)) {
			return false;
		}
		// Track label, abstract placement flag and embargo date take no part in equality.
		return true;
	}

	@Override
	public int hashCode() {
		// Only the eight resolved colours and the border string feed the hash, a subset of what
		// equals compares, so equal objects still hash alike. From 1, each step multiplies by 59
		// and adds the next hash; Integer.hashCode is the int itself, so a Color.TRANSPARENT (0)
		// background gives 1*59+0 = 59 after the first step. Overflow wraps silently.
		final int prime = 59;
		int result = 1;
		result = result * prime + Integer.valueOf(getBackgroundColor()).hashCode();
		result = result * prime + Integer.valueOf(getForegroundColor()).hashCode();
		result = result * prime + Integer.valueOf(getCellTextColor()).hashCode();
		result = result * prime + Integer.valueOf(getHeaderBackgroundColor()).hashCode();
		result = result * prime + Integer.valueOf(getHeaderTextColor()).hashCode();
		result = result * prime + Integer.valueOf(getAudioLabelColor()).hashCode();
		result = result * prime + Integer.valueOf(getIndexForegroundColor()).hashCode();
		result = result * prime + Integer.valueOf(getIndexBackgroundColor()).hashCode();
		String thumbnailBorderColor = getThumbnailBorderColor();
		// A null border colour adds the constant 43 instead of calling hashCode on null.
		result = result * prime + (thumbnailBorderColor == null ? 43 : thumbnailBorderColor.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Prints the resolved int colours, not the stored strings, and lists only the colour
		// settings.
		return "PosterSettings(backgroundColor=" + getBackgroundColor() + ", foregroundColor=" + getForegroundColor()
				+ ", cellTextColor=" + getCellTextColor() + ", headerBackgroundColor=" + getHeaderBackgroundColor()
				+ ", headerTextColor=" + getHeaderTextColor() + ", audioLabelColor=" + getAudioLabelColor()
				+ ", indexForegroundColor=" + getIndexForegroundColor() + ", indexBackgroundColor="
				+ getIndexBackgroundColor() + ", thumbnailBorderColor=" + getThumbnailBorderColor() + ")";
	}
}
