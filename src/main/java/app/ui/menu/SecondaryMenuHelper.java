package app.ui.menu;

import android.app.Activity;

import app.imageloader.ImageLoaderManager;
import app.launcher.MenuLauncher;
import app.misc.shared.WorkTracker;
import app.ui.secondarymenu.FloorMapNavigator;
import app.ui.secondarymenu.SecondaryMenuListener;
import bookmarks.BookmarkableView;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.schedules.ScheduleData;

/**
 * What a screen hands to its secondary-menu items; AbstractMenuItem.bind copies every field.
 */
public class SecondaryMenuHelper {
    public final Activity activity;
    public SecondaryMenuListener listener;
    public SecondaryMenuListener navigator;
    public Shareable shareable;
    public BookmarkableView boothSource;
    public Conference conference;
    public FloorMapNavigator floorMap;
    public Presentation presentation;
    public BoothData booth;
    public PosterData poster;
    public String badgeCount;
    public String sourceType;
    public AccountDetails account;
    public String imageBaseUrl;
    public SecondaryMenuButton menuButton;
    public SecondaryMenuJson menuJson;
    public ScheduleData scheduleData;
    public Presenter presenter;
    public PosterPresenterData posterPresenterData;
    public String facebookUrl;
    public String twitterUrl;
    public String subtitle;
    public String extraUrl;
    public WorkTracker clickHandler;
    public MenuLauncher launcher;
    public int iconTint;
    public boolean showBadge;
    public AppInfo appInfo;
    public ImageLoaderManager analytics;

    public SecondaryMenuHelper(Activity activity) {
        this.activity = activity;
    }
}
