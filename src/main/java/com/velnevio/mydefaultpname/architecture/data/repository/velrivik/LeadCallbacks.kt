package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

/** The repository's name for the lead logging callbacks. */
typealias LeadCallbacks = SyncCallbacks
