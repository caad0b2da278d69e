/*
 * Holds the LeadRepository that LeadUseCaseFactory passes in for kind 15.
 */
package app.velrivik

import app.repository.LeadRepository

class LeadNotesUseCase(@JvmField val repository: LeadRepository)
