/*
 * Takes two repositories and exposes only the LeadRepository one as a read-only property.
 */
package app.velrivik

import app.repository.LeadRepository
import appusers.LeadRepositoryImpl

class LeadRepositoryWrapper(
    val repository: LeadRepository,
    appUsersRepository: LeadRepositoryImpl
)
