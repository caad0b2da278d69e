package app.api

import localdata.LocalDataSource

/** The LMS tile screen's data service: holds the local data source it reads. */
class LeadApiService(val localDataSource: LocalDataSource)
