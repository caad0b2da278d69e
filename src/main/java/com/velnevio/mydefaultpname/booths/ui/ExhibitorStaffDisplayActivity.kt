/*
 * Shows one booth staff member's profile, the booth they belong to, and a row of contact actions.
 * onCreate fills the shared booth and staffItem fields in one of two ways. It either uses a
 * serialized booth passed in the intent with a staff id, or scans every stored booth of the
 * current event and client for that id. It then fills the photo, name, title and bio views and a
 * one-booth list. onResume depends on staffItem from onCreate: it copies the staff details into
 * one ExpoContact and attaches click listeners to the website, question, info, email and forward
 * rows.
 */
package com.velnevio.mydefaultpname.booths.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import app.booths.BoothDataService
import app.database.QueryParams

import com.bumptech.glide.Glide
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountRoles
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem

import contact.ExpoContact

import email.ExpoEmailClickListener

import app.booths.BoothListAdapter as BoothStaffAdapter
import expo.ExpoContactClickListener

import listeners.StaffItemClickListener

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption

import strings.StringUtils

import app.text.AnnotationRenderer

class ExhibitorStaffDisplayActivity : BaseActivity() {

    @JvmField
    var bioView: TextView? = null
    @JvmField
    var booth: BoothData? = null
    @JvmField
    var boothStore: BoothDataService? = null
    @JvmField
    var exhibitorList: ListView? = null
    @JvmField
    var staffItem: BoothStaffItem? = null
    @JvmField
    var userIconView: ImageView? = null
    @JvmField
    var userNameView: TextView? = null
    @JvmField
    var userTitleView: TextView? = null

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun initViews() {
        menuHelper = LeadListMenuOption(16, conference2)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        val boothStaffID: Int
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exhibitor_staff_display)
        boothStore = BoothDataService(applicationContext)
        // Only the presence of the "booth" extra picks the branch; it is read again and cast
        // below, so a value of another type throws ClassCastException.
        val callingObj = intent.getSerializableExtra("booth")
        val ss: ArrayList<BoothStaffItem>
        val sl: Int
        if (callingObj != null) {
            booth = intent.getSerializableExtra("booth") as BoothData
            // A missing "boothstaffid" becomes 0; when no staff entry has the id, staffItem stays
            // null and the profile views are given null text.
            boothStaffID = intent.getIntExtra("boothstaffid", 0)
            ss = booth!!.staff
            sl = ss.size
            // The first staff entry with a matching id is taken and the search stops, unlike the
            // stored-booth scan below.
            ss@ for (i1 in 0 until sl) {
                if (ss[i1].staffId == boothStaffID) {
                    staffItem = ss[i1]
                    break@ss
                }
            }
        } else {
            // Here the intent must carry extras at all, or the !! throws; a missing id again
            // defaults to 0.
            boothStaffID = intent.extras!!.getInt("boothstaffid", 0)
            val qp = QueryParams()
            qp.addEquals("appEventID", conference2.eventId)
            qp.addEquals("appClientID", conference2.clientId)
            // The last matching staff item wins.
            for (b in boothStore!!.query(qp) as List<BoothData>) {
                // Booths with null or empty staff are skipped; booth and staffItem are assigned
                // together, so they always come from the same booth, and with no match both stay
                // null and the exhibitor list is hidden below.
                if (b.staff != null && b.staff.isNotEmpty()) {
                    for (boothStaffItem in b.staff) {
                        if (boothStaffItem.staffId == boothStaffID) {
                            booth = b
                            staffItem = boothStaffItem
                        }
                    }
                }
            }
        }
        // Each cast requires the id to exist in exhibitor_staff_display; a missing view makes the
        // cast throw.
        userIconView = findViewById<View>(R.id.user_icon) as ImageView
        userNameView = findViewById<View>(R.id.user_name) as TextView
        userTitleView = findViewById<View>(R.id.user_title) as TextView
        bioView = findViewById<View>(R.id.bio_tv) as TextView
        exhibitorList = findViewById<View>(R.id.exhibitor_list) as ListView
        // Load the photo at its original size.
        Glide.with(this).load(staffItem?.photoUrl).override(Int.MIN_VALUE, Int.MIN_VALUE).into(userIconView!!)
        val username =
            StringUtils.concat(staffItem?.firstName, " ", staffItem?.lastName)
        if (userNameView != null) {
            val userSuffix = staffItem?.suffix
            userNameView!!.text = AnnotationRenderer.render(
                username,
                userSuffix,
                userNameView!!.textSize
            )
        }
        userTitleView?.text = staffItem?.title
        bioView?.text = staffItem?.bio

        // Add Exhibitor
        if (booth != null) {
            exhibitorList?.visibility = View.VISIBLE
            // listOf(booth) gives the adapter a single-item list holding only this staff member's
            // booth, and the event config's showExBooths and hideExLogos values are passed
            // through.
            val adapter = BoothStaffAdapter(
                this,
                listOf(booth),
                boothStore,
                2,
                analyticsTracker,
                conference2.config.showExBooths(),
                conference2.config.hideExLogos(),
                conference2
            )
            exhibitorList?.adapter = adapter
            exhibitorList?.onItemClickListener = StaffItemClickListener(
                this,
                1
            )
        } else {
            exhibitorList?.visibility = View.GONE
        }
    }

    public override fun onResume() {
        super.onResume()
        // Role and boost settings are read but not used here.
        AccountRoles.Companion
        EventScribeApplication.accountDetails.role
        // configInfo2 must be non-null here; otherwise onResume throws before any listener is
        // attached.
        configInfo2!!.eventJson.boostSettings
        // Without a staff item from onCreate, no contact listeners are set.
        val item = staffItem ?: return
        // One contact object is shared by the four contact listeners below, and the staff email
        // fills both email and contactEmail. The listeners are set again on every resume,
        // replacing the previous ones, with the same values because this class assigns staffItem
        // and booth only in onCreate.
        val contact = ExpoContact()
        contact.firstName = item.firstName
        contact.lastName = item.lastName
        contact.bio = item.bio
        contact.email = item.email
        contact.contactEmail = item.email
        contact.phone = item.phone
        contact.title = item.title
        contact.company = item.company
        (findViewById<View>(R.id.expocontact_website) as LinearLayout).setOnClickListener(
            View.OnClickListener {
                // booth is read when the row is clicked, not when the listener is built, and the
                // company website opens only when it passes this check.
                if (com.bumptech.glide.c_2.F(booth?.companyWebsite)) {
                    navigation.PresentationNavigator.openUrl(this, booth?.companyWebsite)
                }
            }
        )
        (findViewById<View>(R.id.expocontact_question) as LinearLayout).setOnClickListener(
            ExpoContactClickListener(
                contact,
                this,
                0
            )
        )
        (findViewById<View>(R.id.expocontact_getInfo) as LinearLayout).setOnClickListener(
            ExpoContactClickListener(
                contact,
                this,
                1
            )
        )
        (findViewById<View>(R.id.expocontact_email) as LinearLayout).setOnClickListener(
            ExpoEmailClickListener(contact, 1)
        )
        (findViewById<View>(R.id.expocontact_forward) as LinearLayout).setOnClickListener(
            ExpoContactClickListener(
                contact,
                this,
                2
            )
        )
    }
}
