/*
 * Shows one app user's profile screen. onCreate looks the user up in AppUserStore by the
 * "appUserId" intent extra and the current event ID. It then fills the photo, name, job, location,
 * phone and e-mail views, builds up to two icon menus from config JSON, and adds social badges, a
 * bio WebView, ribbon images and custom-field rows. The loaded appUser and appUserStore stay in
 * fields so that onOptionsItemSelected can share the profile and onActionSelected can send a
 * message, compose an e-mail or save the user to contacts and write that back to the store. Config
 * flags hide phones, e-mail and photo throughout, and the nested AppUserProfiles builds the
 * contact profile each menu receives.
 */
package com.velnevio.mydefaultpname.appusers.ui

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import banner.BannerHolder
import com.bumptech.glide.b_2
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountRoles
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserProfile
import com.velnevio.mydefaultpname.appusers.AppUserShareable
import com.velnevio.mydefaultpname.appusers.AppUserStore
import com.velnevio.mydefaultpname.badges.BadgeSocialLinks
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.BoostSettings
import sorting.SortComparator
import contacts.ContactData
import app.eventstore.ContactSaver
import contacttasks.ContactAddTask
import app.content.ContentRouter
import app.database.QueryParams
import graphics.BitmapScaler
import app.callback.MultiCallback
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.ui.menu.SecondaryMenuHelper
import navigation.PresentationNavigator
import callbacks.BadgePrintCallback
import secondarymenu.SecondaryMenuBuilder
import app.ui.secondarymenu.SecondaryMenuListener
import strings.StringUtils
import app.text.AnnotationRenderer
import mail.EmailComposer
import sizing.SideIndexSizer
import java.util.ArrayList

/**
 * Registers itself as the listener on each SecondaryMenuHelper built in onCreate, and the actions
 * it handles arrive through the onActionSelected override below.
 */
class AppUserDetailsActivity : BaseActivity(), SecondaryMenuListener {

    /**
     * These view references are assigned by findViewById in onCreate after setContentView. They
     * stay null until then, so every later use dereferences them with !!.
     */
    var userPhotoView: ImageView? = null
    var nameView: TextView? = null
    var positionView: TextView? = null
    var organizationView: TextView? = null
    var cityStateView: TextView? = null
    var countryView: TextView? = null
    var cellPhoneView: TextView? = null
    var officePhoneView: TextView? = null
    var emailView: TextView? = null
    var secondaryMenuIcons: LinearLayout? = null
    var secondaryMenuBackground: ImageView? = null
    var secondaryMenu: RelativeLayout? = null
    var customFieldsLayout: LinearLayout? = null
    var socialGrid: TableLayout? = null
    var bioWebView: WebView? = null
    var tertiaryMenu: RelativeLayout? = null
    var tertiaryMenuBackground: ImageView? = null
    var tertiaryMenuIcons: LinearLayout? = null
    var ribbonLayout: LinearLayout? = null

    /**
     * Assigns two fields inherited from BaseActivity: menuHelper is built from conference2, and
     * bannerLoader comes from a BannerHolder loaded with "People".
     */
    override fun initViews() {
        menuHelper = BitmapScaler.create(15, conference2)
        bannerLoader =
            BannerHolder(appInfo, apiClient, analyticsTracker, getVelriVikHelper()).load("People")
    }

    /**
     * Set once in onCreate by the store query. onOptionsItemSelected and onActionSelected read it
     * later, and the add-to-contacts action changes and saves it.
     */
    var appUser: AppUser? = null
    /**
     * Created in onCreate and used both for the initial lookup and for writing back the
     * addedToContacts flag.
     */
    var appUserStore: AppUserStore? = null
    /**
     * Copied from the event JSON at the start of onCreate. AppUserProfiles reads it when it is
     * constructed, so it must be set before either menu block runs.
     */
    var boostSettings: BoostSettings? = null
    /**
     * Holds the trimmed numeric entries of appUser.ribbonIDs. onCreate parses it before launching
     * the ribbon coroutine, which only reads it.
     */
    var ribbonIds: MutableList<String> = ArrayList()
    override val screenTitle: String
        get() = ""


    /**
     * Handles only the share item, by wrapping the current appUser and the event name in
     * AppUserShareable. Every other item goes to the base class, and its result is returned
     * unchanged.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result: Boolean
        if (item.itemId == R.id.share) {
            val detailsHelper = AppUserShareable(appUser, getAppInfo()!!.eventName)
            PresentationNavigator.share(this, detailsHelper)
            result = true
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    fun addCustomFieldValues(values: String) {
        val eachValue = values.split("@@@")
        for (i in eachValue.indices) {
            val row = eachValue[i]
            val tv = TextView(this)
            val textColor =
                resources.getColor(R.color.white)
            tv.setTextColor(textColor)
            val dimension =
                resources.getDimension(R.dimen.standard_text)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
            tv.text = Html.fromHtml(row)
            val padding =
                resources.getDimensionPixelSize(R.dimen.spacer)
            // The last segment is recognized by its index. With three segments, only i == 2 gets
            // the extra bottom padding.
            if (i == eachValue.size - 1) {
                tv.setPadding(3 * padding, 2 * padding, 0, 4 * padding)
            } else {
                tv.setPadding(3 * padding, 2 * padding, 0, 0)
            }
            customFieldsLayout!!.addView(tv)
        }
    }

    /**
     * Adds the bold heading row that precedes a field's value rows. The label is wrapped as
     * "<b>label:</b>" and parsed as HTML, so a label "Diet" shows as a bold "Diet:". Any markup
     * already inside the label is rendered too.
     */
    fun addCustomFieldLabel(label: String) {
        val tv = TextView(this)
        val textColor =
            resources.getColor(R.color.white)
        tv.setTextColor(textColor)
        val dimension =
            resources.getDimension(R.dimen.standard_text)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
        val text = String.format("<b>%s:</b>", label)
        tv.text = Html.fromHtml(text)
        customFieldsLayout!!.addView(tv)
    }

    // "19": send a message, "36": send an e-mail, "39": add to contacts
    override fun onActionSelected(actionId: String): Unit {
        // Action IDs outside the three cases match no branch, so nothing happens for them.
        when (actionId) {
            "19" -> if (c_2.E(EventScribeApplication.getAccountDetails().accountShareFlag)) {
                // Builds a custom message dialog from R.layout.message_dialog. The dialog is
                // created with builder.show() before the listeners are attached, because the close
                // button's listener needs the returned dialog to dismiss it.
                val inflater =
                    layoutInflater
                val dialogLayout =
                    inflater.inflate(R.layout.message_dialog, null)
                val btnSend: Button =
                    dialogLayout.findViewById(R.id.message_dialog_btn_send)
                val btnClose: ImageView =
                    dialogLayout.findViewById(R.id.message_dialog_btn_close)
                val message: EditText =
                    dialogLayout.findViewById(R.id.message_dialog_edit_text)
                val builder = AlertDialog.Builder(this)
                builder.setView(dialogLayout)
                val dialog = builder.show()
                btnClose.setOnClickListener(View.OnClickListener { dialog.dismiss() })
                // The send button is handed the EditText and this activity, so
                // AppUserClickListener can read the typed message when clicked.
                btnSend.setOnClickListener(
                    AppUserClickListener(
                        0,
                        message,
                        this
                    )
                )
                // Makes the window background transparent, so only the inflated layout's own
                // background is drawn around the dialog.
                val window = dialog.window
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } else {
                showAlertDialog(null, getString(R.string.cannot_send_anonymous_message))
            }
            "39" -> if (c_2.E(appUser!!.addedToContacts)) {
                Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show()
            } else {
                // Builds the contact from the user record, blanking each field the config hides.
                // Both phones become "" under hideAppUserPhone, e-mail becomes "" under
                // hideAppUserEmail, and the photo becomes "" when appUserImageFlag is "0".
                // Pronouns are included only when isPronounShown holds. The name is "first last"
                // joined by one space.
                val config =
                    configInfo!!
                val cell_phone: String?
                cell_phone = if (config.hideAppUserPhone()) {
                    ""
                } else {
                    appUser!!.cellPhone
                }
                val office_phone: String?
                office_phone = if (config.hideAppUserPhone()) {
                    ""
                } else {
                    appUser!!.officePhone
                }
                val email: String?
                email = if (config.hideAppUserEmail()) {
                    ""
                } else {
                    appUser!!.email
                }
                val photo =
                    if ("0" == config.appUserImageFlag) {
                        ""
                    } else {
                        appUser!!.photo
                    }
                val pronouns =
                    if (config.isPronounShown) appUser!!.pronouns else ""
                val c = ContactData(
                    appUser!!.firstName + " " + appUser!!.lastName,
                    cell_phone,
                    office_phone,
                    photo!!,
                    email,
                    appUser!!.cityState,
                    appUser!!.organization,
                    appUser!!.position,
                    pronouns
                )
                // Only exceptions thrown while constructing or starting the task land in the
                // catch. In that case the failure toast is shown and the method returns before the
                // user is marked as added.
                try {
                    val contactManager = ContactSaver(c, 4)
                    val createContactClass = ContactAddTask()
                    createContactClass.saver = contactManager
                    createContactClass.photoUrl = photo
                    createContactClass.execute()
                } catch (e: Exception) {
                    Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show()
                    return
                }
                Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show()
                // Stores "1" in addedToContacts and persists the record. That is the same field
                // the check at the top of this branch reads the next time this action is chosen.
                appUser!!.addedToContacts = "1"
                appUserStore!!.update(appUser)
            }
            "36" -> if (configInfo2!!.hideAppUserEmail()) {
                Toast.makeText(this, "This feature is not available.", Toast.LENGTH_SHORT).show()
            } else if (!c_2.F(appUser!!.email)) {
                Toast.makeText(
                    this, "Cannot send e-mail to user with no address",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Opens the e-mail composer with two empty strings and an array holding only this
                // user's address.
                EmailComposer.compose(
                    this,
                    "", "", arrayOf(appUser!!.email)
                )
            }
        }
    }

    // create, inflate views
    override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView must run before the findViewById calls, or every lookup below would
        // return null.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_user_view)

        // get view references
        userPhotoView = findViewById(R.id.app_user_pic)
        nameView = findViewById(R.id.name_txt)
        positionView = findViewById(R.id.position_txt)
        organizationView = findViewById(R.id.org_txt)
        cityStateView = findViewById(R.id.city_state_txt)
        countryView = findViewById(R.id.country_txt)
        cellPhoneView = findViewById(R.id.cell_phone_txt)
        officePhoneView = findViewById(R.id.office_phone_txt)
        emailView = findViewById(R.id.email_txt)
        secondaryMenuIcons = findViewById(R.id.secondary_menu_icons)
        secondaryMenuBackground = findViewById(R.id.secondary_menu_background_iv)
        secondaryMenu = findViewById(R.id.secondary_menu)
        customFieldsLayout = findViewById(R.id.custom_fields_ll)
        socialGrid = findViewById(R.id.social_grid)
        bioWebView = findViewById(R.id.bio_wv)
        tertiaryMenu = findViewById(R.id.tertiary_menu)
        tertiaryMenuBackground = findViewById(R.id.tertiary_menu_background_iv)
        tertiaryMenuIcons = findViewById(R.id.tertiary_menu_icons)
        ribbonLayout = findViewById(R.id.ribbon_layout)
        // The store has to exist before the query below, and boostSettings has to be set before
        // any AppUserProfiles is created.
        appUserStore = AppUserStore(applicationContext)
        boostSettings = configInfo2!!.eventJson.boostSettings
        val ribbonData =
            if (configInfo != null) configInfo2!!.ribbonData else null

        // Pull appUserId from the previous activity
        val intent = intent
        val appUserId = intent.getStringExtra("appUserId")

        // Set the info for the current appUser
        val params = QueryParams()
        // The lookup matches both the account ID from the intent and the current event's ID, so
        // the same account in another event is not picked up. Most later steps dereference appUser
        // with !!, so they expect a matching record.
        params.addEquals("accountID", appUserId)
        params.addEquals("appEventID", conference2.eventId)
        appUser = appUserStore!!.findFirst(params) as AppUser?

        // set photo
        if (c_2.F(appUser?.photo) && ("2" == configInfo2!!.appUserImageFlag || "1" == configInfo!!
                .appUserImageFlag)
        ) {
            val optionsBuilder = com.nostra13.universalimageloader.core.c_2()
            optionsBuilder.i = true
            optionsBuilder.h = true
            optionsBuilder.g = true
            val options = com.nostra13.universalimageloader.core.c_2(optionsBuilder)
            analyticsTracker.imageLoader.F(
                appUser?.photo,
                userPhotoView,
                options,
                MultiCallback(9)
            )
        } else {
            userPhotoView!!.visibility = View.GONE
        }

        // Ribbons
        ribbonIds = if (appUser!!.ribbonIDs != null) {
            val r_ids = appUser!!.ribbonIDs
            r_ids.split(",").map { it.trim() }.filter { it.toIntOrNull() != null }.toMutableList()
        } else {
            ArrayList<String>()
        }
        // set text views
        nameView!!.text =
            AnnotationRenderer.render(
                StringUtils.concat(appUser?.firstName, " ", appUser?.lastName),
                appUser?.pronouns,
                nameView!!.textSize
            )
        // Each d_2.J call gets the view, the value, the text to display and View.GONE. For the
        // phone rows the display text adds a label, for example "Cell Phone: " followed by the
        // number.
        d_2.J(positionView, appUser?.position, appUser?.position, View.GONE)
        d_2.J(
            organizationView,
            appUser?.organization,
            appUser?.organization,
            View.GONE
        )
        val cityState =
            ContentRouter.formatCityState(
                appUser?.city,
                appUser?.state
            )
        d_2.J(cityStateView, cityState, cityState, View.GONE)
        // The comparison is exact and case-sensitive. Only the string "United States" hides the
        // country row, and a null country goes to the d_2.J path.
        if (appUser?.country == "United States") {
            countryView!!.visibility = View.GONE
        } else {
            d_2.J(
                countryView,
                appUser?.country,
                appUser?.country,
                View.GONE
            )
        }
        d_2.J(
            cellPhoneView,
            appUser?.cellPhone,
            "Cell Phone: " + appUser?.cellPhone,
            View.GONE
        )
        d_2.J(
            officePhoneView,
            appUser?.officePhone,
            "Office Phone: " + appUser?.officePhone,
            View.GONE
        )

        // hide contact details the config does not allow
        if (configInfo2!!.hideAppUserPhone()) {
            // This runs after the phone rows were filled, so it overrides whatever visibility
            // d_2.J gave them. Moving it above those calls would let them show again.
            cellPhoneView!!.visibility = View.GONE
            officePhoneView!!.visibility = View.GONE
        }
        // E-mail is hidden either by the config switch or when the signed-in account's role is
        // "7". Otherwise the raw address is shown with no label.
        if (configInfo2!!.hideAppUserEmail() || "7" == EventScribeApplication.getAccountDetails().role) {
            emailView!!.visibility = View.GONE
        } else {
            emailView!!.text = appUser?.email
        }

        // Secondary menu
        if (c_2.F(configInfo2!!.appUserJson)) {
            // The first menu's profile is built without role restriction, and it passes the
            // config's e-mail and phone switches as the hide flags.
            val vad = AppUserProfiles()
            val menuHelper = SecondaryMenuHelper(this)
            menuHelper.conference = conference2
            menuHelper.printCallback = BadgePrintCallback(this, 15)
            menuHelper.listener = this
            menuHelper.account = EventScribeApplication.getAccountDetails()
            menuHelper.linkedIn = appUser?.linkedIn
            menuHelper.shareable = AppUserShareable(appUser, getAppInfo()!!.eventName)
            menuHelper.profile = vad.buildAppUserProfile(
                appUser!!, false,
                configInfo2!!.hideAppUserEmail(),
                configInfo2!!.hideAppUserPhone()
            )
            val menuBuilder = SecondaryMenuBuilder()
            menuBuilder.activity = this
            menuBuilder.analyticsTracker = analyticsTracker
            menuBuilder.conference = conference2
            menuBuilder.menuJson = configInfo2!!.appUserJson
            menuBuilder.backgroundView = secondaryMenuBackground
            menuBuilder.menuLayout = secondaryMenu
            menuBuilder.iconLayout = secondaryMenuIcons
            menuBuilder.helper = menuHelper
            menuBuilder.loadJsonStringElements = true
            // The first menu is drawn into the secondary_menu views. It only appears when c_2.F
            // accepts the config's appUserJson.
            menuBuilder.build().show()
        }
        // Meeting planner menu, only for roles that boost settings allow
        val jsonStringDeBroadcast =
            if (boostSettings!!.boostAppUserRoles.contains(
                    EventScribeApplication.getAccountDetails().role
                )
            ) {
                // Roles missing from boostAppUserRoles get an empty JSON string instead of the
                // meeting planner menu JSON.
                configInfo2!!.meetingPlannerAppUserSecondaryMenuJson
            } else {
                ""
            }

        if (c_2.F(jsonStringDeBroadcast)) {
            // The second profile uses restrictByRole = true and passes false for the phone hide
            // flag. Its phone fields therefore depend only on the role check inside
            // buildAppUserProfile, not on hideAppUserPhone.
            val vad = AppUserProfiles()
            val menuHelper = SecondaryMenuHelper(this)
            menuHelper.conference = conference2
            menuHelper.printCallback = BadgePrintCallback(this, 15)
            menuHelper.listener = this
            menuHelper.account = EventScribeApplication.getAccountDetails()
            menuHelper.shareable = AppUserShareable(appUser, getAppInfo()!!.eventName)
            menuHelper.profile = vad.buildAppUserProfile(
                appUser!!, true,
                configInfo2!!.hideAppUserEmail(), false
            )

            val menuBuilder = SecondaryMenuBuilder()
            menuBuilder.activity = this
            menuBuilder.analyticsTracker = analyticsTracker
            menuBuilder.conference = conference2
            menuBuilder.menuJson = jsonStringDeBroadcast
            menuBuilder.backgroundView = tertiaryMenuBackground
            menuBuilder.menuLayout = tertiaryMenu
            menuBuilder.iconLayout = tertiaryMenuIcons
            menuBuilder.helper = menuHelper
            menuBuilder.loadJsonStringElements = true
            // Marks the builder as tertiary and points it at the tertiary_menu views, so this menu
            // is drawn separately from the first one.
            menuBuilder.tertiary = true
            menuBuilder.build().show()
        } else {
            // When this menu is not built, its container gets a width of 0 instead of staying in
            // the layout empty.
            SideIndexSizer.setWidth(0, tertiaryMenu)
        }

        // social network badges
        if (appUser!!.facebook.isEmpty() &&
            appUser!!.twitter.isEmpty() &&
            appUser!!.blog.isEmpty() &&
            appUser!!.website.isEmpty() &&
            appUser!!.linkedIn.isEmpty()
        ) {
            socialGrid!!.visibility = View.GONE
        } else {
            val linkedIn = appUser!!.linkedIn
            val blog = appUser!!.blog
            val twitter = appUser!!.twitter
            val facebook = appUser!!.facebook
            val website = appUser!!.website
            // Icons are set for nine networks, but URLs only for LinkedIn, Twitter, Facebook,
            // website and blog. Instagram, Pinterest, YouTube, Google+ and the other website URL
            // are passed as null.
            val badges = BadgeSocialLinks()
            badges.linkedInIcon = R.drawable.social_badge_linkedin
            badges.websiteIcon = R.drawable.social_badge_website
            badges.blogIcon = R.drawable.social_badge_blog
            badges.twitterIcon = R.drawable.social_badge_twitter
            badges.facebookIcon = R.drawable.social_badge_facebook
            badges.instagramIcon = R.drawable.social_badge_instagram
            badges.pinterestIcon = R.drawable.social_badge_pinterest
            badges.youtubeIcon = R.drawable.social_badge_youtube
            badges.googlePlusIcon = R.drawable.social_badge_google
            badges.context = this
            badges.linkedInUrl = linkedIn
            badges.twitterUrl = twitter
            badges.facebookUrl = facebook
            badges.instagramUrl = null
            badges.websiteUrl = website
            badges.pinterestUrl = null
            badges.blogUrl = blog
            badges.youtubeUrl = null
            badges.googlePlusUrl = null
            badges.otherWebsiteUrl = null
            badges.addLinkRows(socialGrid, 4)
        }

        // WebView bio content
        if (c_2.F(appUser?.bio)) {
            // The bio font size is 14, or 24 when the large or xl resource boolean is true.
            var fontSize = 14
            if (this.resources.getBoolean(R.bool.islarge) || this.resources
                    .getBoolean(R.bool.isxl)
            ) {
                fontSize = 24
            }
            // A bio that passed c_2.F but is an empty string still hides the WebView. If c_2.F
            // rejects the bio, the WebView keeps its layout visibility.
            if (appUser!!.bio.isEmpty()) {
                bioWebView!!.visibility = View.GONE
            } else {
                e_2.n(bioWebView, appUser!!.bio, fontSize)
            }
        }

        // display ribbons
        try {
            // lifecycleScope.launch dispatches on the main thread by default, so the coroutine can
            // inflate views and add them to ribbonLayout directly. Ribbons are appended in a fixed
            // order: committee ribbons sorted by SortComparator(2), then session ribbons by
            // SortComparator(4), then exhibitor ribbons by SortComparator(3).
            lifecycleScope.launch {
                val zero = 0
                val sortedCommitteeRibbons = configInfo2!!.ribbonData.committeeRibbons
                    .sortedWith(SortComparator(2))

                // A null ribbonIDs value, or one equal to "0", skips all three categories and
                // zero-sizes the ribbon layout instead of adding ribbons.
                if (appUser!!.ribbonIDs != null) {
                    if (appUser!!.ribbonIDs != "0") {
                        for (ribbonData in sortedCommitteeRibbons) {
                            val ribbon_id = ribbonData.id
                            val ribbon_url = ribbonData.imageUrl
                            // Every list entry is compared with every configured ribbon. A
                            // repeated ID adds the ribbon more than once, so "3,3" shows ribbon 3
                            // twice. Calling toInt cannot fail here, because the list only holds
                            // entries that toIntOrNull accepted.
                            for (r_id in ribbonIds) {
                                // Entries are trimmed and non-numeric ones are dropped, so "3,7"
                                // and "3, 7" both match ribbons 3 and 7.
                                if (r_id.toInt() == ribbon_id) {
                                    val inflatedView =
                                        layoutInflater.inflate(
                                            R.layout.app_user_ribbon,
                                            ribbonLayout, false
                                        )
                                    val imageView = inflatedView as ImageView
                                    b_2.c(this@AppUserDetailsActivity)
                                        .c(this@AppUserDetailsActivity)
                                        .j(ribbon_url)
                                        .t(imageView)
                                    // Each ribbon image gets 30 px of bottom padding before it is
                                    // appended, which stacks the ribbons with a gap between them.
                                    imageView.setPadding(zero, zero, zero, 30)
                                    ribbonLayout!!.addView(imageView)
                                }
                            }
                        }
                        // Session ribbons are looked up only after the committee pass, so they
                        // always appear below any committee ribbons.
                        val sortedSessionRibbons = configInfo2!!.ribbonData.sessionRibbons
                            .sortedWith(SortComparator(4))

                        if (appUser!!.ribbonIDs != null) {
                            if (appUser!!.ribbonIDs != "0") {
                                for (ribbonData in sortedSessionRibbons) {
                                    val ribbon_id = ribbonData.id
                                    val ribbon_url = ribbonData.imageUrl
                                    for (r_id in ribbonIds) {
                                        if (r_id.toInt() == ribbon_id) {
                                            val inflatedView =
                                                layoutInflater.inflate(
                                                    R.layout.app_user_ribbon,
                                                    ribbonLayout, false
                                                )
                                            val imageView = inflatedView as ImageView
                                            b_2.c(this@AppUserDetailsActivity)
                                                .c(this@AppUserDetailsActivity)
                                                .j(ribbon_url)
                                                .t(imageView)
                                            imageView.setPadding(zero, zero, zero, 30)
                                            ribbonLayout!!.addView(imageView)
                                        }
                                    }
                                }
                                // Exhibitor ribbons are matched in the same way and come last in
                                // the layout.
                                val sortedExhibitorRibbons = configInfo2!!.ribbonData.exhibitorRibbons
                                    .sortedWith(SortComparator(3))

                                if (appUser!!.ribbonIDs != null) {
                                    for (ribbonData in sortedExhibitorRibbons) {
                                        val ribbon_id = ribbonData.id
                                        val ribbon_url = ribbonData.imageUrl
                                        for (r_id in ribbonIds) {
                                            if (r_id.toInt() == ribbon_id) {
                                                val inflatedView =
                                                    layoutInflater.inflate(
                                                        R.layout.app_user_ribbon,
                                                        ribbonLayout, false
                                                    )
                                                val imageView = inflatedView as ImageView
                                                b_2.c(this@AppUserDetailsActivity)
                                                    .c(this@AppUserDetailsActivity)
                                                    .j(ribbon_url)
                                                    .t(imageView)
                                                imageView.setPadding(zero, zero, zero, 30)
                                                ribbonLayout!!.addView(imageView)
                                            }
                                        }
                                    }
                                }
                                // The child count is checked after all three passes. If the user's
                                // IDs matched no configured ribbon, for example "9" when no ribbon
                                // has id 9, the layout is hidden.
                                val childrenNum = ribbonLayout?.childCount!!
                                if (childrenNum <= zero) {
                                    ribbonLayout?.visibility = View.GONE
                                }
                            } else {
                                ribbonLayout?.visibility = View.GONE
                            }
                        } else {
                            ribbonLayout?.visibility = View.GONE
                        }
                    } else {
                        SideIndexSizer.setZeroSize(ribbonLayout)
                    }
                } else {
                    SideIndexSizer.setZeroSize(ribbonLayout)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.report()
        }

        // Rebuild Custom Fields from JSON blob
        val eventJson = configInfo2!!.eventJson
        // Custom fields are shown in the order of the event's profiles list, not by field number.
        // If the profiles list custom3 before custom1, custom3 is displayed first.
        if (eventJson != null) {
            if (eventJson.appUserJson != null) {
                if (eventJson.appUserJson.profiles != null) {
                    for (i in 0 until eventJson.appUserJson.profiles.size) {
                        val p = eventJson.appUserJson.profiles[i] as AppUserProfile?
                        if (p != null) {
                            // Only profiles whose key passes c_2.F and is one of "custom1" to
                            // "custom10" produce rows. Other keys match no branch.
                            if (c_2.F(p.key)) {
                                val appUserCustomLabel = p.key
                                if (appUserCustomLabel != null) {
                                    when (appUserCustomLabel) {
                                        "custom1" -> if (appUser!!.custom1!!.isNotEmpty()) {
                                            val customField = p.label
                                            addCustomFieldLabel(customField!!)
                                            addCustomFieldValues(appUser!!.custom1)
                                        }
                                        "custom2" -> if (appUser!!.custom2!!.isNotEmpty()) {
                                            val customField = p.label
                                            addCustomFieldLabel(customField!!)
                                            addCustomFieldValues(appUser!!.custom2)
                                        }
                                        "custom3" -> if (appUser!!.custom3!!.isNotEmpty()) {
                                            val customField = p.label
                                            addCustomFieldLabel(customField!!)
                                            addCustomFieldValues(appUser!!.custom3)
                                        }
                                        "custom4" -> if (appUser!!.custom4!!.isNotEmpty()) {
                                            val customField = p.label
                                            addCustomFieldLabel(customField!!)
                                            addCustomFieldValues(appUser!!.custom4)
                                        }
                                        "custom5" -> if (appUser!!.custom5!!.isNotEmpty()) {
                                            val customField = p.label
                                            addCustomFieldLabel(customField!!)
                                            addCustomFieldValues(appUser!!.custom5)
                                        }
                                        "custom6" -> if (appUser!!.custom6!!.isNotEmpty()) {
                                            val customField = p.label
                                            addCustomFieldLabel(customField!!)
                                            addCustomFieldValues(appUser!!.custom6)
                                        }
                                        "custom7" -> if (appUser!!.custom7!!.isNotEmpty()) {
                                            val customField = p.label
                                            addCustomFieldLabel(customField!!)
                                            addCustomFieldValues(appUser!!.custom7)
                                        }
                                        "custom8" -> if (appUser!!.custom8!!.isNotEmpty()) {
                                            val customField = p.label
                                            addCustomFieldLabel(customField!!)
                                            addCustomFieldValues(appUser!!.custom8)
                                        }
                                        "custom9" -> if (appUser!!.custom9!!.isNotEmpty()) {
                                            val customField = p.label
                                            addCustomFieldLabel(customField!!)
                                            addCustomFieldValues(appUser!!.custom9)
                                        }
                                        "custom10" -> if (appUser!!.custom10!!.isNotEmpty()) {
                                            val customField = p.label
                                            addCustomFieldLabel(customField!!)
                                            addCustomFieldValues(appUser!!.custom10)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** The app-user contact card both secondary menus share; fields hidden by the account's role. */
    private inner class AppUserProfiles {
        /**
         * Combines the signed-in account's role with boostSettings, and is evaluated once when
         * each AppUserProfiles is constructed. Both instances in onCreate are created after
         * boostSettings is assigned.
         */
        val roles = AccountRoles(EventScribeApplication.getAccountDetails().role, boostSettings!!)

        /**
         * Copies the user's name, links, bio, organization, position, IDs and location into a new
         * ContactProfile. The e-mail is copied only when hideEmail is false. The single
         * hideCellPhone flag controls both the cell and office phones.
         */
        fun buildAppUserProfile(appUser: com.velnevio.mydefaultpname.appusers.AppUser, restrictByRole: Boolean, hideEmail: Boolean, hideCellPhone: Boolean): app.contacts.ContactProfile {
            val profile = app.contacts.ContactProfile()
            profile.firstName = appUser.firstName
            profile.lastName = appUser.lastName
            if (!hideEmail) {
                profile.email = appUser.email
            }
            profile.website = appUser.website
            profile.bio = appUser.bio
            profile.twitter = appUser.twitter
            profile.facebook = appUser.facebook
            profile.linkedIn = appUser.linkedIn
            profile.blog = appUser.blog
            if (!hideCellPhone) {
                profile.cellPhone = appUser.cellPhone
            }
            if (!hideCellPhone) {
                profile.officePhone = appUser.officePhone
            }
            profile.organization = appUser.organization
            profile.position = appUser.position
            profile.accountId = appUser.accountID
            profile.username = appUser.username
            profile.city = appUser.city
            profile.state = appUser.state
            // With restrictByRole, a role outside boostAppUserPhoneRoles (other than "6") also loses email.
            if (restrictByRole && !"6".equals(roles.role) && !roles.settings.boostAppUserPhoneRoles.contains(roles.role)) {
                profile.email = ""
                profile.cellPhone = ""
                profile.officePhone = ""
            }
            return profile
        }
    }
}
