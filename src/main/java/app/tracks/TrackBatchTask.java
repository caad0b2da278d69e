/*
 * call writes the tracks in list order and returns null. A SQLException stops the loop and
 * propagates, and an empty list never touches the DAO.
 */
package app.tracks;

import app.data.dao.TypedDaoProvider;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/** Inserts or updates each parsed track in one batch. */
public final class TrackBatchTask implements Callable {
	public final TypedDaoProvider daoHelper;
	public final List tracks;

	public TrackBatchTask(TypedDaoProvider daoHelper, List tracks) {
		this.daoHelper = daoHelper;
		this.tracks = tracks;
	}

	@Override
	public Object call() throws SQLException {
		// The DAO is fetched from daoHelper again for each track.
		for (Object track : tracks) {
			((Dao) daoHelper.getDao()).createOrUpdate(track);
		}
		return null;
	}
}
