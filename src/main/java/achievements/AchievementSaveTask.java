package achievements;

import app.database.EventDatabaseHelper;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts or updates each parsed achievement in one batch and links it to its task (tid), whose list row and scan
 * read the task's achievement.
 */
public final class AchievementSaveTask implements Callable<Object> {
	public final AchievementDaoHelper helper;
	public final List achievements;

	public AchievementSaveTask(AchievementDaoHelper helper, List achievements) {
		this.helper = helper;
		this.achievements = achievements;
	}

	@Override
	public Object call() throws SQLException {
		Dao<TaskData, String> tasks = EventDatabaseHelper.getInstance(EventScribeApplication.instance).daoOf(TaskData.class);
		for (Object achievement : achievements) {
			helper.dao.createOrUpdate(achievement);
			TaskData task = tasks.queryForId(((AchievementData) achievement).getTid());
			if (task != null) {
				task.setAchievement((AchievementData) achievement);
				tasks.update(task);
			}
		}
		return null;
	}
}
