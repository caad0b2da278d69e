/*
 * Loads the lead named by the LeadAccountID extra through LeadProfileViewModel and renders it into
 * a view tree that buildProfileView creates in code, which the ButterKnife binding then reads by
 * id. Three result holders on the view model drive the progress bar: LOADING shows it, SUCCESS and
 * ERROR hide it, and ERROR also raises an alert. Rating changes, notes saves, links and the three
 * bottom menu buttons are handed to helper listeners built with this activity.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import butterknife.ButterKnife
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.leadprofile.LeadProfileData
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.ModalTouchListener
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import dialog.AlertDialogBuilder
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import resource.Resource
import viewmodel.ViewModelFactory

/**
 * One captured lead: card, star rating (saved as it changes), links, notes dialog, and the
 * edit, actions and questions screens, each of which reloads the card when it returns RESULT_OK.
 */
class LeadProfileActivity : BaseActivity() {

    /**
     * Read by onCreate and by toolbarHelper; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val viewModelStoreOwner: ViewModelStoreOwner
        get() = this

    override val toolbarHelper: ViewModelFactory
        get() = viewModelFactory

    override val fragmentFactory: androidx.lifecycle.LifecycleOwner
        get() = this

    /**
     * Assigned in onCreate before any observer or listener is attached, so those can rely on it.
     */
    lateinit var viewModel: LeadProfileViewModel

    /**
     * These views are never assigned in this class; the binding in onCreate fills them from the
     * ids that buildProfileView sets.
     */
    lateinit var progressbar: ProgressBar
    lateinit var bottomMenuBackground: RelativeLayout
    lateinit var leadRating: RatingBar
    lateinit var leadProfilePic: ImageView
    lateinit var leadName: AppCompatTextView
    lateinit var leadDesignation: AppCompatTextView
    lateinit var leadWork: AppCompatTextView
    lateinit var leadPlace: AppCompatTextView
    lateinit var leadBannerLinearLayout: LinearLayout
    lateinit var leadLinkedin: AppCompatImageView
    lateinit var leadPresentation: AppCompatImageView
    lateinit var leadTwitter: AppCompatImageView
    lateinit var llContactInformation: LinearLayout
    lateinit var leadCellPhone: AppCompatTextView
    lateinit var leadOfficePhone: AppCompatTextView
    lateinit var leadEmail: AppCompatTextView
    lateinit var leadBiographyTitle: AppCompatTextView
    lateinit var leadBiographyDetail: AppCompatTextView
    lateinit var leadNotes: AppCompatTextView
    lateinit var llQuestions: LinearLayout
    lateinit var leadNotesDetail: AppCompatTextView
    lateinit var leadActions: RecyclerView
    lateinit var tertiaryMenuLayout: RelativeLayout
    lateinit var tertiaryMenuBackground: ImageView
    lateinit var tertiaryMenuIconLayout: LinearLayout

    /**
     * Source for the notes dialog and for leadNotesDetail after a successful notes save, so
     * whatever saves the notes must put the new text here before SUCCESS is observed.
     */
    var notesText: String? = null

    /** True while the card sets the rating itself, so that change is not saved as the user's. */
    var isRatingLocked = false

    /** True when the rating may only be looked at; taps then keep the stored rating. */
    var isBrowseLimited = false

    /**
     * Launchers are field initializers because registerForActivityResult must run before the
     * activity is started; this one, callback kind 0, serves the edit screen.
     */
    @JvmField
    val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LeadResultCallback(this, 0))

    /**
     * Kind 1 is shared by the actions and questions screens, so both returns go through the same
     * callback instance.
     */
    @JvmField
    val screenLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LeadResultCallback(this, 1))

    fun ratingBar(): RatingBar = leadRating

    override fun initViews() {}

    /**
     * Shows the progress bar for every LOADING status, but not once the activity is finishing or
     * destroyed.
     */
    override fun onSetupComplete() {
        if (!isDestroyed && !isFinishing) progressbar.visibility = View.VISIBLE
    }

    /**
     * Hides the progress bar after SUCCESS or ERROR; INVISIBLE keeps its space in the layout, and
     * the same finishing guard applies.
     */
    override fun onRefreshStart() {
        if (!isDestroyed && !isFinishing) progressbar.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        com.bumptech.glide.c_2.v(this)
        super.onCreate(savedInstanceState)
        // setContentView must come before ButterKnife.bind, because the binding looks up ids in
        // the tree that buildProfileView returns.
        setContentView(buildProfileView())
        ButterKnife.bind(this)

        // The factory is read here, so injection has to be done by this point.
        viewModel = com.nostra13.universalimageloader.core.e_2(this, viewModelFactory)
            .I(LeadProfileViewModel::class.java) as LeadProfileViewModel

        // SUCCESS casts data to LeadProfileData, so any other payload type fails there; statuses
        // outside these three are ignored.
        viewModel.profileResult.d(this, FunctionObserver<Resource<Any>>(1) { result ->
            when (result!!.status) {
                Result.Status.LOADING -> onSetupComplete()
                Result.Status.SUCCESS -> {
                    onRefreshStart()
                    showProfile(result.data as LeadProfileData)
                }
                Result.Status.ERROR -> {
                    onRefreshStart()
                    showAlertDialog("Alert", result.error?.message)
                }
                else -> {}
            }
        })
        // saveResult and notesResult both end in onSaved, so progress and alerts behave alike for
        // the two saves.
        viewModel.saveResult.d(this, FunctionObserver<Resource<Boolean>>(0) { result -> onSaved(result!!) })
        // The visible notes are replaced only on SUCCESS; on LOADING or ERROR the old text stays
        // on screen.
        viewModel.notesResult.d(this, FunctionObserver<Resource<Boolean>>(2) { result ->
            if (result!!.status == Result.Status.SUCCESS) leadNotesDetail.text = notesText
            onSaved(result)
        })

        leadRating.onRatingBarChangeListener = RatingChangeListener(this)
        leadRating.setOnTouchListener(ModalTouchListener(this, Ref.FloatRef(), 1))
        // The notes heading and the notes text open the same dialog.
        leadNotes.setOnClickListener { showNotesDialog() }
        leadNotesDetail.setOnClickListener { showNotesDialog() }

        // Menu children are found by position: 0 Edit, 1 Actions, 2 Questions, the order of the
        // words added in buildProfileView; reordering either list sends taps to the wrong screen.
        tertiaryMenuIconLayout.getChildAt(0).setOnClickListener { editLauncher.launch(leadIntent(LeadEditActivity::class.java)) }
        tertiaryMenuIconLayout.getChildAt(1).setOnClickListener { screenLauncher.launch(leadIntent(LeadActionsActivity::class.java)) }
        tertiaryMenuIconLayout.getChildAt(2).setOnClickListener { screenLauncher.launch(leadIntent(LeadQuestionsActivity::class.java)) }

        // Without the extra no load starts, so the card shows only its Biography and Notes
        // headings.
        intent.getStringExtra("LeadAccountID")?.let { viewModel.getLeadProfileData(it) }
        // The lead list updates this lead's row (its rating, notes, profile) when the profile closes.
        setResult(android.app.Activity.RESULT_OK, Intent().putExtra("LeadAccountID", intent.getStringExtra("LeadAccountID")))
    }

    /**
     * Each child screen gets the same LeadAccountID this activity received, null included.
     */
    private fun leadIntent(screen: Class<*>): Intent =
        Intent(this, screen).putExtra("LeadAccountID", intent.getStringExtra("LeadAccountID"))

    /**
     * Unlike the profile observer, SUCCESS here only hides the progress bar; the caller decides
     * what else changes.
     */
    private fun onSaved(result: Resource<Boolean>) {
        when (result.status) {
            Result.Status.LOADING -> onSetupComplete()
            Result.Status.SUCCESS -> onRefreshStart()
            Result.Status.ERROR -> {
                onRefreshStart()
                showAlertDialog("Alert", result.error?.message)
            }
            else -> {}
        }
    }

    private fun showProfile(data: LeadProfileData) {
        val lead = data.lead
        // listOfNotNull drops a null name part, e.g. fn null and ln "Doe" give "Doe" with no
        // leading space.
        leadName.text = listOfNotNull(lead.fn, lead.ln).joinToString(" ")
        leadDesignation.text = lead.pos
        leadWork.text = lead.org
        // Null and empty parts are dropped before joining, so "Lyon", "" and "France" give "Lyon,
        // France" rather than "Lyon, , France".
        leadPlace.text = listOf(lead.city, lead.state, lead.country).filter { !it.isNullOrEmpty() }.joinToString(", ")
        leadCellPhone.text = lead.cell
        leadOfficePhone.text = lead.office
        leadEmail.text = lead.email
        leadBiographyDetail.text = lead.bio
        // Kept in step with the card so the notes dialog opens on the loaded text.
        notesText = lead.notes
        leadNotesDetail.text = notesText

        // RatingBar calls its change listener during the rating set, so the flag only has to span
        // that one call and is cleared straight after.
        isRatingLocked = true
        // stars is text: "4" gives 4 stars, while null or "four" gives 0.
        leadRating.rating = lead.stars?.toFloatOrNull() ?: 0f
        isRatingLocked = false

        showLink(leadLinkedin, lead.lin, 0)
        showLink(leadTwitter, lead.twitter, 1)
        showLink(leadPresentation, lead.web, 2)
    }

    private fun showLink(view: View, url: String?, mode: Int) {
        // A null or empty address hides the icon with GONE so it takes no room in the banner row;
        // a later load with an address shows it again with a new click listener.
        if (url.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setOnClickListener(WebviewLinkClickListener(this, url, mode))
        }
    }

    /**
     * The dialog is built fresh on each open, starts from notesText rather than the shown text,
     * and takes its title from the notes heading.
     */
    private fun showNotesDialog() {
        val notesField = EditText(this)
        notesField.setText(notesText)
        val save = Button(this)
        save.text = "Save"
        val cancel = Button(this)
        cancel.text = "Cancel"
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.addView(notesField)
        content.addView(save)
        content.addView(cancel)
        val dialog = AlertDialogBuilder(this, leadNotes.text.toString(), content)
        // Both buttons are wired after the dialog exists because their listeners are given it.
        save.setOnClickListener(NotesSaveClickListener(this, notesField, dialog))
        cancel.setOnClickListener(DismissClickListener(dialog))
        dialog.show()
        notesField.requestFocus()
    }

    /** The card, built in code with the ids that LeadProfileActivity_ViewBinding looks up. */
    private fun buildProfileView(): View {
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val card = LinearLayout(this)
        card.orientation = LinearLayout.VERTICAL
        // Padding and the sizes below are raw pixels, not dp, so they come out smaller on denser
        // screens.
        card.setPadding(32, 32, 32, 32)
        card.addView(ImageView(this).apply { id = R.id.lead_profile_lead_pic; setBackgroundColor(Color.GRAY) }, LinearLayout.LayoutParams(200, 200))
        for (textId in intArrayOf(R.id.lead_profile_lead_name, R.id.lead_profile_lead_designation, R.id.lead_profile_lead_work, R.id.lead_profile_lead_place)) {
            card.addView(text(textId, null))
        }
        // Five stars with a step of 1 limits ratings to whole values from 0 to 5.
        card.addView(RatingBar(this).apply { id = R.id.lead_profile_lead_rating; numStars = 5; stepSize = 1f }, LinearLayout.LayoutParams(wrap, wrap))
        val banners = LinearLayout(this)
        banners.id = R.id.lead_profile_lead_banners
        banners.addView(link(R.id.lead_profile_lead_linkedin, Color.rgb(10, 102, 194)), LinearLayout.LayoutParams(100, 100))
        banners.addView(link(R.id.lead_profile_lead_twitter, Color.rgb(29, 161, 242)), LinearLayout.LayoutParams(100, 100))
        banners.addView(link(R.id.lead_profile_lead_presentation, Color.rgb(245, 124, 0)), LinearLayout.LayoutParams(100, 100))
        card.addView(banners)
        val contact = LinearLayout(this)
        contact.id = R.id.ll_contact_information
        contact.orientation = LinearLayout.VERTICAL
        for (textId in intArrayOf(R.id.lead_profile_cell_phone, R.id.lead_profile_office_phone, R.id.lead_profile_email)) {
            contact.addView(text(textId, null))
        }
        card.addView(contact)
        card.addView(text(R.id.lead_profile_lead_biography, "Biography"))
        card.addView(text(R.id.lead_profile_lead_biography_Detail, null))
        card.addView(text(R.id.lead_profile_lead_notes, "Notes"))
        card.addView(text(R.id.lead_profile_lead_notes_detail, null))
        card.addView(LinearLayout(this).apply { id = R.id.llQuestions; orientation = LinearLayout.VERTICAL })
        card.addView(RecyclerView(this).apply { id = R.id.llActions })
        val scroller = ScrollView(this)
        scroller.addView(card)

        val menu = RelativeLayout(this)
        menu.id = R.id.tertiary_menu
        menu.addView(ImageView(this).apply { id = R.id.tertiary_menu_background_iv; setBackgroundColor(Color.rgb(55, 71, 79)) }, RelativeLayout.LayoutParams(match, match))
        val icons = LinearLayout(this)
        icons.id = R.id.tertiary_menu_icons
        for (word in listOf("Edit", "Actions", "Questions")) {
            // Zero width with equal weight splits the menu row into three equal cells; this word
            // order is the child index order used in onCreate.
            icons.addView(TextView(this).apply { text = word; gravity = Gravity.CENTER; setTextColor(Color.WHITE) }, LinearLayout.LayoutParams(0, match, 1f))
        }
        menu.addView(icons, RelativeLayout.LayoutParams(match, match))

        val root = RelativeLayout(this)
        root.addView(menu, RelativeLayout.LayoutParams(match, 150).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        // The scroller sits ABOVE the menu by id, so the card never scrolls underneath the menu
        // bar.
        root.addView(scroller, RelativeLayout.LayoutParams(match, match).apply { addRule(RelativeLayout.ABOVE, R.id.tertiary_menu) })
        // Zero height, so it takes no space; it gives the bottomMenuBackground binding a view with
        // that id.
        root.addView(RelativeLayout(this).apply { id = R.id.lead_profile_bottom_menu_background_iv }, RelativeLayout.LayoutParams(match, 0))
        // Added last, so it draws over the card and the menu; it starts INVISIBLE until a LOADING
        // status.
        root.addView(ProgressBar(this).apply { id = R.id.progress_bar; visibility = View.INVISIBLE },
            RelativeLayout.LayoutParams(wrap, wrap).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        return root
    }

    /**
     * A label gives a bold heading; null leaves the text empty for showProfile to fill.
     */
    private fun text(viewId: Int, label: String?): AppCompatTextView {
        val view = AppCompatTextView(this)
        view.id = viewId
        view.setTextColor(Color.BLACK)
        if (label != null) {
            view.text = label
            // Passing the current typeface keeps its family and only adds bold.
            view.setTypeface(view.typeface, Typeface.BOLD)
        }
        return view
    }

    /**
     * A colored square; showLink later decides whether it shows and what a tap opens.
     */
    private fun link(viewId: Int, color: Int): AppCompatImageView {
        val view = AppCompatImageView(this)
        view.id = viewId
        view.setBackgroundColor(color)
        return view
    }
}
