/*
 * Holds the LeadRepository that LeadUseCaseFactory passes in for kind 13.
 */
package app.velrivik

import app.repository.LeadRepository

class LeadExportUseCase(@JvmField val repository: LeadRepository)
