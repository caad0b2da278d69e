/*
 * Recovers from a failed tag upload. It writes the tags to the local lead store, runs an
 * ActionTask, starts a tags sync, and then lets ErrorFilterCallable decide the final result.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import logging.ErrorLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import app.dao.LeadDao
import leadstore.LeadNotesUpdate
import app.velrivik.ActionTask
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker

// stores the tags locally and schedules a sync when sending them to the server failed
class TagSyncErrorFunction(val repository: VelriVikRepositoryImpl, val leadAccountId: String, val tags: String) : Function<Throwable, SingleSource<Boolean>> {
	public override fun apply(t: Throwable): SingleSource<Boolean> {
		ErrorLogger.log()
		val leadDao = repository.localDataSource as LeadDao
		val completable = Completable.fromAction(LeadNotesUpdate(tags, leadDao, leadAccountId, false, 0))
		// The steps run in order. ErrorFilterCallable kind 0 returns true for no-internet and
		// no-lead-id errors and rethrows any other error, so any other error still fails the
		// stream.
		return completable.doOnComplete(ActionTask(false, 3)).andThen(VelriVikRepositoryImpl.startLeadSync(repository, LeadSyncWorker.LeadSyncWorkerType.TAGS)).andThen(Single.fromCallable(ErrorFilterCallable(0, t)))
	}

}
