/*
 * Loads one team member through AppDataDao, using the event id and the "teamMemberId" intent
 * extra, and fills the screen with the name, photo, position, organization, web-view bio, contact
 * lines and a social badge grid. The account role and the event's boost settings decide which
 * phone and email lines show and what the shareable ContactProfile keeps. A secondary menu is
 * built only when the role's menu JSON passes a check. That menu's profile, bookmark source and
 * listener all point back at this activity and its DAO. onCreate must run before onActionSelected,
 * because it assigns the teamMember and DAO that the action path unwraps with !!.
 */
package com.velnevio.mydefaultpname.team_members.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast
import app.tasks.AppDataDao
import banner.BannerHolder
import app.eventstore.ContactSaver
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountRoles
import com.velnevio.mydefaultpname.badges.BadgeSocialLinks
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.BoostSettings
import com.velnevio.mydefaultpname.team_members.TeamMember
import contacts.ContactData
import app.booths.BoothSyncer
import app.bookmarks.TeamMemberBookmark
import app.data.dao.TypedDaoProvider
import targets.ViewTarget
import secondarymenu.SecondaryMenuBuilder
import app.ui.secondarymenu.SecondaryMenuListener
import graphics.BitmapScaler
import app.ui.menu.SecondaryMenuHelper
import app.database.QueryParams
import app.contacts.ContactProfile
import contacttasks.ContactAddTask
import strings.StringUtils
import app.sync.PosterImageUrlFactory
import sizing.SideIndexSizer

/**
 * Shows the details of a team member, with the bio displayed in a web view.
 */
class TeamMemberDetailsActivity : BaseActivity(), SecondaryMenuListener {

    /**
     * Bound by TeamMemberDetailsActivity_ViewBinding when onCreate sets the layout; reading one
     * earlier throws.
     */
    lateinit var tertiaryMenuBackground: ImageView
    lateinit var tertiaryMenuLayout: RelativeLayout
    lateinit var tertiaryMenuIconLayout: LinearLayout

    /**
     * Receives the team member's bio, rendered at 12 or 24 depending on the screen-size booleans.
     */
    lateinit var biography: WebView

    lateinit var cellPhone: TextView

    lateinit var email: TextView

    lateinit var name: TextView

    lateinit var officePhone: TextView
    lateinit var organization: TextView
    lateinit var position: TextView
    /**
     * Filled with rows of social badges by BadgeSocialLinks.addLinkRows, using the column count
     * from resources.
     */
    lateinit var socialGrid: TableLayout
    lateinit var teamMemberPic: ImageView
    lateinit var twitterHandle: TextView

    /**
     * Read from configInfo2's event JSON in onCreate. Its boostTeamMemberPhoneRoles list decides
     * both whether phone lines display and whether email and phones stay in the shared profile.
     */
    @JvmField
    var boostSettings: BoostSettings? = null
    /**
     * Set only by the findFirst lookup in onCreate. Every later read unwraps it with !!, so any
     * method called before that lookup throws.
     */
    @JvmField
    var teamMember: TeamMember? = null

    // Data access
    @JvmField
    var teamMemberSecondaryMenu: AppDataDao? = null

    /**
     * Creates the menu helper titled with the configured team member label, and loads the
     * "Default" banner with the app's tracker and helper.
     */
    override fun initViews() {
        val helper = BitmapScaler.create(16, conference2)
        helper.title = configInfo2!!.teamMemberLabel
        menuHelper = helper

        bannerLoader = BannerHolder(appInfo, apiClient, analyticsTracker, getVelriVikHelper())
                .load("Default")
    }

    /**
     * Only typeTag "39" does anything here; every other tag returns without effect.
     */
    override fun onActionSelected(typeTag: String) {

        if (typeTag == "39") {

            if (com.bumptech.glide.c_2.E(teamMember!!.addedToContacts)) {
                Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show()
            } else {
                //Gather information from the team member
                val fullName = StringUtils.concat(teamMember!!.firstName, " ", teamMember!!.lastName)
                val cellPhone = teamMember!!.cellPhone
                val officePhone = teamMember!!.officePhone
                val photo = teamMember!!.photo
                val email = teamMember!!.email
                val organization = teamMember!!.organization
                val position = teamMember!!.position

                // The sixth ContactData argument is always an empty string, whatever the team
                // member holds.
                val speaker = ContactData(fullName, cellPhone, officePhone, photo, email, "",
                        organization, position)

                val saver: ContactSaver
                val task: ContactAddTask

                // An exception while building the saver or task, or from execute(), shows the
                // failure toast and returns before the success toast and the stored flag.
                try {
                    // save contact
                    saver = ContactSaver(speaker, 4)
                    task = ContactAddTask()
                    task.saver = saver
                    task.photoUrl = photo
                    task.execute()

                } catch (e: Exception) {
                    Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show()
                    return
                }

                Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show()
                // The flag is written to the team member row through the same DAO used in
                // onCreate, so the next load of this record carries "1" into the check at the top
                // of this branch.
                teamMember!!.addedToContacts = "1"
                teamMemberSecondaryMenu!!.update(teamMember)
            }
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any lateinit view is touched, since the binding happens here.
        setContentViewAndBind(R.layout.team_member_view)

        teamMemberSecondaryMenu = AppDataDao(applicationContext, 5)

        // Matches on both the event id and the intent extra. A missing extra makes getStringExtra
        // return null, and that null is passed on as the teamMemberID value.
        val qp = QueryParams()
        qp.addEquals("appEventID", conference2.eventId)
        qp.addEquals("teamMemberID", intent.getStringExtra("teamMemberId"))

        // The non-null cast throws if findFirst returns null, so a missing row ends onCreate here.
        teamMember = teamMemberSecondaryMenu!!.findFirst(qp) as TeamMember

        // initialized as false
        var isIcsolved = false

        // When the photo check passes, the image loads into teamMemberPic with two options turned
        // on. Otherwise the picture is hidden with GONE so it takes no space.
        if (com.bumptech.glide.c_2.F(teamMember!!.getPhoto())) {

            val options = com.nostra13.universalimageloader.core.c_2()
            options.i = true
            options.h = true
            val config = com.nostra13.universalimageloader.core.c_2(options)

            val iml = analyticsTracker.imageLoader
            iml.G(teamMember?.photo, ViewTarget(teamMemberPic), config, null)
        } else {
            teamMemberPic.visibility = View.GONE
        }


        // For pretty display we append the name pieces.
        val nameKey = StringBuilder()

        if (com.bumptech.glide.c_2.F(teamMember!!.getFirstName())) {
            nameKey.append(teamMember?.getFirstName())
        }

        if (com.bumptech.glide.c_2.F(teamMember!!.getMiddleName())) {
            nameKey.append(" ").append(teamMember!!.middleName).append(".")
        }

        if (com.bumptech.glide.c_2.F(teamMember!!.getLastName())) {
            nameKey.append(" ").append(teamMember!!.lastName)
        }

        if (com.bumptech.glide.c_2.F(teamMember!!.getCredentials())) {
            nameKey.append(" ").append(teamMember!!.credentials)
        }

        name.text = nameKey.toString()
        com.bumptech.glide.d_2.J(position, teamMember?.position, teamMember?.position, View.GONE)

        organization.text = teamMember!!.organization

        // Set our font size. Large and xl screens get the larger size
        val BASE_FONT_SIZE = 12
        val LARGE_FONT_SIZE = 24
        val islarge = resources.getBoolean(R.bool.islarge)
        val isxl = resources.getBoolean(R.bool.isxl)

        // Either flag is enough: a screen that is large but not xl still gets 24, and only screens
        // with neither get 12.
        val fontSize = if (islarge || isxl) LARGE_FONT_SIZE else BASE_FONT_SIZE
        com.bumptech.glide.e_2.n(biography, teamMember!!.bio, fontSize)

        val role = EventScribeApplication.getAccountDetails().role

        val json = configInfo2!!.eventJson
        boostSettings = json.boostSettings

        // One result drives both the cell and office phone lines below.
        isIcsolved = boostSettings!!.boostTeamMemberPhoneRoles.contains(role)

        if (isIcsolved) {
            if (com.bumptech.glide.c_2.F(teamMember!!.getCellPhone())) {
                cellPhone.text = String.format(getString(R.string.cell_phone_with_arg), teamMember!!.cellPhone)
            }
        } else {
            // Instead of setting text, the view is given width 0, so the cell line takes no
            // horizontal space.
            SideIndexSizer.setWidth(0, cellPhone)
        }

        // Role "7" loses the email line and every other role, including a null role, sees it.
        // Putting the literal first keeps the comparison from throwing on null.
        if ("7" == role) {
            SideIndexSizer.setWidth(0, email)
        } else {
            email.text = teamMember!!.email
        }

        if (isIcsolved) {
            if (com.bumptech.glide.c_2.F(teamMember!!.getOfficePhone())) {
                officePhone.text = String.format(getString(R.string.office_phone_with_arg), teamMember!!.officePhone)
            }
        } else {
            SideIndexSizer.setWidth(0, officePhone)
        }


// Generate the twitter string...
        if (com.bumptech.glide.c_2.F(teamMember!!.getTwitter())) {
            val twitterString = String.format(getString(R.string.twitter_handle_with_arg), teamMember!!.twitter)
            twitterHandle.text = twitterString
        }

        val numCols = resources.getInteger(R.integer.app_user_social_badge_cols)

        val linkedIn = teamMember!!.linkedIn
        val blogUrl = teamMember!!.blog
        val twitterUrl = teamMember!!.twitter
        val fbUrl = teamMember!!.facebook
        val websiteUrl = teamMember!!.website

        // Icons are supplied for nine networks, but only five URLs come from the team member:
        // LinkedIn, Twitter, Facebook, website and blog. Pinterest, other website, Instagram,
        // YouTube and Google Plus are set to null.
        val links = BadgeSocialLinks()

        links.linkedInIcon = R.drawable.social_badge_linkedin
        links.websiteIcon = R.drawable.social_badge_website
        links.blogIcon = R.drawable.social_badge_blog
        links.twitterIcon = R.drawable.social_badge_twitter
        links.facebookIcon = R.drawable.social_badge_facebook
        links.instagramIcon = R.drawable.social_badge_instagram
        links.pinterestIcon = R.drawable.social_badge_pinterest
        links.youtubeIcon = R.drawable.social_badge_youtube
        links.googlePlusIcon = R.drawable.social_badge_google

        links.context = this
        links.linkedInUrl = linkedIn
        links.twitterUrl = twitterUrl
        links.facebookUrl = fbUrl
        links.pinterestUrl = null
        links.websiteUrl = websiteUrl
        links.otherWebsiteUrl = null
        links.blogUrl = blogUrl
        links.instagramUrl = null
        links.youtubeUrl = null
        links.googlePlusUrl = null

        links.addLinkRows(socialGrid, numCols)


        val accountRoles = AccountRoles.instance
        val role1 = EventScribeApplication.getAccountDetails().role


        // Build the share details for this team member
        val shareDetails = ContactProfile()
        val member: TeamMember = this.teamMember!!
        val details = com.velnevio.mydefaultpname.EventScribeApplication.getAccountDetails()
        val share = shareDetails
        share.firstName =( member.firstName)
        share.lastName =( member.lastName)
        share.middleName =( member.middleName)
        share.email =( member.email)
        share.teamMemberType =( member.teamMemberType)
        share.website =( member.website)
        share.bio =( member.bio)
        share.twitter =( member.twitter)
        share.facebook =( member.facebook)
        share.linkedIn =( member.linkedIn)
        share.blog =( member.blog)
        share.cellPhone =( member.cellPhone)
        share.officePhone =( member.officePhone)
        share.organization =( member.organization)
        share.position =( member.position)
        share.accountId =( member.accountId)
        var salutation = ""
        // Both account names must pass the check. For example, first "Sam" and last "lee" give
        // "Message from Sam L:". Otherwise the message is the empty string.
        if (com.bumptech.glide.c_2.F(details.getAccountFirstName()) &&
                com.bumptech.glide.c_2.F(details.getAccountLastName())) {
            val lastNameInitial = details.getAccountLastName().substring(0, 1).toUpperCase()
            salutation = "Message from " + details.getAccountFirstName() + " " +
                    lastNameInitial + ":"
            share.message =( salutation)
        } else {
            share.message =( "")
        }

        // Email and phone numbers are only shared for role 6 or for
        // roles allowed by the boost team member phone settings
        if ("6" != role1) {
            if (!boostSettings!!.boostTeamMemberPhoneRoles.contains(role1)) {
                // Blocked fields are overwritten with empty strings rather than left null.
                share.email =( "")
                share.cellPhone =( "")
                share.officePhone =( "")
            }
        }

        // The menu JSON comes from configInfo, while the role list comes from configInfo2. It is
        // kept only when the role is in boostTeamMemberRoles, which is a separate list from the
        // phone roles above, and otherwise it stays "".
        val rl = configInfo!!
        var menuJson: String? = ""
        val currUserRole = EventScribeApplication.getAccountDetails().role
        if (configInfo2!!.eventJson.boostSettings.boostTeamMemberRoles.contains(currUserRole)) {
            menuJson = rl.meetingPlannerTeamMemberSecondaryMenuJson
        }

        // If the check fails, the menu layout is collapsed to width 0 instead of being built.
        if (com.bumptech.glide.c_2.F(menuJson)) {
            val profileMenuHelper = SecondaryMenuHelper(this)
            profileMenuHelper.conference = conference2
            val actionHelper = BoothSyncer(
                    PosterImageUrlFactory(applicationContext, conference2),
                    TypedDaoProvider(applicationContext, 27),
                    EventScribeApplication.getAccountDetails())
            // The bookmark gets the same team member and DAO that onActionSelected updates, so
            // both paths write through one DAO instance.
            profileMenuHelper.boothSource = TeamMemberBookmark(
                    teamMember, 26, teamMemberSecondaryMenu, actionHelper)
            // Registers this activity as the SecondaryMenuListener, whose onActionSelected is
            // shown above.
            profileMenuHelper.listener = this
            profileMenuHelper.account = EventScribeApplication.getAccountDetails()
            profileMenuHelper.profile = shareDetails

            val secondaryMenuBuilder = SecondaryMenuBuilder()
            secondaryMenuBuilder.listener = this
            secondaryMenuBuilder.analyticsTracker = analyticsTracker
            secondaryMenuBuilder.conference = conference2
            secondaryMenuBuilder.menuJson = menuJson
            secondaryMenuBuilder.backgroundView = tertiaryMenuBackground
            secondaryMenuBuilder.menuLayout = tertiaryMenuLayout
            secondaryMenuBuilder.iconLayout = tertiaryMenuIconLayout
            secondaryMenuBuilder.helper = profileMenuHelper
            secondaryMenuBuilder.showIcons = true
            secondaryMenuBuilder.showLabels = true
            // All builder fields are set before build(), which takes the three bound menu views,
            // so this runs only after the layout binding in this method.
            secondaryMenuBuilder.build().show()
        } else {
            SideIndexSizer.setWidth(0, tertiaryMenuLayout)
        }
    } // onCreate

    companion object {

        const val DEFAULT_VALUE = 0
    }
} // Class
