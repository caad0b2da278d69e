/*
 * Shows one poster presenter's profile as a list header above a list of that presenter's posters,
 * inside a PosterSpeakerBiosActivity. onAttach takes the conference from the host activity.
 * onCreateView then builds the header (photo, name, position, organization, location, social
 * badges, bio) and the secondary and tertiary menus. onActivityCreated starts a BackgroundTask
 * whose loadInBackground runs the poster query, and onLoaded hands the rows to the activity's
 * static adapter. Row clicks, the add-contact action and the query all read static fields of
 * PosterSpeakerBiosActivity (adapter, presenterLoader, posterLoader, selectedPresenter), so the
 * activity must set them before this fragment is shown.
 */
package app.background

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.ListFragment
import app.callback.MultiCallback
import app.database.QueryParams
import app.eventstore.ContactSaver
import app.imageloader.ImageLoaderManager
import app.ui.menu.SecondaryMenuHelper
import cache.CacheFactory
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountRoles
import com.velnevio.mydefaultpname.badges.BadgeSocialLinks
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerBiosActivity
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.presenters.PosterPresenterShareable
import com.makeramen.roundedimageview.RoundedImageView
import contacts.ContactData
import contacttasks.ContactAddTask
import navigation.PresentationNavigator
import secondarymenu.SecondaryMenuBuilder
import app.ui.secondarymenu.SecondaryMenuListener
import sizing.SideIndexSizer
import app.text.AnnotationRenderer

/**
 * The presenter comes in through the constructor and may be null. onActionSelected skips the
 * add-contact action when it is null, but onCreateView dereferences it with !! and throws. As a
 * SecondaryMenuListener it receives menu action ids, and as BackgroundTask.Work it supplies the
 * poster query and takes its result.
 */
class PresenterBioFragment(val presenterData: PosterPresenterData?) : ListFragment(), SecondaryMenuListener, BackgroundTask.Work {

    /**
     * Null until onAttach copies it from the host activity; the menus and queryPresenterPosters
     * dereference it with !!, so they depend on onAttach having run first.
     */
    var conference: Conference? = null
    /**
     * Loads the header photo, and the same object is also passed to both menu builders as their
     * analyticsTracker.
     */
    val imageLoader: ImageLoaderManager = CacheFactory.create(0)

    /**
     * Reads the poster from the static adapter that onLoaded filled, so the list and the click
     * handler always index the same posters list; the cast throws if an entry is not a PosterData.
     */
    override fun onListItemClick(listView: ListView, view: View, position: Int, id: Long) {
        val context = listView.context
        // The list has a header row, so item positions are shifted by one.
        PresentationNavigator.showPoster(context, PosterSpeakerBiosActivity.adapter!!.posters[position - 1] as PosterData)
    }

    override fun onActionSelected(identifier: String) {
        // Only the id "39" does anything here: it adds the presenter to the device contacts, and
        // every other id is ignored.
        when (identifier) {
            "39" -> {
                val presenterData = this.presenterData
                if (presenterData != null) {
                    // A presenter already flagged as added only gets a toast, so the same contact
                    // is not written twice from this screen.
                    if (presenterData.hasBeenAddedToContacts()) {
                        Toast.makeText(activity, "Contact has already been added.",
                            Toast.LENGTH_SHORT).show()
                    } else {
                        // The display name is first and last name joined by one space, e.g. "Ana"
                        // and "Ruiz" give "Ana Ruiz".
                        val fullName = "${presenterData.fn} ${presenterData.ln}"
                        val photoUrl = presenterData.photoUrl
                        val contactData = ContactData(
                            fullName,
                            presenterData.cellPhone,
                            null,
                            photoUrl,
                            null,
                            presenterData.cityState,
                            presenterData.org,
                            presenterData.pos
                        )
                        // An exception while creating or starting the task shows the failure toast
                        // and returns before the added flag is set, so the user can try again.
                        try {
                            val saver = ContactSaver(contactData, 4)
                            val task = ContactAddTask()
                            task.saver = saver
                            task.photoUrl = photoUrl
                            task.execute()
                        } catch (e: Exception) {
                            Toast.makeText(activity, "Contact could not be added.", Toast.LENGTH_LONG).show()
                            return
                        }
                        Toast.makeText(activity, "Contact Added", Toast.LENGTH_SHORT).show()
                        // The flag is set to "1" on the in-memory record and the record is written
                        // back through the static presenterLoader, which must be non-null at this
                        // point.
                        presenterData.setAddedToContacts("1")
                        PosterSpeakerBiosActivity.presenterLoader!!.update(presenterData)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The task starts after onAttach has set conference, which queryPresenterPosters needs.
        BackgroundTask(this, 0).execute()
    }

    /**
     * This is the Work callback that BackgroundTask invokes; whatever it returns is passed to
     * onLoaded.
     */
    override fun loadInBackground(): Any? = queryPresenterPosters(this)

    /** Shows the presenter's posters under the header; row clicks read them from the same adapter. */
    @Suppress("UNCHECKED_CAST")
    override fun onLoaded(result: Any?) {
        val adapter = PosterSpeakerBiosActivity.adapter!!
        // The cast checks only that result is a non-null List; the element types are checked
        // later, when onListItemClick casts a row to PosterData.
        adapter.posters = result as List<PosterData>
        listAdapter = adapter
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host must be a PosterSpeakerBiosActivity, otherwise this cast throws
        // ClassCastException during attach.
        conference = (getActivity() as PosterSpeakerBiosActivity).conference
        conference?.account?.role
        conference?.config?.eventJson?.boostSettings
    }

    /**
     * Builds the header view, wraps it in the speaker_bio_frag layout and returns that layout.
     * ListFragment needs a ListView with the id android.R.id.list in the returned view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated without a parent because it is later added to the ListView as a header, not to
        // a container.
        val view = inflater.inflate(R.layout.speaker_bio_list_header, null)
        val photo = view.findViewById<View>(R.id.bio_pic) as RoundedImageView
        val prefs: ConfigInfo = EventScribeApplication.getConfigInfo()

        val showPhotos = com.bumptech.glide.c_2.E(prefs.showPosterPhotos)

        // The photo is shown only when both the configuration check here and the check on
        // presenterData.photo pass; in every other case it is GONE and takes no space.
        if (showPhotos) {
            if (com.bumptech.glide.c_2.F(presenterData!!.photo)) {
                photo.visibility = View.VISIBLE
                val defaultOptionsBuilder = com.nostra13.universalimageloader.core.c_2()
                defaultOptionsBuilder.i = true
                defaultOptionsBuilder.h = true
                defaultOptionsBuilder.g = true
                val defaultOptions = com.nostra13.universalimageloader.core.c_2(defaultOptionsBuilder)
                // The image address is a fixed base string followed by presenterData.photo.
                val photoUrl = "http://www.media-host.example/Uploads/photos/" + presenterData.photo
                imageLoader.imageLoader.F(photoUrl, photo, defaultOptions, MultiCallback(9))
            } else {
                photo.visibility = View.GONE
            }
        } else {
            photo.visibility = View.GONE
        }

        val nameTV = view.findViewById<TextView>(R.id.name)
        val fullName = presenterData!!.fulln
        // The name is rendered with the pronouns at the TextView's current text size, and
        // toString() then keeps only the characters, not any spans the renderer attached.
        val formattedText = AnnotationRenderer.render(fullName, presenterData.pronouns, nameTV.textSize).toString()
        com.bumptech.glide.d_2.J(nameTV, formattedText, formattedText, View.VISIBLE)

        val positionTV = view.findViewById<TextView>(R.id.position)
        val pos = presenterData.pos
        com.bumptech.glide.d_2.J(positionTV, pos, pos, View.VISIBLE)

        val organizationTV = view.findViewById<TextView>(R.id.organization)
        // Unlike the fields around it, organization is assigned directly, and its visibility is
        // left as the layout sets it.
        organizationTV.text = presenterData.org

        val cityStateTV = view.findViewById<TextView>(R.id.city_state_tv)
        val cityState = presenterData.cityState
        com.bumptech.glide.d_2.J(cityStateTV, cityState, cityState, View.VISIBLE)

        val countryTV = view.findViewById<TextView>(R.id.country_tv)
        // These are exact, case-sensitive matches: "United States" or "US" hides the country,
        // while "USA" or "us" goes to the last branch.
        if ("United States" == presenterData.country) {
            countryTV.visibility = View.GONE
        } else if ("US" == presenterData.country) {
            countryTV.visibility = View.GONE
        } else {
            val country = presenterData.country
            com.bumptech.glide.d_2.J(countryTV, country, country, View.GONE)
        }

        val twitterTV = view.findViewById<TextView>(R.id.twitter_handler_tv)
        val twitter_handle = presenterData.twitter
        // The twitter_handle string resource is a format string, and String.format fills it with
        // the presenter's twitter value.
        val twitter_handle_formatted = getString(R.string.twitter_handle)
        com.bumptech.glide.d_2.E(twitterTV, twitter_handle, String.format(twitter_handle_formatted, presenterData.twitter))

        // The badge grid gets the icons and URLs for each network and uses the column count from
        // resources. The blog and Google+ URLs are always null, and the twitter field serves both
        // as handle text and as badge URL.
        val socialGrid = view.findViewById<TableLayout>(R.id.presenter_social_grid)
        val numColumns = resources.getInteger(R.integer.presenter_social_badge_cols)
        val builder = BadgeSocialLinks()
        val linkedInUrl = presenterData.lin
        val websiteUrl = presenterData.web
        val otherWebsiteUrl = presenterData.web2
        val twitterUrl = presenterData.twitter
        val facebookUrl = presenterData.fb
        val instagramUrl = presenterData.inst
        val pinterestUrl = presenterData.pint
        val youtubeUrl = presenterData.youtube
        builder.linkedInIcon = R.drawable.social_badge_linkedin
        builder.websiteIcon = R.drawable.social_badge_website
        builder.blogIcon = R.drawable.social_badge_blog
        builder.twitterIcon = R.drawable.social_badge_twitter
        builder.facebookIcon = R.drawable.social_badge_facebook
        builder.instagramIcon = R.drawable.social_badge_instagram
        builder.pinterestIcon = R.drawable.social_badge_pinterest
        builder.youtubeIcon = R.drawable.social_badge_youtube
        builder.googlePlusIcon = R.drawable.social_badge_google
        builder.context = activity
        builder.linkedInUrl = linkedInUrl
        builder.twitterUrl = twitterUrl
        builder.facebookUrl = facebookUrl
        builder.pinterestUrl = pinterestUrl
        builder.websiteUrl = websiteUrl
        builder.otherWebsiteUrl = otherWebsiteUrl
        builder.blogUrl = null
        builder.instagramUrl = instagramUrl
        builder.youtubeUrl = youtubeUrl
        builder.googlePlusUrl = null
        builder.addLinkRows(socialGrid, numColumns)

        SideIndexSizer.setWidth(0, view.findViewById<TextView>(R.id.ars_notes))

        val bioTV = view.findViewById<TextView>(R.id.bio)
        val showBios = com.bumptech.glide.c_2.E(prefs.showPosterPresenters)
        // The bio is treated as HTML, so tags in it are rendered rather than shown as text.
        if (showBios) {
            bioTV.visibility = View.VISIBLE
            bioTV.text = Html.fromHtml(presenterData.bio)
        } else {
            bioTV.visibility = View.GONE
        }

        // Passing the container with attachToRoot false gives correct layout params while leaving
        // the attaching to the fragment manager.
        val listHeaderView = inflater.inflate(R.layout.speaker_bio_frag, container, false)
        val lv: ListView = listHeaderView.findViewById<ListView>(android.R.id.list)
        // The header is added with isSelectable false, so it sits at position 0 and takes no
        // clicks, which is why onListItemClick subtracts one. It is added here, before onLoaded
        // sets the adapter.
        lv.addHeaderView(view, null, false)
        lv.divider = null
        lv.dividerHeight = 0

        // configInfo2 must be set on the activity. The secondary menu is built only when
        // presenterJson passes the check and homeScreenVersion is above 1; version 1 gets no
        // secondary menu.
        val configInfo: ConfigInfo = (requireActivity() as PosterSpeakerBiosActivity).configInfo2!!
        if (com.bumptech.glide.c_2.F(configInfo.presenterJson) && configInfo.homeScreenVersion > 1) {
            val role = conference!!.account.role
            val boostSettings = conference!!.config.eventJson.boostSettings
            // The role and boost settings go into the ContactProfile below; the tertiary menu has
            // no profile.
            val accountRoles = AccountRoles(role, boostSettings)
            val linkedInUrl = presenterData.lin
            val twitterUrl = presenterData.twitter
            val facebookUrl = presenterData.fb
            val helper = SecondaryMenuHelper(activity)
            helper.conference = conference
            helper.posterPresenterData = presenterData
            helper.listener = this
            helper.account = if (conference == null) null else conference!!.account
            helper.linkedIn = linkedInUrl
            helper.twitterUrl = twitterUrl
            helper.facebookUrl = facebookUrl
            // The shareable pairs the presenter with the event name, so conference.app must be
            // non-null.
            helper.shareable = PosterPresenterShareable(presenterData, conference!!.app.eventName)
            helper.profile = app.contacts.ContactProfile.ofPosterPresenter(presenterData.fn, presenterData.ln,
                presenterData.bio, presenterData.cellPhone, presenterData.org, presenterData.pos, presenterData.username,
                presenterData.harvesterId, presenterData.fb, presenterData.email, presenterData.lin, presenterData.twitter,
                presenterData.web, presenterData.web2, accountRoles)
            val mainMenuBG = listHeaderView.findViewById<ImageView>(R.id.secondary_menu_background_iv)
            val mainMenuIcons = listHeaderView.findViewById<LinearLayout>(R.id.secondary_menu_icons)
            val mainMenu = listHeaderView.findViewById<RelativeLayout>(R.id.secondary_menu)
            val menuBuilder = SecondaryMenuBuilder()
            menuBuilder.activity = activity
            menuBuilder.analyticsTracker = imageLoader
            menuBuilder.conference = conference
            // The menu content comes from speakerJson; presenterJson only decides whether the menu
            // is built.
            menuBuilder.menuJson = conference!!.config.speakerJson
            menuBuilder.backgroundView = mainMenuBG
            menuBuilder.menuLayout = mainMenu
            menuBuilder.iconLayout = mainMenuIcons
            menuBuilder.helper = helper
            menuBuilder.build().show()
        }

        val config = conference!!.config
        val role = conference!!.account.role
        // Only roles listed in the boost settings get the meeting planner menu.
        val filteredJson: String? = if (conference!!.config.eventJson.boostSettings.boostSpeakerRoles.contains(role)) {
            config.meetingPlannerSpeakerSecondaryMenuJson
        } else {
            ""
        }

        // These views are looked up outside the if, because the else branch also uses mainMenu.
        val mainMenuBG = listHeaderView.findViewById<ImageView>(R.id.tertiary_menu_background_iv)
        val mainMenuIcons = listHeaderView.findViewById<LinearLayout>(R.id.tertiary_menu_icons)
        val mainMenu = listHeaderView.findViewById<RelativeLayout>(R.id.tertiary_menu)

        // The tertiary menu gets the same helper setup as the secondary one, minus the profile,
        // and is flagged tertiary.
        if (com.bumptech.glide.c_2.F(filteredJson)) {
            val helper = SecondaryMenuHelper(activity)
            helper.conference = conference
            helper.posterPresenterData = presenterData
            helper.listener = this
            helper.account = conference!!.account
            helper.linkedIn = presenterData.lin
            helper.twitterUrl = presenterData.twitter
            helper.facebookUrl = presenterData.fb
            helper.shareable = PosterPresenterShareable(
                presenterData,
                conference!!.app.eventName
            )
            val menuBuilder = SecondaryMenuBuilder()
            menuBuilder.activity = activity
            menuBuilder.analyticsTracker = imageLoader
            menuBuilder.conference = conference
            menuBuilder.menuJson = filteredJson
            menuBuilder.backgroundView = mainMenuBG
            menuBuilder.menuLayout = mainMenu
            menuBuilder.iconLayout = mainMenuIcons
            menuBuilder.helper = helper
            menuBuilder.tertiary = true
            menuBuilder.build().show()
            // The bottom padding is twice the menu height dimension; e.g. a 56px dimension gives
            // 112px of padding.
            val padding = resources.getDimensionPixelSize(R.dimen.json_secondary_menu_height) * 2
            lv.setPadding(0, 0, 0, padding)
        } else {
            SideIndexSizer.setWidth(0, mainMenu)
        }

        return listHeaderView
    }

    companion object {
        @JvmStatic
        fun queryPresenterPosters(fragment: PresenterBioFragment): List<PosterData> {
            val qp = QueryParams().apply {
                // Gives the order "posterTitleSorting COLLATE NOCASE", so titles sort without
                // regard to letter case, e.g. "alpha" before "Beta".
                orderBy = String.format("%s COLLATE NOCASE", "posterTitleSorting")
                addEquals("posterPresenterName", PosterSpeakerBiosActivity.selectedPresenter!!.posterData.posterPresenterName)
                addEquals("appClientID", fragment.conference!!.clientId)
                addEquals("appEventID", fragment.conference!!.account.appEventID)
            }
            return PosterSpeakerBiosActivity.posterLoader!!.query(qp) as List<PosterData>
        }
    }
}
