/*
 * Holds the LeadRepository that LeadUseCaseFactory passes in for kind 2.
 */
package app.velrivik

import app.repository.LeadRepository

class LeadSearchUseCase(@JvmField val repository: LeadRepository)
