package app.velrivik

import leaddata.LeadRepository
import userdata.LeadRepositoryImpl

/**
 * appUsersRepository is only a constructor parameter and is not kept as a property.
 */
class LeadRepositoryWrapper(
    val repository: LeadRepository,
    appUsersRepository: LeadRepositoryImpl
)
