/*
 * Holds the LeadRepository that LeadUseCaseFactory passes in for kind 3.
 */
package app.velrivik

import app.repository.LeadRepository

class LeadProfileUseCase(@JvmField val repository: LeadRepository)
