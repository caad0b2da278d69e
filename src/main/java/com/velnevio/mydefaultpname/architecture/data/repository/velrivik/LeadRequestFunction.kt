package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.qrcodes.LeadDatabaseCallable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import leadsource.LeadRemoteApi as LeadApi

// kind 0 falls back to the locally stored lead data after an error; other kinds submit the given lead to the server
class LeadRequestFunction(val repository: VelriVikRepositoryImpl, val accountId: Int, val kind: Int) : Function<Any, Any> {
	public override fun apply(input: Any): Any {
		when (kind) {
			0 -> {
				// The input is ignored here, and only the account id and current event info select
				// the local data.
				val eventId = EventScribeApplication.getAppInfo().eventID
				val clientId = EventScribeApplication.getAppInfo().clientID
				val accountIdText = accountId.toString()
				val localSource = repository.localDS
				// Event and client ids must be set, or a null id throws before the lookup.
				val single = Single.fromCallable(LeadDatabaseCallable(localSource, eventId!!, clientId!!, accountIdText, 1))
				return single.doOnSuccess(SyncCallbacks.onLookupSuccess).doOnError(SyncCallbacks.onLookupError).map(ResultMappers.mapLookupResult)
			}
			else -> {
				val lead = input as Lead
				val remoteDataSource = repository.remoteDataSource
				// remoteDataSource must be a LeadApi, or the cast throws, and arguments must stay
				// in updateProfile's parameter order.
				return (remoteDataSource as LeadApi).updateProfile(lead.id, repository.eventId, accountId.toString(), lead.fn, lead.ln, lead.pos, lead.org, lead.country, lead.cell, lead.office, lead.email, lead.bio, lead.lin, lead.fb, lead.twitter, lead.web, lead.city, lead.state, lead.pronouns, lead.photoDeleteFlag, lead.photoURL)
			}
		}
	}

}
