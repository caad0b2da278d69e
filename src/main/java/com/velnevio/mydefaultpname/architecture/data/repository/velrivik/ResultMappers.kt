package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import io.reactivex.rxjava3.functions.Function

/** Maps what a repository step stored or found to what its caller shows. */
object ResultMappers {
    // A stored licence entity becomes the licence.
    @JvmField
    val mapSyncResult: Function<Any, Any> = VelriVikMapper.licenseEntity

    // A stored lead entity becomes the lead.
    @JvmField
    val mapSaveResult: Function<Any, Any> = VelriVikMapper.leadTransform

    // Stored lead entities become leads.
    @JvmField
    val mapListResult = Function<Any, Any> { entities -> (entities as List<*>).map { (it as LeadEntity).toLead() } }

    // An app user found by account id becomes a lead entity.
    @JvmField
    val mapLookupResult: Function<Any, Any> = VelriVikMapper.userToEntity
}
