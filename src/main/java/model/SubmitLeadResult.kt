package model

/** What a submitted scan gives the scanner screen: the lead's list item. */
data class SubmitLeadResult(val item: LeadItemData)
