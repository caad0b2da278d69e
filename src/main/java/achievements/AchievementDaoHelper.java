/*
 * Supplies DataLoader with the ORMLite DAO for AchievementData, fetched once from the shared
 * EventDatabaseHelper when constructed, and names "id" as the key column its queries use.
 */
package achievements;

import android.content.Context;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.j256.ormlite.dao.Dao;

/** Reads and writes AchievementData rows. */
public final class AchievementDaoHelper extends DataLoader {
	public final Dao dao;

	public AchievementDaoHelper(Context context) {
		super(context);
		dao = EventDatabaseHelper.getInstance(context).daoOf(AchievementData.class);
	}

	@Override
	public Dao getDao() {
		return dao;
	}

	@Override
	public String getIdColumn() {
		return "id";
	}
}
