/*
 * Holds one editor step as it is deserialized; the getters substitute defaults for absent values,
 * so callers need no null checks.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor;

import android.graphics.Color;

import com.velnevio.mydefaultpname.config.ribbons.Ribbon;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/** One profile editor step: a title, its ribbons and the card colours ("#RRGGBB" texts). */
public class Page implements Serializable {
	private String title;
	private String defaultColor;
	private String selectedColor;
	private List<Ribbon> ribbons;

	public String getTitle() {
		return title;
	}

	public int getDefaultColor() {
		// Color.parseColor throws IllegalArgumentException on text that is not a valid colour,
		// such as one missing its '#'.
		return defaultColor != null ? Color.parseColor(defaultColor) : Color.WHITE;
	}

	public int getSelectedColor() {
		return selectedColor != null ? Color.parseColor(selectedColor) : Color.LTGRAY;
	}

	public List<Ribbon> getRibbons() {
		return ribbons != null ? ribbons : Collections.<Ribbon>emptyList();
	}
}
