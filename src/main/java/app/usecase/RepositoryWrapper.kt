/*
 * Holds a LeadApiService as its repository and adds no behavior of its own.
 */
package app.usecase

import app.api.LeadApiService

class RepositoryWrapper(val repository: LeadApiService)
