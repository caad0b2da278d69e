package app.velrivik

import leaddata.LeadRepository

/**
 * Exposes a single LeadRepository and adds no behaviour of its own.
 */
class LeadRepositoryHolder(
    val repository: LeadRepository
)
