package navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.Map;

/**
 * Starts the app's screens with the extras they read, and opens links.
 */
public class PresentationNavigator {
    private static final String APP = "com.velnevio.mydefaultpname.";

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent screen(Context context, String name) {
        return new Intent().setClassName(context, APP + name);
    }

    /** Opens a link in the browser. */
    public static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openExternal(Context context, String url) {
        openUrl(context, url);
    }

    public static void openExternalLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openExternalUrl(Context context, String url) {
        openUrl(context, url);
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openWebPage(Context context, String url) {
        openUrl(context, url);
    }

    public static void openFacebook(Context context, String url) {
        openUrl(context, url);
    }

    public static void openSupportPage(Context context, String url) {
        openUrl(context, url);
    }

    /** Opens a link in the app's web view screen. */
    public static void openInternal(Context context, String url) {
        start(context, screen(context, "container.ContainerWebviewActivity").putExtra("webviewUrl", url));
    }

    public static void openInternalLink(Context context, String url) {
        openInternal(context, url);
    }

    public static void openInternalUrl(Context context, String url) {
        openInternal(context, url);
    }

    public static void openSettings(Context context) {
        openSettings(context, 0);
    }

    public static void openSettings(Context context, int option) {
        start(context, screen(context, "settings.SettingsActivity").putExtra("settingsOption", option));
    }

    public static void openProfile(Context context, boolean justFinish) {
        start(context, screen(context, "attendees.AttendeeProfileActivity").putExtra("justFinish", justFinish));
    }

    /** The presentation list in a search mode, with the string filters given. */
    public static void open(Context context, int searchOption, Map<String, String> filters) {
        Bundle bundle = new Bundle();
        bundle.putInt("searchOption", searchOption);
        if (filters != null) {
            for (Map.Entry<String, String> entry : filters.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        start(context, screen(context, "PresentationSearchActivity").putExtra("bundle", bundle));
    }

    public static void openPresentations(Context context, int searchOption, Map<String, String> filters) {
        open(context, searchOption, filters);
    }

    public static void openTab(Context context, int searchOption, Map<String, String> filters) {
        open(context, searchOption, filters);
    }

    /** The poster list in a search mode, with the string filters given. */
    public static void openPosters(Context context, int searchOption, Map<String, String> filters) {
        Bundle bundle = new Bundle();
        bundle.putInt("searchOption", searchOption);
        if (filters != null) {
            for (Map.Entry<String, String> entry : filters.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        start(context, screen(context, "posters.PosterSearchActivity").putExtra("bundleExtra", bundle));
    }

    public static void openPresentation(Context context, String presentationId) {
        start(context, screen(context, "presentations.PresentationDisplayActivity").putExtra("presentationID", presentationId));
    }

    public static void openPoster(Context context, PosterData poster) {
        start(context, screen(context, "posters.PosterDisplayActivity").putExtra("posterId", poster.getPosterID()));
    }

    public static void showPoster(Context context, PosterData poster) {
        openPoster(context, poster);
    }

    public static void openPresenterBio(Context context, String posterPresenterId) {
        start(context, screen(context, "posters.speakers.PosterSpeakerDetailsActivity")
                .putExtra("posterPresenterID", posterPresenterId));
    }

    public static void open(Context context, AppUser user) {
        start(context, screen(context, "appusers.ui.AppUserDetailsActivity").putExtra("appUserId", user.getAccountID()));
    }

    public static void openAppUser(Context context, AppUser user) {
        open(context, user);
    }

    public static void showAppUser(Context context, AppUser user) {
        open(context, user);
    }

    /** Offers the item's share texts to the apps that can send them. */
    public static void share(Context context, Shareable item) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, item.getEmailSubject());
        send.putExtra(Intent.EXTRA_TEXT, item.getEmailBody());
        start(context, Intent.createChooser(send, item.getEmailSubject()));
    }

    /** The home screen. */
    public Intent homeIntent(Context context) {
        return screen(context, "home.BrickWallActivity");
    }

    public Intent getHomeIntent(Context context) {
        return homeIntent(context);
    }

    public Intent mainIntent(Context context) {
        return homeIntent(context);
    }

    public static Intent createIntent(Context context) {
        return screen(context, "home.BrickWallActivity");
    }

    /** The event login screen (delegate 2 of DelegatedActivity). */
    public static Intent loginIntent(Context context) {
        return screen(context, "activities.DelegatedActivity").putExtra("activityDelegateExtraId", 2);
    }

    /** Loads the event as its own container; its ContainerEvent then opens it. */
    public static void launchEvent(Context context, String eventId) {
        enqueue(context, "containerWork", "container.ContainerWorkService", "containerEventIdExtra", eventId);
    }

    /** Downloads the event's config, home grid and content again. */
    public static void startRetrieval(Context context, String eventId) {
        enqueue(context, "retrieveEventInfo", "service.RetrieveEventInfoWorkService", "conferenceIdExtra", eventId);
    }

    /** A download task of the event failed; the retrieval goes on with the next one. */
    public static void onTaskFailed(int task, String eventId) {
        android.util.Log.w("PresentationNavigator", "download task " + task + " failed for event " + eventId);
    }

    // Workers are named like the screens, so this class needs none of them to compile.
    @SuppressWarnings("unchecked")
    private static void enqueue(Context context, String uniqueName, String worker, String key, String value) {
        try {
            Class<? extends androidx.work.ListenableWorker> type =
                    (Class<? extends androidx.work.ListenableWorker>) Class.forName(APP + worker);
            androidx.work.WorkManager.getInstance(context).enqueueUniqueWork(uniqueName,
                    androidx.work.ExistingWorkPolicy.REPLACE,
                    new androidx.work.OneTimeWorkRequest.Builder(type)
                            .setInputData(new androidx.work.Data.Builder().putString(key, value).build())
                            .build());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
