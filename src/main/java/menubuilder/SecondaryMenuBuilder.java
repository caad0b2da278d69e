package menubuilder;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.imageloader.ImageLoaderManager;
import app.ui.menu.SecondaryMenuHelper;

import com.velnevio.mydefaultpname.conference.Conference;

import secondarymenu.SecondaryMenu;

/**
 * Builds a screen's secondary (or, with tertiary, lead retrieval) menu row from the menu JSON;
 * taps go to the helper's listener.
 */
public final class SecondaryMenuBuilder {
    public Activity activity;
    public ImageLoaderManager imageDisplayer;
    public Conference conference;
    public String menusJson;
    public ImageView backgroundView;
    public RelativeLayout layout;
    public LinearLayout iconLayout;
    public SecondaryMenuHelper helper;
    public boolean expanded;
    public boolean tertiary;

    public SecondaryMenu build() {
        SecondaryMenu menu = new SecondaryMenu(activity, menusJson, backgroundView, layout, iconLayout, 0, 0, -1,
                helper != null ? helper.listener : null, imageDisplayer);
        menu.helper = helper;
        return menu;
    }
}
