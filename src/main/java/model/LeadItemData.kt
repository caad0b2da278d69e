package model

/** A scanned lead as the scanner lists it: photo URL, full name and its position in the list. */
data class LeadItemData(val photoURL: String, val name: String, val index: String)
