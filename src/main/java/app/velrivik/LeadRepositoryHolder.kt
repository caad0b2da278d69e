/*
 * Holds one LeadRepository in a read-only property and adds no behavior.
 */
package app.velrivik

import app.repository.LeadRepository

class LeadRepositoryHolder(
    val repository: LeadRepository
)
