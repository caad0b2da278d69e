/*
 * Drives the meeting, to-do and task-scanning screens under Robolectric against StandInServer,
 * which starts once for the whole class and keeps its state between tests. Before each test,
 * openEvent stores event 1001's app, config and account rows, clears the application's cached data
 * and loads the Conference that the sync tasks take. Uploads count as done when pushed finds no
 * SyncData row left with synced equal to "0". downloadedMeetings waits for that and then runs a
 * ContentSyncTask, so what it reads back is the server's view of each change. The test that adds a
 * meeting restarts the server before it ends, so later tests start without that meeting.
 */
package com.velnevio.mydefaultpname;

import static app.database.Rows.clear;
import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.posters.notes.ContentSyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.j256.ormlite.dao.Dao;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.meeting.MeetingActivity;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.meeting.MeetingSearchActivity;
import com.velnevio.mydefaultpname.meeting.MeetingTimeSetListener;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.todos.TodoData;
import com.velnevio.mydefaultpname.todos.TodoDetailActivity;
import com.velnevio.mydefaultpname.todos.TodoIntentService;
import com.velnevio.mydefaultpname.todos.TodoSearchActivity;

import app.database.EventDatabaseHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.Analytics;
import standin.server.StandInServer;

/** Meetings and to-dos through the stand-in server, and a scanned task code. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTodoTaskTest {
    /**
     * Robolectric's application, used here for resources, shadowed permissions and the database
     * helper.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in openEvent once the cache is cleared, so it reflects the rows saved there; both
     * ContentSyncTask calls take it.
     */
    private Conference conference;

    /**
     * Runs once before any test, so server-side meetings, to-dos and achievements carry over
     * between tests unless a test restarts the server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** Event 1001 logged in as an account of its own on the stand-in server, running now (so the calendar is offered). */
    @Before
    public void openEvent() throws Exception {
        // Unix seconds. For example, now = 1,000,000 stores a start of 996,400 and an end of
        // 1,086,400, so the current time falls inside the event.
        long now = System.currentTimeMillis() / 1000;
        // These ids match the event and client ids written into every row below.
        Analytics.setIds("1001", "100");
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100",
                "serverUrl", "https://www.conference-host.example", "startUnixTimeStamp", String.valueOf(now - 3600),
                "endUnixTimeStamp", String.valueOf(now + 86400));
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "labels", "",
                "killTraffic", "0", "uto", "0", "navBgColor", "#1565C0", "navFgColor", "#FFFFFF", "eventJson", "{}", "hasTasks", "1");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "5077", "accountEventID", "1001", "accountClientID", "100", "accountKey", "K5001", "role", "6");
        // Must come after the saves and before getConference; otherwise cached rows from an
        // earlier test would be read instead of these.
        EventScribeApplication.clearCachedData();
        conference = Conference.getConference("1001");
        // The add-meeting test expects a save on a running event to start the calendar ACTION_EDIT
        // intent, so both calendar permissions are granted here.
        shadowOf(app).grantPermissions("android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR");
    }

    /**
     * Polls for up to 10 s. Each round drains the main looper's pending tasks and then sleeps 20
     * ms. The closing assertTrue fails the test if the condition never held, so callers need no
     * assertion of their own.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before the first idle, so a condition that already holds
        // returns without running any looper work.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * True once no SyncData row has synced equal to "0", which includes the case where the table
     * is empty.
     */
    private static boolean pushed() {
        try {
            return EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoOf(SyncData.class)
                    .queryForEq("synced", "0").isEmpty();
        } catch (java.sql.SQLException e) {
            // queryForEq throws the checked SQLException, which a BooleanSupplier cannot throw, so
            // it is wrapped.
            throw new IllegalStateException(e);
        }
    }

    /** The event's meetings after the next user schedule download, as "title: notes". */
    private List<String> downloadedMeetings(Dao<MeetingData, Integer> meetings) throws Exception {
        // Uploading must finish first; otherwise the download would return the server's state from
        // before the latest change.
        await(MeetingTodoTaskTest::pushed);
        // execute returns false when the download fails, and that fails the test here.
        assertTrue(new ContentSyncTask(8, conference).execute());
        List<String> titles = new ArrayList<>();
        // Reads the local table, which the download has just refreshed. A meeting titled "Vendor
        // sync" with empty notes becomes "Vendor sync: ".
        for (MeetingData meeting : meetings.queryForAll()) {
            titles.add(meeting.getTitle() + ": " + meeting.getNotes());
        }
        return titles;
    }

    /**
     * Clears shown and reruns onResume so the list reloads, waits until a row with the title
     * appears, clicks it, and builds MeetingActivity from the intent that click started.
     */
    private MeetingActivity openRow(MeetingSearchActivity list, String title) throws Exception {
        // A fresh list makes the await below wait for the reload, not for rows left over from an
        // earlier load.
        list.shown = new ArrayList<>();
        list.onResume();
        await(() -> list.shown.stream().anyMatch(m -> title.equals(m.getTitle())));
        // Every row with a matching title is clicked, not only the first one.
        for (int i = 0; i < list.shown.size(); i++) {
            if (title.equals(list.shown.get(i).getTitle())) {
                // Only the position is passed; the parent view and item view are null.
                list.onItemClick(null, null, i, 0);
            }
        }
        return Robolectric.buildActivity(MeetingActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void meetingIsAddedEditedAndDeletedAndEachChangeComesBackInTheNextDownload() throws Exception {
        // Both tables start empty, so the first download shows only what the server holds for this
        // account.
        clear(MeetingData.class);
        clear(SyncData.class);
        Dao<MeetingData, Integer> meetings = EventDatabaseHelper.getInstance(app).daoOf(MeetingData.class);
        // The server has no meetings for this account yet.
        assertEquals(List.of(), downloadedMeetings(meetings));

        MeetingSearchActivity list = Robolectric.buildActivity(MeetingSearchActivity.class).setup().get();
        ViewGroup footer = list.findViewById(R.id.filter_footer);
        // The add button is the footer's last child. The intent it starts has no "meeting" extra,
        // which the next assert checks.
        footer.getChildAt(footer.getChildCount() - 1).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertNull(add.getStringExtra("meeting"));
        MeetingActivity form = Robolectric.buildActivity(MeetingActivity.class, add).setup().get();
        // Saving a blank form starts the popup with the invalid-entry message and stores no
        // meeting.
        form.findViewById(R.id.update).performClick();
        assertEquals(app.getString(R.string.invalid_meeting_entry), shadowOf(form).getNextStartedActivity().getStringExtra("popupMessage"));
        assertEquals(0, meetings.countOf());

        // Runs the main-looper work left by the refused save before the form is filled in.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.meeting_title_et)).setText("Vendor sync");
        ((EditText) form.findViewById(R.id.location_details_et)).setText("Hall C");
        form.onDateSet(null, 2026, 3, 2);
        // Listener index 0 sets the start time to 9:00 and index 1 sets the end time to 10:30; the
        // 10:30 AM end field checked later confirms which index is the end.
        new MeetingTimeSetListener(form, 0).onTimeSet(null, 9, 0, 0);
        new MeetingTimeSetListener(form, 1).onTimeSet(null, 10, 30, 0);
        form.findViewById(R.id.update).performClick();
        // Because the event is running and the calendar permissions are granted, the valid save
        // starts an edit intent that carries the title and location.
        Intent calendar = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("Vendor sync", calendar.getStringExtra("title"));
        assertEquals("Hall C", calendar.getStringExtra("eventLocation"));
        // After the upload and download, the server holds exactly this meeting, with empty notes.
        assertEquals(List.of("Vendor sync: "), downloadedMeetings(meetings));

        form = openRow(list, "Vendor sync");
        // The reopened form shows the end time set through listener index 1, so the time survived
        // the round trip.
        assertEquals("10:30 AM", ((TextView) form.findViewById(R.id.end_details_et)).getText().toString());
        ((EditText) form.findViewById(R.id.meeting_notes_et)).setText("Bring the price list");
        form.findViewById(R.id.update).performClick();
        // The edit is sent as a change to the same meeting: there is still one, now with notes.
        assertEquals(List.of("Vendor sync: Bring the price list"), downloadedMeetings(meetings));

        form = openRow(list, "Vendor sync");
        form.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click handler's queued work, which finishes the form.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
        assertEquals(List.of(), downloadedMeetings(meetings));
    }

    /** A new meeting is saved and sent even when the event has no start or end time. */
    @Test
    public void newMeetingIsSentWhenTheEventHasNoTimes() throws Exception {
        // Overwrites the openEvent row for id 1001 with one that has no start or end timestamp.
        clear(MeetingData.class);
        clear(SyncData.class);
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100",
                "serverUrl", "https://www.conference-host.example");
        // Without this, the cached AppInfo with timestamps would still be used.
        EventScribeApplication.clearCachedData();
        // A plain intent with no extras opens the form for a new meeting.
        MeetingActivity form = Robolectric.buildActivity(MeetingActivity.class, new Intent(app, MeetingActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.meeting_title_et)).setText("Badge pickup");
        form.onDateSet(null, 2026, 3, 2);
        new MeetingTimeSetListener(form, 0).onTimeSet(null, 9, 0, 0);
        new MeetingTimeSetListener(form, 1).onTimeSet(null, 9, 30, 0);
        form.findViewById(R.id.update).performClick();
        // With no event times, the save finishes the form.
        assertTrue(form.isFinishing());
        assertEquals(List.of("Badge pickup: "), downloadedMeetings(EventDatabaseHelper.getInstance(app).daoOf(MeetingData.class)));
        // The next test starts without this meeting on the server.
        StandInServer.stop();
        StandInServer.start();
    }

    @Test
    public void todosDownloadOnOpeningAndACompletedOneShowsUnderClosed() throws Exception {
        clear(TodoData.class);
        // The controller is kept so the list can be paused and resumed later.
        ActivityController<TodoSearchActivity> controller = Robolectric.buildActivity(TodoSearchActivity.class).setup();
        TodoSearchActivity todos = controller.get();
        Intent download = shadowOf(todos).getNextStartedService();
        assertEquals(TodoIntentService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(TodoIntentService.class, download).create().startCommand(0, 1);
        // The server returns two to-dos.
        await(() -> todos.shown.size() == 2);
        RadioGroup statuses = todos.findViewById(R.id.footer_filter_group);
        // The third status button filters the list down to the one to-do that is already complete.
        statuses.getChildAt(2).performClick();
        await(() -> todos.shown.size() == 1);
        assertEquals("Check the AV", todos.shown.get(0).getTitle());

        // The first status button shows both to-dos again.
        statuses.getChildAt(0).performClick();
        await(() -> todos.shown.size() == 2);
        // Picks whichever position holds the shuttle to-do, because the test does not fix the
        // download order.
        todos.onItemClick(null, null, todos.shown.get(0).getTitle().equals("Book the shuttle") ? 0 : 1, 0);
        TodoDetailActivity detail = Robolectric.buildActivity(TodoDetailActivity.class, shadowOf(todos).getNextStartedActivity())
                .setup().get();
        detail.completedBox.setChecked(true);
        detail.completionText.setText("Booked for 8 AM");
        ViewGroup form = (ViewGroup) detail.completionText.getParent();
        // The view right after completionText in its parent acts as the save button.
        form.getChildAt(form.indexOfChild(detail.completionText) + 1).performClick();
        assertTrue(detail.isFinishing());

        statuses.getChildAt(2).performClick();
        // Pausing and resuming reloads the list, now including the to-do that was just completed.
        controller.pause().resume();
        // Waits for the completion notes to show up; after that the closed filter lists both
        // to-dos.
        await(() -> todos.shown.stream().anyMatch(t -> "Booked for 8 AM".equals(t.getCompletionNotes())));
        assertEquals(2, todos.shown.size());
    }

    @Test
    public void scannedTaskCodeOpensTheTaskAndAnyOtherCodeItsLink() throws Exception {
        clear(PosterData.class);
        clear(PresentationData.class);
        save(TaskData.class, new TaskData(), "id", "11", "appEventID", "1001", "title", "Visit the poster hall", "points", "10");

        SimpleScannerActivity scanner = Robolectric.buildActivity(SimpleScannerActivity.class).setup().get();
        // The scanned code names task 11, which belongs to event 1001, so the scan opens
        // TaskDisplayActivity and sets the stored task's scanned value to "1".
        scanner.handleResult(new Result("https://x.example/task?id=11", null, null, BarcodeFormat.QR_CODE));
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        assertEquals(TaskDisplayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", EventDatabaseHelper.getInstance(app).daoOf(TaskData.class).queryForAll().get(0).getScanned());
        // The task's title is the first child of the first child of the content view's first
        // child.
        ViewGroup shown = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(TaskDisplayActivity.class, opened).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Visit the poster hall", ((TextView) ((ViewGroup) shown.getChildAt(0)).getChildAt(0)).getText().toString());

        scanner = Robolectric.buildActivity(SimpleScannerActivity.class).setup().get();
        scanner.handleResult(new Result("www.example.org/unknown", null, null, BarcodeFormat.QR_CODE));
        opened = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://www.example.org/unknown", opened.getDataString());

        // A task of another event is not this event's task: its code opens as a link.
        save(TaskData.class, new TaskData(), "id", "21", "appEventID", "1002", "title", "Visit booth 5", "points", "10");
        scanner = Robolectric.buildActivity(SimpleScannerActivity.class).setup().get();
        scanner.handleResult(new Result("https://x.example/task?id=21", null, null, BarcodeFormat.QR_CODE));
        // Task 21 has appEventID 1002, so its code does not count as a task and opens as a link.
        assertEquals(Intent.ACTION_VIEW, shadowOf(scanner).getNextStartedActivity().getAction());
    }

    /**
     * A scanned task answered wrong keeps the time its timer counts from and takes no answer until the timer ends;
     * answered right then, it is completed, its achievement goes up and comes back, linked to the task, in the next
     * achievements download.
     */
    @Test
    public void scannedTaskAnsweredRightComesBackCompletedInTheAchievementsDownload() throws Exception {
        clear(PosterData.class);
        clear(PresentationData.class);
        clear(SyncData.class);
        clear(AchievementData.class);
        // The task has a 30-second timer and the correct answer "Hall C".
        save(TaskData.class, new TaskData(), "id", "12", "appEventID", "1001", "title", "Scan a booth code", "points", "20",
                "timer", "30", "correct", "Hall C");
        Dao<TaskData, String> tasks = EventDatabaseHelper.getInstance(app).daoOf(TaskData.class);
        // Wrong, then right before the timer's 30 s have passed (refused), then right after them.
        for (String pick : new String[] {"Hall A", "Hall C", "Hall C"}) {
            // Pass 1 answers wrong and sets failedTime. Pass 2 advances 15 s, so the answer is
            // refused. Pass 3 advances another 15 s, reaching 30 s in all, so the answer is
            // accepted. Each wait first checks for the retry toast and that no achievement exists.
            if (tasks.queryForId("12").getFailedTime() != null) {
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Incorrect answer. Try again in"));
                assertNull(tasks.queryForId("12").getAchievement());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            }
            SimpleScannerActivity scanner = Robolectric.buildActivity(SimpleScannerActivity.class).setup().get();
            scanner.handleResult(new Result("https://x.example/task?id=12", null, null, BarcodeFormat.QR_CODE));
            TaskDisplayActivity task = Robolectric.buildActivity(TaskDisplayActivity.class,
                    shadowOf(scanner).getNextStartedActivity()).setup().get();
            task.answerText.setText(pick);
            ViewGroup column = (ViewGroup) task.answerText.getParent();
            // The view right after answerText in its column submits the answer.
            column.getChildAt(column.indexOfChild(task.answerText) + 1).performClick();
            assertTrue(task.isFinishing());
        }
        // failedTime is still set after the task is completed.
        assertTrue(tasks.queryForId("12").getFailedTime() != null);
        assertEquals("Task completed: 20 points", ShadowToast.getTextOfLatestToast());
        // The completion has to be uploaded before the achievements download can return it.
        await(MeetingTodoTaskTest::pushed);

        // Removing the local achievement and its link to the task means the achievement checked
        // below can only come from the download.
        clear(AchievementData.class);
        TaskData stored = tasks.queryForId("12");
        stored.setAchievement(null);
        tasks.update(stored);
        assertTrue(new ContentSyncTask(20, conference).execute());
        AchievementData back = tasks.queryForId("12").getAchievement();
        assertEquals("1", back.getStatus());
        // The "up-" prefix on the id and status "1" show the achievement came back from the
        // server.
        assertTrue(back.getId().startsWith("up-"));
    }
}
