package app.ui.menu;

import actions.ActionDispatcher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.imageloader.ImageLoaderManager;
import app.launcher.MenuLauncher;
import app.misc.shared.WorkTracker;
import app.ui.secondarymenu.FloorMapNavigator;
import app.ui.secondarymenu.SecondaryMenuListener;
import app.bookmarks.BookmarkableView;
import com.velnevio.mydefaultpname.SingleImageActivity;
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
    /** The screen's item that the bookmark entry toggles (a team member's bookmark). */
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
    /** The person's LinkedIn profile (who's who details). */
    public String linkedIn;
    public app.glance.GlanceActionListener actionListener;
    /** The person's contact card (app user, team member) and the badge print reply's handler. */
    public app.contacts.ContactProfile profile;
    public callbacks.BadgePrintCallback printCallback;

    /** The bookmark entry's action code (a guess). */
    public static final String BOOKMARK = "18";

    public SecondaryMenuHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The item for a button's action code: the codes of actions.ActionDispatcher that have a listener of their own
     * (56, 57 the floor map, 60, 70, 76, news, settings, the presentation list's tabs 1 and 14) and the session entries (47 share,
     * 48 speaker bios, 49 speaker QR, 50 the presentation) and the bookmark entry; null for other codes, whose plain entry hands the
     * code to the screen's listener.
     */
    public AbstractMenuItem createItem(String action) {
        switch (action) {
            case "56": return new BoothMenuItem(BoothMenuItem.EXHIBITOR_MAP);
            case "60": return new BoothMenuItem(BoothMenuItem.EXPO_HUB_MAP);
            case "57": return new BoothMenuItem(BoothMenuItem.FLOOR_MAP);
            case "76": return new SyncResultCallable(SyncResultCallable.ACTION_CODE);
            case "70": return new CameraMenuItem();
            case "1": return new ScreenMenuItem(new Tab1ClickListener());
            case "14": return new ScreenMenuItem(new Tab14ClickListener());
            case "" + ActionDispatcher.NEWS: return new ScreenMenuItem(new NewsSearchClickListener());
            // A person's menu (its contact card set) hands 36 to its screen: the app user's e-mail (AppUserDetailsActivity).
            case "" + ActionDispatcher.SETTINGS: return profile == null ? new ScreenMenuItem(new SettingsClickListener()) : null;
            case "47": return new SessionMenuItem(SessionMenuItem.SHARE);
            case "48": return new SessionMenuItem(SessionMenuItem.SPEAKER_BIOS);
            case "49": return new SessionMenuItem(SessionMenuItem.SPEAKER_QR);
            case "50": return new SessionMenuItem(SessionMenuItem.PRESENTATION);
            case BOOKMARK: return boothSource != null ? new BookmarkMenuItem() : null;
            default: return null;
        }
    }

    /** The button's view built by its item, which hands the code on to the screen's listener; null when there is none. */
    public View buildItemView(SecondaryMenuJson menu, SecondaryMenuButton button) {
        if (navigator == null) {
            navigator = listener;
        }
        if (floorMap == null) {
            // The floor map is the config's map image, full screen.
            floorMap = () -> activity.startActivity(new Intent(activity, SingleImageActivity.class)
                    .putExtra("imageUrl", conference.getConfig().getExMapImage()));
        }
        AbstractMenuItem item = createItem(String.valueOf(button.getAction()));
        // The items' listeners hand their code to the navigator, so without one the plain entry stays.
        if (item == null || navigator == null) {
            return null;
        }
        menuJson = menu;
        menuButton = button;
        return item.bind(this);
    }
}
