/*
 * Builds the edit form in code, loads the lead and its pick lists through the view model, and
 * turns each request's Resource states into screen updates. Each request wraps its params and a
 * lambda in a GlanceActionListener and subscribes to its subject. Every emission is pushed into
 * the matching view-model state, and the observers registered in onCreate react to it. lead stays
 * null until the screen data arrives, so Save does nothing before then.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Spinner
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.canhub.cropper.CropImage
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.base.BaseActivity
import action.GlanceActionListener
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import leaddata.LeadDetailsData
import leadusecases.LeadEditScreenDataParams
import leadusecases.SendLeadProfileParams
import leadusecases.UpdateLeadParams
import resource.Resource
import stateusecases.StatesParams
import viewmodel.ViewModelFactory

/**
 * Edits a captured lead's profile (name, title, organization, country and state, sector, contact
 * details, photo). Save sends it to the server; when that fails it is stored on the device for a
 * later sync. Returns RESULT_OK with "LeadAccountID" once saved.
 */
class LeadEditActivity : BaseActivity() {

    /**
     * Injected before use. It creates the view model and also serves as toolbarHelper.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val viewModelStoreOwner: ViewModelStoreOwner
        get() = this

    override val toolbarHelper: ViewModelFactory
        get() = viewModelFactory

    override val fragmentFactory: LifecycleOwner
        get() = this

    /**
     * Set in onCreate before any observer or request uses it.
     */
    lateinit var viewModel: LeadEditViewModel

    /**
     * Set only by showLead and never cleared. saveLocally's !! relies on this, because it runs
     * only after a send, and a send needs a loaded lead.
     */
    var lead: Lead? = null
    /**
     * "1" means the photo was removed. refreshPhoto then shows no image, a newly cropped photo
     * resets it to "0", and Save copies it into the lead.
     */
    var deletePhotoFlag = "0"
    /**
     * The cropped image. refreshPhoto prefers it over everything else, and Save stores its text as
     * the lead's photoURL.
     */
    var selectedPhoto: Uri? = null

    /** Slot 0 is the prompt, 4 picks "Other" and slot 5 holds the title typed for it. */
    private val titles = arrayListOf("Title", "Manager", "Director", "Executive", "Other", "")
    /**
     * Slot 0 is the prompt. showLead replaces the list once the server's countries arrive.
     */
    var countries: List<String> = listOf("Country")
    /**
     * Slot 0 is the prompt.
     */
    val sectors: List<String> = listOf("Sector", "Corporate", "Government", "Education", "Healthcare", "Non-profit", "Other")
    val titleSelectionListener = SpinnerSelectionListener(this, 1)

    private lateinit var progressBar: ProgressBar
    private lateinit var photoView: ImageView
    private lateinit var firstNameField: EditText
    private lateinit var lastNameField: EditText
    private lateinit var titleInput: EditText
    private lateinit var titleOtherInput: EditText
    private lateinit var titleChoice: Spinner
    private lateinit var organizationField: EditText
    private lateinit var countryInput: EditText
    private lateinit var countryChoice: Spinner
    private lateinit var stateField: EditText
    private lateinit var stateChoice: Spinner
    private lateinit var sectorInput: EditText
    private lateinit var sectorChoice: Spinner
    private lateinit var cellField: EditText
    private lateinit var officeField: EditText
    private lateinit var emailField: EditText
    private lateinit var pronounsChoice: Spinner
    /**
     * After showLead, slot 0 is the "Pronouns" prompt. Save indexes this list with the pronouns
     * spinner's position.
     */
    private var pronouns: List<String> = listOf()
    /**
     * Filled by showStates with the "State" prompt at slot 0. StateSelection indexes it by spinner
     * position.
     */
    private var states: List<String> = listOf()

    /**
     * These accessors give code outside the class the private title list and fields.
     */
    fun titleOptions(): MutableList<String> = titles
    fun titleField(): EditText = titleInput
    fun titleOtherField(): EditText = titleOtherInput
    fun titleSpinner(): Spinner = titleChoice
    fun countryField(): EditText = countryInput
    fun sectorField(): EditText = sectorInput

    /**
     * Nothing to do here, because onCreate builds the whole form through buildForm.
     */
    override fun initViews() {}

    /**
     * Called by onResult on LOADING to show the progress bar. The guard skips view changes once
     * the activity is going away.
     */
    override fun onSetupComplete() {
        if (!isDestroyed && !isFinishing) progressBar.visibility = View.VISIBLE
    }

    /**
     * Called by onResult on SUCCESS and ERROR to hide the bar, with the same guard.
     */
    override fun onRefreshStart() {
        if (!isDestroyed && !isFinishing) progressBar.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        com.bumptech.glide.c_2.v(this)
        super.onCreate(savedInstanceState)
        // buildForm assigns every lateinit view, so it must run before any observer can call
        // showLead or showStates.
        setContentView(buildForm())

        viewModel = com.nostra13.universalimageloader.core.e_2(this, viewModelFactory)
            .I(LeadEditViewModel::class.java) as LeadEditViewModel

        // Screen data fills the form through showLead.
        viewModel.leadEditState.observe(this, FunctionObserver(0) { value ->
            onResult(value) { showLead(it as LeadDetailsData) }
        })
        // States for the chosen country refill the state spinner.
        viewModel.statesForCountryState.observe(this, FunctionObserver(1) { value ->
            @Suppress("UNCHECKED_CAST")
            onResult(value) { showStates(it as List<String>) }
        })
        // An ERROR never reaches onResult here, so a failed send shows no alert. The local save's
        // own result decides what the user sees.
        viewModel.sendLeadProfileState.observe(this, FunctionObserver(2) { value ->
            val resource = value as Resource<*>
            // Not sent (offline or refused): keep the edit on the device for the sync worker.
            if (resource.status == Result.Status.ERROR) saveLocally() else onResult(value) { finishSaved() }
        })
        // Result of the on-device save. Success finishes the screen, and an error shows an alert.
        viewModel.updateLeadState.observe(this, FunctionObserver(3) { value ->
            onResult(value) { finishSaved() }
        })

        // The lead to edit is named by the "LeadAccountID" extra, passed on as it is, even when
        // null.
        val params = LeadEditScreenDataParams(intent.getStringExtra("LeadAccountID"))
        // This request's emissions land in leadEditState, which the observer above turns into the
        // form.
        run(GlanceActionListener(params, LeadEditScreenDataLambda(viewModel, params), 4)) { viewModel.leadEditState.value = it }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a crop result that came back RESULT_OK is used. A cancelled crop keeps the current
        // photo.
        if (requestCode == 203 && resultCode == Activity.RESULT_OK) {
            // Both data and the extra may be missing. Then selectedPhoto becomes null and
            // refreshPhoto falls back to the lead's photo.
            val result: CropImage.ActivityResult? = data?.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT)
            selectedPhoto = result?.uriContent
            // Picking a new photo cancels an earlier removal, so the photo is shown and saved as
            // not deleted.
            deletePhotoFlag = "0"
            refreshPhoto()
        }
    }

    /** Shows the cropped photo, no photo once removed, or the lead's photo otherwise. */
    fun refreshPhoto() {
        // Order matters, because a new photo wins over the removal flag. When the lead has no
        // photo URL (null or empty), the view keeps whatever it showed before.
        when {
            selectedPhoto != null -> photoView.setImageURI(selectedPhoto)
            deletePhotoFlag == "1" -> photoView.setImageDrawable(null)
            else -> lead?.photoURL?.let { if (it.isNotEmpty()) com.nostra13.universalimageloader.core.e_2.K().displayImage(it, photoView) }
        }
    }

    /**
     * Loads the given country's states. The list reaches showStates through the
     * statesForCountryState observer.
     */
    fun onCountrySelected(country: String) {
        val params = StatesParams(country)
        run(GlanceActionListener(params, LeadStatesLambda(viewModel, params), 4)) { viewModel.statesForCountryState.value = it }
    }

    /** Save: copies the form into the lead and sends it. */
    fun onActionClicked() {
        // Before showLead has run there is no lead, so Save does nothing.
        val edited = lead ?: return
        edited.fn = firstNameField.text.toString()
        edited.ln = lastNameField.text.toString()
        // The saved title is whatever the title text field holds, not the spinner's choice.
        edited.pos = titleInput.text.toString()
        edited.org = organizationField.text.toString()
        edited.country = countryInput.text.toString()
        edited.state = stateField.text.toString()
        edited.cell = cellField.text.toString()
        edited.office = officeField.text.toString()
        edited.email = emailField.text.toString()
        // Position 0 is the prompt, so leaving it there keeps the lead's earlier pronouns instead
        // of clearing them.
        if (pronounsChoice.selectedItemPosition > 0) edited.pronouns = pronouns[pronounsChoice.selectedItemPosition]
        edited.photoDeleteFlag = deletePhotoFlag
        // Without a new photo, photoURL keeps the lead's current URL.
        selectedPhoto?.let { edited.photoURL = it.toString() }
        // The lead object is edited in place, so it already holds the edits when saveLocally
        // stores it after a failed send.
        val params = SendLeadProfileParams(edited)
        run(GlanceActionListener(params, SendLeadProfileLambda(viewModel, params), 4)) { viewModel.sendLeadProfileState.value = it }
    }

    /**
     * Stores the same edited lead that the failed send carried.
     */
    private fun saveLocally() {
        val params = UpdateLeadParams(lead!!)
        run(GlanceActionListener(params, UpdateLeadLambda(viewModel, params), 4)) { viewModel.updateLeadState.value = it }
    }

    /**
     * A BehaviorSubject replays its latest value to a new subscriber, so an emission made before
     * this subscribe still reaches sink.
     */
    private fun run(request: GlanceActionListener, sink: (Any) -> Unit) {
        (request.subject as BehaviorSubject<Any>).subscribe { sink(it) }
    }

    /**
     * LOADING shows the bar. SUCCESS hides it and hands over the data. ERROR hides it and alerts
     * with the error's message, which may be null. Any other status does nothing.
     */
    private fun onResult(value: Any, onSuccess: (Any?) -> Unit) {
        val resource = value as Resource<*>
        when (resource.status) {
            Result.Status.LOADING -> onSetupComplete()
            Result.Status.SUCCESS -> {
                onRefreshStart()
                onSuccess(resource.data)
            }
            Result.Status.ERROR -> {
                onRefreshStart()
                showAlertDialog("Alert", resource.error?.message)
            }
            else -> {}
        }
    }

    private fun finishSaved() {
        // Only reached after a successful save. lead is set by then, so its accountID goes back to
        // the caller.
        setResult(Activity.RESULT_OK, Intent().putExtra("LeadAccountID", lead?.accountID))
        finish()
    }

    private fun showLead(data: LeadDetailsData) {
        val shown = data.lead
        lead = shown
        // The prompt stays at slot 0, ahead of the server's countries turned into text.
        countries = listOf("Country") + data.countries.map { it.toString() }
        pronouns = listOf("Pronouns") + data.pronouns.map { it.toString() }
        firstNameField.setText(shown.fn)
        lastNameField.setText(shown.ln)
        titleInput.setText(shown.pos)
        // The title choice shows the lead's title (its option, else slot 5 as the typed one), so that its
        // selection keeps the title instead of clearing it as the prompt does.
        val titleSlot = titles.indexOf(shown.pos).takeIf { it > 0 } ?: 5.also { titles[5] = shown.pos ?: "" }
        (titleChoice.adapter as ArrayAdapter<*>).notifyDataSetChanged()
        // Worked values: pos "Director" is found at 2 and selected. pos "CTO" is not found (-1),
        // so titles[5] becomes "CTO" and slot 5 is selected. pos "Title" is found at 0, which is
        // not above 0, so it also goes to slot 5. The adapter wraps titles itself, so after
        // notifyDataSetChanged slot 5 shows the new text.
        titleChoice.setSelection(titleSlot)
        organizationField.setText(shown.org)
        countryInput.setText(shown.country)
        stateField.setText(shown.state)
        cellField.setText(shown.cell)
        officeField.setText(shown.office)
        emailField.setText(shown.email)
        // A new adapter holds the loaded countries. The country listener is attached only here, so
        // its selections refer to entries of this list.
        countryChoice.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, countries)
        countryChoice.onItemSelectedListener = SpinnerSelectionListener(this, 0)
        pronounsChoice.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, pronouns)
        // indexOf gives -1 for a value that is not in the list, or for null. maxOf turns that into
        // 0, the prompt.
        pronounsChoice.setSelection(maxOf(0, pronouns.indexOf(shown.pronouns)))
        // Runs after lead is set, so the lead's own photo can be shown.
        refreshPhoto()
    }

    private fun showStates(list: List<String>) {
        // With the prompt at slot 0, StateSelection ignores position 0 and leaves the typed state
        // untouched.
        states = listOf("State") + list
        stateChoice.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, states)
    }

    /**
     * Views appear in the order they are added, with each spinner above its text field, and the
     * whole form sits inside a ScrollView.
     */
    private fun buildForm(): View {
        val form = LinearLayout(this)
        form.orientation = LinearLayout.VERTICAL
        progressBar = ProgressBar(this)
        progressBar.visibility = View.INVISIBLE
        form.addView(progressBar)
        photoView = ImageView(this)
        photoView.minimumHeight = 200
        photoView.setBackgroundColor(0xFF9E9E9E.toInt())
        photoView.setOnClickListener {
            // Item 0 is "Remove photo" and item 1 is "Choose photo". DialogClickListener receives
            // the tapped index.
            AlertDialog.Builder(this).setItems(arrayOf("Remove photo", "Choose photo"), DialogClickListener(this, 0)).show()
        }
        form.addView(photoView)
        firstNameField = field(form, "First name")
        lastNameField = field(form, "Last name")
        // Passing titles itself lets showLead change slot 5 and have the spinner show the change.
        titleChoice = choice(form, titles)
        titleChoice.onItemSelectedListener = titleSelectionListener
        titleInput = field(form, "Title")
        titleOtherInput = field(form, "Other title")
        titleOtherInput.visibility = View.GONE
        titleOtherInput.onFocusChangeListener = LeadEditFocusListener(this)
        organizationField = field(form, "Organization")
        // At this point countries holds only the prompt. showLead later swaps in an adapter with
        // the loaded list.
        countryChoice = choice(form, countries)
        countryInput = field(form, "Country")
        // Holds only the prompt until showStates supplies a country's states.
        stateChoice = choice(form, listOf("State"))
        stateChoice.onItemSelectedListener = StateSelection(this)
        stateField = field(form, "State")
        sectorChoice = choice(form, sectors)
        sectorChoice.onItemSelectedListener = SpinnerSelectionListener(this, 2)
        sectorInput = field(form, "Sector")
        cellField = field(form, "Cell phone")
        cellField.inputType = InputType.TYPE_CLASS_PHONE
        officeField = field(form, "Office phone")
        officeField.inputType = InputType.TYPE_CLASS_PHONE
        emailField = field(form, "Email")
        emailField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        pronounsChoice = choice(form, listOf("Pronouns"))
        val save = Button(this)
        save.text = "Save"
        // The tap is handled by LeadEditClickListener.
        save.setOnClickListener(LeadEditClickListener(this, 0))
        form.addView(save)
        val scroller = ScrollView(this)
        scroller.addView(form)
        return scroller
    }

    private fun field(form: LinearLayout, hint: String): EditText {
        val edit = EditText(this)
        edit.hint = hint
        form.addView(edit)
        return edit
    }

    /**
     * The adapter wraps the given list without copying it.
     */
    private fun choice(form: LinearLayout, items: List<String>): Spinner {
        val spinner = Spinner(this)
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items)
        form.addView(spinner)
        return spinner
    }

    /** Copies the picked state (past the prompt) into the state field. */
    private class StateSelection(val activity: LeadEditActivity) : android.widget.AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Position 0 is the prompt and is skipped. states is read when the selection happens,
            // so it matches the adapter that showStates set.
            if (position != 0) activity.stateField.setText(activity.states[position])
        }

        override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
    }
}
