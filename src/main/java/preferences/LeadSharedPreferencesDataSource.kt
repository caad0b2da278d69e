package preferences

/** Lead-retrieval values kept in the app's shared preferences; the repository holds it. */
class LeadSharedPreferencesDataSource
