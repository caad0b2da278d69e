package hardcoded

/** Lead-retrieval values fixed in the app; the repository holds it. */
class LeadHardCodedDataSource
