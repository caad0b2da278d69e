/*
 * Plays one of several unrelated roles chosen by the constructor and recorded in type, and first,
 * second and flag mean something different in each role. Type 0 holds the conference, account and
 * bookmark setting that createFilter gives to every user filter it builds. Type 3 tracks requests
 * in a weak set with a pending list and a paused flag for clearAndRemove, restartRequests and
 * toString. Type 2 holds an application context and an EventReceiver that unregister releases.
 * Methods cast the fields to the types of their role, so each one expects the matching kind of
 * instance.
 */
package app.userfilter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.velnevio.mydefaultpname.account.AccountRoles;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.container.HomeWidgetClickListener;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.reporting.ReportingException;

import app.booths.ExhibitorHelper;
import app.tasks.AppDataDao;
import filters.ListFilter;
import homewidgets.WidgetClickListenerFactory;
import modules.AppModule;
import receivers.EventReceiver;
import receivers.ReceiverListener;
import requests.Request;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class UserFilterFactory implements WidgetClickListenerFactory {
    // Which role this instance plays; it decides what first, second and flag hold
    public final int type;
    public final Object first;
    public final Object second;
    public boolean flag;

    public UserFilterFactory() {
        type = 3;
        // The WeakHashMap-backed set lets a request be dropped once nothing else references it,
        // while the pending list in second holds requests strongly.
        first = Collections.newSetFromMap(new WeakHashMap<>());
        second = new ArrayList<>();
    }

    public UserFilterFactory(final Conference conference, final boolean bookmarked, final AccountRoles account) {
        type = 0;
        first = conference;
        flag = bookmarked;
        second = account;
    }

    public UserFilterFactory(final Context context, final AppModule module, final AppDataDao dao, final boolean flag) {
        type = 1;
        first = context;
        second = module;
        this.flag = flag;
    }

    public UserFilterFactory(final Context context, final Handler handler, final ReceiverListener listener) {
        type = 2;
        first = context.getApplicationContext();
        second = new EventReceiver(this, handler, listener);
    }

    /**
     * A null request counts as removed. The set removal is done first, and the list removal is the
     * left operand of &&, so both always run. The request is cleared only if it was in either
     * collection. Example: found only in the pending list gives wasTracked false and a true list
     * removal, so it is cleared and true is returned.
     */
    public boolean clearAndRemove(final Request request) {
        boolean removed = true;
        if (request == null) {
            return true;
        }
        final boolean wasTracked = ((Set) first).remove(request);
        if (!((ArrayList) second).remove(request) && !wasTracked) {
            removed = false;
        }
        if (removed) {
            request.clear();
        }
        return removed;
    }

    public ListFilter createFilter(final String attributeString) {
        // These casts assume the conference constructor built this instance.
        final AccountRoles account = (AccountRoles) second;
        final boolean bookmarked = flag;
        final Conference conference = (Conference) first;
        UserFilter filter = null;

        // A null code throws NullPointerException here; matching is by exact string, so "2" gives
        // mode 2 (state) and "8" gives mode 1 (organization).
        switch (attributeString) {
            case BASIC:
                filter = new UserFilter(this, conference, bookmarked, account);
                break;
            case MODE_COUNTRY:
                filter = new AttributeUserFilter(this, conference, bookmarked, account, 0);
                break;
            case MODE_STATE:
                filter = new AttributeUserFilter(this, conference, bookmarked, account, 2);
                break;
            case MODE_CITY:
                filter = new CityUserFilter(this, conference, bookmarked, account);
                break;
            case MODE_ORGANIZATION:
                filter = new AttributeUserFilter(this, conference, bookmarked, account, 1);
                break;
        }

        // Unmatched codes such as "3" get an ExhibitorHelper instead of a user filter, so this
        // method never returns null.
        if (filter == null) {
            new ReportingException("App User Filter does not exist: " + attributeString);
            return new ExhibitorHelper(7);
        }

        // Set the event on the new filter
        filter.eventId = conference.getEventId();

        // Filter constructors leave eventId null, and every filterItems uses it for the appEventID
        // condition.
        return filter;
    }

    // Restart requests that are neither complete nor cleared; while paused they wait in the pending list
    public void restartRequests() {
        // Each qualifying request is cleared first; with flag false it begins at once and is not
        // put on the pending list.
        for (Request request : (ArrayList<Request>) CollectionUtils.snapshot((Set) first)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!flag) {
                    request.begin();
                    continue;
                }
                ((ArrayList) second).add(request);
            }
        }
    }

    public void unregister() {
        // flag records whether the receiver is registered; resetting it makes a second call do
        // nothing.
        if (flag) {
            ((Context) first).unregisterReceiver((EventReceiver) second);
            flag = false;
        }
    }

    @Override
    public View.OnClickListener createClickListener(final HomeScreenWidget widget) {
        return new HomeWidgetClickListener(this, widget);
    }

    @Override
    public String toString() {
        switch (type) {
            case 3:
                // Only the request-tracking role reports its state, counting the weak set rather
                // than the pending list.
                return super.toString() + "{numRequests=" + ((Set) first).size() + ", isPaused=" + flag + "}";
            default:
                return super.toString();
        }
    }

    // Filter codes
    static final String BASIC = "0";
    static final String MODE_COUNTRY = "1";
    static final String MODE_STATE = "2";
    static final String MODE_CITY = "4";
    static final String MODE_ORGANIZATION = "8";
}
