package navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.data.dao.TypedDaoProvider;
import app.database.EventDatabaseHelper;
import app.posters.notes.PushSyncTask;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.SlideShowActivity;
import com.velnevio.mydefaultpname.account.AccountDetailsSenderImpl;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.ContainerWebviewActivity;
import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterShowActivity;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerBiosActivity;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDetailsActivity;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterSearchActivity;
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService;
import com.velnevio.mydefaultpname.service.RetrieveEventInfoWorkService;
import com.velnevio.mydefaultpname.settings.SettingsActivity;
import com.velnevio.mydefaultpname.sync.SyncData;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app's screens with the extras they read, and opens links.
 */
public class PresentationNavigator {
    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a link in the browser. */
    public static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens a link in the app's web view screen. */
    public static void openInternal(Context context, String url) {
        start(context, new Intent(context, ContainerWebviewActivity.class).putExtra("webviewUrl", url));
    }

    public static void openSettings(Context context) {
        openSettings(context, 0);
    }

    public static void openSettings(Context context, int option) {
        start(context, new Intent(context, SettingsActivity.class).putExtra("settingsOption", option));
    }

    public static void openProfile(Context context, boolean justFinish) {
        start(context, new Intent(context, AttendeeProfileActivity.class).putExtra("justFinish", justFinish));
    }

    /** The presentation list in a search mode, with the string filters given. */
    public static void openPresentations(Context context, int searchOption, Map<String, String> filters) {
        Bundle bundle = new Bundle();
        bundle.putInt("searchOption", searchOption);
        if (filters != null) {
            for (Map.Entry<String, String> entry : filters.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        start(context, new Intent(context, PresentationSearchActivity.class).putExtra("bundle", bundle));
    }

    /** The presentation list with a bundle that already holds its search mode and filters. */
    public static void openSearchResults(Context context, Bundle bundle) {
        start(context, new Intent(context, PresentationSearchActivity.class).putExtra("bundle", bundle));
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
        start(context, new Intent(context, PosterSearchActivity.class).putExtra("bundleExtra", bundle));
    }

    /** The event's people: the speaker list (the image home's people area). */
    public static void openPeople(Context context) {
        start(context, new Intent(context, PresenterSearchActivity.class));
    }

    /** The event's document list. */
    public static void openDocuments(Context context) {
        start(context, new Intent(context, DocumentSearchActivity.class));
    }

    /** The event's exhibitor list. */
    public static void openBooths(Context context) {
        start(context, new Intent(context, BoothSearchActivity.class));
    }

    public static void openPresentation(Context context, String presentationId) {
        start(context, new Intent(context, PresentationDisplayActivity.class).putExtra("presentationID", presentationId));
    }

    /** The presentation's screen; the slide, flag and mode arguments are not read by that screen. */
    public static void openPresentation(Context context, Presentation presentation, int slide, Conference conference,
            boolean fromSearch, int mode) {
        openPresentation(context, presentation.getId());
    }

    /** The slide show of the presentation's first speaker with slides; its updated slides when it has any. */
    public static void openSlides(Context context, Presentation presentation) {
        Intent intent = new Intent(context, SlideShowActivity.class).putExtra("presentationID", presentation.getId())
                .putExtra("updatedSlides", presentation.getSlidesCount(true) > 0);
        for (SlideSpeakerData speaker : presentation.getPresentationData().getSlideSpeakerData()) {
            if (speaker.getSlideCount() > 0) {
                intent.putExtra("selectedSpeakerIDExtra", speaker.getId());
                break;
            }
        }
        start(context, intent);
    }

    /** One presenter opens that presenter's details; several open the presenter list. */
    public static void openPresenters(Context context, Presentation presentation, Conference conference, List presenters,
            ConfigInfo config, boolean fromSearch) {
        if (presenters != null && presenters.size() == 1) {
            start(context, new Intent(context, PresenterDetailsActivity.class)
                    .putExtra("presenterID", ((PresenterData) presenters.get(0)).getId()));
        } else {
            start(context, new Intent(context, PresenterSearchActivity.class));
        }
    }

    public static void openExhibitorMap(Context context) {
        start(context, new Intent(context, com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity.class));
    }

    public static void openSpeakerBios(Context context, String presentationId) {
        start(context, new Intent(context, PresentationSpeakerBiosActivity.class).putExtra("presentationId", presentationId));
    }

    /** The QR scanner that hands its result to the given speaker (SimpleScannerActivity reads "presenterId"). */
    public static void openSpeakerScanner(Context context, String presenterId) {
        start(context, new Intent(context, SimpleScannerActivity.class).putExtra("presenterId", presenterId));
    }

    /**
     * The check-in scanner for the account, in the mode the check-in rule gives (CheckInScannerActivity reads
     * "accountID" and "checkInMode"; a rule that is not a number leaves mode 1, a presentation's code).
     */
    public static void openCheckInScanner(Context context, String accountId, String checkInRule) {
        Intent intent = new Intent(context, CheckInScannerActivity.class).putExtra("accountID", Integer.parseInt(accountId));
        try {
            intent.putExtra("checkInMode", Integer.parseInt(checkInRule));
        } catch (NumberFormatException ignored) {
            // mode 1
        }
        start(context, intent);
    }

    /** The poster itself, full screen with its notes (PosterDisplayActivity's thumbnail opens it). */
    public static void openPoster(Context context, PosterData poster) {
        start(context, new Intent(context, PosterShowActivity.class).putExtra("posterData", poster));
    }

    /** The poster's details, from a list. */
    public static void showPoster(Context context, PosterData poster) {
        start(context, new Intent(context, PosterDisplayActivity.class).putExtra("posterId", poster.getPosterID()));
    }

    public static void openPresenterBio(Context context, String posterPresenterId) {
        start(context, new Intent(context, PosterSpeakerDetailsActivity.class)
                .putExtra("posterPresenterID", posterPresenterId));
    }

    /** The bios of a poster's presenters, one page each (PosterSpeakerBiosActivity reads "posterId"). */
    public static void openPosterSpeakerBios(Context context, PosterData poster) {
        start(context, new Intent(context, PosterSpeakerBiosActivity.class).putExtra("posterId", poster.getPosterID()));
    }

    public static void openAppUser(Context context, AppUser user) {
        start(context, new Intent(context, AppUserDetailsActivity.class).putExtra("appUserId", user.getAccountID()));
    }

    /** Offers the item's share texts to the apps that can send them. */
    public static void share(Context context, Shareable item) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, item.getEmailSubject());
        send.putExtra(Intent.EXTRA_TEXT, item.getEmailBody());
        start(context, Intent.createChooser(send, item.getEmailSubject()));
    }

    /** The home screen: the image home for an event whose config asks for home screen version 1 or lower, else the tile wall. */
    public Intent homeIntent(Context context) {
        ConfigInfo config = EventScribeApplication.getConfigInfo();
        return new Intent(context, config != null && config.getHomeScreenVersion() <= 1 ? HomeActivity.class : BrickWallActivity.class);
    }

    /** The event login screen (delegate 2 of DelegatedActivity). */
    public static Intent loginIntent(Context context) {
        return new Intent(context, DelegatedActivity.class).putExtra("activityDelegateExtraId", 2);
    }

    /** Loads the event as its own container; its ContainerEvent then opens it. */
    public static void launchEvent(Context context, String eventId) {
        enqueue(context, "containerWork", ContainerWorkService.class, "containerEventIdExtra", eventId);
    }

    /**
     * Downloads the event's config, home grid and content again; an event whose account captures leads is
     * retrieved by the Rx worker, whose event-info step also downloads the booth's leads.
     */
    public static void startRetrieval(Context context, String eventId) {
        Conference conference = Conference.getConference(eventId);
        boolean leads = conference != null && conference.getAccount() != null
                && conference.getAccount().getLeadJson() != null && !conference.getAccount().getLeadJson().isEmpty();
        enqueue(context, "retrieveEventInfo", leads ? RetrieveEventInfoRxWorkService.class : RetrieveEventInfoWorkService.class,
                "conferenceIdExtra", eventId);
    }

    /** Downloads one item of the event again off the main thread (23: the home screen grid). */
    public static void navigate(int task, String eventId) {
        threading.WorkerThreadPool.EXECUTOR.execute(() ->
                new com.velnevio.mydefaultpname.config.ConfigDownloader(false,
                        com.velnevio.mydefaultpname.conference.Conference.getConference(eventId)).downloadItem(task));
    }

    /** After sign-out: the login screen replaces every open screen. */
    public static void reset(android.app.Activity activity) {
        activity.startActivity(loginIntent(activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    /** A download task of the event failed; the retrieval goes on with the next one. */
    public static void onTaskFailed(int task, String eventId) {
        android.util.Log.w("PresentationNavigator", "download task " + task + " failed for event " + eventId);
    }

    private static void enqueue(Context context, String uniqueName, Class<? extends androidx.work.ListenableWorker> worker,
            String key, String value) {
        androidx.work.WorkManager.getInstance(context).enqueueUniqueWork(uniqueName,
                androidx.work.ExistingWorkPolicy.REPLACE,
                new androidx.work.OneTimeWorkRequest.Builder(worker)
                        .setInputData(new androidx.work.Data.Builder().putString(key, value).build())
                        .build());
    }

    private static final java.util.concurrent.ExecutorService REPORTS =
            java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * Stores a usage record off the main thread. "LogData" rows are always added; other types keep
     * one row per event, item and type whose extraData counts the views.
     */
    public static void report(ReportingData data) {
        REPORTS.execute(() -> {
            TypedDaoProvider provider = new TypedDaoProvider(EventScribeApplication.instance, 14);
            if ("LogData".equals(data.getDataType())) {
                provider.create(data);
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("appEventID", data.getAppEventID());
            map.put("dataId", data.getDataId());
            map.put("dataType", data.getDataType());
            List<?> list;
            try {
                com.j256.ormlite.stmt.QueryBuilder<?, ?> builder = provider.dao.queryBuilder();
                provider.buildWhere(builder, map);
                list = builder.query();
            } catch (SQLException e) {
                return;
            }
            if (list.isEmpty()) {
                data.setExtraData("1");
                provider.create(data);
            } else {
                ReportingData existing = (ReportingData) list.get(0);
                existing.setExtraData("" + (Integer.parseInt(existing.getExtraData()) + 1));
                provider.update(existing);
            }
        });
    }

    /** PushSyncTask's case for each queued data type; view counts go out inside the usage log (15: nothing sent). */
    private static final Map<String, Integer> PUSH_TYPES = new HashMap<>();
    /** The share profile (AccountDetailsSenderImpl), which no PushSyncTask case sends. */
    private static final int PROFILE = -2;

    static {
        PUSH_TYPES.put("PosterNotesData", 0);
        PUSH_TYPES.put("AppUserData", 2);
        PUSH_TYPES.put("FeedLike", 3);
        PUSH_TYPES.put("PresentationData", 4);
        PUSH_TYPES.put("MeetingData", 6);
        PUSH_TYPES.put("MessageData", 8);
        PUSH_TYPES.put("ReportingData", 10);
        PUSH_TYPES.put("BoothSyncable", 11);
        PUSH_TYPES.put("AchievementData", 17);
        PUSH_TYPES.put("ExhibitorTracking", 12);
        PUSH_TYPES.put("PresentationViewsData", 15);
        PUSH_TYPES.put("PosterViewsData", 15);
        PUSH_TYPES.put("MainScreenAdClicks", 15);
        PUSH_TYPES.put("PhotoData", 19);
        PUSH_TYPES.put("PosterData", -1);
        PUSH_TYPES.put("AccountDetails", PROFILE);
    }

    /** Sends a SyncData row the caller has queued, off the main thread; a sent or failed message given as text is toasted. */
    public static void sync(Context context, SyncData data, Object sentMessage, Object failedMessage) {
        threading.WorkerThreadPool.EXECUTOR.execute(() -> {
            Object message = push(context, Collections.singletonList(data)) ? sentMessage : failedMessage;
            if (message instanceof String) {
                new android.os.Handler(android.os.Looper.getMainLooper()).post(
                        () -> android.widget.Toast.makeText(context, (String) message, android.widget.Toast.LENGTH_LONG).show());
            }
        });
    }

    /** Sends every row of the event still marked "0" (not synced), off the main thread. */
    public static void syncEvent(Context context, String eventId) {
        threading.WorkerThreadPool.EXECUTOR.execute(() -> pushQueued(context, eventId));
    }

    /** What syncEvent does, on the calling thread. */
    public static void pushQueued(Context context, String eventId) {
        try {
            com.j256.ormlite.dao.Dao<SyncData, Integer> dao = EventDatabaseHelper.getInstance(context).daoOf(SyncData.class);
            push(context, dao.queryBuilder().where().eq("synced", "0").and().eq("appEventID", eventId).query());
        } catch (SQLException e) {
            android.util.Log.w("PresentationNavigator", "sync queue not read", e);
        }
    }

    // Rows the server accepts are marked "1"; the others stay queued for the next sync. True when all were sent.
    private static boolean push(Context context, List<SyncData> rows) {
        boolean sent = true;
        com.j256.ormlite.dao.Dao<SyncData, Integer> dao = EventDatabaseHelper.getInstance(context).daoOf(SyncData.class);
        for (SyncData data : rows) {
            Conference conference = Conference.getConference(data.getAppEventID());
            Integer type = PUSH_TYPES.get(data.getDataType());
            if (type == null || conference == null || conference.getApp() == null || conference.getConfig() == null
                    || (conference.getConfig().killTraffic() && data.isSyncKilledDueToTraffic())) {
                sent = false;
                continue;
            }
            String server = conference.getApp().getServerUrl();
            if (!(type == PROFILE ? AccountDetailsSenderImpl.post(data, server) : new PushSyncTask(type).sync(data, server))) {
                sent = false;
            } else {
                data.setSynced("1");
                try {
                    dao.update(data);
                } catch (SQLException e) {
                    android.util.Log.w("PresentationNavigator", "sync row not marked", e);
                }
            }
        }
        return sent;
    }
}
