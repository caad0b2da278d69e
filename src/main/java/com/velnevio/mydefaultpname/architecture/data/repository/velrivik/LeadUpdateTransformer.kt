/*
 * Adds one stage to a lead update single. Kinds 1 to 3 chain a LeadSyncFunction, each with a
 * different kind number. Kind 0, kind 4 and every other kind attach a fallback that replaces an
 * upstream failure.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

// payload holds the notes, answer json, action tag or tags, depending on kind
class LeadUpdateTransformer(val repository: VelriVikRepositoryImpl, val leadAccountId: String, val payload: String, val kind: Int) : SingleTransformer<Any, Any> {
	public override fun apply(upstream: Single<Any>): SingleSource<Any> {
		return when (kind) {
			0 -> upstream.onErrorResumeNext(LeadNotesErrorFunction(repository, leadAccountId, payload) as Function<Throwable, SingleSource<Any>>)
			// Kind 1 here selects LeadSyncFunction kind 4, while kinds 2 and 3 keep their own
			// number.
			1 -> upstream.concatMap(LeadSyncFunction(repository, leadAccountId, payload, 4) as Function<Any, SingleSource<Any>>)
			2 -> upstream.concatMap(LeadSyncFunction(repository, leadAccountId, payload, 2) as Function<Any, SingleSource<Any>>)
			3 -> upstream.concatMap(LeadSyncFunction(repository, leadAccountId, payload, 3) as Function<Any, SingleSource<Any>>)
			// Unlike the other fallbacks, this one is passed without a cast.
			4 -> upstream.onErrorResumeNext(TagSyncErrorFunction(repository, leadAccountId, payload))
			else -> upstream.onErrorResumeNext(LeadQuestionsErrorFunction(repository, leadAccountId, payload) as Function<Throwable, SingleSource<Any>>)
		}
	}

}
