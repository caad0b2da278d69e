/*
 * Holds the LeadRepository that LeadUseCaseFactory passes in for kind 6.
 */
package app.velrivik

import app.repository.LeadRepository

class LeadScanUseCase(@JvmField val repository: LeadRepository)
