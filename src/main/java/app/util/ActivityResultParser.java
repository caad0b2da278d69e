package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

import app.filter.FooterPainter;
import app.filter.NoOpFooterPainter;
import app.filter.ThemedFooterPainter;

/**
 * Picks the filter footer's painter by home screen version: version 2 and up gets the segmented
 * look in the given colours, older versions keep the layouts' own drawing.
 */
public final class ActivityResultParser {

	private ActivityResultParser() {
	}

	public static FooterPainter createPainter(int homeScreenVersion, Context context, int normalColor,
			int selectedColor, int backgroundColor) {
		if (homeScreenVersion <= 1) {
			return new NoOpFooterPainter();
		}
		ThemedFooterPainter painter = new ThemedFooterPainter(context);
		painter.checkedColor = selectedColor;
		painter.uncheckedColor = normalColor;
		// Checked buttons show normalColor text on the selected fill, unchecked ones the footer's
		// background colour on a normalColor fill.
		painter.textColors = new ColorStateList(
				new int[][]{{android.R.attr.state_checked}, {}},
				new int[]{normalColor, backgroundColor});
		painter.footerBackground = new ColorDrawable(backgroundColor);
		return painter;
	}
}
