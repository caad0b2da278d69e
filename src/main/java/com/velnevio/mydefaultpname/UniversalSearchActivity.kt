/*
 * Runs one typed query across the content sources the current event enables (sessions,
 * presentations, exhibitors, posters, speakers, app users, attendees, who's who, documents, team
 * members, feed posts, more-info entries, booth staff and leads) and shows the matches as sections
 * of an expandable list. onCreate first builds the labels, the access policy, and one DAO and one
 * SectionConfig per enabled source. It then builds the radio-button filter footer, whose options
 * depend on which DAOs were created. Each search goes through buildResults, which rebuilds
 * sectionHeaders and sectionItems as paired state; setupAdapter then hands both to
 * UniversalSearchAdapter. A radio change clears the four category flags, sets one and reruns the
 * search, and those flags narrow the sections only while filtering is true.
 */
package com.velnevio.mydefaultpname

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.work.v
import app.attendee.AttendeeDao
import badges.BadgeHost
import banner.BannerHolder
import org.greenrobot.eventbus.Subscribe as OnEvent
import app.theme.NavColors
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.account.AccountRoles
import com.velnevio.mydefaultpname.appusers.AppUserStore as AppUserDao
import com.velnevio.mydefaultpname.appusers.ui.AppUserClickListener
import com.velnevio.mydefaultpname.base.BaseSearchActivity
import com.velnevio.mydefaultpname.base.ListFilter
import com.velnevio.mydefaultpname.documents.DocumentRepository as DocumentDao
import com.velnevio.mydefaultpname.feed.FeedSearchFilter
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationDao
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.presenters.PresenterRepository as PosterPresenterDao
import com.velnevio.mydefaultpname.presenters.PresenterRepository as PresenterDao
import com.velnevio.mydefaultpname.recycler.UniversalSearchAdapter
import com.twitter.sdk.android.tweetui.l_2
import content.ContentFactory
import app.data.dao.TypedDaoProvider as EntityDao
import app.database.QueryParams
import app.booths.BoothDataService as ExhibitorDao
import c2.FeedAdapterFactory
import app.feed.FeedRefreshEvent
import app.filter.FilterFooterConfig
import app.callbacks2.EventCallbacks as PresenterSearchFilter
import cache.CacheFactory as ImageLoaderProvider
import app.imageoptions.DisplayOptions as ImageOptions
import java.sql.SQLException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import labels.LabelSet
import leads.LeadFilter
import search.LeadScannerRequest
import listeners.ChildClickListener
import loaders.SearchLoader
import logging.ErrorLogger
import modules.AppModule
import graphics.BitmapScaler as PageFactory
import app.background.PosterSpeakerRepository as SpeakerDao
import sorting.SortComparator
import app.tasks.AppDataDao as ContentDao
import whoswho.WhoDaoHelper as WhosWhoDao

/**
 * Implements RadioGroup.OnCheckedChangeListener because onCreate registers this activity as the
 * footer's checked listener, so pressing a filter button ends up in onCheckedChanged.
 */
class UniversalSearchActivity : BaseSearchActivity(), RadioGroup.OnCheckedChangeListener {

    /**
     * The results adapter
     */
    var searchResultsAdapter: UniversalSearchAdapter? = null
    /**
     * DB object for queries
     */
    var feedDao: EntityDao? = null

    /**
     * The section headers. Each index correspnds to the section data in sectionItems
     */
    var sectionHeaders: ArrayList<Any?>? = null

    /**
     * The section data. For each item in sectionHeaders you must have the same index of data in sectionItems
     */
    var sectionItems: java.util.HashMap<Any?, Any?>? = null

    /**
     * The image options to use when loading images.
     */
    val imageOptions: ImageOptions

    /**
     * DB object for queries
     */
    var presenterDao: PosterPresenterDao? = null
    /**
     * DB object for queries
     */
    var presentationDao: PresentationDao? = null
    /**
     * DB object for queries
     */
    var posterDao: ContentDao? = null
    /**
     * DB object for queries
     */
    var exhibitorDao: ExhibitorDao? = null
    /**
     * DB object for poster speakers
     */
    var speakerDao: SpeakerDao? = null

    /**
     * DB object for presenter queries
     */
    var presenterSearchDao: PresenterDao? = null
    /**
     * DB object for queries
     */
    var appUserDao: AppUserDao? = null

    /**
     * DB object for queries
     */
    var attendeeDao: AttendeeDao? = null
    /**
     * DB object for queries
     */
    var whosWhoDao: WhosWhoDao? = null

    /**
     * DB object for queries
     */
    var documentDao: DocumentDao? = null
    /**
     * DB object for queries
     */
    var teamMemberDao: ContentDao? = null

    /**
     * DB object for queries
     */
    var leadDao: EntityDao? = null

    /**
     * The string provider for labels
     */
    var labelProvider: LabelSet? = null

    /**
     * For displaying section headers
     */
    var posterSpeakerLabel: String? = null
    /**
     * For displaying section headers
     */
    var presentationLabel: String? = null
    /**
     * For displaying section headers
     */
    var presenterLabel: String? = null
    /**
     * For displaying section headers
     */
    var exhibitorLabel: String? = null
    /**
     * For displaying section headers
     */
    var posterLabel: String? = null
    /**
     * For displaying section headers
     */
    var friendsLabel: String? = null
    /**
     * For displaying section headers
     */
    var attendeeLabel: String? = null
    /**
     * For displaying section headers
     */
    var whosWhoLabel: String? = null
    /**
     * For displaying section headers
     */
    var teamMembersLabel: String? = null
    /**
     * For displaying section headers
     */
    var sessionsLabel: String? = null

    /**
     * For displaying section headers
     */
    var boothStaffLabel: String? = null

    /**
     * For displaying activity feed header
     */
    var activityFeedLabel: String? = null

    /**
     * For displaying leads header
     */
    var leadsLabel: String? = null

    /**
     * For displaying section headers
     */
    var presentationSection: SectionConfig? = null
    /**
     * For displaying section headers
     */
    var presenterSection: SectionConfig? = null
    /**
     * For displaying section headers
     */
    var exhibitorSection: SectionConfig? = null
    /**
     * For displaying section headers
     */
    var posterSection: SectionConfig? = null
    /**
     * For displaying section headers
     */
    var posterSpeakerSection: SectionConfig? = null
    /**
     * For displaying section headers
     */
    var appUserSection: SectionConfig? = null
    /**
     * For displaying section headers
     */
    var attendeeSection: SectionConfig? = null
    /**
     * For displaying section headers
     */
    var whosWhoSection: SectionConfig? = null
    /**
     * For displaying document section headers
     */
    var documentSection: SectionConfig? = null
    /**
     * For displaying section headers
     */
    var teamMemberSection: SectionConfig? = null
    /**
     * For displaying section headers
     */
    var feedSection: SectionConfig? = null
    /**
     * For displaying section headers
     */
    var sessionSection: SectionConfig? = null

    /**
     * For displaying section headers
     */
    var boothStaffSection: SectionConfig? = null

    /**
     * For displaying leads section headers
     */
    var leadSection: SectionConfig? = null

    var searchPending = false

    /**
     * Marks whether filtering is applied.
     */
    var filtering = false

    /**
     * Set if the People item should be filtered
     */
    var peopleFilter: Boolean? = false

    /**
     * Set if the Presentation item should be filtered
     */
    var presentationFilter: Boolean? = false

    /**
     * Set if the Posters item should be filtered
     */
    var posterFilter: Boolean? = false

    /**
     * Set if the Exhibitors item should be filtered
     */
    var exhibitorFilter: Boolean? = false

    /**
     * Provides the item actions for the result rows
     */
    var contentFactory: ContentFactory? = null

    /**
     * The user's access level
     */
    var accessPolicy: AccountRoles? = null

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block runs after
     * every declaration above. Its assignments therefore decide the starting values, and a default
     * changed only in a declaration is overwritten here.
     */
    init {
        // imageOptions is the only val; it is built once per instance from this builder's output.
        // setupAdapter and both ContentFactory constructions share that one object.
        val builder = com.nostra13.universalimageloader.core.c_2()
        builder.i = true
        builder.h = true
        builder.g = true
        val options = ImageOptions()
        options.options = null
        options.options = builder.a()
        imageOptions = options
        presenterDao = null
        presentationDao = null
        posterDao = null
        exhibitorDao = null
        speakerDao = null
        presenterSearchDao = null
        appUserDao = null
        attendeeDao = null
        whosWhoDao = null
        documentDao = null
        teamMemberDao = null
        leadDao = null
        labelProvider = null
        posterSpeakerLabel = null
        presentationLabel = null
        presenterLabel = null
        exhibitorLabel = null
        posterLabel = null
        friendsLabel = null
        attendeeLabel = null
        whosWhoLabel = null
        teamMembersLabel = null
        sessionsLabel = null
        boothStaffLabel = null
        activityFeedLabel = null
        leadsLabel = null
        presentationSection = null
        presenterSection = null
        exhibitorSection = null
        posterSection = null
        posterSpeakerSection = null
        appUserSection = null
        attendeeSection = null
        whosWhoSection = null
        documentSection = null
        teamMemberSection = null
        feedSection = null
        sessionSection = null
        boothStaffSection = null
        leadSection = null
        searchPending = false
        filtering = false
        peopleFilter = false
        presentationFilter = false
        posterFilter = false
        exhibitorFilter = false
        contentFactory = null
        accessPolicy = null
    }

    override fun getEmptyText(): String {
        return ""
    }

    /**
     * The menu helper gets an empty title. The banner is loaded under the "Search" key from app
     * info, the API client, the analytics tracker and the helper.
     */
    override fun initViews() {
        menuHelper = PageFactory.create(23, conference2)
        menuHelper.title = ""
        bannerLoader = BannerHolder(getAppInfo(), apiClient, analyticsTracker, getVelriVikHelper()).load("Search")
    }

    override fun getLayoutId(): Int {
        return R.layout.universal_search
    }

    /**
     * When c_2.F rejects the query, the method returns null and leaves sectionHeaders and
     * sectionItems as they were. Otherwise the source blocks below run in a fixed order. Each
     * block adds its list to results, and its SectionConfig to sectionHeaders and sectionItems,
     * only when the list is non-empty, so a source with no matches leaves no header. The block
     * order is the order of sectionHeaders.
     */
    override fun buildResults(
        searchQuery: CharSequence?
    ): List<Any>? {
        // we don't care about empty search queries when type-ahead searching
        if (com.bumptech.glide.c_2.F(searchQuery)) {
            val searchQueryString = searchQuery.toString()

            val results = ArrayList<Any>()
            // New containers on every call keep an earlier query's sections from mixing in.
            // setupAdapter must run after this method to see them.
            sectionHeaders = ArrayList()
            sectionItems = HashMap()

            // Add the SESSIONS results even if they exist in PRESENTATIONS
            if (getAppInfo()!!.hasPresentations()) {

                // Sessions follow the same Presentation filter as presentations. While filtering
                // is true and presentationFilter isn't, the session query is skipped.
                if (!filtering || presentationFilter == true) {
                    // If we have session profiles set on the back end
                    if (com.bumptech.glide.c_2.E(getAppInfo()!!.getSessionProfilePage())) {
                        // A SQLException from the session query is printed and swallowed. Only the
                        // Sessions section is lost, and every later source is still searched.
                        try {
                            // The DAO receives only the event ID in its argument map, two empty
                            // strings and the strict-session setting. Matching on the query text
                            // happens in memory in the loop below.
                            val searchArgs = HashMap<String, Any>()
                            searchArgs["appEventID"] = getAppInfo()!!.getEventID()
                            val presentationList =
                                presentationDao!!.getSessionPresentations(
                                    "",
                                    "",
                                    conference2,
                                    searchArgs,
                                    getAppInfo()!!.enforceStrictSessions()
                                )
                            val filteredList = ArrayList<PresentationData>()
                            for (presentation in presentationList as Collection<Presentation>) {
                                // A presentation is kept when c_2.F accepts its sessionID and its
                                // sessionName contains the query, both upper-cased with the
                                // default locale. Example: the query "keynote" against the
                                // sessionName "Opening Keynote" compares "OPENING KEYNOTE" with
                                // "KEYNOTE", so the presentation is kept.
                                if (com.bumptech.glide.c_2.F(presentation.presentationData.sessionID) && presentation.presentationData.sessionName.uppercase(Locale.getDefault())
                                        .contains(searchQueryString.uppercase(Locale.getDefault()))
                                ) {
                                    filteredList.add(presentation.presentationData)
                                }
                            }
                            // The list is sorted with SortComparator(22) before the emptiness
                            // check. An empty list adds no Sessions header.
                            Collections.sort(filteredList, SortComparator(22))
                            if (filteredList.size > 0) {
                                results.add(filteredList)
                                sectionHeaders!!.add(sessionSection)
                                sectionItems!![sessionSection] = filteredList
                            }

                        } catch (e: SQLException) {
                            e.printStackTrace()
                        }
                    }
                }


                // presentationItems is computed every time. When c_2.E accepts the session profile
                // page, l_2.c instead receives a second filterPresentations result plus a
                // singleton "M" list. l_2.d then gets whichever list was chosen, along with the
                // event config and the account details.
                val presentationItems = filterPresentations(searchQueryString)
                val filteredItems = l_2.d(
                    if (com.bumptech.glide.c_2.E(getAppInfo()!!.getSessionProfilePage())) l_2.c(
                        filterPresentations(
                            searchQueryString
                        ), Collections.singletonList("M")
                    ) else presentationItems, conference2.getConfig(),
                    EventScribeApplication.getAccountDetails()
                )
                // move on-demand items to the front of the list.
                val onDemandItems = ArrayList<PresentationData>()
                // Collects every item whose date contains "On Demand". A null or empty date never
                // qualifies.
                for (i in filteredItems.indices) {
                    val pd = filteredItems[i] as PresentationData
                    if (!(pd.date == null || pd.date
                            .isEmpty()) && pd.date.contains("On Demand")
                    ) {
                        onDemandItems.add(pd)
                    }
                }
                // Worked reorder: [A "Mon", B "On Demand", C "Tue"] gives onDemand [B]. After
                // removal the remainder [A, C] is sorted by SortComparator(10), and the list is
                // rebuilt as [B, A, C]. On-demand items keep the order they were found in and are
                // not sorted. removeAll compares by equality, so any item equal to an on-demand
                // item is removed too.
                filteredItems.removeAll(onDemandItems)
                Collections.sort(filteredItems, SortComparator(10))
                if (onDemandItems.size > 0) {
                    val moveOdTemp: MutableList<Any> = java.util.ArrayList<Any>()
                    moveOdTemp.addAll(onDemandItems)
                    moveOdTemp.addAll(filteredItems)
                    filteredItems.clear()
                    filteredItems.addAll(moveOdTemp)
                }

                // The ranking and reordering above run even when a different filter is active;
                // only here is the list left out of the results.
                if (!filtering || presentationFilter == true) {
                    if (filteredItems.size > 0) {
                        results.add(filteredItems)
                        sectionHeaders!!.add(presentationSection)
                        sectionItems!![presentationSection] = filteredItems
                    }
                }
            }
            // The exhibitor search uses a SearchLoader with fresh QueryParams, exhibitorDao, the
            // event ID and the raw query text, and fetch() returns the matches. onCreate creates
            // exhibitorDao under this same hasExhibitors check.
            if (getAppInfo()!!.hasExhibitors()) {
                if (!filtering || exhibitorFilter == true) {
                    val eventId = conference2.getEventId()
                    val exhibitorSearch = SearchLoader()
                    exhibitorSearch.query = QueryParams()
                    exhibitorSearch.dao = exhibitorDao
                    exhibitorSearch.eventId = eventId
                    exhibitorSearch.keyword = searchQueryString
                    val exhibitors = exhibitorSearch.fetch()
                    if (exhibitors.size > 0) {
                        results.add(exhibitors)
                        sectionHeaders!!.add(exhibitorSection)
                        sectionItems!![exhibitorSection] = exhibitors
                    }
                }
            }
            if (getAppInfo()!!.hasPosters()) {
                if (!filtering || posterFilter == true) {
                    val eventId = conference2.getEventId()
                    val searchArgs = QueryParams()
                    searchArgs.clear()
                    // The database query returns every poster of the event, ordered by
                    // posterTitleSorting without regard to case. Text matching happens afterwards,
                    // when LeadScannerRequest(13).filter runs on the v.B result.
                    searchArgs.addEquals("appEventID", eventId)
                    searchArgs.orderBy = "posterTitleSorting COLLATE NOCASE"
                    val posters =
                        LeadScannerRequest(13).filter(
                            v.B(posterDao!!.query(searchArgs)),
                            searchQueryString
                        )
                    if (posters.size > 0) {
                        results.add(posters)
                        sectionHeaders!!.add(posterSection)
                        sectionItems!![posterSection] = posters
                    }
                }
            }
            // Presenters appear with no filter, or under either the Presentation or the People
            // filter.
            if (getAppInfo()!!.hasPresentations() && (!filtering || presentationFilter == true || peopleFilter == true)) {
                var presentationPresenters: List<Any?>? = null
                val canViewVipSpeaker = accessPolicy!!.canViewVipSpeakers()
                // AppModule(13) is chosen only when the query equals "vip" ignoring case and
                // accessPolicy allows VIP speakers; every other case uses
                // PresenterSearchFilter(12). Example: "VIP" typed by an allowed user selects
                // AppModule(13), while "vip" typed by any other user selects
                // PresenterSearchFilter(12).
                val searchDelegate: ListFilter =
                    if (searchQuery != null && "vip".equals(searchQueryString, true) && canViewVipSpeaker) AppModule(
                        13
                    ) else PresenterSearchFilter(12)
                // There are three paths. When c_2.D accepts the text, the query returns presenters
                // whose notes are not equal to "". Otherwise, when c_2.y accepts it with
                // accessPolicy, the query returns only isARSSpeaker rows. Any other text runs the
                // plain event query filtered by that text. Both special paths pass empty text to
                // the filter. This method checks c_2.D before c_2.y, while filterPresentations
                // checks c_2.y first.
                if (!com.bumptech.glide.c_2.D(searchQueryString)) {
                    if (!com.bumptech.glide.c_2.y(searchQueryString, accessPolicy)) {
                        val searchArgs = QueryParams()
                        searchArgs.addEquals("appEventID", conference2.getEventId())
                        searchArgs.orderBy("presenterLastName COLLATE NOCASE")
                        presentationPresenters =
                            searchDelegate.filter(presenterSearchDao!!.query(searchArgs), searchQueryString)
                    } else {
                        // searching for ARS presenters
                        val canViewVipSpeaker = accessPolicy!!.canViewVipSpeakers()
                        val searchDelegate: ListFilter =
                            if ("vip".equals("", ignoreCase = true) && canViewVipSpeaker) AppModule(
                                13
                            ) else PresenterSearchFilter(12)
                        val searchArgs = QueryParams()
                        searchArgs.addEquals("appEventID", conference2.getEventId())
                        searchArgs.orderBy("presenterLastName COLLATE NOCASE")
                        searchArgs.whereTrue("isARSSpeaker")
                        presentationPresenters = searchDelegate.filter(presenterSearchDao!!.query(searchArgs), "")
                    }
                } else {
                    // searching for presenters with notes
                    val canViewVipSpeaker = accessPolicy!!.canViewVipSpeakers()
                    val searchDelegate: ListFilter =
                        if ("vip".equals("", ignoreCase = true) && canViewVipSpeaker) AppModule(
                            13
                        ) else PresenterSearchFilter(12)
                    val searchArgs = QueryParams()
                    searchArgs.addEquals("appEventID", conference2.getEventId())
                    searchArgs.orderBy("presenterLastName COLLATE NOCASE")
                    searchArgs.addNotEquals("notes", "")
                    presentationPresenters = searchDelegate.filter(presenterSearchDao!!.query(searchArgs), "")
                }
                if (presentationPresenters!!.size > 0) {
                    results.add(presentationPresenters)
                    sectionHeaders!!.add(presenterSection)
                    sectionItems!![presenterSection] = presentationPresenters
                }
            }
            // Poster speakers use presenterDao, which onCreate creates in the presentations block
            // or the posters block. These results are always filtered with AppModule(12), so the
            // "vip" rule above does not apply to them.
            if (getAppInfo()!!.hasPosters()) {
                if (!filtering || posterFilter == true || peopleFilter == true) {
                    val searchDelegate = AppModule(12)
                    val searchArgs = QueryParams()
                    searchArgs.addEquals("appEventID", conference2.getEventId())
                    searchArgs.orderBy("presenterLastName COLLATE NOCASE")
                    val speakers =
                        searchDelegate.filter(presenterDao!!.query(searchArgs), searchQueryString)
                    if (speakers.size > 0) {
                        results.add(speakers)
                        sectionHeaders!!.add(posterSpeakerSection)
                        sectionItems!![posterSpeakerSection] = speakers
                    }
                }
            }
            // This is the same app-user access test onCreate uses before creating appUserDao and
            // appUserSection.
            if (EventScribeApplication.getAccountDetails()
                    .hasAppUserAccess(getAppInfo()!!.getAppUserAccessLevels())
            ) {
                if (!filtering || peopleFilter == true) {
                    val eventId = conference2.getEventId()
                    // The ContentFactory(13) search receives fresh QueryParams, appUserDao, the
                    // event ID, the raw text and accessPolicy before fetch() runs.
                    val appUserSearch = ContentFactory(13)
                    appUserSearch.query = QueryParams()
                    appUserSearch.dao = appUserDao
                    appUserSearch.eventId = eventId
                    appUserSearch.filterText = searchQueryString
                    appUserSearch.accessPolicy = accessPolicy
                    val users = appUserSearch.fetch()
                    if (users.size > 0) {
                        results.add(users)
                        sectionHeaders!!.add(appUserSection)
                        sectionItems!![appUserSection] = users
                    }
                }
            }
            if (getAppInfo()!!.hasAttendees()) {
                if (!filtering || peopleFilter == true) {
                    // The attendee search is configured the same way as the app-user search, with
                    // attendeeDao and no access policy.
                    val attendeeSearch = BadgeHost()
                    attendeeSearch.query = QueryParams()
                    attendeeSearch.dao = attendeeDao
                    attendeeSearch.eventId = conference2.getEventId()
                    attendeeSearch.filterText = searchQueryString
                    val attendees = attendeeSearch.fetch()
                    if (attendees.size > 0) {
                        results.add(attendees)
                        sectionHeaders!!.add(attendeeSection)
                        sectionItems!![attendeeSection] = attendees
                    }
                }
            }
            // Who's who is searched only when no filter is active; none of the four radio flags
            // brings it back in.
            if (getAppInfo()!!.hasWhosWho()) {
                if (!filtering) {
                    val searchArgs = QueryParams()
                    searchArgs.clear()
                    searchArgs.addEquals("appEventID", conference2.getEventId())
                    // Only five columns are loaded, but the LIKE conditions also cover
                    // organization, country and specialty. Those fields can decide a match without
                    // being loaded onto the returned rows.
                    searchArgs.selectColumns(
                        "id",
                        "bookmarked",
                        "firstName",
                        "lastName",
                        "photo"
                    )
                    if (com.bumptech.glide.c_2.F(searchQueryString)) {
                        searchArgs.addLike("firstName", searchQueryString)
                        searchArgs.addLike("lastName", searchQueryString)
                        searchArgs.addLike("organization", searchQueryString)
                        searchArgs.addLike("country", searchQueryString)
                        searchArgs.addLike("specialty", searchQueryString)
                    }
                    searchArgs.orderBy = "lastName, firstName COLLATE NOCASE"
                    val whosWho = whosWhoDao!!.query(searchArgs)
                    if (whosWho.size > 0) {
                        results.add(whosWho)
                        sectionHeaders!!.add(whosWhoSection)
                        sectionItems!![whosWhoSection] = whosWho
                    }
                }
            }
            // Documents are searched for every event, because onCreate creates documentDao and
            // documentSection with no feature check. A row must match the client ID and the event
            // ID and have the status "Active".
            run {
                val searchArgs = QueryParams()
                searchArgs.addEquals("appClientID", conference2.getClientId())
                searchArgs.addEquals("appEventID", conference2.getEventId())
                searchArgs.addEquals("status", "Active")
                if (com.bumptech.glide.c_2.F(searchQueryString)) {
                    searchArgs.addLike("title", searchQueryString)
                    searchArgs.addLike("details", searchQueryString)
                    searchArgs.addLike("group", searchQueryString)
                }
                val documents = documentDao!!.query(searchArgs)
                Collections.sort(documents, SortComparator(8))
                // The query and the SortComparator(8) sort run before this check. Under the
                // Exhibitors, Presentation or Posters filter their result is then dropped.
                if (!filtering || peopleFilter == true) {
                    if (documents.size > 0) {
                        results.add(documents)
                        sectionHeaders!!.add(documentSection)
                        sectionItems!![documentSection] = documents
                    }
                }
            }
            // This is the same team-member access test onCreate uses before creating teamMemberDao
            // and teamMemberSection.
            if (EventScribeApplication.getAccountDetails().hasTeamMemberAccess(
                    conference2.config.eventJson.boostSettings.boostTeamMemberRoles
                )
            ) {
                if (!filtering || peopleFilter == true) {
                    val searchArgs = QueryParams()
                    searchArgs.addEquals("appClientID", conference2.getClientId())
                    searchArgs.addEquals("appEventID", conference2.getEventId())
                    searchArgs.orderBy("lastName,firstName")
                    // The query loads every team member of the client and event, ordered by
                    // lastName and then firstName. LeadFilter(9) narrows the list only when c_2.F
                    // accepts the text; otherwise the full list is shown.
                    var teamMembers: List<Any?>? = teamMemberDao!!.query(searchArgs)
                    if (com.bumptech.glide.c_2.F(searchQueryString)) {
                        teamMembers = LeadFilter(9).filter(teamMembers, searchQueryString)
                    }
                    if (teamMembers!!.size > 0) {
                        results.add(teamMembers)
                        sectionHeaders!!.add(teamMemberSection)
                        sectionItems!![teamMemberSection] = teamMembers
                    }
                }
            }
            // The feed is loaded through SearchLoader from feedDao and appUserDao for the event,
            // then narrowed by FeedSearchFilter. The list is cast to FeedData without a check.
            // Feed results are included only when no filter is active.
            if (conference2.getConfig().getEventJson().getFeedSettings().isHasUniversalSearch()) {
                if (!filtering) {
                    var feed: List<Any?>? =
                        SearchLoader(feedDao, appUserDao, conference2.getEventId(), null).get() as List<Any?>
                    val feedFilter = FeedSearchFilter()
                    feed = feedFilter.filter(feed as List<com.velnevio.mydefaultpname.feed.FeedData>, searchQueryString)
                    if (feed!!.size > 0) {
                        results.add(feed)
                        sectionHeaders!!.add(feedSection)
                        sectionItems!![feedSection] = feed
                    }
                }
            }

            // more info elements
            if (getAppInfo()!!.moreInfo != null) {
                // Each more-info config whose getAllElementsFiltered result is non-empty gets a
                // new SectionConfig of type 13, titled with its own title and using the more-info
                // row layout. These sections are added to sectionHeaders and sectionItems but not
                // to results, and new key objects are created on every search.
                if (!filtering) {
                    for (aConfig in getAppInfo()!!.moreInfo.moreInfoDataList!!) {
                        val filterThis = aConfig.getAllElementsFiltered(searchQueryString)
                        if (filterThis.size != 0) {
                            val sectionConfig: SectionConfig = SectionConfig(
                                aConfig.title,
                                13, R.layout.event_more_info_row, 0
                            )
                            sectionHeaders!!.add(sectionConfig)
                            sectionItems!![sectionConfig] = filterThis
                        }
                    }
                }
            }

            // exhibitor booth staff
            if (getAppInfo()!!.hasExhibitors()) {
                // Booth staff appear with no filter, or under the Exhibitors or People filter. The
                // BannerHolder(9) search is given exhibitorDao, null selection, an empty results
                // list and the raw text before fetch() runs.
                if (!filtering || exhibitorFilter == true || peopleFilter == true) {
                    val eventId = conference2.getEventId()
                    val boothStaffSearch = BannerHolder(9)
                    boothStaffSearch.query = QueryParams()
                    boothStaffSearch.selection = null
                    boothStaffSearch.results = ArrayList<Any?>()
                    boothStaffSearch.dao = exhibitorDao
                    boothStaffSearch.eventId = eventId
                    boothStaffSearch.filterText = searchQueryString
                    val boothStaff = boothStaffSearch.fetch()
                    if (boothStaff.size > 0) {
                        results.add(boothStaff)
                        sectionHeaders!!.add(boothStaffSection)
                        sectionItems!![boothStaffSection] = boothStaff
                    }
                }
            }

            // The hasVelriVik condition here matches the one under which onCreate creates leadDao
            // and leadSection. The lead query is restricted by event ID only.
            if (hasVelriVik) {
                if (!filtering || peopleFilter == true) {
                    val searchArgs = QueryParams()
                    searchArgs.clear()
                    searchArgs.addEquals("appEventID", conference2.getEventId())
                    val leads = leadDao!!.query(searchArgs)
                    if (leads.size > 0) {
                        results.add(leads)
                        sectionHeaders!!.add(leadSection)
                        sectionItems!![leadSection] = leads
                    }
                }
            }

            return results
        }
        return null
    }

    override fun hasSearchHeader(): Boolean {
        return false
    }

    override fun hasFilterBar(): Boolean {
        return true
    }

    override fun usesSwipeRefresh(): Boolean {
        return false
    }

    /**
     * When c_2.F accepts searchText, the loading view is shown and the list and help text are
     * hidden; otherwise only the help text is visible. The list is hidden in both branches, and
     * only showResults makes it visible.
     */
    override fun updateEmptyState() {
        if (com.bumptech.glide.c_2.F(searchText)) {
            findViewById<View>(R.id.loading).visibility = View.VISIBLE
            listView.visibility = View.GONE
            findViewById<View>(R.id.universalSearchHelpTV).visibility = View.GONE
        } else {
            findViewById<View>(R.id.loading).visibility = View.GONE
            listView.visibility = View.GONE
            findViewById<View>(R.id.universalSearchHelpTV).visibility = View.VISIBLE
        }
    }

    /**
     * The adapter gets the sectionHeaders and sectionItems built by the last buildResults call.
     */
    override fun setupAdapter(data: List<Any>?) {
        // contentFactory exists only when presentations are enabled. Otherwise a new
        // ContentFactory with the same arguments as in onCreate is built here just to supply the
        // item actions. The feed adapter factory gets its own EntityDao(applicationContext, 8),
        // the same arguments as feedDao in onCreate, and it is created even when feed search is
        // off.
        searchResultsAdapter = UniversalSearchAdapter(
            this,
            sectionHeaders,
            sectionItems,
            ImageLoaderProvider.create(0),
            conference2,
            imageOptions,
            (contentFactory ?: ContentFactory(getAppInfo(), accessPolicy, analyticsTracker, imageOptions, conference2, 3)).getItemActions(),
            FeedAdapterFactory(this,
                conference2.config.eventJson.feedSettings,
                analyticsTracker,
                imageOptions,
                NavColors(
                    getAppInfo()!!.getNavigationForegroundColor(),
                    getAppInfo()!!.getNavigationBackgroundColor()
                ), conference2, EventScribeApplication.getAccountDetails(),
                EntityDao(applicationContext, 8)
            ).build()
        )
        (listView as ExpandableListView).setAdapter(searchResultsAdapter)
        (listView as ExpandableListView).setOnChildClickListener(
            ChildClickListener(
                this,
                1
            )
        )
    }

    override fun showResults() {
        // The list is revealed only when c_2.F accepts searchText. Otherwise the views keep the
        // state that updateEmptyState set.
        if (com.bumptech.glide.c_2.F(searchText)) {
            findViewById<View>(R.id.loading).visibility = View.GONE
            listView.visibility = View.VISIBLE
            findViewById<View>(R.id.universalSearchHelpTV).visibility = View.GONE
        }
    }

    /**
     * The results are children of the expandable list, and child taps go through the listener that
     * setupAdapter installs.
     */
    override fun onItemClick(
        adapterView: AdapterView<*>?, view: View?, i: Int,
        l: Long
    ) {
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        // The view's tag text must equal one of the keys from buildFilterOptions. Example: the tag
        // "Posters" leaves posterFilter true and the other three flags false, and a tag that
        // matches none of the four leaves all of them false.
        val selectedFilter = radioGroup.findViewById<View>(i).tag.toString()

        peopleFilter = false
        presentationFilter = false
        posterFilter = false
        exhibitorFilter = false

        when (selectedFilter) {
            "People" -> peopleFilter = true
            "Exhibitors" -> exhibitorFilter = true
            "Presentation" -> presentationFilter = true
            "Posters" -> posterFilter = true
        }

        // filtering is not changed here, so the new flags affect buildResults only while filtering
        // is already true. The search reruns with the current searchText.
        performSearch(searchText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Most labels are read from labelProvider by index; the others come from app info or fixed
        // text. presenterLabel falls back to "Speaker" when label 1 is null or empty, since
        // TextUtils.isEmpty covers both cases.
        labelProvider = LabelSet(getAppInfo()!!.labels)
        presenterLabel = (labelProvider as LabelSet).getLabel(1)

        if (TextUtils.isEmpty(presenterLabel)) {
            presenterLabel = "Speaker"
        }
        exhibitorLabel = (labelProvider as LabelSet).getLabel(10)
        posterLabel = (labelProvider as LabelSet).getLabel(12)
        posterSpeakerLabel = (labelProvider as LabelSet).getLabel(2)
        whosWhoLabel = getAppInfo()!!.whosWhoLabel
        presentationLabel = getAppInfo()!!.labelPresentationSection
        attendeeLabel = (labelProvider as LabelSet).getLabel(15)
        friendsLabel = getAppInfo()!!.labelFriends
        teamMembersLabel = "Team Members"
        sessionsLabel = "Sessions"
        // accessPolicy must exist before contentFactory is built in the presentations block.
        // buildResults also dereferences it with !! whenever presentations are enabled.
        accessPolicy = AccountRoles(EventScribeApplication.getAccountDetails().role, conference2.config.eventJson.boostSettings)
        boothStaffLabel = "Exhibitor Booth Staff"
        activityFeedLabel = "Activity Feed"
        leadsLabel = "Leads"

        // presentation-related facets
        if (getAppInfo()!!.hasPresentations()) {
            // Each enabled feature gets its DAO and SectionConfig here. buildResults checks the
            // same feature flags before dereferencing them with !!, and buildFilterOptions reads
            // which DAOs are non-null.
            presentationDao = PresentationDao(applicationContext, conference2)
            presenterSearchDao = PresenterDao(applicationContext, conference2)
            presenterDao = PosterPresenterDao(applicationContext, conference2)
            contentFactory = ContentFactory(getAppInfo(), accessPolicy, analyticsTracker, imageOptions, conference2, 3)

            // Worked values: with presentation numbers and presNumberFormat "2", the result is
            // 0xc00000 or 13 = 0xc0000d. With any other format it is 0xc00000 or 1024 = 0xc00400,
            // and without presentation numbers it stays 0xc00000. Sessions reuse this same value.
            val presFlags =
                0xc00000 or (if (getAppInfo()!!
                        .hasPresentationNumbers()
                ) if ("2" == getAppInfo()!!.presNumberFormat) 13
                else 1024 else 0)
            val photoFlag =
                if (getAppInfo()!!.showSpeakerPhotos()) 33554432 else 0

            presentationSection =
                SectionConfig(
                    presentationLabel,
                    1,
                    R.layout.universal_presentation_row,
                    presFlags
                )

            presenterSection =
                SectionConfig(presenterLabel, 2, R.layout.universal_presenter_row, photoFlag)

            // update to add Session data type
            sessionSection =
                SectionConfig(
                    sessionsLabel,
                    12,
                    R.layout.universal_session_row,
                    presFlags
                )
        }

        // posters
        if (getAppInfo()!!.hasPosters()) {
            posterDao = ContentDao(applicationContext, 7)
            // Reuses the presenterDao from the presentations block when it exists; otherwise an
            // instance of the same type is created, so the poster speaker search also works for
            // events without presentations.
            presenterDao = presenterDao ?: PosterPresenterDao(applicationContext, conference2)
            speakerDao = SpeakerDao(
                applicationContext,
                conference2,
                0
            )
            posterSection = SectionConfig(
                posterLabel, 3,
                R.layout.universal_poster_row, 134217728
            )
            posterSpeakerSection = SectionConfig(
                posterSpeakerLabel, 4,
                R.layout.universal_speaker_row, 134217728
            )
        }

        // exhibitors
        if (getAppInfo()!!.hasExhibitors()) {
            exhibitorDao = ExhibitorDao(applicationContext)
            val exhibitorFlags =
                (if (conference2.getConfig().hideExLogos()) 67117056 else 8192).toLong()
            exhibitorSection = SectionConfig(
                exhibitorLabel, 5,
                R.layout.universal_exhibitor_row, exhibitorFlags.toInt()
            )
        }

        // app users
        if (EventScribeApplication.getAccountDetails() != null &&
            EventScribeApplication.getAccountDetails().hasAppUserAccess(getAppInfo()!!.appUserAccessLevels)
        ) {
            val appUserFlags =
                (if ("1" == getAppInfo()!!.appUserImageFlag) 33554432 else 0).toLong()
            appUserSection = SectionConfig(
                friendsLabel,
                6, R.layout.universal_app_user_row, appUserFlags.toInt()
            )
            appUserDao = AppUserDao(applicationContext)
        }

        // attendees
        if (getAppInfo()!!.hasAttendees()) {
            attendeeDao = AttendeeDao(applicationContext)
            val attendeeFlags =
                (if (getAppInfo()!!.showAttendeeOrg()) 1073741824 else 0).toLong()
            attendeeSection = SectionConfig(
                attendeeLabel, 7, R.layout.universal_attendee_row,
                attendeeFlags.toInt()
            )
        }

        // whosWho
        if (getAppInfo()!!.hasWhosWho()) {
            whosWhoDao = WhosWhoDao(applicationContext, conference2)
            whosWhoSection =
                SectionConfig(whosWhoLabel, 8, R.layout.universal_presenter_row, 0)
        }

        // Document related facets
        documentDao = DocumentDao(applicationContext)
        // The header label is fixed text rather than coming from labelProvider.
        documentSection = SectionConfig(
            "Documents", 9,
            R.layout.universal_document_row, 0
        )

        // exhibitor booth staff
        if (getAppInfo()!!.hasExhibitors()) {
            exhibitorDao = ExhibitorDao(applicationContext)
            boothStaffSection = SectionConfig(
                boothStaffLabel, 14, R.layout.universal_booth_staff_row,
                0
            )
        }

        // team members
        if (EventScribeApplication.getAccountDetails() != null
            && EventScribeApplication.getAccountDetails()
                .hasTeamMemberAccess(conference2.config.eventJson.boostSettings.boostTeamMemberRoles)
        ) {
            // Team members use ContentDao(applicationContext, 5), while posters use
            // ContentDao(applicationContext, 7).
            teamMemberDao =
                ContentDao(applicationContext, 5)
            teamMemberSection =
                SectionConfig(teamMembersLabel, 10, R.layout.team_member_universal_search_row, 0)
        }

        if (conference2.config.eventJson.feedSettings.isHasUniversalSearch) {
            feedDao =
                EntityDao(applicationContext, 8)
            feedSection =
                SectionConfig(activityFeedLabel, 11, R.layout.feed_row, 0)
        }

        // Leads related facets
        if (hasVelriVik) {
            leadDao =
                EntityDao(applicationContext, 2)
            leadSection =
                SectionConfig(leadsLabel, 15, R.layout.universal_leads_row, 0)
        }

        // The filter toggle image gets its click listener at the end of onCreate, after the footer
        // has been built.
        val imageView = findViewById<View>(R.id.universal_search_filter) as ImageView

        // add filter to the bottom of the list
        // build the filter
        try {
            // Any exception while building or populating the footer goes to ErrorLogger.report().
            // The screen then carries on without the footer, and the rest of onCreate still runs.
            val filterConfig = FilterFooterConfig()
            filterConfig.fixedColor = -1
            filterConfig.buttonLayoutId = R.layout.filter_footer_radio_button
            filterConfig.context = this
            // The colors start from resources and are then replaced by parsed literal strings.
            // Color.parseColor throws IllegalArgumentException for a malformed string, and each
            // catch keeps the previous value.
            filterConfig.normalColor = resources.getColor(
                R.color.ios_actionbar_button
            )
            filterConfig.selectedColor = resources.getColor(R.color.actionbar_background)
            filterConfig.layoutId = 2
            if (com.bumptech.glide.c_2.F("#FFFFFF")) {
                try {
                    filterConfig.normalColor = Color.parseColor("#FFFFFF")
                } catch (iae: IllegalArgumentException) {
                    // keep the default color
                }
            }
            if (com.bumptech.glide.c_2.F("#00FFFFFF")) {
                try {
                    filterConfig.selectedColor = Color.parseColor("#00FFFFFF")
                } catch (iae: IllegalArgumentException) {
                    // keep the default color
                }
            }
            // fixedColor starts at -1 and becomes the parsed navBgColor only when c_2.F accepts
            // that color and it parses.
            val footerColor = conference2.config.navBgColor
            if (com.bumptech.glide.c_2.F(footerColor)) {
                try {
                    filterConfig.fixedColor =
                        Color.parseColor(footerColor)
                } catch (iae: IllegalArgumentException) {
                    // keep the default color
                }
            }
            filterConfig.buttonLayoutId = R.layout.filter_footer_radio_button
            filterConfig.checkedListener = this
            // This call must come after every DAO assignment above, because buildFilterOptions
            // decides which buttons to show from which DAOs are null.
            filterConfig.options = buildFilterOptions()
            val root = findViewById<View>(R.id.include2) as ViewGroup
            val radioGroup = findViewById<View>(R.id.footer_filter_group) as RadioGroup
            // The radio buttons are added into footer_filter_group inside the include2 root.
            FilterFooterConfig(filterConfig).populateFooter(root, radioGroup)
        } catch (e: Exception) {
            ErrorLogger.report()
        }
        // The screen starts unfiltered, so the first searches show every enabled section whatever
        // the four radio flags hold.
        filtering = false
        findViewById<FrameLayout>(R.id.universal_search_filter_radio_switch_background).visibility =
            View.INVISIBLE
        imageView.setOnClickListener(AppUserClickListener(4, this, imageView))
        findViewById<View>(R.id.search_box).requestFocus()
    }

    /**
     * Builds the list of options to show in the filter
     *
     * @return the linked hash map to use for the filter options.
     */
    fun buildFilterOptions(): LinkedHashMap<String, String> {
        // LinkedHashMap keeps insertion order, so the buttons come out as People, Presentation,
        // Posters and Exhibitors, for whichever are present. Each key equals its value, and these
        // strings must match the tags that onCheckedChanged compares. Example: an event with only
        // exhibitors has exhibitorDao set and gets {People, Exhibitors}. documentDao is always set
        // but is not checked here.
        val options = LinkedHashMap<String, String>()
        // only add the people option if an adapter exists that provides people
        if (appUserDao != null || attendeeDao != null || speakerDao != null || presenterSearchDao != null ||
            teamMemberDao != null || leadDao != null || exhibitorDao != null
        ) {
            options["People"] = "People"
        }
        if (presentationDao != null || speakerDao != null) {
            options["Presentation"] = "Presentation"
        }
        if (posterDao != null || presenterDao != null) {
            options["Posters"] = "Posters"
        }
        if (exhibitorDao != null) {
            options["Exhibitors"] = "Exhibitors"
        }
        return options
    }

    /**
     * The builder receives the event ID, the search value and presentationDao. f(1) returns the
     * object whose fetch() supplies the list, and the plain path returns that result unchanged.
     */
    fun filterPresentations(searchValue: String?): List<Any?> {
        val builder = com.nostra13.universalimageloader.core.i_2()
        builder.b = conference2.getEventId()
        builder.e = searchValue
        builder.c = presentationDao
        val query = builder.f(1)

        // c_2.y takes priority over c_2.D. Both special paths rebuild the query with an empty
        // value and then filter in memory, so the typed text only chooses the path.
        if (com.bumptech.glide.c_2.y(searchValue, accessPolicy)) {
            // searching for presentations with ARS
            val arsBuilder = com.nostra13.universalimageloader.core.i_2()
            arsBuilder.b = conference2.getEventId()
            arsBuilder.e = ""
            arsBuilder.c = presentationDao
            val filtered = arsBuilder.f(1)
            val filteredPres = ArrayList<Any?>()
            for (o in filtered.fetch()) {
                val pres = o as PresentationData
                // Only presentations whose hasArs is true are kept.
                if (pres.hasArs) {
                    filteredPres.add(pres)
                }
            }
            return filteredPres
        } else if (com.bumptech.glide.c_2.D(searchValue)) {
            // searching for presentations with notes
            val notesBuilder = com.nostra13.universalimageloader.core.i_2()
            notesBuilder.b = conference2.getEventId()
            notesBuilder.e = ""
            notesBuilder.c = presentationDao
            val filtered = notesBuilder.f(1)
            val filteredPres = ArrayList<Any?>()
            for (o in filtered.fetch()) {
                val pres = o as PresentationData
                // Presentations with null or empty notes are left out.
                if (!TextUtils.isEmpty(pres.notes)) {
                    filteredPres.add(pres)
                }
            }
            return filteredPres
        }
        return query.fetch()
    }

    /**
     * The annotation is EventBus Subscribe under an alias. A FeedRefreshEvent only redraws the
     * current adapter and does not rerun the search. setupAdapter must have run first, because the
     * !! throws NullPointerException while searchResultsAdapter is null.
     */
    @OnEvent
    fun dataChangedEvent(feedRefreshEvent: FeedRefreshEvent?) {
        searchResultsAdapter!!.notifyDataSetChanged()
    }
}
