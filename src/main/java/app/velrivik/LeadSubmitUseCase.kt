/*
 * Holds the LeadRepository that LeadUseCaseFactory passes in for kind 5.
 */
package app.velrivik

import app.repository.LeadRepository

class LeadSubmitUseCase(@JvmField val repository: LeadRepository)
