/*
 * Writes parsed schedules to the database and tells ScheduleUpdaterService which ones changed. For
 * each schedule that already has a stored row with the same id, it compares the slide-change stamp
 * and pscusu and collects the ids that differ, then writes the row with createOrUpdate. After the
 * loop, one intent carries the event id and both id lists, and it is started as a foreground
 * service.
 */
package app.schedules;

import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.ScheduleUpdaterService;

import compat.ServiceStarter;
import app.data.dao.TypedDaoProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Task for updating schedules in database
 */
public final class ScheduleUpdateTask implements Callable {

    public final TypedDaoProvider daoHelper;
    public final Iterable<ScheduleData> schedules;

    public ScheduleUpdateTask(TypedDaoProvider daoHelper, Iterable<ScheduleData> schedules) {
        this.daoHelper = daoHelper;
        this.schedules = schedules;
    }

    @Override
    public final Object call() throws SQLException {
        String latestEventID = null;
        List<String> changedScheduleIds = new ArrayList<String>();
        List<String> newUsuScheduleIds = new ArrayList<>();
        for (ScheduleData scheduleData : schedules) {
            // queryForSameId looks up the stored row by the object's id. New schedules return null
            // and are never reported as changed.
            ScheduleData existingSchedule = (ScheduleData) ((com.j256.ormlite.dao.Dao) daoHelper.dao).queryForSameId(scheduleData);
            if (existingSchedule != null) {
                if (!existingSchedule.getPresentationSlidesChangeUnixStamp().equals(scheduleData.getPresentationSlidesChangeUnixStamp())) {
                    changedScheduleIds.add(existingSchedule.getScheduleID());
                }
                // The two checks are independent, so one schedule id can appear in both lists.
                if (!existingSchedule.getPscusu().equals(scheduleData.getPscusu())) {
                    newUsuScheduleIds.add(existingSchedule.getScheduleID());
                }
            }
            // This is overwritten on each pass, so the last schedule's event id is sent. With no
            // schedules it stays null, and the service still starts with two empty lists.
            latestEventID = scheduleData.getAppEventID();

            ((com.j256.ormlite.dao.Dao) daoHelper.dao).createOrUpdate(scheduleData);
        }

        Intent intent = new Intent(EventScribeApplication.instance, ScheduleUpdaterService.class);
        intent.putExtra("eventId", latestEventID);
        intent.putStringArrayListExtra("scheduleIds", (ArrayList<String>) changedScheduleIds);
        intent.putStringArrayListExtra("updatedScheduleIds", (ArrayList<String>) newUsuScheduleIds);
        // The service starts once per call, after all rows are written and whether or not anything
        // changed.
        ServiceStarter.startForegroundService(EventScribeApplication.instance, intent);
        return null;
    }
}
