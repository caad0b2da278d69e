/*
 * Writes parsed leaderboard players through the helper's dao, as one Callable unit of work.
 */
package players;

import app.tasks.AppDataDao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/** Inserts or updates each parsed leaderboard player in one batch. */
public final class PlayerSaveTask implements Callable<Object> {
	public final AppDataDao helper;
	public final List players;

	public PlayerSaveTask(AppDataDao helper, List players) {
		this.helper = helper;
		this.players = players;
	}

	@Override
	public Object call() throws SQLException {
		// Each element goes through createOrUpdate, so a player with an id already stored is
		// updated. An SQLException stops the loop and leaves call with the rows already written.
		for (Object player : players) {
			helper.dao.createOrUpdate(player);
		}
		return null;
	}
}
