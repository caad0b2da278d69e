package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

/** The name most callers use for the lead repository. */
typealias VelriVikRepository = VelriVikRepositoryImpl
