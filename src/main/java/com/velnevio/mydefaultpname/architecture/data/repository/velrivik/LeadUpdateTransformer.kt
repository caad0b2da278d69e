package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

// payload holds the notes, answer json, action tag or tags, depending on kind
class LeadUpdateTransformer(val repository: VelriVikRepositoryImpl, val leadAccountId: String, val payload: String, val kind: Int) : SingleTransformer<Any, Any> {
	public override fun apply(upstream: Single<Any>): SingleSource<Any> {
		// Kinds 0 and 4 and any kind above 4 act only on errors, while kinds 1 to 3 map successful
		// values.
		return when (kind) {
			0 -> upstream.onErrorResumeNext(NotesErrorFunction(repository, leadAccountId, payload))
			// Kind 1 uses sync kind 4, not 1.
			1 -> upstream.concatMap(LeadSyncFunction(repository, leadAccountId, payload, 4))
			2 -> upstream.concatMap(LeadSyncFunction(repository, leadAccountId, payload, 2))
			3 -> upstream.concatMap(LeadSyncFunction(repository, leadAccountId, payload, 3))
			4 -> upstream.onErrorResumeNext(TagSyncErrorFunction(repository, leadAccountId, payload))
			else -> upstream.onErrorResumeNext(LeadAnswerErrorFunction(repository, leadAccountId, payload))
		}
	}

}
