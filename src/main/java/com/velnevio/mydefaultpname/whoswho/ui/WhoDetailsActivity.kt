/*
 * Shows one who's-who person's details for the current conference. onCreate loads the record by
 * the "whoId" extra and event id, then fills the photo, a composed display name, position,
 * organization, city/state, country, HTML bio and custom fields. It optionally builds a secondary
 * action menu, with this activity as its listener. onActionSelected handles the add-to-contacts
 * action and persists the addedToContacts flag through the same WhoDaoHelper, so a repeat tap only
 * shows a toast.
 */
package com.velnevio.mydefaultpname.whoswho.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import banner.BannerHolder
import app.callback.MultiCallback
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.whoswho.WhoData
import com.velnevio.mydefaultpname.whoswho.WhoShareable
import contacts.ContactData
import app.content.ContentRouter
import app.glance.GlanceActionListener
import app.display.ColorBorder
import graphics.BitmapScaler
import app.imageoptions.DisplayOptions
import labels.LabelSet
import secondarymenu.SecondaryMenuBuilder
import app.ui.secondarymenu.SecondaryMenuListener
import app.eventstore.ContactSaver
import app.ui.menu.SecondaryMenuHelper
import contacttasks.ContactAddTask
import whoswho.WhoDaoHelper
import whodata.WhoDetailsHolder
import java.sql.SQLException

class WhoDetailsActivity : BaseActivity(), SecondaryMenuListener {

    /**
     * Built from configInfo2's labels at the start of onCreate and read by initViews for the menu
     * title.
     */
    lateinit var labels: LabelSet
    lateinit var whoDataManager: WhoDaoHelper
    lateinit var whoDetailsHolder: WhoDetailsHolder
    lateinit var whoData: WhoData

    override fun onCreate(savedInstanceState: Bundle?) {
        // labels is assigned before super.onCreate; configInfo2 must already be non-null here, or
        // the !! throws.
        labels = LabelSet(configInfo2!!.labels)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.who_view)

        whoDataManager = WhoDaoHelper(applicationContext, conference2)

        val whoId = intent.getStringExtra("whoId")
        val whoConference = whoDataManager.conference
        val dao = whoDataManager.dao
        var holder: WhoDetailsHolder? = null
        try {
            val queryBuilder = dao.queryBuilder()
            queryBuilder.where().eq("id", whoId).and().eq("appEventID", whoConference.eventId)
            val list = dao.query(queryBuilder.prepare())
            // The query must yield exactly one row for this id and event; zero or several rows are
            // turned into an SQLException so they take the same path as a query failure.
            if (list.size == 0 || list.size > 1) {
                throw SQLException("Invalid number of rows returned: " + list.size + ".  Should be one")
            }
            holder = WhoDetailsHolder(list[0] as WhoData, whoConference)
        } catch (e: SQLException) {
            // no single matching row; the holder stays null
        }
        // When the lookup failed, holder is still null and this !! throws, so the screen is only
        // built for a single matching record.
        this.whoDetailsHolder = holder!!
        this.whoData = whoDetailsHolder.whoData

        val whoImage: ImageView = findViewById(R.id.bio_pic)
        val progressBar: ProgressBar = findViewById(R.id.progressBar)


        // When c_2.F accepts whoPhoto, the photo is loaded with a progress bar; otherwise both
        // views are hidden so no empty image area remains.
        if (com.bumptech.glide.c_2.F(whoData.whoPhoto)) {
            val builder = com.nostra13.universalimageloader.core.c_2()
            builder.i = true

            builder.h = true

            builder.o =
                ColorBorder(com.bumptech.glide.e_2.e(12f), 0)

            builder.g = true

            val options = DisplayOptions()
            options.options = null

            options.options = builder.a()

            // The first %s receives an empty string, so the address is the fixed photo prefix
            // followed directly by whoPhoto.
            analyticsTracker.imageLoader.F(
                String.format(
                    "%shttp://www.speaker-photos.example/Uploads/photos/%s",
                    "", whoData.whoPhoto
                ),
                whoImage, options.build(), MultiCallback(progressBar, 9)
            )
        } else {
            whoImage.visibility = View.GONE
            progressBar.visibility = View.GONE
        }


        val name: TextView = findViewById(R.id.name)
        // Each name part is added only when c_2.F accepts it, e.g. FN "Ann", MI "B", LN "Lee", SU
        // "Jr", CR "PhD" gives "Ann B. Lee Jr, PhD"; with no first name the result starts with a
        // space, e.g. " Lee".
        val nameBuilder = StringBuilder()
        if (com.bumptech.glide.c_2.F(whoData.whoFN)) {
            nameBuilder.append(whoData.whoFN)
        }
        if (com.bumptech.glide.c_2.F(whoData.whoMI)) {
            nameBuilder.append(' ')
            nameBuilder.append(whoData.whoMI)
            nameBuilder.append('.')
        }
        if (com.bumptech.glide.c_2.F(whoData.whoLN)) {
            nameBuilder.append(' ')
            nameBuilder.append(whoData.whoLN)
        }
        if (com.bumptech.glide.c_2.F(whoData.whoSU)) {
            nameBuilder.append(' ')
            nameBuilder.append(whoData.whoSU)
            // The comma after the suffix appears only when credentials follow, so "Lee Jr" has no
            // trailing comma.
            if (com.bumptech.glide.c_2.F(whoData.whoCR)) {
                nameBuilder.append(",")
            }
        }
        if (com.bumptech.glide.c_2.F(whoData.whoCR)) {
            nameBuilder.append(' ')
            nameBuilder.append(whoData.whoCR)
        }
        name.text = nameBuilder.toString()


        com.bumptech.glide.d_2.J(
            findViewById<TextView>(R.id.position),
            whoData.whoPO,
            whoData.whoPO,
            View.GONE
        )

        val org: TextView = findViewById(R.id.organization)
        org.text = whoData.whoORG

        val cityStateTV: TextView = findViewById(R.id.city_state_tv)
        val cityState = ContentRouter.formatCityState(
            whoData.whoCity,
            whoData.whoST
        )
        com.bumptech.glide.d_2.J(
            cityStateTV,
            cityState,
            cityState,
            View.GONE
        )

        val countryTV: TextView = findViewById(R.id.country_tv)
        // The comparison is exact and case-sensitive, so only "United States" or "US" hides the
        // country; a value such as "usa" is still passed to d_2.J.
        if (whoData.whoCountry == "United States" || whoData.whoCountry == "US") {
            countryTV.visibility = View.GONE
        } else {
            com.bumptech.glide.d_2.J(
                countryTV,
                whoData.whoCountry,
                whoData.whoCountry,
                View.GONE
            )
        }



        // The menu is built only when c_2.F accepts configInfo2.whoJson, while the menu items
        // themselves come from conference2.config.whoJson.
        if (com.bumptech.glide.c_2.F(configInfo2!!.whoJson)) {

            val helper = SecondaryMenuHelper(this)
            helper.conference = conference2
            helper.actionListener =
                GlanceActionListener(this, 12)
            helper.listener = this
            helper.linkedIn = whoData.whoLI
            helper.account = EventScribeApplication.getAccountDetails()
            // The shareable wraps the holder loaded above, so sharing uses the same record shown
            // on screen.
            helper.shareable = WhoShareable(this.whoDetailsHolder)

            val shadow: ImageView = findViewById(R.id.secondary_menu_background_iv)
            val menuLL: LinearLayout = findViewById(R.id.secondary_menu_icons)
            val menuRL: RelativeLayout = findViewById(R.id.secondary_menu)

            val smb = SecondaryMenuBuilder()
            smb.activity = this
            smb.analyticsTracker = analyticsTracker
            smb.conference = conference2
            smb.menuJson = conference2.config.whoJson
            smb.backgroundView = shadow
            smb.menuLayout = menuRL
            smb.iconLayout = menuLL
            smb.helper = helper
            smb.build().show()
        }

        // whoBio is parsed as HTML, so its markup is rendered rather than shown as text.
        findViewById<TextView>(R.id.bio).text = Html.fromHtml(whoData.whoBio)

        val linearLayout: LinearLayout = findViewById(R.id.custom_fields_ll)

        // A null custom-field list makes the !! throw; each entry becomes a white TextView
        // appended in list order.
        for (custom_field in whoData.whoWhosCustomFields!!) {
            val tv: TextView = TextView(this)
            tv.text = custom_field
            tv.setTextColor(Color.WHITE)
            linearLayout.addView(tv)
        }
    }

    override fun initViews() {
        // Reads labels, which onCreate assigns before calling super.onCreate; if this ran before
        // that assignment, the lateinit access would throw.
        menuHelper = BitmapScaler.create(16, conference2).apply {
            title = labels.getLabel(24)
        }
        // Loads the banner named "Default" using the activity's appInfo, apiClient and
        // analyticsTracker.
        bannerLoader = BannerHolder(appInfo, apiClient, analyticsTracker, getVelriVikHelper()).load("Default")
    }


    // implementation of SecondaryMenuListener methods
    override fun onActionSelected(tag: String?) {
        // Only tag "39" is handled; other tags are ignored, and a null tag makes the !! throw.
        if (tag!! == "39") {
            // The persisted flag stops a second add of the same person, showing a toast instead.
            if (whoData.addedToContacts) {
                Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show()
            } else {
                // The display name is first and last name joined by a space; the third field is
                // always null here.
                val contact = ContactData(
                    "${whoData.whoFN} ${whoData.whoLN}",
                    whoData.whoCell,
                    null,
                    whoData.whoPhoto,
                    whoData.whoEmail,
                    whoData.whoCity,
                    whoData.whoORG,
                    whoData.whoPO
                )

                // If creating the saver or starting the task throws, a failure toast is shown and
                // the method returns before the flag is set.
                try {
                    val saver = ContactSaver(contact, 4)
                    ContactAddTask().apply {
                        this.saver = saver
                        photoUrl = whoData.whoPhoto
                    }.execute()
                } catch (ex: Exception) {
                    Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show()
                    return
                }

                // Reached once execute() returns without throwing; the flag is then saved through
                // whoDataManager so later visits see the contact as added.
                Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show()
                whoData.addedToContacts = true
                whoDataManager.update(whoData)
            }
        }
    }
}
