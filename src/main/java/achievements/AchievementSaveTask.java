package achievements;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/** Inserts or updates each parsed achievement in one batch. */
public final class AchievementSaveTask implements Callable<Object> {
	public final AchievementDaoHelper helper;
	public final List achievements;

	public AchievementSaveTask(AchievementDaoHelper helper, List achievements) {
		this.helper = helper;
		this.achievements = achievements;
	}

	@Override
	public Object call() throws SQLException {
		for (Object achievement : achievements) {
			helper.dao.createOrUpdate(achievement);
		}
		return null;
	}
}
