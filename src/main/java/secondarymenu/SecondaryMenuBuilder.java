package secondarymenu;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.imageloader.ImageLoaderManager;
import app.ui.menu.SecondaryMenuHelper;
import app.ui.secondarymenu.SecondaryMenuListener;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.janus.JanusJson;

import java.util.List;

/**
 * Collects what a screen's secondary menu needs (its JSON, the layouts to fill, colours and who
 * handles a tap) and builds the menu.
 */
public final class SecondaryMenuBuilder {
    public Activity activity;
    public AppInfo appInfo;
    public Conference conference;
    public JanusJson settings;
    public String menuJson;
    public ImageView backgroundView;
    public RelativeLayout menuLayout;
    public LinearLayout iconLayout;
    /** 0 leaves the layout's own colours. */
    public int buttonBackgroundColor = 0;
    public int buttonForegroundColor = 0;
    public SecondaryMenuHelper helper;
    public SecondaryMenuListener listener;
    public ImageLoaderManager analyticsTracker;
    /** Action codes of the buttons to show, in order; null shows every button of the JSON. */
    public List<String> buttons;
    /** Set by the callers that hand in the tertiary row's layouts and JSON; build() fills the row it is given. */
    public boolean tertiary;
    /** Set by the people screens; the buttons always come from the JSON string, with icons and labels. */
    public boolean loadJsonStringElements;
    public boolean showIcons;
    public boolean showLabels;

    public SecondaryMenu build() {
        SecondaryMenuListener tapListener = listener != null ? listener : helper != null ? helper.listener : null;
        Activity host = activity != null ? activity : helper != null ? helper.activity : null;
        int selectedColor = -1;
        String buttonHex = settings != null ? settings.getButtonHexColorRaw() : null;
        if (buttonHex != null && !buttonHex.isEmpty()) {
            selectedColor = com.bumptech.glide.c_2.s(-1, buttonHex.startsWith("#") ? buttonHex : "#" + buttonHex);
        }
        SecondaryMenu menu = new SecondaryMenu(host, menuJson, backgroundView, menuLayout, iconLayout, buttonBackgroundColor,
                buttonForegroundColor, selectedColor, tapListener,
                analyticsTracker != null ? analyticsTracker : new ImageLoaderManager());
        menu.buttons = buttons;
        menu.helper = helper;
        return menu;
    }
}
