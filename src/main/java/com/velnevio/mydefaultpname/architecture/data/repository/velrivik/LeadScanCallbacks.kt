package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

/** The scan mapping's name for the lead logging callbacks. */
typealias LeadScanCallbacks = SyncCallbacks
