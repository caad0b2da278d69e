package address

/** The state picked for a lead's address; validation rejects an empty one. */
class StateSelection(val state: String?)
