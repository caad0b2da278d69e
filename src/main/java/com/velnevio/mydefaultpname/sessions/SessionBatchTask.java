/*
 * Writes every object in sessions through the repository's DAO inside call. createOrUpdate keys on
 * each object's id, so a session that is already stored is replaced rather than duplicated. An
 * SQLException from any item ends the loop and propagates out of call, after earlier items have
 * been written.
 */
package com.velnevio.mydefaultpname.sessions;

import app.background.PosterSpeakerRepository;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/** Inserts or updates each parsed session in one batch. */
public final class SessionBatchTask implements Callable {
	public final PosterSpeakerRepository repository;
	public final List sessions;

	public SessionBatchTask(PosterSpeakerRepository repository, List sessions) {
		this.repository = repository;
		this.sessions = sessions;
	}

	@Override
	public Object call() throws SQLException {
		for (Object session : sessions) {
			// The raw List is passed unchecked, so every element must be a type that this DAO
			// handles.
			repository.getDao().createOrUpdate(session);
		}
		// Callable must return a value; no result is needed.
		return null;
	}
}
