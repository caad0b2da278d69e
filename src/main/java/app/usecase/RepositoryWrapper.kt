package app.usecase

import lead.LeadApiService

/**
 * Only holds the LeadApiService and adds no behaviour of its own.
 */
class RepositoryWrapper(val repository: LeadApiService)
