package app.velrivik

import app.repository.LeadRepository

class LeadSyncUseCase(@JvmField val repository: LeadRepository)
