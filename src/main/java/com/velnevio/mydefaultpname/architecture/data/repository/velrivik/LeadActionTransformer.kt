/*
 * Chains one LeadActionFunction after the upstream value. It passes every constructor argument
 * through unchanged and picks the function's kind from this transformer's kind.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

// payload holds the action tag (kind 0), the answer json (kind 1) or the notes (other kinds)
class LeadActionTransformer(val repository: VelriVikRepositoryImpl, val leadAccountId: String, val offset: Int, val limit: Int, val payload: String, val timestamp: String, val kind: Int) : SingleTransformer<Any, Any> {
	public override fun apply(upstream: Single<Any>): SingleSource<Any> {
		return when (kind) {
			0 -> upstream.concatMap(LeadActionFunction(repository, leadAccountId, offset, limit, payload, timestamp, 0))
			// The kinds of the two classes differ: kind 1 here maps to function kind 2, and every
			// other nonzero kind maps to function kind 1.
			1 -> upstream.concatMap(LeadActionFunction(repository, leadAccountId, offset, limit, payload, timestamp, 2))
			else -> upstream.concatMap(LeadActionFunction(repository, leadAccountId, offset, limit, payload, timestamp, 1))
		}
	}

}
