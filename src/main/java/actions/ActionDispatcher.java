/*
 * Turns an int action code into a started screen. dispatch handles, in its own switch, the codes
 * that need extras, a permission, a login check or view-model setup. Every other code goes to
 * screen. A code with no class there opens the presentation list, with the code itself as the
 * search mode.
 */
package actions;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelStoreOwner;

import app.misc.shared.WorkTracker;
import app.qr.CheckInPermissionCallback;

import com.velnevio.mydefaultpname.ContainerSelectActivity;
import com.velnevio.mydefaultpname.MoreInfoActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ImageDownloaderActivity;
import com.velnevio.mydefaultpname.UniversalSearchActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerResultObserver;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeListActivity;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.glance.GlanceActivity;
import com.velnevio.mydefaultpname.home.HomeViewModel;
import com.velnevio.mydefaultpname.managecontent.SearchContentAppsActivity;
import com.velnevio.mydefaultpname.meeting.MeetingSearchActivity;
import com.velnevio.mydefaultpname.messages.MessageSearchActivity;
import com.velnevio.mydefaultpname.news.NewsSearchActivity;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterSearchActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.sessions.SessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.sessions.SuperSessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.snapshot.SnapShotActivity;
import com.velnevio.mydefaultpname.tasks.players.LeaderboardActivity;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberSearchActivity;
import com.velnevio.mydefaultpname.todos.TodoSearchActivity;

import ja.LmsSession;
import modules.AppModule;
import navigation.PresentationNavigator;
import prefs.Analytics;

import java.util.Collections;

/**
 * The one map from a home tile's or a menu button's action code to its screen. Codes 0 to 17 other than 3 are
 * the presentation list's search modes; the codes of the other screens are listed in the README's guesses.
 */
public class ActionDispatcher extends AppModule {
    /**
     * These values are case labels in dispatch or screen, so two constants sharing a value would
     * fail to compile. SORTED_SESSIONS has no screen of its own and only adds a filter map for the
     * presentation list.
     */
    public static final int POSTERS = 3, DOCUMENTS = 45, EXHIBITORS = 46, EXHIBITOR_MAP = 56, EXPO_HUB_MAP = 60,
            CHECK_IN = 70, SPEAKERS = 20, BROWSE_SPEAKERS = 31, FEED = 21, MESSAGES = 22, NEWS = 23, MEETING = 24, TODOS = 25,
            ATTENDEES = 26, PROFILE = 27, LEADS = 28, LMS = 29, TEAM_MEMBERS = 30, SESSIONS_BY_DATE = 32,
            SUPER_SESSIONS_BY_DATE = 33, SNAPSHOT = 34, GDPR = 35, SETTINGS = 36, CONTENT_APPS = 37, GLANCE = 40,
            CONTAINERS = 41, UNIVERSAL_SEARCH = 38, SORTED_SESSIONS = 17, SCAN_LEAD = 120, LEAD_SETTINGS = 122,
            LMS_MENU = 127, QR_SCANNER = 42, DOWNLOAD_SLIDES = 53,
            DOWNLOAD_POSTERS = 54, LEADERBOARD = 55, ATTENDEE_LIST = 65, MORE_INFO = 66;

    public ActionDispatcher() {
        super(1);
    }

    /**
     * Each handled case returns at once. For CHECK_IN and SCAN_LEAD the activity must be a
     * BaseActivity, or their casts throw ClassCastException.
     */
    public void dispatch(Activity activity, int action) {
        switch (action) {
            case POSTERS:
                // The poster list by title.
                PresentationNavigator.openPosters(activity, 1, null);
                return;
            case DOCUMENTS:
                PresentationNavigator.openDocuments(activity);
                return;
            case EXHIBITORS:
                PresentationNavigator.openBooths(activity);
                return;
            case EXHIBITOR_MAP:
            // Both map codes open the same exhibitor map.
            case EXPO_HUB_MAP:
                PresentationNavigator.openExhibitorMap(activity);
                return;
            case CHECK_IN: {
                // Expects a logged-in account: a null AccountDetails here throws
                // NullPointerException when its ID is read. The camera permission is asked for
                // first, and the callback gets the account ID and the configured global check-in
                // rule.
                AccountDetails account = EventScribeApplication.getAccountDetails();
                ((BaseActivity) activity).requestPermissionsOrRun(new String[] {"android.permission.CAMERA"},
                        new CheckInPermissionCallback((BaseActivity) activity, account.getAccountID(),
                                EventScribeApplication.getConfigInfo().getGlobalCheckInRule()));
                return;
            }
            case DOWNLOAD_SLIDES:
            case DOWNLOAD_POSTERS:
                // The bulk image download of the event's slides (1) or posters (2).
                activity.startActivity(new Intent(activity, ImageDownloaderActivity.class)
                        .putExtra("downloadOption", action == DOWNLOAD_SLIDES ? 1 : 2));
                return;
            case PROFILE:
                PresentationNavigator.openProfile(activity, true);
                return;
            case SETTINGS:
                PresentationNavigator.openSettings(activity);
                return;
            // Worked: an lmsUserId of "-1" opens LmsLoginActivity whatever LmsSession reports. Any
            // other id opens LmsHomeActivity unless the session has expired.
            case LMS:
            case LMS_MENU:
                // The LMS entry (menu id 127): with no learner or an ended session its web login comes first.
                activity.startActivity(new Intent(activity, "-1".equals(Analytics.getString("lmsUserId")) || LmsSession.isExpired()
                        ? LmsLoginActivity.class : LmsHomeActivity.class));
                return;
            case SCAN_LEAD: {
                // The home's lead scan: the device's stored licence opens the scanner; without one the "no licence"
                // dialog offers to get one from the licence server.
                BaseActivity screen = (BaseActivity) activity;
                // A fresh WorkTracker is made on each tap, so each scan request gets its own
                // observers tied to the screen as lifecycle owner.
                WorkTracker home = new WorkTracker(screen);
                home.setSecondary(new com.nostra13.universalimageloader.core.e_2((ViewModelStoreOwner) screen,
                        screen.getToolbarHelper()).I(HomeViewModel.class));
                HomeViewModel model = home.getViewModel();
                // Both observers share the same WorkTracker and are told apart only by the index 0
                // or 1. They are attached before loadSavedLicense starts.
                model.tilesState.observe(screen, new LeadScannerResultObserver(home, 0));
                model.widgetsState.observe(screen, new LeadScannerResultObserver(home, 1));
                model.loadSavedLicense();
                return;
            }
            default:
                // Codes with a plain screen start it with no extras; for example, 20 opens
                // PresenterSearchActivity.
                Class<? extends Activity> screen = screen(action);
                // A null class means the code is taken as a presentation search mode, including
                // any unknown code such as 99. Only 17 gets a filter map; every other mode passes
                // null.
                if (screen != null) {
                    activity.startActivity(new Intent(activity, screen));
                } else {
                    // The presentation list in the search mode the action names; mode 17 sorts by a numeric key,
                    // 71 its date grouping.
                    PresentationNavigator.openPresentations(activity, action,
                            action == SORTED_SESSIONS ? Collections.singletonMap("sortFilter", "71") : null);
                }
        }
    }

    /** The screen that a code opens with no extras; null for the presentation list's modes. */
    private static Class<? extends Activity> screen(int action) {
        // Only sees codes that dispatch did not match earlier, so POSTERS or CHECK_IN never reach
        // here. The default null sends the caller to the presentation list.
        switch (action) {
            case SPEAKERS: return PresenterSearchActivity.class;
            case BROWSE_SPEAKERS: return BrowsePresentationSpeakersActivity.class;
            case FEED: return FeedSearchActivity.class;
            case MESSAGES: return MessageSearchActivity.class;
            case NEWS: return NewsSearchActivity.class;
            case MEETING: return MeetingSearchActivity.class;
            case TODOS: return TodoSearchActivity.class;
            case ATTENDEES: return UserListActivity.class;
            case LEADS: return LeadListActivity.class;
            case LEAD_SETTINGS: return LeadSettingsActivity.class;
            case TEAM_MEMBERS: return TeamMemberSearchActivity.class;
            case SESSIONS_BY_DATE: return SessionBrowseByDateWithFilterActivity.class;
            case SUPER_SESSIONS_BY_DATE: return SuperSessionBrowseByDateWithFilterActivity.class;
            case SNAPSHOT: return SnapShotActivity.class;
            case GDPR: return GdprActivity.class;
            case CONTENT_APPS: return SearchContentAppsActivity.class;
            case GLANCE: return GlanceActivity.class;
            case CONTAINERS: return ContainerSelectActivity.class;
            case UNIVERSAL_SEARCH: return UniversalSearchActivity.class;
            case QR_SCANNER: return SimpleScannerActivity.class;
            case LEADERBOARD: return LeaderboardActivity.class;
            case ATTENDEE_LIST: return AttendeeListActivity.class;
            case MORE_INFO: return MoreInfoActivity.class;
            default: return null;
        }
    }
}
