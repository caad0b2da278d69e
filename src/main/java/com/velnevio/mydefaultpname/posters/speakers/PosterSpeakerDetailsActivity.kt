/*
 * Shows a poster presenter's profile header (photo, name with pronouns, position, organization,
 * location, biography) above a list of that presenter's posters, with optional social, share and
 * meeting-planner menus. onCreate resolves the presenter from the "posterPresenterID" intent
 * extra: first as a PosterSpeaker through the repository, otherwise as a PosterPresenterData row,
 * in which case presenterOnly is set. Every later step branches on that flag to read the same
 * details from one source or the other. loadItems queries the posters into posterList, showItems
 * wraps that field in an adapter, and a tapped row opens its poster. Menu actions and the share
 * option act on the same resolved presenter.
 */
package com.velnevio.mydefaultpname.posters.speakers

import app.background.PosterSpeaker
import app.background.PosterSpeakerRepository
import callbacks.BadgePrintCallback
import banner.BannerHolder
import app.callback.MultiCallback
import contacts.ContactData
import contacttasks.ContactAddTask
import app.content.ContentRouter
import app.database.EventDatabaseHelper
import app.database.QueryParams
import app.eventstore.ContactSaver
import labels.LabelSet
import secondarymenu.SecondaryMenuBuilder
import app.ui.secondarymenu.SecondaryMenuListener
import navigation.PresentationNavigator
import strings.StringUtils
import app.tasks.AppDataDao
import app.text.AnnotationRenderer
import graphics.BitmapScaler
import app.ui.menu.SecondaryMenuHelper
import sizing.SideIndexSizer
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountRoles
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserStore
import com.velnevio.mydefaultpname.base.BaseActivity2
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleData
import com.velnevio.mydefaultpname.presenters.PosterPresenterShareable
import presentation.adapters.PosterSpeakerListAdapter
import java.sql.SQLException

/**
 * Lists details for a given poster presenter as well as a list of their posters for the event.
 *
 */
class PosterSpeakerDetailsActivity : BaseActivity2(), SecondaryMenuListener {

    /*
     * View Fields
     */
    lateinit var posterList: List<*>
    /**
     * Built in showItems; onItemClick reads rows from it, so it must exist before any click.
     */
    lateinit var adapter: PosterSpeakerListAdapter
    /**
     * Must be set before anything reads it; onCreate assigns it ahead of super.onCreate, and
     * initViews builds the title from it.
     */
    lateinit var labels: LabelSet
    /**
     * Created in onCreate; used both to look up the speaker and to save the updated contact flag
     * in onActionSelected.
     */
    lateinit var speakerRepository: PosterSpeakerRepository
    /**
     * True when the intent ID matched no PosterSpeaker. In that case presenter is the source for
     * every detail, and posterSpeaker stays null.
     */
    var presenterOnly: Boolean = false

    /*
     * Data Fields
     */
    var posterSpeaker: PosterSpeaker? = null
    /**
     * Only loaded when presenterOnly is true; queried by the same intent ID through the
     * PosterPresenterData DAO.
     */
    var presenter: PosterPresenterData? = null
    /**
     * Created in onCreate; loadItems runs its query through this loader and the adapter receives
     * it too.
     */
    lateinit var listLoader: AppDataDao

    companion object {
        /**
         * Used as zero for padding, divider height and SideIndexSizer widths.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * The menu title joins two label entries with a single space. For example, labels "Poster" and
     * "Presenter" produce "Poster Presenter".
     */
    override fun initViews() {
        // Title from labels 2 and 24
        menuHelper = BitmapScaler.create(15, conference2)
        menuHelper.title = labels.getLabel(2) + " " + labels.getLabel(24)

        // Loads the banner
        bannerLoader = BannerHolder(getAppInfo(), apiClient, analyticsTracker, getVelriVikHelper()).load("Default")
    }

    override fun getLayoutId(): Int {
        return R.layout.speaker_view
    }

    /**
     * The caller argument is unused. Results are sorted by posterTitleSorting with SQLite's
     * case-insensitive NOCASE collation. In both modes they are also limited to the current
     * account's client and event IDs.
     */
    override fun loadItems(caller: CharSequence): List<*> {
        val queryParams = QueryParams()
        queryParams.orderBy = "posterTitleSorting COLLATE NOCASE"

        // Respect Poster Presenter -> Poster relationship
        if (!presenterOnly) {
            // Speaker mode matches posters on the presenter's name as stored in the speaker's
            // poster data.
            queryParams.addEquals("posterPresenterName", this.posterSpeaker!!.posterData.posterPresenterName)
        } else {
            val data = this.presenter!!
            val context = EventScribeApplication.instance
            val posterScheduleDao = EventDatabaseHelper.getInstance(context).daoOf(PosterPresenterScheduleData::class.java)

            // Presenter-only mode matches on a poster harvester PID. That PID is looked up from
            // the schedule table through the presenter's harvesterId, and the value falls back to
            // an empty string when there is no harvesterId, no matching row, or a query error.
            val harvPID = if (data.harvesterId != null) {
                val harvSID = data.harvesterId
                var posterPresenterSchedule: PosterPresenterScheduleData?
                try {
                    val posterScheduleQB = posterScheduleDao.queryBuilder()
                    posterScheduleQB.where()
                            .eq("harvSID", harvSID)

                    // Ascending order, so queryForFirst returns the schedule row with the lowest
                    // "order" value for this harvSID. It returns null when no row matches.
                    posterScheduleQB.orderBy("order", true)

                    posterPresenterSchedule = posterScheduleDao.queryForFirst(posterScheduleQB.prepare())

                } catch (e: SQLException) {
                    // A failed query is only logged; the schedule row is then treated as absent.
                    e.printStackTrace()
                    posterPresenterSchedule = null
                }
                if (posterPresenterSchedule != null)
                    posterPresenterSchedule.harvestPID
                else ""
            } else ""

            queryParams.addEquals("posterHarvesterPID", harvPID)
        }

        queryParams.addEquals("appClientID", EventScribeApplication.getAccountDetails().appClientID)
        queryParams.addEquals("appEventID", EventScribeApplication.getAccountDetails().appEventID)
        // Stored in the field as well as returned, because showItems builds its adapter from
        // posterList rather than from its results argument.
        posterList = this.listLoader.query(queryParams)
        return posterList
    }

    override fun hasSearch(): Boolean {
        return false
    }

    override fun hasSections(): Boolean {
        return false
    }

    override fun hasSideIndex(): Boolean {
        return false
    }

    override fun showItems(results: List<*>) {
        // Depends on loadItems having filled posterList first, because the lateinit field is read
        // here.
        adapter = PosterSpeakerListAdapter(this@PosterSpeakerDetailsActivity, posterList,
                listLoader, analyticsTracker, com.bumptech.glide.c_2.E(configInfo2!!.showPosterImages), this.conference2)

        setAdapter(adapter)
    }

    override fun onItemClick(parent: AdapterView<*>, v: View, position: Int, id: Long) {
        // The bio header is added to the ListView, and ListView positions count header views. Row
        // 0 is therefore the header, and position - 1 maps back to the adapter's index. For
        // example, a tap at position 3 opens adapter item 2.
        PresentationNavigator.showPoster(this@PosterSpeakerDetailsActivity, adapter.getItem(position - 1 ) as com.velnevio.mydefaultpname.posters.PosterData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Assigned before super.onCreate so the field is ready if anything run from the base
        // class's onCreate, such as initViews, reads it.
        labels = LabelSet(configInfo2!!.labels)

        super.onCreate(savedInstanceState)


        speakerRepository = PosterSpeakerRepository(applicationContext,
                this@PosterSpeakerDetailsActivity.conference2, 0)
        // A null result switches the screen into presenter-only mode. A caught SQLException in
        // that lookup leaves presenter unassigned.
        this.posterSpeaker = this.speakerRepository.findSpeaker(intent.getStringExtra("posterPresenterID"))
        if (this.posterSpeaker == null) {
            this.presenterOnly = true
            val daoPresenter = EventDatabaseHelper.getInstance(applicationContext).daoOf(PosterPresenterData::class.java)
            try {
                this.presenter = (daoPresenter as com.j256.ormlite.dao.Dao<PosterPresenterData, String>).queryForId(intent.getStringExtra("posterPresenterID"))
            } catch (e: SQLException) {
            }

        }
        // Created only after the presenter is resolved, since loadItems needs both the loader and
        // the presenter data.
        this.listLoader = AppDataDao(this, 7)

        val headerView = layoutInflater.inflate(
                R.layout.speaker_bio_list_header, null)

        // Determine if we're showing images, and if we have one to show
        val bio_pic = headerView
                .findViewById<ImageView>(R.id.bio_pic)

        // The photo is hidden outright in the first and last branches. When a load is started, the
        // view is made INVISIBLE, so it keeps its layout space while hidden, unlike GONE.
        if (com.bumptech.glide.c_2.C(EventScribeApplication.getConfigInfo().showPosterPhotos)) {
            bio_pic.visibility = View.GONE
        } else if (!presenterOnly && com.bumptech.glide.c_2.F(this.posterSpeaker!!.posterData.presenterPhotoFileName)) {
            bio_pic.visibility = View.INVISIBLE
            val builder = com.nostra13.universalimageloader.core.c_2()
            builder.i = true
            builder.h = true
            builder.g = true
            val options = com.nostra13.universalimageloader.core.c_2(builder)
            analyticsTracker.imageLoader.F(
                    this.posterSpeaker!!.photoUri, bio_pic, options,
                    MultiCallback(9))
        } else if (presenterOnly && presenter!!.photo != null && !presenter!!.photo!!.isEmpty()) {
            bio_pic.visibility = View.INVISIBLE
            val builder = com.nostra13.universalimageloader.core.c_2()
            builder.i = true
            builder.h = true
            builder.g = true
            val options = com.nostra13.universalimageloader.core.c_2(builder)
            analyticsTracker.imageLoader.F(this.presenter!!.photoUrl + this.presenter!!.photo, bio_pic,
                    options, MultiCallback(9))
        } else {
            bio_pic.visibility = View.GONE
        }

        // Presenter name with pronouns
        val fullName = headerView
                .findViewById<TextView>(R.id.name)


        // Pronouns come from the presenter record in presenter-only mode. In speaker mode they
        // come from an app user found by event, client, first name and last name. If no user
        // matches, an empty string is passed instead.
        var pronouns = ""
        if (!presenterOnly) {
            val appUserLoader = AppUserStore(this)
            val clientId = this.conference2.clientId
            val eventId = this.conference2.eventId
            val firstName = this.posterSpeaker!!.posterData.posterPresenterFirstName
            val lastName = this.posterSpeaker!!.posterData.posterPresenterLastname

            val posUserParams = QueryParams()
            posUserParams.addEquals("appEventID", eventId)
            posUserParams.addEquals("appClientID", clientId)
            posUserParams.addEquals("firstName", firstName)
            posUserParams.addEquals("lastName", lastName)

            // findFirst yields a single row, so when two users share a first and last name, only
            // one of them supplies the pronouns.
            val userData = appUserLoader.findFirst(posUserParams) as AppUser?
            pronouns = if (userData != null) userData.pronouns else ""

            fullName.text = AnnotationRenderer.render(this.posterSpeaker!!.posterData.presenterFullName,
                    pronouns, fullName.textSize)

        } else {
            fullName.text = AnnotationRenderer.render(this.presenter!!.fulln,
                    this.presenter!!.pronouns, fullName.textSize)
        }

        // Applied to the ars_notes view with zero as the value, in both modes.
        SideIndexSizer.setWidth(DEFAULT_VALUE, headerView.findViewById<TextView>(R.id.ars_notes))

        // Determine if we should show the position or if we have one to show
        val position = headerView
                .findViewById<TextView>(R.id.position)
        if (!presenterOnly) {
            com.bumptech.glide.d_2.J(position, this.posterSpeaker!!.posterData
                    .presenterPosition, this.posterSpeaker!!.posterData.presenterPosition, View.GONE)
        } else {
            com.bumptech.glide.d_2.J(position,
                    this.presenter!!.pos, this.presenter!!.pos, View.GONE)
        }

        // Show the organization
        val org = headerView
                .findViewById<TextView>(R.id.organization)
        if (!presenterOnly) {
            org.text = this.posterSpeaker!!.posterData.presenterOrganization
        } else {
            org.text = this.presenter!!.org
        }

        // Determine if we have a state or city to display, building the concatenated string
        val cityStateTextView = headerView
                .findViewById<TextView>(R.id.city_state_tv)

        // In speaker mode the text is built from the city and state fields. In presenter-only mode
        // a ready-made cityState value is used.
        val cityState: String?
        if (!presenterOnly) {
            cityState = ContentRouter.formatCityState(this.posterSpeaker!!.posterData.posterPresenterCity, this.posterSpeaker!!.posterData.posterPresenterState)
            com.bumptech.glide.d_2.J(cityStateTextView,
                    cityState, cityState, View.GONE)
        } else {
            cityState = this.presenter!!.cityState
            com.bumptech.glide.d_2.J(cityStateTextView,
                    cityState, cityState, View.GONE)
        }

        // Determine if we have a country and if we should show it (if it's not the US)
        val countryTextView = headerView
                .findViewById<TextView>(R.id.country_tv)

        var country: String?
        country = if (!presenterOnly) {
            this.posterSpeaker!!.posterData.country
        } else {
            this.presenter!!.country
        }

        // Only the exact strings "United States" and "US" hide the view. For example, "USA",
        // "Canada" or a null country all go through the else branch.
        if (country == "United States" || country == "US") {
            countryTextView.visibility = View.GONE
        } else {

            com.bumptech.glide.d_2.J(countryTextView,
                    country, country, View.GONE)
        }


        // Place biography in the TextView
        val bio = headerView.findViewById<TextView>(R.id.bio)
        if (!presenterOnly) {
            // The biography is parsed as HTML, so markup in the stored text is rendered rather
            // than shown literally.
            bio.text = Html.fromHtml(this.posterSpeaker!!.posterData.presenterBiography)
        } else {
            bio.text = Html.fromHtml(this.presenter!!.bio)
        }

        // The header is added with isSelectable false, so taps on it are not reported as item
        // clicks. This keeps the position offset in onItemClick consistent.
        this.listView.addHeaderView(headerView, null, false)
        this.listView.divider = null
        this.listView.dividerHeight = DEFAULT_VALUE


        // Render the secondary menu if we have one
        if (com.bumptech.glide.c_2.F(configInfo2!!.speakerJson) && configInfo2!!.homeScreenVersion > 1) {

            // Each menu creates its own PresenterProfiles, so the account roles are read
            // separately for each one.
            val actionDispatcher = PresenterProfiles()

            // Set up linkedin, twitter and fb buttons if defined
            val lin: String?
            val twitter: String?
            val fb: String?
            if (!presenterOnly) {
                // LinkedIn, Twitter and Facebook values come from whichever source the mode
                // selects. Null values are passed to the helper as they are.
                lin = this.posterSpeaker!!.posterData.lin
                twitter = this.posterSpeaker!!.posterData.twitter
                fb = this.posterSpeaker!!.posterData.getFB()
            } else {
                lin = presenter!!.lin
                twitter = presenter!!.twitter
                fb = presenter!!.fb
            }

            val secondaryMenuHelper = SecondaryMenuHelper(this)
            secondaryMenuHelper.conference = conference2
            secondaryMenuHelper.printCallback = BadgePrintCallback(this, 12)
            secondaryMenuHelper.listener = this
            secondaryMenuHelper.account = EventScribeApplication.getAccountDetails()
            secondaryMenuHelper.linkedIn = lin
            secondaryMenuHelper.twitterUrl = twitter
            secondaryMenuHelper.facebookUrl = fb

            if (!presenterOnly) {
                secondaryMenuHelper.shareable = PosterSpeakerShareable(
                        this.posterSpeaker!!.posterData, getAppInfo()!!.eventName)
            } else {
                secondaryMenuHelper.shareable = PosterPresenterShareable(
                        this.presenter!!, getAppInfo()!!.eventName)
            }
            if (!presenterOnly) {
                secondaryMenuHelper.profile = actionDispatcher.buildPresenterProfile(posterSpeaker!!)
            } else {
                secondaryMenuHelper.profile = actionDispatcher.buildPresenterProfileFromData(presenter!!)
            }

            // These views are looked up on the activity's own layout, not on the header view.
            val secondary_menu_background_iv = this
                    .findViewById<ImageView>(R.id.secondary_menu_background_iv)
            val secondary_menu_icons = this
                    .findViewById<LinearLayout>(R.id.secondary_menu_icons)
            val secondary_menu = this
                    .findViewById<RelativeLayout>(R.id.secondary_menu)
            val menuBuilder = SecondaryMenuBuilder()
            menuBuilder.activity = this
            menuBuilder.analyticsTracker = analyticsTracker
            menuBuilder.conference = this.conference2
            menuBuilder.menuJson = this.conference2.config.speakerJson
            menuBuilder.backgroundView = secondary_menu_background_iv
            menuBuilder.menuLayout = secondary_menu
            menuBuilder.iconLayout = secondary_menu_icons
            menuBuilder.helper = secondaryMenuHelper
            val secondaryMenu = menuBuilder.build()

            secondaryMenu.show()
        }

        // Meeting planner menu, only for boost presenter roles
        var meetingPlannerJson:String? = ""

        val configInfo = configInfo2!!
        val role = EventScribeApplication.getAccountDetails().role

        if (configInfo2!!.eventJson.boostSettings.boostPresenterRoles
                        .contains(role)) {
            meetingPlannerJson = configInfo2!!.meetingPlannerSpeakerSecondaryMenuJson
        }


        val tertiary_menu_background_iv = this
                .findViewById<ImageView>(R.id.tertiary_menu_background_iv)
        val tertiary_menu_icons = this
                .findViewById<LinearLayout>(R.id.tertiary_menu_icons)
        val tertiary_menu = this
                .findViewById<RelativeLayout>(R.id.tertiary_menu)

        // Builds the second menu from the meeting-planner JSON. It repeats the shareable and
        // profile setup of the first menu but leaves out the social links, and it is flagged as
        // tertiary.
        if (com.bumptech.glide.c_2.F(meetingPlannerJson)) {
            val actionDispatcher = PresenterProfiles()

            val secondaryMenuHelper = SecondaryMenuHelper(this)
            secondaryMenuHelper.conference = conference2
            secondaryMenuHelper.printCallback = BadgePrintCallback(this, 12)
            secondaryMenuHelper.listener = this
            secondaryMenuHelper.account = EventScribeApplication.getAccountDetails()

            if (!presenterOnly) {
                secondaryMenuHelper.shareable = PosterSpeakerShareable(
                        this.posterSpeaker!!.posterData, getAppInfo()!!.eventName)
            } else {
                secondaryMenuHelper.shareable = PosterPresenterShareable(
                        this.presenter!!, getAppInfo()!!.eventName)
            }

            if (!presenterOnly) {
                secondaryMenuHelper.profile = actionDispatcher.buildPresenterProfile(posterSpeaker!!)
            } else {
                secondaryMenuHelper.profile = actionDispatcher.buildPresenterProfileFromData(presenter!!)
            }

            val menuBuilder = SecondaryMenuBuilder()
            menuBuilder.activity = this
            menuBuilder.analyticsTracker = analyticsTracker
            menuBuilder.conference = this.conference2
            menuBuilder.menuJson = meetingPlannerJson
            menuBuilder.backgroundView = tertiary_menu_background_iv
            menuBuilder.menuLayout = tertiary_menu
            menuBuilder.iconLayout = tertiary_menu_icons
            menuBuilder.helper = secondaryMenuHelper
            menuBuilder.tertiary = true
            menuBuilder.build().show()

            // The list gets bottom padding of two menu heights. For example, a 56px dimension
            // gives 112px of padding.
            findViewById<View>(android.R.id.list).setPadding(
                    DEFAULT_VALUE,
                    DEFAULT_VALUE,
                    DEFAULT_VALUE,
                    this.resources.getDimensionPixelSize(R.dimen.json_secondary_menu_height) * 2)
        } else {
            // When no meeting-planner menu is built, the tertiary menu layout is passed to
            // SideIndexSizer with zero.
            SideIndexSizer.setWidth(DEFAULT_VALUE, tertiary_menu)
        }

    }

    /**
     * Only the "39" control is handled. Because posterSpeaker is null whenever presenterOnly is
     * true, the action does nothing on presenter-only pages.
     */
    override fun onActionSelected(controlName: String) {
        if (controlName == "39") {
            if (posterSpeaker != null) {
                // The stored addedToContacts flag stops a second add. Further down, the flag is
                // set to "1" once the add task is started.
                if (com.bumptech.glide.c_2.E(posterSpeaker!!
                                .posterData.addedToContacts)) {
                    Toast.makeText(this@PosterSpeakerDetailsActivity,
                            "Contact has already been added.",
                            Toast.LENGTH_SHORT).show()
                } else {

                    // The contact name is the first and last name joined by one space. The address
                    // is the formatted city and state, and the third and fifth ContactData
                    // arguments are left null.
                    val name = StringUtils.concat(posterSpeaker!!
                            .posterData.posterPresenterFirstName, " ",
                            posterSpeaker!!.posterData.posterPresenterLastname)
                    val phone = posterSpeaker!!
                            .posterData.cellPhone
                    val photoUri = posterSpeaker!!
                            .photoUri

                    val address = ContentRouter.formatCityState(
                            posterSpeaker!!.posterData
                                    .posterPresenterCity,
                            posterSpeaker!!.posterData
                                    .posterPresenterState)

                    val organization = posterSpeaker!!.posterData
                            .presenterOrganization

                    val position = posterSpeaker!!.posterData
                            .presenterPosition

                    val data = ContactData(
                            name, phone, null, photoUri, null, address,
                            organization, position)

                    try {
                        val cs = ContactSaver(data, 4)
                        val cat = ContactAddTask()
                        cat.saver = cs
                        cat.photoUrl = photoUri
                        cat.execute()

                    } catch (e: Exception) {
                        Toast.makeText(this@PosterSpeakerDetailsActivity,
                                "Contact could not be added.",
                                Toast.LENGTH_LONG).show()

                        return
                    }

                    Toast.makeText(this@PosterSpeakerDetailsActivity,
                            "Contact Added", Toast.LENGTH_SHORT).show()

                    // The flag is set in memory before it is saved. If the update throws an
                    // SQLException, the exception is swallowed, so this screen still treats the
                    // contact as added even though the row may be unchanged.
                    posterSpeaker!!.posterData
                            .addedToContacts = "1"
                    try {
                        speakerRepository.dao.update(posterSpeaker!!.posterData)
                    } catch (e: SQLException) {
                    }

                }
            }
        }
    }

    /**
     * The share item builds the shareable that matches the current mode and consumes the event.
     * Any other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> {
                if (!presenterOnly) {
                    PresentationNavigator.share(this@PosterSpeakerDetailsActivity, PosterSpeakerShareable(this.posterSpeaker!!.posterData,
                            getAppInfo()!!.eventName))
                } else {
                    PresentationNavigator.share(this@PosterSpeakerDetailsActivity, PosterPresenterShareable(this.presenter!!,
                            getAppInfo()!!.eventName))
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** The presenter contact cards both secondary menus share; phones hidden unless the account's role may see them. */
    private inner class PresenterProfiles {
        /**
         * Computed once, when the instance is created, from the current account role and the
         * event's boost settings. Both builders pass the same roles object.
         */
        val roles = AccountRoles(EventScribeApplication.getAccountDetails().role,
            configInfo2!!.eventJson.boostSettings)

        /**
         * Speaker mode maps the poster data fields in the argument order ofPosterPresenter takes.
         * The posterHarvesterPID field fills the ID slot.
         */
        fun buildPresenterProfile(speaker: app.background.PosterSpeaker): app.contacts.ContactProfile {
            val data = speaker.posterData
            return app.contacts.ContactProfile.ofPosterPresenter(data.posterPresenterFirstName, data.posterPresenterLastname,
                data.presenterBiography, data.cellPhone, data.presenterOrganization, data.presenterPosition, data.username,
                data.posterHarvesterPID, data.fb, data.email, data.lin, data.twitter, data.web, data.web2, roles)
        }

        /**
         * Fills the same argument slots from PosterPresenterData's shorter field names. Here
         * harvesterId fills the slot that posterHarvesterPID fills in speaker mode.
         */
        fun buildPresenterProfileFromData(data: com.velnevio.mydefaultpname.presenters.PosterPresenterData): app.contacts.ContactProfile =
            app.contacts.ContactProfile.ofPosterPresenter(data.fn, data.ln, data.bio, data.cellPhone, data.org, data.pos,
                data.username, data.harvesterId, data.fb, data.email, data.lin, data.twitter, data.web, data.web2, roles)
    }
}
