package app.states

import app.remote.LeadRemoteDataSource

/**
 * Use case holder for the lead edit screen's states lookup; LeadStatesLambda reads the repository.
 */
class GetStatesForCountryUseCase(@JvmField val repository: LeadRemoteDataSource)
