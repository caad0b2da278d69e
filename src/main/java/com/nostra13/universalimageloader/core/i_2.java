package com.nostra13.universalimageloader.core;

import app.database.QueryParams;

import com.velnevio.mydefaultpname.presentations.PresentationDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.ErrorLogger;

/**
 * A sticky banner request: b image base URL, c context, e account, f tracker, h banner settings,
 * j image displayer, m display options. n is the internal id of the banner shown last.
 * Built with no kind it is a presentation query: b event id, c PresentationDao, e search text, f rooms, h build
 * codes; f(mode) picks the query (1 the search text, 2 the timed presentations in the rooms and build codes) and
 * n() or fetch() runs it, giving PresentationData rows.
 */
public class i_2 {
    public static int n = -1;

    public final int kind;
    public Object b;
    public Object c;
    public Object e;
    public Object f;
    public Object h;
    public Object j;
    public Object m;

    public int mode;

    public i_2(int kind) {
        this.kind = kind;
    }

    public i_2() {
        this(0);
    }

    public i_2 f(int mode) {
        this.mode = mode;
        return this;
    }

    public List n() {
        return fetch();
    }

    public List fetch() {
        PresentationDao dao = (PresentationDao) c;
        try {
            if (mode == 1) {
                return dao.findPresentations((CharSequence) e, Collections.singletonMap("appEventID", b)).data;
            }
            QueryParams params = new QueryParams();
            params.addEquals("appEventID", b);
            params.addNotEquals("presentationTimeStartUNIX", "");
            if (f != null) {
                params.addIn("room", (List) f);
            }
            if (h != null) {
                params.addIn("scheduleCodeApp", (List) h);
            }
            params.orderBy("CAST(presentationTimeStartUNIX AS INTEGER), room");
            return dao.query(params);
        } catch (SQLException ex) {
            ErrorLogger.report();
            return new ArrayList();
        }
    }
}
