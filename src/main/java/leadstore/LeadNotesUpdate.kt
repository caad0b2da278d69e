package leadstore

import io.reactivex.rxjava3.functions.Action

/**
 * Stores [payload] on the lead as its tags (kind 0), answers (kind 1) or notes (other kinds), with
 * the sync flag telling whether the server has it.
 */
class LeadNotesUpdate(
    val payload: String,
    val store: Any,
    val leadAccountId: String?,
    val synced: Boolean,
    val kind: Int,
) : Action {
    override fun run() {
        updateStoredLead(store, leadAccountId!!) { lead ->
            when (kind) {
                0 -> lead.tags = payload
                1 -> lead.answersJson = payload
                else -> lead.notes = payload
            }
            lead.sync = synced
        }
    }
}
