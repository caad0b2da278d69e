/*
 * Saves a list of course rows through the helper's DAO when called, inserting rows with new ids
 * and updating rows whose ids exist.
 */
package app.courses;

import app.tasks.AppDataDao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/** Inserts or updates each parsed course in one batch. */
public final class CourseBatchTask implements Callable {
	public final AppDataDao daoHelper;
	public final List courses;

	public CourseBatchTask(AppDataDao daoHelper, List courses) {
		this.daoHelper = daoHelper;
		this.courses = courses;
	}

	@Override
	public Object call() throws SQLException {
		for (Object course : courses) {
			// The first SQLException ends the loop and leaves call, so the courses after it are
			// not saved.
			daoHelper.getDao().createOrUpdate(course);
		}
		return null;
	}
}
