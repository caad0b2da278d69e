package app.misc.shared

/** Identifies a work spec. */
data class WorkId(val workSpecId: String)
