/*
 * Holds a screen's toolbar title, menu resource and colours, and applies them when inflate is
 * called from the screen's menu creation. The menu is inflated first and every item icon is tinted
 * with the foreground colour. The toolbar, if there is one, then receives the title, the title
 * colour and the background colour.
 */
package com.velnevio.mydefaultpname.feed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.widget.Toolbar;

/**
 * Fills a screen's own toolbar: title, menu and the navigation colours (foreground for the title
 * and icons, background for the bar).
 */
public final class ToolbarMenuHelper {

	public final String title;
	public final int menuRes;
	public final int foregroundColor;
	public final int backgroundColor;

	public ToolbarMenuHelper(String title, int menuRes, int foregroundColor, int backgroundColor) {
		this.title = title;
		this.menuRes = menuRes;
		this.foregroundColor = foregroundColor;
		this.backgroundColor = backgroundColor;
	}

	public void inflate(Toolbar toolbar, Menu menu, MenuInflater inflater) {
		inflater.inflate(menuRes, menu);
		for (int i = 0; i < menu.size(); i++) {
			Drawable icon = menu.getItem(i).getIcon();
			if (icon != null) {
				// mutate() gives the icon its own state. Without it, the tint would spread to
				// every other use of the same drawable resource.
				icon.mutate().setColorFilter(foregroundColor, PorterDuff.Mode.SRC_IN);
			}
		}
		// With a null toolbar, only the menu is inflated and tinted.
		if (toolbar != null) {
			toolbar.setTitle(title);
			toolbar.setTitleTextColor(foregroundColor);
			toolbar.setBackgroundColor(backgroundColor);
		}
	}
}
