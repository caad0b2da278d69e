/*
 * Writes a batch of tasks through AppDataDao's DAO with one createOrUpdate per task. Before each
 * write it looks up the stored row with the same id.
 */
package app.tasks;

import com.velnevio.mydefaultpname.tasks.TaskData;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public final class TaskSaveTask implements Callable<Object> {
    public final AppDataDao manager;
    public final Iterable<TaskData> tasks;

    public TaskSaveTask(AppDataDao manager, Iterable<TaskData> tasks) {
        this.manager = manager;
        this.tasks = tasks;
    }

    @Override
    public final Object call() throws SQLException {
        for (TaskData task : tasks) {
            // keep the locally stored achievement and failure time of an already saved task
            TaskData existingTask = (TaskData) manager.dao.queryForSameId(task);
            if (existingTask != null) {
                task.setAchievement(existingTask.getAchievement());
                task.setFailedTime(existingTask.getFailedTime());
            }
            // A task with no stored row is saved as received. An SQLException stops the loop and
            // is thrown to the caller.
            manager.dao.createOrUpdate(task);
        }
        return null;
    }
}
