/*
 * Holds the LeadRepository that LeadUseCaseFactory passes in for kind 4.
 */
package app.velrivik

import app.repository.LeadRepository

class LeadRatingUseCase(@JvmField val repository: LeadRepository)
