package app.tasks;

import android.content.Context;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.courses.CourseData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

/**
 * Helper Class for handling the records of the type selected by {@link #kind}.
 */
public final class AppDataDao extends DataLoader {

    /**
     * Selects the record type, and getIdColumn must agree with it, so keep both switches in step
     * when adding a kind.
     */
    public final int kind;

    public Dao dao = null;

    /**
     * Instantiates a new helper for one record type.
     *
     * @param context
     *            the context
     * @param kind
     *            selects the record type
     */
    public AppDataDao(Context context, int kind) {
        super(context);
        this.kind = kind;
        // Cases 1 to 9 pick a record type. Any other value, including 0, uses TaskData.
        switch (kind) {
            case 1:
                dao = ((EventDatabaseHelper) helper).daoOf(BoothSpeakerData.class);
                break;
            case 2:
                // Unlike the other cases, this DAO comes from
                // EventDatabaseHelper.getInstance(context) rather than the inherited helper.
                dao = EventDatabaseHelper.getInstance(context).daoOf(JanusAppData.class);
                break;
            case 3:
                dao = ((EventDatabaseHelper) helper).daoOf(PlayerData.class);
                break;
            case 4:
                dao = ((EventDatabaseHelper) helper).daoOf(PhotoData.class);
                break;
            case 5:
                dao = ((EventDatabaseHelper) helper).daoOf(TeamMember.class);
                break;
            case 6:
                dao = ((EventDatabaseHelper) helper).daoOf(CoordsData.class);
                break;
            case 7:
                dao = ((EventDatabaseHelper) helper).daoOf(PosterData.class);
                break;
            case 8:
                dao = ((EventDatabaseHelper) helper).daoOf(AppInfo.class);
                break;
            case 9:
                dao = ((EventDatabaseHelper) helper).daoOf(CourseData.class);
                break;
            default:
                dao = ((EventDatabaseHelper) helper).daoOf(TaskData.class);
                break;
        }
    }

    /**
     * Always handles photo records, as kind 4.
     */
    public AppDataDao() {
        super(0);
        kind = 4;
        dao = ((EventDatabaseHelper) helper).daoOf(PhotoData.class);
    }


    /**
     * Finds the task matching the given name within an event.
     *
     * @param name
     *            group, id or title of the task
     * @param appEventID
     *            the event id
     *
     * @return the matching task with the most points, or null if none is found
     */
    public TaskData findTask(String name, String appEventID) {
        try {

            // dao is untyped here. The query only fits when this helper was built for TaskData,
            // because the column names are those of tasks.
            QueryBuilder<TaskData, String> queryBuilder = dao.queryBuilder();
            Where<TaskData, String> where = queryBuilder.where();
            where.and(where.eq("appEventID", appEventID),
                    where.or(where.eq("group", name), where.eq("id", name),
                            where.eq("title", name)));
            queryBuilder.orderBy("points", true);
            List<TaskData> existingTasks = dao.query(queryBuilder.prepare());

            // Ordered by points, so the last one in the list has the highest score.
            if (existingTasks.size() != 0) {
                // Among several tasks sharing the top points, which one comes last is up to the
                // database.
                return existingTasks.get(existingTasks.size() - 1);
            }
        } catch (SQLException e) {
        }
        // A failed query also ends here and returns null, the same as no match.
        return null;
    }

    @Override
    public final Dao getDao() {
        return dao;
    }

    @Override
    public final String getIdColumn() {
        // Maps each kind to its id column. Kind 0, which is tasks, uses id.
        switch (kind) {
            case 0:
                return "id";
            case 1:
                return "sID";
            case 2:
                return "appEventID";
            case 3:
                return "id";
            case 4:
                return "id";
            case 5:
                return "teamMemberID";
            case 6:
                return "id";
            case 7:
                return "posterID";
            case 8:
                return "id";
            default:
                return "courseID";
        }
    }
}
