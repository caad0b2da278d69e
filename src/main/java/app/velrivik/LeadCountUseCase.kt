/*
 * Holds the LeadRepository that LeadUseCaseFactory passes in for kind 12.
 */
package app.velrivik

import app.repository.LeadRepository

class LeadCountUseCase(@JvmField val repository: LeadRepository)
