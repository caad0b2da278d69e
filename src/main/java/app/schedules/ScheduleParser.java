/*
 * Reads a schedule XML feed through SAX callbacks and saves it to the database. startDocument
 * resets the inherited text buffer and four record lists. startElement opens a fresh schedule,
 * course, session or track record stamped with the conference's event and client ids and raises
 * its flag. endElement fills the open record from the buffered text and appends it to its list
 * when its own tag closes. When an eventInformation or presenterInformation tag closes, the lists
 * are saved in the order sessions, courses, schedules, tracks, and each save then deletes stored
 * rows the feed no longer contains.
 */
package app.schedules;

import android.content.Context;
import android.util.Log;

import app.background.PosterSpeakerRepository;
import app.courses.CourseBatchTask;
import app.data.dao.TypedDaoProvider;
import app.xml.BaseXmlHandler;
import app.photo.PhotoHelper;
import app.tasks.AppDataDao;
import app.tracks.TrackBatchTask;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.courses.CourseData;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.sessions.SessionBatchTask;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.tracks.TrackData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Parser for schedule files
 */
public final class ScheduleParser extends BaseXmlHandler {

	/**
	 * The flags show which kind of record is open. endElement tests them in the order schedule,
	 * course, session, track, so a child tag goes to the first open kind in that order.
	 */
	public boolean inScheduleData;
	public boolean inCourseData;
    public boolean inSessionData;
    public boolean inTrackData;
	/**
	 * The lists are created in startDocument and are not cleared by the sync methods. A second
	 * closing eventInformation or presenterInformation tag saves everything gathered so far again.
	 */
	public ArrayList schedules;
	public ArrayList sessions;
	public ArrayList courses;
    public ArrayList tracks;
	/**
	 * The initial instances keep these fields non-null before the first start tag; each matching
	 * start tag replaces them with a new record.
	 */
	public ScheduleData scheduleData = new ScheduleData();
	public CourseData courseData = new CourseData();
    public SessionData sessionData = new SessionData();
    public TrackData trackData = new TrackData();

	public ScheduleParser(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Container tags open no record here; their closing tag is what triggers the database
		// sync.
		if (localName.equals("eventInformation") || localName.equals("presenterInformation")) {
            // do nothing
		} else if (localName.equals("scheduleData")) {
			inScheduleData = true;
			scheduleData = new ScheduleData();
            // Each record gets the event and client ids up front. The stale-row deletes in the
            // sync methods filter on these values, appEventID everywhere and appClientID for
            // sessions as well.
            scheduleData.setAppEventID(conference.getEventId());
            scheduleData.setAppClientID(conference.getClientId());
        } else if (localName.equals("courseData")) {
			inCourseData = true;
			courseData = new CourseData();
            courseData.setAppEventID(conference.getEventId());
            courseData.setAppClientID(conference.getClientId());
		} else if (localName.equals("sessionData")) {
            inSessionData = true;
            sessionData = new SessionData();
            sessionData.setAppEventID(conference.getEventId());
            sessionData.setAppClientID(conference.getClientId());
		} else if (localName.equals("trackData")) {
            inTrackData = true;
            trackData = new TrackData();
            trackData.setAppEventID(conference.getEventId());
            trackData.setAppClientID(conference.getClientId());
        }
	}

	@Override
	public final void startDocument() {
		// After the base setup, the buffer and lists are replaced, so each parse starts with empty
		// state.
		super.startDocument();
		PhotoHelper.logWithTimestamp("Schedule parser start document");
		buffer = new StringBuffer();
		courses = new ArrayList<>();
		schedules = new ArrayList<>();
		sessions = new ArrayList<>();
        tracks = new ArrayList<>();
    }

	@Override
	public final void endElement(String uri, String localName, String qName) {
		try {
			// The buffer is read and emptied at every end tag. An element's value is therefore all
			// text gathered since the previous end tag.
			String parsed = buffer.toString();
			buffer.setLength(0);

			// Closing a container saves all four lists at once, using the records completed so
			// far.
			if (localName.equals("eventInformation") || localName.equals("presenterInformation")) {
				syncSessions();
                syncCourses();
                syncSchedules();
                syncTracks();
			} else if (localName.equals("scheduleData")) {
				inScheduleData = false;

                //presentation's slide access check
                ScheduleData scheduleData = this.scheduleData;
                // The slide-count limit is applied only when c_2.F accepts the access level and
                // the account's level is not a substring of it. For example, psal "Basic,Pro" with
                // account "Pro" keeps the counts, while account "Gold" triggers the limit.
                if (com.bumptech.glide.c_2.F(scheduleData.getPresentationSlideAccessLevel())) {
                    String accountAccessLevel = conference.getAccount().getAccountAccessLevel();
                    //permission check
                    if (!scheduleData.getPresentationSlideAccessLevel().contains(accountAccessLevel)) {
                        String presentationSlideCount = scheduleData.getPresentationSlideCount();
                        // A non-numeric count is left as it is, and the schedule is still added.
                        if (com.bumptech.glide.c_2.F(presentationSlideCount)
                                && isAboveOne(presentationSlideCount)) {
                            // A count of "12" becomes "1". Counts of "1", "0" or "abc" stay
                            // unchanged because isAboveOne returns false for them.
                            presentationSlideCount = "1";
                        }
                        scheduleData.setPresentationSlideCount(presentationSlideCount);

                        // The updated slide count gets the same limit, independently of the first
                        // count.
                        String presentationSlideCountUpdated = scheduleData.getPresentationSlideCountUpdated();
                        if (com.bumptech.glide.c_2.F(presentationSlideCountUpdated)
                                && isAboveOne(presentationSlideCountUpdated)) {
                            presentationSlideCountUpdated = "1";
                        }
                        scheduleData.setPresentationSlideCountUpdated(presentationSlideCountUpdated);
                    }
                }
				// The schedule is added whether or not its counts were limited.
				schedules.add(this.scheduleData);
			} else if (localName.equals("courseData")) {
				inCourseData = false;
				// Course, session and track records are appended only when their own tag closes,
				// so child tags after that are ignored until the next record opens.
				courses.add(courseData);
			} else if (localName.equals("sessionData")) {
                inSessionData = false;
                sessions.add(sessionData);
            } else if (localName.equals("trackData")) {
                inTrackData = false;
                tracks.add(trackData);
            } else {
				// Named tags below receive the text after d_2.n. Tags without a case fall back to
				// BaseXmlHandler.setField with the raw, untouched text.
				String content = com.bumptech.glide.d_2.n(parsed);
				// Tag names such as id, c, ssLabel and ssOrder occur in several record kinds, so
				// the open-record flag decides which object receives them.
				if (inScheduleData) {
					if (localName.equals("id"))
						this.scheduleData.setId(content);
					else if (localName.equals("ct"))
						this.scheduleData.setCt(content);
					else if (localName.equals("pID"))
						this.scheduleData.setPID(content);
					else if (localName.equals("sID"))
						this.scheduleData.setSID(content);
					else if (localName.equals("r"))
						this.scheduleData.setR(content);
					else if (localName.equals("o"))
						this.scheduleData.setO(content);
					else if (localName.equals("c"))
						this.scheduleData.setC(content);
					else if (localName.equals("c2"))
						this.scheduleData.setC2(content);
					else if (localName.equals("c3")) {
						// c3 is not stored
					}
					else if (localName.equals("pscus"))
						this.scheduleData.setPscus(content);
					else if (localName.equals("psct"))
						this.scheduleData.setPsct(content);
					else if (localName.equals("p2x"))
						this.scheduleData.setP2x(content);
					else if (localName.equals("pams"))
						this.scheduleData.setPams(content);
					else if (localName.equals("ppdf"))
						this.scheduleData.setPpdf(content);
					else if (localName.equals("pct"))
						this.scheduleData.setPct(content);
					else if (localName.equals("psc"))
						this.scheduleData.setPresentationSlideCount(content);
					else if (localName.equals("pscusu"))
						this.scheduleData.setPscusu(content);
					else if (localName.equals("p2xu"))
						this.scheduleData.setP2xu(content);
					else if (localName.equals("pamsu"))
						this.scheduleData.setPamsu(content);
					else if (localName.equals("pscu"))
                        this.scheduleData.setPresentationSlideCountUpdated(content);
                    else if (localName.equals("ssLabel"))
                        this.scheduleData.setSsLabel(content);
                    else if (localName.equals("ssOrder"))
                        this.scheduleData.setSsOrder(content);
                    else if (localName.equals("aToken"))
                        this.scheduleData.setPdfToken(content);
                    else if (localName.equals("aURL"))
                        this.scheduleData.setPdfUrl(content);
                    else if (localName.equals("psal")) {
                        // Every "Express" becomes "Basic" before the value is stored. The access
                        // check at scheduleData's close compares against this rewritten text, so
                        // "Express,Pro" is stored as "Basic,Pro".
                        content = content.replace("Express", "Basic");
                        this.scheduleData.setPresentationSlideAccessLevel(content);
                    }

					else
						BaseXmlHandler.setField(scheduleData, localName, parsed);
				} else if (inCourseData) {
					// Course tags are case-sensitive, so "c" and "cT" reach different setters.
					if (localName.equals("c"))
						this.courseData.setC(content);
					else if (localName.equals("cT"))
						this.courseData.setCT(content);
					else if (localName.equals("cN"))
						this.courseData.setCN(content);
					else if (localName.equals("cD"))
						this.courseData.setCD(content);
					else
						BaseXmlHandler.setField(this.courseData, localName, parsed);
				} else if (inSessionData) {
                    // The session's id tag goes to setId. syncSessions later collects ids through
                    // getSessionID for its delete.
                    if (localName.equals("id")) { // update server id
                        sessionData.setId(content);
                    } else if (localName.equals("changeToken"))
                        sessionData.setChangeToken(content); // update change token
                    else if (localName.equals("number"))
                        sessionData.setNumber(content); // update session number
                    else if (localName.equals("name"))
                        sessionData.setName(content); // update session name
                    else if (localName.equals("timeStart"))
                        sessionData.setTimeStart(content); // update session time start
                    else if (localName.equals("timeEnd"))
                        sessionData.setTimeEnd(content); // update session time end
                    else if (localName.equals("timeStartUT"))
                        sessionData.setTimeStartUT(content); // update session utc time start
                    else if (localName.equals("timeEndUT"))
                        sessionData.setTimeEndUT(content); // update session utc time end
                    else if (localName.equals("ssLabel"))
                        sessionData.setSsLabel(content); // update session label
                    else if (localName.equals("ssOrder"))
                        sessionData.setSsOrder(content); // update session display order
                    else if (localName.equals("date"))
                        sessionData.setDate(content); // update session date
                    else if (localName.equals("harvPresID"))
                        sessionData.setHarvPresID(content); // update harv presentation id
                    else if (localName.equals("abstract")) {
                        sessionData.setSessionAbstract(content); // update abstract
                    } else if (localName.equals("type"))
                        sessionData.setType(content); // update session type
                    else
                        BaseXmlHandler.setField(this.sessionData, localName, parsed);
                } else if (inTrackData) {
                    // A track's "t" tag fills the id, which syncTracks collects and compares
                    // against the "t" column when deleting stale rows.
                    if (localName.equals("t"))
                        trackData.setId(content); // update server id
                    else if (localName.equals("tT"))
                        trackData.setChangeToken(content); // update change token
                    else if (localName.equals("tN"))
                        trackData.setTrackNumber(content); // update track number
                    else if (localName.equals("tNa"))
                        trackData.setTrackName(content); // update track name
                    else if (localName.equals("tD"))
                        trackData.setTrackDescription(content); // update track description
                    else
                        BaseXmlHandler.setField(this.trackData, localName, parsed);
                }
			}
		} catch (Exception e) {
			// An exception in any end tag is logged and swallowed, so parsing continues with the
			// next element. A failure that escapes one of the sync calls is also only logged, and
			// the remaining syncs in that branch are skipped.
			PhotoHelper.logWithTimestamp("Exception while parsing schedule data: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Upserts the parsed tracks, then deletes this event's tracks whose "t" id is absent from the
	 * feed. A failed batch is logged, and the delete is skipped.
	 */
	public final void syncTracks() {
        TypedDaoProvider trackDaoAssistant = new TypedDaoProvider(context, 1);
        ArrayList tracks = this.tracks;
        try {
            // ORMLite's callBatchTasks runs the whole TrackBatchTask as one batch call. If any
            // part throws, the method returns before the delete.
            trackDaoAssistant.dao.callBatchTasks(new TrackBatchTask(trackDaoAssistant, tracks));
        } catch (Exception e) {
            Log.e("ScheduleParser", "Saving tracks failed", e);
            return;
        }

        //delete records that don't have server ID anymore
        ArrayList<TrackData> trackDataList = this.tracks;
        String eventId = this.conference.getEventId();
        Dao trackDao = trackDaoAssistant.dao;
        try {

            // The ids come from the in-memory list, not from the database. Example: feed ids [7,
            // 9] with stored rows for this event whose t values are 7, 8 and 9 leaves the row with
            // t 8 to be deleted.
            ArrayList<String> ids = new ArrayList<>();
            for (TrackData track : trackDataList) {
                ids.add(track.getId());
            }
            QueryBuilder builder = trackDao.queryBuilder();
            builder.where().eq("appEventID", eventId).and().notIn("t", ids);
            // Matching rows are queried first and then deleted as a collection. A SQLException
            // from either step is swallowed, so stale rows may remain.
            trackDao.delete(trackDao.query(builder.prepare()));
        } catch (SQLException ignored) {
        }
    }

    /**
     * Saves sessions through PosterSpeakerRepository's DAO, then deletes this client's and event's
     * sessions whose sessionID is missing from the feed. A failed batch is logged and skips the
     * delete.
     */
    public final void syncSessions() {
        PosterSpeakerRepository sessionDaoAssistant = new PosterSpeakerRepository(context, conference, 1);
        ArrayList sessions = this.sessions;
        try {
            sessionDaoAssistant.dao.callBatchTasks(new SessionBatchTask(sessionDaoAssistant, sessions));
        } catch (Exception e) {
            Log.e("ScheduleParser", "Saving sessions failed", e);
            return;
        }

        //delete records that don't have server ID anymore
        ArrayList<SessionData> sessionsDataList = this.sessions;
        // The conference comes from the repository, which was built with this parser's conference,
        // so the ids match those stamped on the parsed sessions.
        Conference conference = sessionDaoAssistant.conference;
        Dao sessionDao = sessionDaoAssistant.dao;
        try {

            ArrayList<String> ids = new ArrayList<>();
            for (SessionData session : sessionsDataList) {
                ids.add(session.getSessionID());
            }
            QueryBuilder builder = sessionDao.queryBuilder();
            // Unlike the other syncs, this delete also filters on appClientID. A session of
            // another client with the same event id is kept.
            builder.where().eq("appClientID", conference.getClientId()).and().eq("appEventID", conference.getEventId()).and().notIn("sessionID", ids);
            sessionDao.delete(sessionDao.query(builder.prepare()));
        } catch (SQLException ignored) {
        }
    }

    /**
     * Schedule changes also start the updater service through ScheduleUpdateTask. A batch failure
     * is logged, and the delete of this event's stale schedules is skipped.
     */
    public final void syncSchedules() {
		TypedDaoProvider scheduleDaoAssistant = new TypedDaoProvider(context, 17);
		ArrayList schedules = this.schedules;
		try {
			// ScheduleUpdateTask reads each stored row before overwriting it, so change detection
			// sees the old values only on this first write.
			scheduleDaoAssistant.dao.callBatchTasks(new ScheduleUpdateTask(scheduleDaoAssistant, schedules));
		} catch (Exception e) {
			// This failure is logged through PhotoHelper with only the message, while the other
			// syncs use Log.e with the full exception.
			PhotoHelper.logWithTimestamp("Schedule dao create or update failed: " + e.getMessage());
			return;
		}

		// delete records that don't have server ID anymore
		ArrayList<ScheduleData> scheduleDataList = this.schedules;
		String eventId = this.conference.getEventId();
		Dao scheduleDao = scheduleDaoAssistant.dao;

		try {
			ArrayList<String> ids = new ArrayList<>();
			for (ScheduleData schedule : scheduleDataList) {
				// Stale schedules are matched on scheduleID, the same id ScheduleUpdateTask
				// reports for changed rows.
				ids.add(schedule.getScheduleID());
			}
			QueryBuilder builder = scheduleDao.queryBuilder();
			builder.where().eq("appEventID", eventId).and().notIn("scheduleID", ids);
			scheduleDao.delete(scheduleDao.query(builder.prepare()));
		} catch (SQLException ignored) {
		}
	}

	/**
	 * Courses are upserted, and then this event's courses whose id is missing from the feed are
	 * deleted. A failed batch is logged and skips the delete; a failed delete is ignored.
	 */
	public final void syncCourses() {
		// The course DAO sits in the dao field of this AppDataDao. The same object is passed to
		// CourseBatchTask and used for the delete query.
		AppDataDao dao = new AppDataDao(context, 9);
		ArrayList courses = this.courses;
		try {
			dao.dao.callBatchTasks(new CourseBatchTask(dao, courses));
        } catch (Exception e) {
            Log.e("ScheduleParser", "Saving courses failed", e);
            return;
        }

		// delete records that don't have server ID anymore
		ArrayList<CourseData> coursesDataList = this.courses;
		String eventId = this.conference.getEventId();
		Dao courseDao = dao.dao;
		try {
			ArrayList<String> ids = new ArrayList<>();
			for (CourseData course : coursesDataList) {
                // Course ids come from getCourseID and are compared against the courseID column.
                ids.add(course.getCourseID());
            }
            QueryBuilder builder = courseDao.queryBuilder();
            builder.where().eq("appEventID", eventId).and().notIn("courseID", ids);
            courseDao.delete(courseDao.query(builder.prepare()));
        } catch (SQLException ignored) {
        }
    }

    /**
     * Trims and parses the count, then reports whether it is greater than 1. For example, " 3 "
     * gives true, "1" and "0" give false, and "2.5" or "" throw NumberFormatException and give
     * false. A null count throws NullPointerException, which is not caught here.
     */
    private static boolean isAboveOne(String count) {
        try {
            return Integer.parseInt(count.trim()) > 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
