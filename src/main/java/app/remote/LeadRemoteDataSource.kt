package app.remote

import app.countries.LeadLocalDataSourceB

/** The country and state lookups of the lead edit screen; they come from [localDataSource]. */
class LeadRemoteDataSource(val localDataSource: LeadLocalDataSourceB)
