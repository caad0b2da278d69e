package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

/**
 * Reads and writes the PresentationData rows of one event.
 */
public class PresentationDao extends DataLoader {
    public final Conference conference;
    public final Dao presentationDataDao;

    public PresentationDao(Context context, Conference conference) {
        super(context);
        this.conference = conference;
        this.presentationDataDao = ((EventDatabaseHelper) helper).daoOf(PresentationData.class);
    }

    @Override
    public Dao getDao() {
        return presentationDataDao;
    }

    @Override
    public String getIdColumn() {
        return "presentationID";
    }

    /** Rows matching where and, when given, the term in title, number or authors, in sorting order. */
    /** The stored presentation with that id, or null when there is none. */
    public Presentation getPresentation(String id) {
        try {
            PresentationData data = (PresentationData) presentationDataDao.queryForId(id);
            return data == null ? null : new Presentation(data, conference);
        } catch (SQLException e) {
            return null;
        }
    }

    public PresentationList getPresentations(String sorting, CharSequence term, Map where) throws SQLException {
        return new PresentationList(search(sorting, term, where, null, null).query(), conference);
    }

    public PresentationList findPresentations(CharSequence term, Map where) throws SQLException {
        return getPresentations("presentationTimeStartUNIX, presentationTitleSorting COLLATE NOCASE", term, where);
    }

    public PresentationList getNumberedPresentations(String sortBy, CharSequence term, Map where) throws SQLException {
        return new PresentationList(search(sortBy, term, where, "presentationNumber", null).query(), conference);
    }

    /** Presentations running now: started and not yet ended. */
    public PresentationList getHappeningNow(String sorting, CharSequence term, Map where) throws SQLException {
        long now = System.currentTimeMillis() / 1000;
        // A second builder.where() would start an empty clause list, so the search's own Where takes the times.
        Where w = search(sorting, term, where, null, null);
        w.and(w, w.le("presentationTimeStartUNIX", new SelectArg(String.valueOf(now))),
                w.ge("presentationTimeEndUNIX", new SelectArg(String.valueOf(now))));
        return new PresentationList(w.query(), conference);
    }

    /** Presentations that have a session; strict keeps only those with a session name too. */
    public PresentationList getSessionPresentations(CharSequence term, String byDaySorting, Conference conference,
            Map where, boolean strict) throws SQLException {
        String sorting = "1".equals(byDaySorting) ? "sessionStartUnix, presentationTimeStartUNIX"
                : "presentationTimeStartUNIX, presentationTitleSorting COLLATE NOCASE";
        Where w = search(sorting, term, where, null, null);
        w.and(w, w.isNotNull("sessionID"), w.ne("sessionID", new SelectArg("")));
        if (strict) {
            w.and(w, w.isNotNull("sessionName"), w.ne("sessionName", new SelectArg("")));
        }
        return new PresentationList(w.query(), conference);
    }

    /** Presentations the presenter is scheduled on, by sortBy. */
    public PresentationList getPresenterPresentations(String presenterId, CharSequence term, Map where, String sortBy,
            boolean sortByPresenter) throws SQLException {
        List ids = new ArrayList();
        // The list opened from its action code alone names no presenter: it then lists no presentation.
        for (ScheduleData schedule : presenterId == null ? Collections.<ScheduleData>emptyList()
                : ((EventDatabaseHelper) helper).<Dao<ScheduleData, ?>, ScheduleData>daoOf(
                ScheduleData.class).queryForEq("schedulePresenterID", presenterId)) {
            ids.add(schedule.getSchedulePresentationID());
        }
        return new PresentationList(search(sortBy, term, where, null, ids).query(), conference);
    }

    /** A presentation query's where: "column = value" for each condition, and the term, when given, in title, number or authors. */
    public static Where buildWhere(QueryBuilder builder, CharSequence term, Map conditions) throws SQLException {
        Where w = builder.where();
        for (Object o : conditions.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (entry.getValue() == null) {
                w.isNull((String) entry.getKey());
            } else {
                w.eq((String) entry.getKey(), new SelectArg(entry.getValue()));
            }
        }
        int clauses = conditions.size();
        if (term != null && term.length() > 0) {
            String like = "%" + term + "%";
            w.or(w.like("title", new SelectArg(like)), w.like("presentationNumber", new SelectArg(like)),
                    w.like("authorsDisplay", new SelectArg(like)));
            clauses++;
        }
        if (clauses > 1) {
            w.and(clauses);
        }
        return w;
    }

    private Where search(String sorting, CharSequence term, Map where, String notEmpty, List ids)
            throws SQLException {
        QueryBuilder builder = presentationDataDao.queryBuilder();
        builder.orderByRaw(sorting);
        // Callers without conditions (a speaker's presentations) get the rows of this event.
        Where w = buildWhere(builder, term, where.isEmpty() ? Collections.singletonMap("appEventID", conference.getEventId()) : where);
        if (notEmpty != null) {
            w.and(w, w.isNotNull(notEmpty), w.ne(notEmpty, new SelectArg("")));
        }
        if (ids != null) {
            w.and(w, w.in("presentationID", ids));
        }
        return w;
    }
}
