/*
 * Holds the LeadRepository that LeadUseCaseFactory passes in for kind 7.
 */
package app.velrivik

import app.repository.LeadRepository

class LeadFetchUseCase(@JvmField val repository: LeadRepository)
