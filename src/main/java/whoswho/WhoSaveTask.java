package whoswho;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/** Inserts or updates each parsed who's who record in one batch. */
public final class WhoSaveTask implements Callable<Object> {
	public final WhoDaoHelper helper;
	public final List records;

	public WhoSaveTask(WhoDaoHelper helper, List records) {
		this.helper = helper;
		this.records = records;
	}

	@Override
	public Object call() throws SQLException {
		for (Object record : records) {
			helper.dao.createOrUpdate(record);
		}
		return null;
	}
}
