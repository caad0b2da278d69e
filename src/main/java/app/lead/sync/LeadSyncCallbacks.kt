package app.lead.sync

import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.SyncCallbacks

/** The sync workers' name for the lead logging callbacks. */
typealias LeadSyncCallbacks = SyncCallbacks
