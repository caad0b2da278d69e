package app.imageload;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.conference.Conference;

/** A screen's action-bar menu and title; subclasses pick the menu and handle its items. */
public class ActivityMenuHelper {
    public final Conference conference;
    /** Title shown in the action bar; empty shows none (menu types that read the field as it is need a text). */
    public String title = "";

    public ActivityMenuHelper(Conference conference) {
        this.conference = conference;
    }

    public int getMenuResId() {
        return R.menu.empty;
    }

    public boolean isShownInMenu() {
        return true;
    }

    public void prepareMenu(Menu menu) {
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getScreenTitle() {
        return getTitle();
    }

    /** Returns true when the item was handled. */
    public boolean handleMenuItem(Context activity, MenuItem item) {
        return false;
    }
}
