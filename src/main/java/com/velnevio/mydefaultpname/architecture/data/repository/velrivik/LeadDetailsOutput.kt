package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

/** What the lead-details lookups emit: a lead entity, or a lead after the sync step. */
typealias LeadDetailsOutput = Any
