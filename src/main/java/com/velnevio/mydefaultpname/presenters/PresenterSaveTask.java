/*
 * Writes a list of presenters through the repository's PresenterData dao, inserting rows whose id
 * is new and updating the rest, as one Callable.
 */
package com.velnevio.mydefaultpname.presenters;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/** Inserts or updates each parsed presenter in one batch. */
public final class PresenterSaveTask implements Callable {
	public final PresenterRepository repository;
	public final List presenters;

	public PresenterSaveTask(PresenterRepository repository, List presenters) {
		this.repository = repository;
		this.presenters = presenters;
	}

	@Override
	public Object call() throws SQLException {
		// A SQLException stops the loop and reaches the caller, leaving earlier presenters already
		// written.
		for (Object presenter : presenters) {
			repository.dao.createOrUpdate(presenter);
		}
		// Only completion matters; the result is always null.
		return null;
	}
}
