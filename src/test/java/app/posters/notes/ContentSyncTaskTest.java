/*
 * Runs each numbered downloader from PhotoHelper.createDownloader through
 * ConfigDownloader.reportDownload against StandInServer, then checks what it wrote to its table.
 * The server starts once for the class. Before each test, the app, config and account rows for
 * event 1001 are saved, cached data is dropped, and the Conference is reloaded from those rows.
 * Most tests call download, which empties one table, runs one downloader type, asserts that it
 * succeeded and reads back one column in row order. Some tests also clear or read tables that a
 * download fills as a side effect, and two tests run the slides download directly, one of them
 * through ContentSyncTask.
 */
package app.posters.notes;

import static app.database.Rows.save;
import static app.database.Rows.clear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.database.EventDatabaseHelper;
import app.photo.PhotoHelper;
import app.xml.BaseXmlHandler;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.courses.CourseData;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.surveys.SurveyData;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.todos.TodoData;
import com.velnevio.mydefaultpname.tracks.TrackData;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Analytics;
import standin.server.StandInServer;

/** Each parser family's downloads of an opened event (1001) through the stand-in server fill their tables. */
@RunWith(RobolectricTestRunner.class)
public class ContentSyncTaskTest {
    /**
     * Base URL shared by the app row and the config's download links.
     */
    private static final String SERVER = "https://www.conference-host.example";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The event database helper; daoOf gives the DAO for an entity class, and both helpers below
     * use it.
     */
    private final EventDatabaseHelper db = EventDatabaseHelper.getInstance(context);
    private Conference conference;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; every test's downloads go to it.
        StandInServer.start();
    }

    /** What an opened event has: its loaded ids and its app, config and account rows. */
    @Before
    public void openEvent() throws Exception {
        Analytics.setIds("1001", "100");
        // save takes the entity instance followed by alternating field names and values.
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100", "serverUrl", SERVER);
        // The has* flags are set to 1, and the poster presenter, whos-who and team member URLs
        // point at SERVER; eventJson lists role 6 under boostTeamMemberRoles.
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "uto", "0",
                "hasPresentations", "1", "hasTasks", "1", "hasDocumentData", "1", "hasSurveys", "1",
                "hasVersionedSlides", "1", "hasAttendees", "1", "hasExhibitors", "1", "hasPosters", "1",
                "posterEventId", "1001", "posterClientId", "100", "whosWhoMode", "1",
                "posterPresenterZip", SERVER + "/app/posters/posterPresenters2017-01.asp?EventID=1001",
                "whosWhoURL", SERVER + "/app/whoswho/whosWho2016-01.asp?EventID=1001",
                "teamMemberZip", SERVER + "/app/teams/teamMembers2016-01.asp?EventID=1001",
                "eventJson", "{\"boostSettings\":{\"boostTeamMemberRoles\":[\"6\"]}}");
        // The account's role is 6, the same role listed in the config's eventJson.
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "9001", "accountEventID", "1001", "accountClientID", "100", "accountAccessLevel", "1", "role", "6");
        // Clearing cached data before getConference makes the conference read the rows just saved.
        EventScribeApplication.clearCachedData();
        conference = Conference.getConference("1001");
    }

    @Test
    public void speakersWhosWhoTasksAchievementsAndLeaderboard() throws Exception {
        assertEquals(List.of("Ada", "Ben", "Chen", "Dara", "Eva"), download(6, PresenterData.class, "fn"));
        assertEquals(List.of("Dana", "Eli"), download(20, WhoData.class, "firstName"));
        assertEquals(List.of("Visit the poster hall", "Scan a booth code"), download(17, TaskData.class, "title"));
        assertEquals(List.of("11"), download(19, AchievementData.class, "tid"));
        assertEquals(List.of("Gus", "Ivy"), download(21, PlayerData.class, "fn"));
    }

    @Test
    public void todosAppUsersAndTeamMembers() throws Exception {
        assertEquals(List.of("Book the shuttle", "Check the AV"), download(29, TodoData.class, "title"));
        // Kim, Lee, Ana, Ike, Pat is rowid order, the order the rows were inserted, not
        // alphabetical order.
        assertEquals(List.of("Kim", "Lee", "Ana", "Ike", "Pat"), download(3, AppUser.class, "firstName"));
        assertEquals(List.of("Mo"), download(28, TeamMember.class, "firstName"));
    }

    @Test
    public void schedulesCoursesSessionsAndTracks() throws Exception {
        // The schedule download also fills the course, session and track tables; download clears
        // only ScheduleData, so these are emptied here to hold only what this download writes.
        for (Class<?> table : new Class<?>[] {CourseData.class, SessionData.class, TrackData.class}) {
            clear(table);
        }
        // The repeated 705 shows that schedule rows are not made unique by presentation id.
        assertEquals(List.of("701", "702", "704", "705", "705", "706", "707"), download(12, ScheduleData.class, "schedulePresentationID"));
        assertEquals(List.of("Cardiology"), column(CourseData.class, "courseName"));
        assertEquals(List.of("Opening Plenary", "Poster Walk", "Imaging Workshop"), column(SessionData.class, "name"));
        assertEquals(List.of("Clinical", "Research"), column(TrackData.class, "trackName"));
    }

    @Test
    public void documentsPresentationsPosterPresentersAndSurveys() throws Exception {
        assertEquals(List.of("Venue map", "Abstract book"), download(27, DocumentData.class, "title"));
        assertEquals(List.of("Heart failure update", "Imaging advances", "Valve repair outcomes", "Cardiac MRI in practice",
                "Echo with machine learning", "Closing remarks"), download(1, PresentationData.class, "title"));
        // DISTINCT over appEventID returns one value, so every saved presentation has event 1001;
        // column puts the expression into SELECT as it is.
        assertEquals(List.of("1001"), column(PresentationData.class, "DISTINCT appEventID"));
        assertEquals(List.of("Pia", "Lena", "Omar"), download(7, PosterPresenterData.class, "fn"));
        assertEquals(List.of("41", "42"), download(18, SurveyData.class, "sID"));
    }

    @Test
    public void slides() throws Exception {
        // The type 32 download writes slideSpeakerJson into presentation 701's row, so that row is
        // saved first.
        save(PresentationData.class, new PresentationData(), "presentationID", "701", "appEventID", "1001");
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(32, conference), 32));
        String json = column(PresentationData.class, "slideSpeakerJson").get(0);
        // Passing json as the message shows the stored text if the check fails; slideCount 12 and
        // the p701 image name show that the row received presentation 701's slides.
        assertTrue(json, json.contains("\"slideCount\":12") && json.contains("p701s501.jpg"));
    }

    /** A slides task downloads the slides of its own presentation, not those of a task made after it. */
    @Test
    public void eachSlidesTaskAsksForItsOwnPresentation() throws Exception {
        save(PresentationData.class, new PresentationData(), "presentationID", "701", "appEventID", "1001");
        // Only the first task runs; the 702 task is constructed and never executed, so only its
        // construction can affect what the first task fetches.
        ContentSyncTask first = new ContentSyncTask("701", conference);
        new ContentSyncTask("702", conference);
        assertTrue(first.execute());
        String json = column(PresentationData.class, "slideSpeakerJson").get(0);
        // The null check fails with a clear message when nothing was written, where contains on
        // null would throw instead.
        assertTrue(json, json != null && json.contains("p701s501.jpg"));
    }

    @Test
    public void attendees() throws Exception {
        assertEquals(List.of("Sam", "Tea"), download(4, AttendeeData.class, "firstName"));
    }

    @Test
    public void news() throws Exception {
        assertEquals(List.of("Shuttle times changed", "Welcome reception"), download(9, NewsData.class, "title"));
    }

    @Test
    public void exhibitors() throws Exception {
        assertEquals(List.of("Acme Devices", "Beacon Labs", "Corvid Health"), download(5, BoothData.class, "companyName"));
    }

    @Test
    public void posters() throws Exception {
        assertEquals(List.of("Stent outcomes", "Sleep and recovery", "Bedside ultrasound", "Rehabilitation after infarction"),
                download(2, PosterData.class, "posterTitle"));
    }

    @Test
    public void consentForm() throws Exception {
        // Type 31 writes into the config row rather than a table of its own.
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(31, conference), 31));
        // The SQL expression title || '|' || button joins both ConfigInfo columns into one value
        // per row.
        assertEquals(List.of("Privacy at the Spring Summit|I agree"),
                column(ConfigInfo.class, "termsConditionsTitle || '|' || termsConditionsButton"));
    }

    /** Runs a download of the app's download factory on an emptied table and gives a column of the rows it saved. */
    private List<String> download(int type, Class<?> table, String field) throws Exception {
        // Clearing first means the returned column holds only rows that this download saved.
        clear(table);
        // The type number in the message names the downloader that failed.
        assertTrue("type " + type, ConfigDownloader.reportDownload(PhotoHelper.createDownloader(type, conference), type));
        return column(table, field);
    }

    private String table(Class<?> table) {
        // Takes the table name from the DAO, so raw SQL uses the same name ORMLite maps the class
        // to.
        return ((BaseDaoImpl<?, ?>) db.daoOf(table)).getTableName();
    }

    /** A column's values over the table's rows, in row order. */
    private List<String> column(Class<?> table, String field) throws Exception {
        List<String> values = new ArrayList<>();
        // field is placed into the SQL unquoted, so callers can pass expressions such as DISTINCT
        // or ||; ORDER BY rowid gives insertion order, and only each row's first column is kept.
        for (String[] row : db.daoOf(table).queryRaw("SELECT " + field + " FROM `" + table(table) + "` ORDER BY rowid")) {
            values.add(row[0]);
        }
        return values;
    }
}
