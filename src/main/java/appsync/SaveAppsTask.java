package appsync;

import app.tasks.AppDataDao;

import com.velnevio.mydefaultpname.janus.apps.JanusAppData;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Saves the parsed apps one at a time. A SQLException stops the loop and propagates.
 */
public final class SaveAppsTask implements Callable<Object> {
    public final AppDataDao manager;
    public final List<JanusAppData> apps;

    public SaveAppsTask(AppDataDao manager, List<JanusAppData> apps) {
        this.manager = manager;
        this.apps = apps;
    }

    @Override
    public final Object call() throws SQLException {
        for (JanusAppData app : apps) {
            manager.dao.createOrUpdate(app);
        }
        return null;
    }
}
