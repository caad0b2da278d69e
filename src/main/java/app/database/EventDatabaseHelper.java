/*
 * Creates and upgrades the app's local SQLite database through OrmLite, and hands out one shared
 * helper instance. Android calls onCreate on a fresh database file, which creates one table per
 * entity class. It calls onUpgrade when the stored schema version is below the one given to the
 * constructor. onUpgrade never reads the old version: it replays every schema step each time, and
 * each step does nothing once applied, through probe-then-alter helpers and ignored create
 * failures. daoOf turns OrmLite's checked SQLException into an unchecked one, so the upgrade steps
 * read as plain calls.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import logging.ErrorLogger;
import com.velnevio.mydefaultpname.ProfileLocations.Country;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.background.BackgroundLog;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.courses.CourseData;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.gdpr.GdprData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.janus.JanusJsonTable;
import com.velnevio.mydefaultpname.janus.JanusLabel;
import com.velnevio.mydefaultpname.janus.JanusMyAppsData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.surveys.SurveyData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionData;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.velnevio.mydefaultpname.todos.TodoData;
import com.velnevio.mydefaultpname.tracks.TrackData;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps its shared instance in static fields, but the constructor stays public, so only callers
 * going through getInstance share that instance.
 */
public final class EventDatabaseHelper extends OrmLiteSqliteOpenHelper {
	/**
	 * Incremented by every getInstance call, whether or not that call built the helper; nothing in
	 * this class reads or decrements it.
	 */
	public static final AtomicInteger referenceCount = new AtomicInteger(0);
	/**
	 * Declared volatile so that the unlocked null check in getInstance sees a fully constructed
	 * helper when another thread has just published it.
	 */
	public static volatile EventDatabaseHelper instance = null;

	public EventDatabaseHelper(Context context) {
		// SQLiteOpenHelper compares 273 with the version stored in the database file: no file
		// leads to onCreate, a lower stored version leads to onUpgrade. Passing the application
		// context means the helper never holds a shorter-lived Context such as an Activity.
		super(context.getApplicationContext(), "eventscribe.db", null, 273);
	}

	/**
	 * Overridden with an empty body, so calling close on this helper leaves the database open, and
	 * the shared instance stays usable by every other holder.
	 */
	@Override
	public final void close() {
	}

	/**
	 * The cast to D is unchecked: D is inferred from the caller's assignment, so a mismatched
	 * target type fails later with a ClassCastException where the result is used, not here.
	 */
	public final <D extends Dao<T, ?>, T> D daoOf(Class<T> clazz) {
		try {
			return (D) getDao(clazz);
		} catch (SQLException e) {
			// Rethrown unchecked with the SQLException kept as the cause; inside onUpgrade this
			// ends the whole upgrade at that call, unlike ALTER failures, which the helpers
			// swallow.
			throw new RuntimeException(e);
		}
	}

	// Adds a REAL column with default 1 to HomeScreenWidget when selecting it fails.
	public static void addHomeWidgetRealColumn(Dao<?, ?> dao, String columnName) {
		// Any exception from the select leads to the ALTER, not only a missing column. For
		// example, with columnName fontScale, an older HomeScreenWidget table without it gains the
		// column, and every existing row then reads 1.0 because of the DEFAULT.
		try {
			dao.executeRaw("select " + columnName + " from HomeScreenWidget;", new String[0]);
		} catch (Exception columnMissing) {
			try {
				// If the column did exist and the select failed for another reason, SQLite rejects
				// the duplicate column here; the trace is printed and the caller carries on either
				// way.
				dao.executeRaw("ALTER TABLE `HomeScreenWidget` ADD COLUMN " + columnName + " REAL DEFAULT 1;", new String[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Adds a TEXT column when selecting it fails.
	public static void addTextColumnIfMissing(Dao<?, ?> dao, String columnName, String tableName) {
		// Worked case: columnName isVip and tableName PresenterData run "select isVip from
		// PresenterData;", and on failure "ALTER TABLE `PresenterData` ADD COLUMN isVip TEXT;".
		// Existing rows then hold NULL. A second call finds the column and does nothing, which is
		// what lets onUpgrade repeat every step.
		try {
			dao.executeRaw("select " + columnName + " from " + tableName + ";", new String[0]);
		} catch (Exception columnMissing) {
			try {
				// Failures are dropped silently. If the table itself is missing, both statements
				// fail and the column is never added, so the table has to exist before this is
				// called.
				dao.executeRaw("ALTER TABLE `" + tableName + "` ADD COLUMN " + columnName + " TEXT;", new String[0]);
			} catch (Exception ignored) {
			}
		}
	}

	// Adds an INTEGER column when selecting it fails.
	public static void addIntegerColumnIfMissing(Dao<?, ?> dao, String columnName, String tableName) {
		try {
			// Same probe as the TEXT variant; the added INTEGER column has no default, so existing
			// rows read NULL rather than 0.
			dao.executeRaw("select " + columnName + " from " + tableName + ";", new String[0]);
		} catch (Exception columnMissing) {
			try {
				dao.executeRaw("ALTER TABLE `" + tableName + "` ADD COLUMN " + columnName + " INTEGER;", new String[0]);
			} catch (Exception ignored) {
			}
		}
	}

	// Renames a PosterData column when the new name cannot be selected yet.
	public static void renamePosterColumn(Dao<?, ?> dao, String oldName, String newName) {
		try {
			// The probe checks the new name, so once a rename has succeeded, later calls stop
			// here. For example, with oldName posterTrack and newName track, "select track" fails
			// on an old table, and posterTrack is then renamed to track with its data kept.
			dao.executeRaw("select " + newName + " from PosterData;", new String[0]);
		} catch (Exception columnMissing) {
			try {
				// If oldName is also absent the rename throws and is ignored, so this call adds
				// neither column.
				dao.executeRaw("ALTER TABLE PosterData RENAME COLUMN " + oldName + " TO " + newName + ";", new String[0]);
				// Reached only when the rename did not throw.
				ErrorLogger.log();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Runs only for a database file that does not exist yet, so plain createTable cannot meet an
	 * existing table here. Tables are created in the listed order. The first SQLException ends the
	 * sequence and leaves every later table uncreated.
	 */
	@Override
	public final void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, AppInfo.class);
			TableUtils.createTable(connectionSource, ContainerInfo.class);
			TableUtils.createTable(connectionSource, SettingsInfo.class);
			TableUtils.createTable(connectionSource, BannerData.class);
			TableUtils.createTable(connectionSource, AttendeeData.class);
			TableUtils.createTable(connectionSource, BoothData.class);
			TableUtils.createTable(connectionSource, CourseData.class);
			TableUtils.createTable(connectionSource, PosterData.class);
			TableUtils.createTable(connectionSource, PresentationData.class);
			TableUtils.createTable(connectionSource, PresenterData.class);
			TableUtils.createTable(connectionSource, ScheduleData.class);
			TableUtils.createTable(connectionSource, SessionData.class);
			TableUtils.createTable(connectionSource, TimeSaver.class);
			TableUtils.createTable(connectionSource, MapData.class);
			TableUtils.createTable(connectionSource, PageData.class);
			TableUtils.createTable(connectionSource, ConfigInfo.class);
			TableUtils.createTable(connectionSource, CoordsData.class);
			TableUtils.createTable(connectionSource, AppUser.class);
			TableUtils.createTable(connectionSource, MessageData.class);
			TableUtils.createTable(connectionSource, PhotoData.class);
			TableUtils.createTable(connectionSource, AccountDetails.class);
			TableUtils.createTable(connectionSource, NotesData.class);
			TableUtils.createTable(connectionSource, TrackData.class);
			TableUtils.createTable(connectionSource, TaskData.class);
			TableUtils.createTable(connectionSource, AchievementData.class);
			TableUtils.createTable(connectionSource, NewsData.class);
			TableUtils.createTable(connectionSource, ExhibitorNotesData.class);
			TableUtils.createTable(connectionSource, ExpoScheduleData.class);
			TableUtils.createTable(connectionSource, BitlyData.class);
			TableUtils.createTable(connectionSource, SurveyData.class);
			TableUtils.createTable(connectionSource, QuestionData.class);
			TableUtils.createTable(connectionSource, SyncData.class);
			TableUtils.createTable(connectionSource, SponsorData.class);
			TableUtils.createTable(connectionSource, ReportingData.class);
			TableUtils.createTable(connectionSource, BoothSpeakerData.class);
			TableUtils.createTable(connectionSource, QuestionResponseData.class);
			TableUtils.createTable(connectionSource, SyncParam.class);
			TableUtils.createTable(connectionSource, WhoData.class);
			TableUtils.createTable(connectionSource, PlayerData.class);
			TableUtils.createTable(connectionSource, HomeScreenGrid.class);
			TableUtils.createTable(connectionSource, HomeScreenWidget.class);
			TableUtils.createTable(connectionSource, HomeScreenIcon.class);
			TableUtils.createTable(connectionSource, TileRow.class);
			TableUtils.createTable(connectionSource, Subwidget.class);
			TableUtils.createTable(connectionSource, AdView.class);
			TableUtils.createTable(connectionSource, StickyBanner.class);
			TableUtils.createTable(connectionSource, StickyBanners.class);
			TableUtils.createTable(connectionSource, SponsorScreen.class);
			TableUtils.createTable(connectionSource, SponsorScreenImageSet.class);
			TableUtils.createTable(connectionSource, SponsorScreenProgress.class);
			TableUtils.createTable(connectionSource, SponsorScreenWidget.class);
			TableUtils.createTable(connectionSource, MeetingData.class);
			TableUtils.createTable(connectionSource, DocumentData.class);
			TableUtils.createTable(connectionSource, DocumentAssetData.class);
			TableUtils.createTable(connectionSource, BackgroundLog.class);
			TableUtils.createTable(connectionSource, SyncFile.class);
			TableUtils.createTable(connectionSource, TeamMember.class);
			TableUtils.createTable(connectionSource, TodoData.class);
			TableUtils.createTable(connectionSource, FeedData.class);
			TableUtils.createTable(connectionSource, JanusAppData.class);
			TableUtils.createTable(connectionSource, JanusJsonTable.class);
			TableUtils.createTable(connectionSource, JanusLabel.class);
			TableUtils.createTable(connectionSource, JanusMyAppsData.class);
			TableUtils.createTable(connectionSource, GdprData.class);
			TableUtils.createTable(connectionSource, Country.class);
			TableUtils.createTable(connectionSource, VelriVikLicenseEntity.class);
			TableUtils.createTable(connectionSource, LeadEntity.class);
			TableUtils.createTable(connectionSource, PosterPresenterData.class);
			TableUtils.createTable(connectionSource, PosterPresenterScheduleData.class);
		} catch (SQLException e) {
			// The exception is only logged under the helper's class name and is not rethrown, so
			// whoever opened the database sees no error.
			Log.e(EventDatabaseHelper.class.getName(), "Unable to create databases", e);
		}
	}

	/**
	 * oldVersion and newVersion are not read: every step runs on every upgrade, from any older
	 * version. Each step must stay a no-op once applied: columns are probed before ALTER, and
	 * creates either use createTableIfNotExists or ignore their already-exists failure. A step
	 * that touches a table has to come after the step that creates it.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		ErrorLogger.log();
		// Each line fetches a DAO through daoOf only to run raw SQL. The table altered is the one
		// named by the third argument, used verbatim; the DAO's own entity plays no part in
		// choosing it.
		addTextColumnIfMissing(daoOf(PresenterData.class), "isVip", "PresenterData");
		addTextColumnIfMissing(daoOf(AppInfo.class), "wifiPassword", "AppInfo");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "backgroundPhoneImage", "HomeScreenWidget");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "PhoneImage", "HomeScreenWidget");
		addTextColumnIfMissing(daoOf(PosterData.class), "room", "PosterData");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "timezone", "ConfigInfo");
		addTextColumnIfMissing(daoOf(NewsData.class), "dateTime", "NewsData");
		addTextColumnIfMissing(daoOf(PresentationData.class), "bitly", "PresentationData");
		addTextColumnIfMissing(daoOf(PresenterData.class), "vipNotes", "PresenterData");
		addTextColumnIfMissing(daoOf(PosterData.class), "buildCodeFilter", "PosterData");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "buildCodeFilter", "HomeScreenWidget");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "sunriseDateTime", "HomeScreenWidget");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "sunsetDateTime", "HomeScreenWidget");
		// These four use the REAL helper, so existing widgets get a scale of 1 instead of NULL.
		addHomeWidgetRealColumn(daoOf(HomeScreenWidget.class), "phoneFontScale");
		addHomeWidgetRealColumn(daoOf(HomeScreenWidget.class), "fontScale");
		addHomeWidgetRealColumn(daoOf(HomeScreenWidget.class), "titleFontScale");
		addHomeWidgetRealColumn(daoOf(HomeScreenWidget.class), "phoneTitleFontScale");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "nameShadowOpacity", "HomeScreenWidget");
		addIntegerColumnIfMissing(daoOf(HomeScreenWidget.class), "backgroundImageBlurMode", "HomeScreenWidget");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "missionJson", "ConfigInfo");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "shortTitleTextColor", "HomeScreenWidget");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "titleTextColor", "HomeScreenWidget");
		addIntegerColumnIfMissing(daoOf(HomeScreenWidget.class), "maxRows", "HomeScreenWidget");
		try {
			TableUtils.createTable(connectionSource, TodoData.class);
		} catch (SQLException ignored) {
		}
		addTextColumnIfMissing(daoOf(AppInfo.class), "createAccountUrl", "AppInfo");
		addTextColumnIfMissing(daoOf(AccountDetails.class), "accountShareBiography", "AccountDetails");
		addTextColumnIfMissing(daoOf(AccountDetails.class), "accountShareLinkedIn", "AccountDetails");
		addTextColumnIfMissing(daoOf(AccountDetails.class), "accountShareFacebook", "AccountDetails");
		addTextColumnIfMissing(daoOf(AccountDetails.class), "accountShareTwitter", "AccountDetails");
		addTextColumnIfMissing(daoOf(AccountDetails.class), "accountShareBlog", "AccountDetails");
		addTextColumnIfMissing(daoOf(AccountDetails.class), "accountShareWebsite", "AccountDetails");
		addTextColumnIfMissing(daoOf(AppInfo.class), "eventFilterCode", "AppInfo");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "eventFilterCode", "HomeScreenWidget");
		addTextColumnIfMissing(daoOf(StickyBanner.class), "scanUrl", "StickyBanner");
		addTextColumnIfMissing(daoOf(StickyBanner.class), "stickyBannerSunrise", "StickyBanner");
		addTextColumnIfMissing(daoOf(StickyBanner.class), "stickyBannerSunset", "StickyBanner");
		addTextColumnIfMissing(daoOf(StickyBanners.class), "settingsCol", "StickyBanner");
		try {
			// Runs before the FeedData column probes below; without the table, those ALTERs would
			// fail silently and add nothing.
			TableUtils.createTable(connectionSource, FeedData.class);
		} catch (SQLException ignored) {
		}
		// A throw from any call skips the rest of this block. Tables that already exist are
		// skipped, so each missing one is still created.
		try {
			TableUtils.createTableIfNotExists(connectionSource, JanusJsonTable.class);
			TableUtils.createTableIfNotExists(connectionSource, Country.class);
			TableUtils.createTableIfNotExists(connectionSource, JanusLabel.class);
			TableUtils.createTableIfNotExists(connectionSource, JanusAppData.class);
			TableUtils.createTableIfNotExists(connectionSource, JanusMyAppsData.class);
		} catch (SQLException ignored) {
		}
		addTextColumnIfMissing(daoOf(ContainerInfo.class), "containerEventId", "ContainerInfo");
		addTextColumnIfMissing(daoOf(AppInfo.class), "janusEventId", "AppInfo");
		// FeedData may have been created just above from its current entity class. Where that
		// class already declares a column, the probe succeeds and no ALTER runs.
		addTextColumnIfMissing(daoOf(FeedData.class), "photoWidth", "FeedData");
		addTextColumnIfMissing(daoOf(FeedData.class), "photoHeight", "FeedData");
		addTextColumnIfMissing(daoOf(FeedData.class), "channel", "FeedData");
		addTextColumnIfMissing(daoOf(FeedData.class), "dateUpdated", "FeedData");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "channel", "HomeScreenWidget");
		addTextColumnIfMissing(daoOf(FeedData.class), "filterDate", "FeedData");
		addTextColumnIfMissing(daoOf(FeedData.class), "displayDate", "FeedData");
		addIntegerColumnIfMissing(daoOf(FeedData.class), "timeMills", "FeedData");
		addIntegerColumnIfMissing(daoOf(SyncFile.class), "maxSize", "SyncFile");
		addIntegerColumnIfMissing(daoOf(SyncFile.class), "maxImageDimension", "SyncFile");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "photoCDN", "ConfigInfo");
		addTextColumnIfMissing(daoOf(FeedData.class), "appClientID", "FeedData");
		addTextColumnIfMissing(daoOf(DocumentAssetData.class), "isExternalLink", "DocumentAssetData");
		addTextColumnIfMissing(daoOf(PosterData.class), "videoLink", "PosterData");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "scheduleZip", "ConfigInfo");
		addTextColumnIfMissing(daoOf(ScheduleData.class), "presentationSlideAccessLevel", "ScheduleData");
		addTextColumnIfMissing(daoOf(JanusLabel.class), "containerName", "JanusLabel");
		addTextColumnIfMissing(daoOf(JanusLabel.class), "latestEvents", "JanusLabel");
		addTextColumnIfMissing(daoOf(JanusLabel.class), "upcomingEvents", "JanusLabel");
		addTextColumnIfMissing(daoOf(JanusLabel.class), "latestMenuLabel", "JanusLabel");
		addTextColumnIfMissing(daoOf(JanusLabel.class), "upcomingMenuLabel", "JanusLabel");
		addTextColumnIfMissing(daoOf(AccountDetails.class), "rosterId", "AccountDetails");
		addTextColumnIfMissing(daoOf(AccountDetails.class), "profileId", "AccountDetails");
		addTextColumnIfMissing(daoOf(AccountDetails.class), "privacyConsent", "AccountDetails");
		// None of the helpers adds a BOOLEAN with a default, so the probe-then-alter pattern is
		// written out here; existing account rows read FALSE after the ALTER.
		Dao dao = daoOf(AccountDetails.class);
		try {
			dao.executeRaw("select gdprSigned from AccountDetails;", new String[0]);
		} catch (Exception columnMissing) {
			try {
				dao.executeRaw("ALTER TABLE `AccountDetails` ADD COLUMN gdprSigned BOOLEAN DEFAULT FALSE;", new String[0]);
			} catch (Exception ignored) {
			}
		}
		try {
			TableUtils.createTable(connectionSource, GdprData.class);
		} catch (SQLException ignored) {
		}
		addTextColumnIfMissing(daoOf(JanusAppData.class), "containerShortDates", "JanusAppData");
		addTextColumnIfMissing(daoOf(PresentationData.class), "scheduleCode3", "PresentationData");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "buildCodeFilter3", "HomeScreenWidget");
		addTextColumnIfMissing(daoOf(JanusAppData.class), "esHide", "JanusAppData");
		addTextColumnIfMissing(daoOf(PresentationData.class), "favoriteSource", "PresentationData");
		addTextColumnIfMissing(daoOf(PresentationData.class), "hasARS", "PresentationData");
		addTextColumnIfMissing(daoOf(PresenterData.class), "isARSSpeaker", "PresenterData");
		addTextColumnIfMissing(daoOf(PresentationData.class), "checkinFlag", "PresentationData");
		addTextColumnIfMissing(daoOf(PresentationData.class), "checkinRule", "PresentationData");
		addTextColumnIfMissing(daoOf(PresentationData.class), "altLoginUrl", "PresentationData");
		addTextColumnIfMissing(daoOf(AppInfo.class), "createAccountPW", "AppInfo");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "popUpStyle", "HomeScreenWidget");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "popUpBody", "HomeScreenWidget");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "popUpTitle", "HomeScreenWidget");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "imageJustification", "HomeScreenWidget");
		// These StickyBanner columns were already probed earlier in this method, so on this pass
		// the probe succeeds and these calls change nothing.
		addTextColumnIfMissing(daoOf(StickyBanner.class), "settingsCol", "StickyBanner");
		addTextColumnIfMissing(daoOf(StickyBanner.class), "stickyBannerSunrise", "StickyBanner");
		addTextColumnIfMissing(daoOf(StickyBanner.class), "stickyBannerSunset", "StickyBanner");
		addTextColumnIfMissing(daoOf(JanusJsonTable.class), "upComingEventsDaysAhead", "JanusJson");
		addTextColumnIfMissing(daoOf(JanusJsonTable.class), "upComingEventsDaysBehind", "JanusJson");
		addTextColumnIfMissing(daoOf(JanusJsonTable.class), "menuBgHexColor", "JanusJson");
		addTextColumnIfMissing(daoOf(JanusJsonTable.class), "menuFgHexColor", "JanusJson");
		addTextColumnIfMissing(daoOf(JanusJsonTable.class), "externalLogin", "JanusJson");
		addTextColumnIfMissing(daoOf(JanusJsonTable.class), "externalLoginTimer", "JanusJson");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "privateBuildCodes", "ConfigInfo");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "checkinPlannerSync", "ConfigInfo");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "checkinMagnetSync", "ConfigInfo");
		addTextColumnIfMissing(daoOf(AccountDetails.class), "privateBuildCode", "AccountDetails");
		addTextColumnIfMissing(daoOf(Country.class), "countryName", "CountryData");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "checkinMagnetTaskID", "ConfigInfo");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "moreInfo", "ConfigInfo");
		addTextColumnIfMissing(daoOf(HomeScreenWidget.class), "menuIdCol", "HomeScreenWidget");
		addTextColumnIfMissing(daoOf(AccountDetails.class), "leadJSON", "AccountDetails");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "velriVikJSON", "ConfigInfo");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "velriVikMenu", "ConfigInfo");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "leadProfileMenu", "ConfigInfo");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "posterPresenterZip", "ConfigInfo");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "eventJson", "ConfigInfo");
		addTextColumnIfMissing(daoOf(PresentationData.class), "blueText", "PresentationData");
		addTextColumnIfMissing(daoOf(PresentationData.class), "yellowText", "PresentationData");
		addTextColumnIfMissing(daoOf(PresentationData.class), "redText", "PresentationData");
		addTextColumnIfMissing(daoOf(BoothData.class), "blueText", "BoothData");
		addTextColumnIfMissing(daoOf(BoothData.class), "yellowText", "BoothData");
		addTextColumnIfMissing(daoOf(BoothData.class), "redText", "BoothData");
		addTextColumnIfMissing(daoOf(PosterData.class), "blueText", "PosterData");
		addTextColumnIfMissing(daoOf(PosterData.class), "yellowText", "PosterData");
		addTextColumnIfMissing(daoOf(PosterData.class), "redText", "PosterData");
		addTextColumnIfMissing(daoOf(PosterData.class), "course", "PosterData");
		addTextColumnIfMissing(daoOf(PosterData.class), "sessionType", "PosterData");
		addTextColumnIfMissing(daoOf(PosterData.class), "custom1", "PosterData");
		addTextColumnIfMissing(daoOf(PosterData.class), "custom2", "PosterData");
		addTextColumnIfMissing(daoOf(PosterData.class), "custom3", "PosterData");
		addTextColumnIfMissing(daoOf(PosterData.class), "custom4", "PosterData");
		addTextColumnIfMissing(daoOf(PosterData.class), "custom5", "PosterData");
		addTextColumnIfMissing(daoOf(AppUser.class), "memberID", "AppUser");
		addTextColumnIfMissing(daoOf(AppUser.class), "regID", "AppUser");
		addTextColumnIfMissing(daoOf(AppUser.class), "firstNameCore", "AppUser");
		addTextColumnIfMissing(daoOf(AppUser.class), "lastNameCore", "AppUser");
		addTextColumnIfMissing(daoOf(AppUser.class), "emailCore", "AppUser");
		// After a rename, the probe on the new name makes every later upgrade skip these two
		// calls, so they keep the rule that steps repeat harmlessly.
		renamePosterColumn(daoOf(PosterData.class), "posterTrack", "track");
		renamePosterColumn(daoOf(PosterData.class), "posterSessionName", "session");
		try {
			// Both tables must exist before the bookmarked, addedToContacts and pronouns columns
			// below are probed. A failure on the first create skips the second one.
			TableUtils.createTableIfNotExists(connectionSource, PosterPresenterData.class);
			TableUtils.createTableIfNotExists(connectionSource, PosterPresenterScheduleData.class);
		} catch (SQLException ignored) {
		}
		addTextColumnIfMissing(daoOf(PosterPresenterData.class), "bookmarked", "PosterPresenterData");
		addTextColumnIfMissing(daoOf(PosterPresenterData.class), "addedToContacts", "PosterPresenterData");
		addTextColumnIfMissing(daoOf(MessageData.class), "fromId", "MessageData");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "isPronounShown", "ConfigInfo");
		addTextColumnIfMissing(daoOf(PlayerData.class), "pronouns", "PlayerData");
		addTextColumnIfMissing(daoOf(PresenterData.class), "pronouns", "PresenterData");
		addTextColumnIfMissing(daoOf(LeadEntity.class), "pronouns", "Lead");
		addTextColumnIfMissing(daoOf(MessageData.class), "pronouns", "MessageData");
		addTextColumnIfMissing(daoOf(AppUser.class), "pronouns", "AppUser");
		addTextColumnIfMissing(daoOf(AccountDetails.class), "pronouns", "AccountDetails");
		addTextColumnIfMissing(daoOf(PosterPresenterData.class), "pronouns", "PosterPresenterData");
		addTextColumnIfMissing(daoOf(ConfigInfo.class), "hidePronounFields", "ConfigInfo");
		addTextColumnIfMissing(daoOf(AppUser.class), "lrCellPhone", "AppUser");
		addTextColumnIfMissing(daoOf(AppUser.class), "lrOfficePhone", "AppUser");
		addTextColumnIfMissing(daoOf(AppUser.class), "lrEmail", "AppUser");
		// Plain createTable inside one try block: if VelriVikLicenseEntity already exists, its
		// failure also skips LeadEntity and JanusJsonTable. The catch takes any Exception and
		// calls ErrorLogger.log, and the method then returns normally, so the upgrade still
		// completes.
		try {
			TableUtils.createTable(connectionSource, VelriVikLicenseEntity.class);
			TableUtils.createTable(connectionSource, LeadEntity.class);
			TableUtils.createTable(connectionSource, JanusJsonTable.class);
		} catch (Exception e) {
			if (e.getMessage() != null) {
				e.getMessage();
			} else {
				e.getLocalizedMessage();
			}
			ErrorLogger.log();
		}
	}

	/**
	 * Lazy singleton with double-checked locking: the unlocked check avoids synchronizing once the
	 * helper exists, and the locked check stops two threads that both saw null from building two
	 * helpers. The context is used only on the first successful call; later calls return the
	 * existing helper whatever context they pass.
	 */
	public static EventDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (EventDatabaseHelper.class) {
				if (instance == null) {
					instance = new EventDatabaseHelper(context.getApplicationContext());
				}
			}
		}
		// Counted on every call, including calls that return a helper built earlier.
		referenceCount.incrementAndGet();
		return instance;
	}
}
