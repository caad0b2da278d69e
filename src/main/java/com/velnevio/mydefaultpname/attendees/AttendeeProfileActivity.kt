/*
 * Edits the attendee's share profile. onCreate fills the standard fields from the account details,
 * then builds one label and input set per configured custom question inside questionHolder, and
 * sets up the photo, state, country and pronoun controls. Later steps find the question views by
 * tag: text and radio inputs are tagged with the question object, each checkbox with a tag from
 * buildFieldTag, and each label with its question text. sendInfo validates the form, writes the
 * values to the account details, the database and the matching app user, sends the account, and
 * ends in saveProfileAndExit.
 */
package com.velnevio.mydefaultpname.attendees

import prefs.Analytics
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import butterknife.BindView
import butterknife.BindViews
import butterknife.OnClick
import butterknife.ViewCollections
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.AccountDetailsSenderImpl
import app.sync.PosterImageUrlFactory
import com.velnevio.mydefaultpname.account.AccountQuestion
import com.velnevio.mydefaultpname.account.CheckBoxChangeListener
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserStore
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.DialogClickListener
import com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorActivity
import com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorData
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.EventJson
import com.velnevio.mydefaultpname.janus.ViewColorAction
import app.attendee.ClickListener
import app.data.dao.CheckedChangeHandler
import app.data.dao.DialogClickHandler
import app.data.dao.DismissDialogListener
import app.data.dao.TypedDaoProvider
import app.database.EventDatabaseHelper
import app.database.QueryParams
import app.dispatch.TextChangeWatcher
import app.dispatch.UrlFocusListener
import callbacks.GlanceActionListener
import cropping.ActivityResultParser
import logging.ErrorLogger
import androidx.core.content.res.ResourcesCompat as DrawableCache
import tint.DrawableTint
import sizing.SideIndexSizer
import format.TagFormatter
import presentation.adapters.PronounsSpinnerAdapter
import presentation.adapters.StateSpinnerAdapter
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.sql.SQLException
import java.util.Locale

/**
 * Its listeners and helpers all receive this activity. The bound views below exist only after
 * setContentViewAndBind runs in onCreate.
 */
class AttendeeProfileActivity : BaseActivity() {

	/**
	 * Filled by the view binding in onCreate; reading any of these before that throws, as they are
	 * lateinit.
	 */
	@BindView(R.id.bio_et)                  internal lateinit var bio            : EditText
	@BindView(R.id.first_name_et)           internal lateinit var first_name_et  : EditText
	@BindView(R.id.last_name_et)            internal lateinit var last_name_et   : EditText
	@BindView(R.id.pronouns_et)             internal lateinit var pronouns_et  	 : EditText
	@BindView(R.id.position_et)             internal lateinit var position_et    : EditText
	@BindView(R.id.organization_et)         internal lateinit var organization_et: EditText
	@BindView(R.id.attendeePhotoIV)         internal lateinit var attendeePhotoIV: ImageView
	@BindView(R.id.pronouns_spinner)	    internal lateinit var pronounsSpinner  : Spinner
	@BindView(R.id.pronouns_Self_describe_et) internal lateinit var pronounsSelfDescribe: EditText
	@BindView(R.id.subtitle)                internal lateinit var subtitle       : TextView
	@BindView(R.id.state_hider_view)        internal lateinit var stateHider     : View
	/**
	 * Section labels. onCreate recolors them with ViewColorAction mode 2 when a navigation
	 * background color is configured.
	 */
	@BindViews(  R.id.contact_details_txt,
			R.id.personal_details_txt,
			R.id.organization_details_txt,
			R.id.location_details_txt,
			R.id.social_details_txt,
			R.id.bio_details_txt            ) internal lateinit var details      : List<@JvmSuppressWildcards TextView>
	/**
	 * Section icons. onCreate recolors them with ViewColorAction mode 1, using the same color as
	 * the labels.
	 */
	@BindViews(  R.id.organization_details_iv,
			R.id.personal_details_iv,
			R.id.bio_details_iv,
			R.id.social_media_details_iv,
			R.id.location_details_iv,
			R.id.contact_details_iv         ) internal lateinit var icons        : List<@JvmSuppressWildcards ImageView>
	@BindView(R.id.facebook_et)             internal lateinit var facebook       : EditText
	@BindView(R.id.twitter_et)              internal lateinit var twitter        : EditText
	@BindView(R.id.linkedin_et)             internal lateinit var linkedIn       : EditText
	@BindView(R.id.organization_website_et) internal lateinit var organizationWebsite  : EditText
	@BindView(R.id.blog_et)                 internal lateinit var blog           : EditText
	@BindView(R.id.question_holder)         internal lateinit var questionHolder : LinearLayout
	@BindView(R.id.city_et)                 internal lateinit var city_et        : EditText
	@BindView(R.id.state_et)                internal lateinit var state_et       : EditText
	@BindView(R.id.state_spinner)           internal lateinit var stateSpinner   : Spinner
	@BindView(R.id.country_et)              internal lateinit var country_et     : EditText
	@BindView(R.id.country_spinner)         internal lateinit var countrySpinner : Spinner
	@BindView(R.id.cell_phone_et)           internal lateinit var cell_phone_et  : EditText
	@BindView(R.id.office_phone_et)         internal lateinit var office_phone_et: EditText
	@BindView(R.id.email_et)                internal lateinit var email_et       : EditText
	@BindView(R.id.contact_details_holder)  internal lateinit var contactDetailsHolder: View

	/**
	 * Assigned in onCreate. It maps a typed country name to its states, with the placeholder
	 * "State" first, and submit feeds its result to showStates.
	 */
	lateinit var   stateLookup        : (String) -> ArrayList<String>
	/**
	 * sendInfo indexes this by the country spinner position. Any exception from that lookup is
	 * caught and logged there, and the country is left empty.
	 */
	var            countries          : ArrayList<String>? = null
	/**
	 * Starts as the states_array entries followed by provinces_array. showStates replaces it with
	 * each new list. sendInfo reads it only for spinner positions above 0.
	 */
	lateinit var   states             : ArrayList<String>
	/**
	 * Loaded from pronouns_list. sendInfo treats position 4 as the self-describe choice. onCreate
	 * may overwrite index 5 with a saved pronoun that is not in the list.
	 */
	lateinit var   pronouns           : ArrayList<String>
	lateinit var pronounsAdapter	:PronounsSpinnerAdapter


	/**
	 * Saved and restored under "deletePhotoState". When true, onCreate shows the default photo and
	 * sendInfo clears the account photo and stores "-1" under appUserImage. Picking a new photo
	 * sets it back to false.
	 */
	var     photoDeleted  = false
	/**
	 * URI string of the photo picked in this session, saved under "photoUriState". A null value
	 * means no new photo, so sendInfo keeps the existing one.
	 */
	var     photoUri      : String? = null
	/**
	 * Read from the launching intent. When true, cancel and saveProfileAndExit simply finish
	 * instead of starting the d_2.v intent, and the value is passed on to ProfileEditorActivity.
	 */
	var     justFinish    = false
	/**
	 * onCreate adds each required question that gets views. validateRequiredQuestions checks only
	 * this list. The capacity of 10 is just the starting size.
	 */
	val     requiredQuestions = ArrayList<AccountQuestion>(10)
	/**
	 * Comes from the configuration. A null value hides the step subtitle. Any remaining steps make
	 * saveProfileAndExit continue in ProfileEditorActivity.
	 */
	var     profileEditorData : ProfileEditorData? = null
	/**
	 * Holds the whole question list from the account JSON, including entries onCreate skipped and
	 * built no views for. For those entries the tag lookups find nothing, so their value stays
	 * empty.
	 */
	var     questions      : List<@JvmSuppressWildcards AccountQuestion>? = null
	var     eventJson      : EventJson? = null
	/**
	 * Three instances, each holding this activity and a different integer. onCreate and showStates
	 * attach them to the pronoun, country and state spinners.
	 */
	val     stateSelectedListener   = SpinnerSelectionListener(this, 0)
	val     countrySelectedListener = SpinnerSelectionListener(this, 1)
	val     pronounsSelectedListener = SpinnerSelectionListener(this, 2)
	val 	selfDescribeFocusListener= PronounsFocusListener(this)

	/**
	 * Each listener carries a site prefix and is attached in onCreate to the matching social
	 * field.
	 */
	val         facebookFocusListener  = UrlFocusListener("https://www.facebook.com/", 2)
	val         twitterFocusListener   = UrlFocusListener("https://twitter.com/", 2)
	val         linkedInFocusListener  = UrlFocusListener("https://www.linkedin.com/in/", 2)



	public override fun initViews() {
	}

	fun collectCheckedAnswers(question: AccountQuestion): String {
		val answers = ArrayList<String>(question.questionAnswers!!.size)
		for (ii in question.questionAnswers!!.indices) {
			val answer = question.questionAnswers!![ii]
			val tag    = buildFieldTag(question.questionField, question.questionText, answer)
			val box    = questionHolder.findViewWithTag<CheckBox>(tag)
			if (box != null && box.isChecked){
				answers.add(answer)
			}}
		return TextUtils.join("@@@", answers)
	}

	/**
	 * Returns true only when every required question has an answer; despite its name, fail is the
	 * success flag. The loop does not stop at the first miss, so every unanswered label turns red
	 * in one pass.
	 */
	fun validateRequiredQuestions(): Boolean {
		var fail = true
		val errorColor = getColor(R.color.red)
		requiredQuestions.indices.forEach { ii->
			val question = requiredQuestions[ii]
			when (question.questionType) {
				// A checkbox question passes as soon as one of its boxes is checked.
				4 -> {
					for (jj in question.questionAnswers!!.indices) {
						val answer = question.questionAnswers!![jj]
						val tag    = buildFieldTag(question.questionField, question.questionText, answer)
						val box    = questionHolder.findViewWithTag<CheckBox>(tag)
						if (box != null && box.isChecked)
							// return@forEach ends only this question's lambda call, acting like
							// continue, so the label keeps its color and fail is untouched.
							return@forEach
					}
					// The label TextView was tagged with the question text in onCreate, which is
					// how it is found here.
					questionHolder.findViewWithTag<TextView>(question.questionText).setTextColor(errorColor)
					fail = false
				}

				else -> {
					// Text and radio inputs are tagged with the question object itself. An
					// EditText with no text or a RadioGroup with id -1 counts as empty, and so
					// does any other view or a null lookup, since both fall to the else branch. A
					// question of an unknown type therefore always fails.
					val view = questionHolder.findViewWithTag<View>(question)
					val wasEmpty = when (view) {
						is EditText  -> view.text.toString().length <= 0
						is RadioGroup -> view.checkedRadioButtonId == -1
						else -> true
					}
					if (wasEmpty) {
						questionHolder.findViewWithTag<TextView>(question.questionText).setTextColor(errorColor)
						fail = false
					}
				}

			}
		}
		return fail
	}

	/**
	 * A confirmation dialog is shown only when the share profile has not been entered and c_2.E
	 * accepts the account's share flag. Yes is handled by DialogClickHandler mode 2, and No by
	 * DismissDialogListener. Otherwise the screen finishes, or it starts the intent d_2.v builds
	 * from the account and settingsInfo2.
	 */
	fun cancel(view: View) {
		if (!EventScribeApplication.getAccountDetails().isShareProfileEntered && c_2.E(EventScribeApplication.getAccountDetails().accountShareFlag)) {
			val b = AlertDialog.Builder(this).create()
			b.setTitle("Confirm Cancellation")
			b.setMessage("Do you wish to cancel entering your contact information?  This will turn off sharing your information with other attendees.")
			// Not cancelable, so the dialog can only be closed through one of its two buttons.
			b.setCancelable(false)
			b.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", DialogClickHandler(this,2))
			b.setButton(DialogInterface.BUTTON_NEGATIVE, "No", DismissDialogListener(11))
			b.setIcon(android.R.drawable.ic_dialog_alert)
			b.show()
		} else {
			if (justFinish)
				finish()
			else
				startActivity(d_2.v(this, EventScribeApplication.getAccountDetails(), settingsInfo2, false))
		}
	}

	/**
	 * Reads each question's current answer: the checked radio text for type 3, the "@@@"-joined
	 * boxes for type 4, and the EditText text otherwise. The value stays "" when no view is found.
	 * It then writes the answer into the app user's field named by questionField.
	 */
	fun applyCustomFieldsToUser(user: AppUser) {
		questions?.indices?.forEach { ii->
			val question = questions?.get(ii)
			val type = question!!.questionType
			var value = ""
			when (type) {
				3 -> {
					val radioGroup = questionHolder.findViewWithTag<RadioGroup>(question)
					// When nothing is selected, checkedRadioButtonId is -1 (View.NO_ID), and
					// findViewById returns null for it, so the value stays "".
					val radioButton = radioGroup?.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
					if (radioButton != null)
						value = radioButton.text.toString()
				}

				4 -> value = collectCheckedAnswers(question)

				else ->  {
					val text = questionHolder.findViewWithTag<EditText>(question)
					if (text != null)
						value = text.text.toString()

				}
			}
			// Only custom1 through custom10 are mapped. An answer whose field has any other name
			// is read but discarded.
			when (question.questionField) {
				"custom1"  -> user.custom1  = value
				"custom2"  -> user.custom2  = value
				"custom3"  -> user.custom3  = value
				"custom4"  -> user.custom4  = value
				"custom5"  -> user.custom5  = value
				"custom6"  -> user.custom6  = value
				"custom7"  -> user.custom7  = value
				"custom8"  -> user.custom8  = value
				"custom9"  -> user.custom9  = value
				"custom10" -> user.custom10 = value
			}
		}
	}

	/**
	 * Reads answers exactly as applyCustomFieldsToUser does, but stores them on the shared account
	 * details. sendInfo calls this before the account is written to the database, so the custom
	 * values are saved with it.
	 */
	fun saveCustomFieldsToAccount() {
		questions?.indices?.forEach { ii->
			val question = questions?.get(ii)
			val type = question!!.questionType
			var value = ""
			when (type) {
				3 -> {
					val radioGroup = questionHolder.findViewWithTag<RadioGroup>(question)
					val radioButton = radioGroup?.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
					if (radioButton != null)
						value = radioButton.text.toString()
				}
				4 -> value = collectCheckedAnswers(question)

				else -> {
					val text = questionHolder.findViewWithTag<EditText>(question)
					if (text != null)
						value = text.text.toString()
				}
			}
			val account = EventScribeApplication.getAccountDetails()
			when (question.questionField) {
				"custom1" ->  account.setAccountCustom1(value)
				"custom2" ->  account.setAccountCustom2(value)
				"custom3" ->  account.setAccountCustom3(value)
				"custom4" ->  account.setAccountCustom4(value)
				"custom5" ->  account.setAccountCustom5(value)
				"custom6" ->  account.setAccountCustom6(value)
				"custom7" ->  account.setAccountCustom7(value)
				"custom8" ->  account.setAccountCustom8(value)
				"custom9" ->  account.setAccountCustom9(value)
				"custom10" -> account.setAccountCustom10(value)
			}
		}
	}

	/**
	 * Replaces the state list and spinner adapter, with selectedIndex 0 and the given plainMode,
	 * and reveals the spinner by hiding stateHider. It then preselects the account's saved state
	 * if the list holds it. For example, a list of ["State","Ontario","Quebec"] with saved
	 * "Quebec" sets state_et to "Quebec" and selects position 2.
	 */
	fun showStates(list: ArrayList<String>, plainMode: Boolean) {
		stateHider.visibility = View.GONE
		states = list
		val stateAdapter = StateSpinnerAdapter(this, R.layout.attendee_profile_spinner_textview, states)
		stateAdapter.selectedIndex = 0
		stateAdapter.context = this
		stateAdapter.plainMode = plainMode
		stateAdapter.setDropDownViewResource(R.layout.state_spinner_dropdown_item)
		stateSpinner.adapter = stateAdapter
		stateSpinner.onItemSelectedListener = stateSelectedListener
		//preselect state
		val account = EventScribeApplication.getAccountDetails()
		val accountState = account.accountShareState
		// indexOf is an exact, case-sensitive match, unlike the case-insensitive country match in
		// stateLookup. A state that is not found clears state_et.
		if (c_2.F(accountState) && states.indexOf(accountState) != -1) {
			state_et.setText(accountState)
			stateSpinner.setSelection(states.indexOf(accountState))
		} else {
			state_et.setText("")
		}
	}

	 /**
	  * A click on the default image goes to ClickListener mode 4, while a shown photo uses mode 3,
	  * so the two states can react differently.
	  */
	 fun showDefaultPhoto(){
		analyticsTracker.displayImage(attendeePhotoIV, "drawable://2131230825")
		attendeePhotoIV.setOnClickListener(ClickListener(this,4))
	}

	 /**
	  * The first item is the delete option, colored red through an HTML font tag, and the second
	  * is new photo. DialogClickListener mode 4 receives the chosen index.
	  */
	 fun showPhotoOptions(){
		val colorFlags: Array<CharSequence> =
				arrayOf(Html.fromHtml("<font color='#ff0000'>" +
						getString(R.string.delete_current_photo) +
						"</font>"),
						getString(R.string.new_photo))
		AlertDialog.Builder(this)
				.setTitle(getString(R.string.add_photo_dialog_title))
				.setItems(colorFlags, DialogClickListener(this,4))
				.show()
	}

	/**
	 * GlanceActionListener mode 10 receives the image load events, and clicks on the photo go to
	 * ClickListener mode 3.
	 */
	fun showPhoto(uri:String){
		analyticsTracker.displayImageWithListener(attendeePhotoIV, uri, GlanceActionListener(this,10))
		attendeePhotoIV.setOnClickListener(ClickListener(this,3))
	}

	/**
	 * Writes the shared account details to the database and then chooses where to go. Any
	 * remaining editor steps open ProfileEditorActivity and pass justFinish on. With no steps
	 * left, it starts the d_2.v intent unless justFinish is set. profileEditorData must be set,
	 * because of the !!.
	 */
	fun saveProfileAndExit() {
		val dao = EventDatabaseHelper.getInstance(applicationContext)
				.daoOf(AccountDetails::class.java)
		val accountDetails = EventScribeApplication.getAccountDetails()
		val last = justFinish
		try {
			dao.update(accountDetails)
		} catch (e: SQLException) {
		}

		if (profileEditorData!!.steps().isNotEmpty()){
			val intent = Intent(this, ProfileEditorActivity::class.java)
			intent.putExtra("justFinish", last)
			startActivity(intent)
		}else {
			if (!justFinish) {
				startActivity(d_2.v(this, EventScribeApplication.getAccountDetails(), settingsInfo2, false))
			}
		}
		// Runs on every path, so this screen never stays on the back stack after saving.
		finish()
	}

	/**
	 * Example: a Facebook field holding "fb.me/x" has no "facebook" in it, so it turns red and the
	 * result is false.
	 */
	fun validateUrls(): Boolean {
		// every field is checked so each invalid one gets marked
		val facebookValid = validateField(facebook,   "facebook")
		val twitterValid  = validateField(twitter,    "twitter")
		val linkedInValid = validateField(linkedIn,   "linkedin")
		// When c_2.F accepts the blog text, the blog only needs to contain a dot; otherwise it
		// passes.
		val blogValid     = if(c_2.F(blog.text))
					           blog.text.toString().contains(".") else true
		return 	facebookValid && twitterValid && linkedInValid && blogValid
	}

	public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if(resultCode == RESULT_OK) {
			if(requestCode == 203) {
				val uri = ActivityResultParser.parse(data).uri
				var ins: InputStream? = null
				try {
					// The stream is only opened and then closed in finally; nothing is read from
					// it.
					ins = contentResolver.openInputStream(uri)
					showPhoto(uri.toString())
					photoUri  = uri.toString()
					photoDeleted = false

				} catch (e: FileNotFoundException) {
					ErrorLogger.log()

				}catch (e: NullPointerException){
					val path = e_2.j(applicationContext, uri)
					showPhoto("file://$path")
					photoUri = "file://$path"
					photoDeleted = false
				} finally {
					if (ins != null) {
						try {
							ins.close()
						} catch (e: IOException) {
							ErrorLogger.log()
						}
					}
				}

			} else {
				if(requestCode == 5)
				{
					showPhoto(data!!.data!!.toString())
					photoUri = data.data!!.toString()
					photoDeleted = false
				}
			}
		}
		 // Runs for every result, including cancelled ones, and replaces the photo click handler
		 // with ClickListener mode 0.
		 attendeePhotoIV.setOnClickListener (ClickListener(this,0))
	}

	/**
	 * Leaves without the cancel dialog and without saving anything.
	 */
	override fun onBackPressed(){
		finish()
	}

	/**
	 * Sets up the whole form. Photo state must be restored here, before the photo is chosen,
	 * because onRestoreInstanceState runs only after onCreate.
	 */
	public override fun onCreate(savedInstanceState: Bundle?) {
		justFinish = intent.getBooleanExtra("justFinish", false)
		super.onCreate(savedInstanceState)
		setContentViewAndBind(R.layout.attendee_profile)
		//Initialize states from local arrays
		states = ArrayList(listOf(*resources.getStringArray(R.array.states_array)))
		val list2 = ArrayList(listOf(*resources.getStringArray(R.array.provinces_array)))
		states.addAll(list2)

		pronouns = ArrayList(listOf(*resources.getStringArray(R.array.pronouns_list)))

		val account = EventScribeApplication.getAccountDetails()
		first_name_et   . setText(account.accountShareFirstName   )
		last_name_et    . setText(account.accountShareLastName    )
		position_et     . setText(account.accountSharePosition    )
		organization_et . setText(account.accountShareOrganization)
		city_et         . setText(account.accountShareCity        )
		bio             . setText(account.accountShareBiography   )
		organizationWebsite . setText(account.accountShareWebsite )
		facebook        . setText(account.accountShareFacebook    )
		linkedIn        . setText(account.accountShareLinkedIn    )
		twitter         . setText(account.accountShareTwitter     )
		blog            . setText(account.accountShareBlog        )

		// stateLookup queries every row of this provider on each call and casts each row to
		// Country.
		val countryDao = TypedDaoProvider(applicationContext,28)
		stateLookup = { s ->
			val states = ArrayList<String>()
			for (item in countryDao.query(QueryParams())) {
				val country = item as com.velnevio.mydefaultpname.ProfileLocations.Country
				// Names match without regard to case; every matching country adds its states.
				if (country.getCountryName().equals(s, ignoreCase = true)) {
					for (state in country.getStates()) {
						states.add(state.getStateName())
					}
				}
			}
			// The placeholder goes first, so an unknown country still yields ["State"].
			states.add(0, "State")
			states
		}
		LoadStatesTask(this).execute()

		val accountShareState = account.accountShareState
		if(c_2.F(accountShareState))
			state_et.setText(accountShareState)

		countrySpinner.onItemSelectedListener = countrySelectedListener
		cell_phone_et   .setText(account.accountShareTelephoneCell)
		office_phone_et .setText(account.accountShareTelephoneOffice)
		email_et        .setText(account.accountShareEmail)

		// With phones hidden, the email field is aligned to the top of the contact label so it
		// takes their place. The phone fields are also made unfocusable.
		if (configInfo2!!.hideAppUserPhone()) {
			cell_phone_et  .visibility = View.GONE
			office_phone_et.visibility = View.GONE
			val params = email_et.layoutParams as RelativeLayout.LayoutParams
			params.addRule(RelativeLayout.ALIGN_TOP, R.id.contact_details_txt)
			cell_phone_et  .isFocusable = false
			office_phone_et.isFocusable = false
		}

		if (configInfo2!!.hideAppUserEmail()) {
			email_et.visibility = View.GONE
			email_et.isFocusable = false
		}
		// The contact holder is passed to SideIndexSizer with width 0 only when both email and
		// phone are hidden.
		if (configInfo2!!.hideAppUserEmail() && configInfo2!!.hideAppUserPhone())
			SideIndexSizer.setWidth(0, contactDetailsHolder)

		// Restores the photo state early so the choice below uses the values kept across
		// recreation.
		if (savedInstanceState != null) {
			photoDeleted = savedInstanceState.getBoolean("deletePhotoState")
			photoUri     = savedInstanceState.getString("photoUriState")
		}

		// && binds tighter than ||, so the default photo shows when photoDeleted is set, or when
		// there is no session URI, no stored appUserImage, and c_2.F rejects the account photo.
		// Otherwise the photo source is chosen in this order: the session URI, then the stored
		// value, then the account photo.
		if (photoUri == null && !Analytics.hasValue("appUserImage", conference2.eventId)
				&& !c_2.F(account.accountSharePhoto) || photoDeleted)
			showDefaultPhoto()
		else
			when {
				photoUri != null -> showPhoto(photoUri!!)
				Analytics.hasValue("appUserImage", conference2.eventId) -> showPhoto(Analytics.getValue("appUserImage", conference2.eventId))
				else -> showPhoto(account.accountSharePhoto)
			}
		//Dynamic text for additional steps
		profileEditorData = configInfo2!!.getProfileEditorData()

		// The subtitle counts this screen as step 1 of steps + 1. For example, two editor steps
		// pass 1 and 3 to steps_of.
		if (profileEditorData == null)
			subtitle.visibility = View.GONE
		else
			subtitle.text = getString(R.string.steps_of, 1, profileEditorData!!.steps().size + 1)
		//Styling
		val header = findViewById<RelativeLayout>(R.id.header)
		// Only direct header children are styled. TextViews get the navigation foreground text
		// color, and ImageViews get their drawable tinted with it.
		for (ii in 0 until header.childCount) {
			val child = header.getChildAt(ii)
			if (child is TextView)
				child.setTextColor(Color.parseColor(configInfo2!!.navFgColor))
			else if (child is ImageView)
				DrawableTint.applyTint(child.drawable, Color.parseColor(configInfo2!!.navFgColor))
		}

		header.background = ColorDrawable(Color.parseColor(configInfo2!!.navBgColor))
		// Binders to this activity
		findViewById<View>(R.id.send).setOnClickListener(ClickListener(this, 1))
		findViewById<View>(R.id.cancelProfile).setOnClickListener(ClickListener(this, 2))
		//Color section icons and labels
		if (null != configInfo2 && c_2.F(configInfo2!!.navBgColor)) {
			val intColor = Color.parseColor(configInfo2!!.navBgColor)
			// ViewCollections.run applies the color action to each view in the list.
			ViewCollections.run(icons, ViewColorAction(intColor, 1))
			ViewCollections.run(details, ViewColorAction(intColor, 2))
		}

		eventJson = configInfo2!!.eventJson
		facebook.onFocusChangeListener  = facebookFocusListener
		twitter.onFocusChangeListener   = twitterFocusListener
		linkedIn.onFocusChangeListener  = linkedInFocusListener

		//Dynamic question construction
		if (eventJson != null && eventJson!!.accountJson != null) {
			val accountJson = eventJson!!.accountJson
			if (accountJson != null && accountJson.questions != null) {
				questions = accountJson.questions
				for(ii in accountJson.questions!!.indices){
					val question = accountJson.questions!![ii]
					// Null entries and entries whose text c_2.F rejects get no views at all.
					if (question == null || !c_2.F(question.questionText))
						continue

					val label = if (question.isFieldRequired) question.questionText else question.questionText
					val textView = layoutInflater.inflate(R.layout.attendee_profile_question_text, questionHolder, false) as TextView
					// The label is tagged with the question text so validateRequiredQuestions can
					// find it and turn it red.
					textView.tag = label
					textView.text = String.format("%d. %s", ii + 1, label)
					questionHolder.addView(textView)

					if (question.isFieldRequired)
						requiredQuestions.add(question)

					// Prefills from the account's custom field named by questionField. Any other
					// field name leaves this "".
					var initialValue: String? = ""
					when (question.questionField) {
						"custom1" -> initialValue = account.accountCustom1
						"custom2" -> initialValue = account.accountCustom2
						"custom3" -> initialValue = account.accountCustom3
						"custom4" -> initialValue = account.accountCustom4
						"custom5" -> initialValue = account.accountCustom5
						"custom6" -> initialValue = account.accountCustom6
						"custom7" -> initialValue = account.accountCustom7
						"custom8" -> initialValue = account.accountCustom8
						"custom9" -> initialValue = account.accountCustom9
						"custom10" -> initialValue = account.accountCustom10
					}
					// One checkbox per answer, tagged with buildFieldTag and wired to recolor the
					// label on change. Only the first box gets the edit-text background. A box
					// starts checked when its answer occurs anywhere in the saved string, so
					// "Red@@@Blue" checks both "Red" and "Blue".
					if (question.questionType == 4) {
						var firstCheckbox = true
						val answers = question.questionAnswers
						var jj = 0
						while (jj < answers!!.size) {
							val checkBoxTemp = layoutInflater.inflate(R.layout.attendee_profile_checkbox, questionHolder, false) as CheckBox
							checkBoxTemp.text = answers[jj]
							checkBoxTemp.tag = buildFieldTag(question.questionField, question.questionText, answers[jj])
							val listener = CheckBoxChangeListener()
							listener.target = textView
							checkBoxTemp.setOnCheckedChangeListener(listener)
							if (firstCheckbox) {
								checkBoxTemp.background = DrawableCache.getDrawable(
										resources,
										R.drawable.attendee_profile_edit_text_background,
										null)
								firstCheckbox = false
							}
							if (c_2.F(initialValue) && initialValue!!.contains(answers[jj]))
								checkBoxTemp.isChecked = true
							questionHolder.addView(checkBoxTemp)
							jj++
						}
					}

					// The group is tagged with the question and each button with its answer text.
					// When several answers occur in the saved value, the last one wins. The button
					// is checked only after the group is in the holder, so the RadioGroup, which
					// tracks the checked children it contains, records it and its handler runs.
					if (question.questionType == 3) {
						var selectedButton: RadioButton? = null
						val radioGroup = layoutInflater.inflate(R.layout.attendee_profile_multiple_choice, questionHolder, false) as RadioGroup
						radioGroup.tag = question
						val handler = CheckedChangeHandler()
						handler.target = textView
						radioGroup.setOnCheckedChangeListener(handler)
						for(jj in question.questionAnswers!!.indices){
							val rbTemp = layoutInflater.inflate(R.layout.attendee_profile_radio_button, questionHolder, false) as RadioButton
							rbTemp.tag = question.questionAnswers!![jj]
							rbTemp.text = question.questionAnswers!![jj]
							if (jj == 0)
								rbTemp.background = DrawableCache.getDrawable(
										resources,
										R.drawable.attendee_profile_edit_text_background,
										null)

							if (c_2.F(initialValue) && initialValue!!.contains(question.questionAnswers!![jj]))
								selectedButton = rbTemp

							radioGroup.addView(rbTemp, jj)
						}
						questionHolder.addView(radioGroup)
						selectedButton?.isChecked = true
					}
					// Types 0 and 1 build the same short-answer input, and type 2 a long one.
					// Every text input reports edits to its label through TextChangeWatcher mode
					// 2. A question of any type other than 0 to 4 gets only its label.
					if (question.questionType == 0) {
						val editText = layoutInflater.inflate(R.layout.attendee_profile_short_answer, questionHolder, false) as EditText
						editText.tag = question
						editText.addTextChangedListener(TextChangeWatcher(textView, 2))
						if (c_2.F(initialValue))
							editText.setText(initialValue)
						questionHolder.addView(editText)
					}
					if (question.questionType == 1) {
						val editText = layoutInflater.inflate(R.layout.attendee_profile_short_answer, questionHolder, false) as EditText
						editText.tag = question
						editText.addTextChangedListener(TextChangeWatcher(textView, 2))
						if (c_2.F(initialValue))
							editText.setText(initialValue)
						questionHolder.addView(editText)
					}
					if (question.questionType == 2) {
						val editText = layoutInflater.inflate(R.layout.attendee_profile_long_answer, questionHolder, false) as EditText
						editText.tag = question
						editText.addTextChangedListener(TextChangeWatcher(textView, 2))
						if (c_2.F(initialValue))
							editText.setText(initialValue)
						questionHolder.addView(editText)
					}
				}
			}
		}
		// A saved pronoun already in the list is simply selected. Any other saved pronoun
		// overwrites slot 5 and is selected there; for example, "xe/xem" becomes pronouns[5] and
		// the spinner selects position 5. This needs the list to have at least six entries.
		pronounsAdapter = PronounsSpinnerAdapter(this, pronouns)
		pronounsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
		pronounsSpinner.adapter = pronounsAdapter
		pronounsSpinner.onItemSelectedListener = pronounsSelectedListener
		pronounsSelfDescribe.onFocusChangeListener = selfDescribeFocusListener
		val accountPronouns = account.pronouns
		if(c_2.F(accountPronouns)) {
			pronouns_et.setText(accountPronouns)
			if(pronouns.contains(accountPronouns)){
				pronounsSpinner.setSelection(pronouns.indexOf(accountPronouns))
			} else{
				pronouns[5] = accountPronouns
				pronounsAdapter.notifyDataSetChanged()
				pronounsSpinner.setSelection(pronouns.indexOf(accountPronouns))
			}
		}
		// Only the pronouns text field is hidden here; the spinner stays as it is.
		if(configInfo2!!.hidePronounFields){
			pronouns_et.visibility = View.GONE
		}
	}

	/**
	 * This runs after onCreate, so the question views already exist here. Checkbox state is keyed
	 * by field tag, and other answers by the question's position as a string (the recreated screen's
	 * questions are new objects).
	 */
	public override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
		super.onRestoreInstanceState(savedInstanceState)
		if (savedInstanceState != null) {
			// Photo state is read again here, matching what onCreate already restored from the
			// same bundle.
			photoDeleted = savedInstanceState.getBoolean("deletePhotoState")
			photoUri = savedInstanceState.getString("photoUriState")
			if (questions != null) {
				for(ii in questions!!.indices){
					val question = questions!![ii]
					val id = ii
					if (question.questionType == 4) {
						for(jj in question.questionAnswers!!.indices){
							val answer = question.questionAnswers!![jj]
							val tag = buildFieldTag(question.questionField, question.questionText, answer)
							val box = questionHolder.findViewWithTag<CheckBox>(tag)
							if (box != null)
								// onSaveInstanceState stores only checked boxes, so a missing key
								// restores the box as unchecked.
								box.isChecked = savedInstanceState.getBoolean(tag, false)
						}
					} else {
						// An EditText gets the string saved under its index, which is null if none
						// was saved. A RadioGroup checks the button whose text equals the saved
						// selection.
						val view = questionHolder.findViewWithTag<View>(question)
						when (view) {
							is EditText -> view.setText(savedInstanceState.getString(id.toString() + ""))
							is RadioGroup -> {
								val radioGroup = view
								val selection = savedInstanceState.getString(id.toString() + "")
								if (selection != null) {
									for (jj in 0 until radioGroup.childCount) {
										val rButton = radioGroup.getChildAt(jj) as RadioButton
										if (selection == rButton.text.toString())
											rButton.isChecked = true
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Saves checked boxes under their field tags and every other answer under the question's list
	 * index as a string. For example, a question at index 2 is saved under "2". super is called
	 * last, after the values are in the bundle.
	 */
	public override fun onSaveInstanceState(savedInstanceState: Bundle) {
		savedInstanceState.putBoolean("deletePhotoState", photoDeleted)
		if (photoUri != null)
			// Only written when set, so restoring with no key yields a null photoUri again.
			savedInstanceState.putString("photoUriState", photoUri)
		if (questions != null) {
			for(ii in questions!!.indices){
				val question = questions!![ii]
				val id       = ii

				if (question.questionType == 4) {
					for(jj in question.questionAnswers!!.indices){
						val answer = question.questionAnswers!![jj]
						val tag    = buildFieldTag(question.questionField, question.questionText, answer)
						val box    = questionHolder.findViewWithTag<CheckBox>(tag)
						if (box != null && box.isChecked)
							savedInstanceState.putBoolean(tag, true)
					}
				} else {
					val view = questionHolder.findViewWithTag<View>(question)
					when {
						view is EditText -> savedInstanceState.putString(id.toString() + "", view.text.toString())
						view is RadioGroup -> {
							val radioGroup = view
							val b = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
							if (b != null)
								savedInstanceState.putString(id.toString() + "", b.text.toString())
						}
					}
				}
			}
		}
		super.onSaveInstanceState(savedInstanceState)
	}

	/**
	 * The order is URL check, required questions, photo, then reading fields, the name, email and
	 * pronoun checks, writing the account, database and app user, sending, and finally
	 * saveProfileAndExit. Any exception thrown along the way is logged and the screen stays open.
	 */
	fun sendInfo(view: View) {
		try {
			if (validateUrls()) {
				if (validateRequiredQuestions()) {
					val accountDetails = EventScribeApplication.getAccountDetails()
					// A deleted photo clears the account photo and stores "-1". A new photo
					// replaces both the account photo and the stored appUserImage. With neither,
					// both stay unchanged.
					if (photoDeleted) {
						Analytics.setValue("appUserImage", "-1", conference2.eventId)
						accountDetails.accountSharePhoto = ""
					}
					else
					{
						if (photoUri != null) {
							accountDetails.accountSharePhoto = photoUri
							Analytics.setValue("appUserImage", photoUri, conference2.eventId)
						}
					}
					// get values
					val firstName    = first_name_et.text.toString()
					val lastName     = last_name_et.text.toString()
					val position     = position_et.text.toString()
					val organization = organization_et.text.toString()
					val city         = city_et.text.toString()
					var state        = ""
					var country      = ""
					var newPronoun 	= ""
					try {
						// The country is taken from countries only when the country field does not
						// show the "Select a Country..." prompt.
						if (country_et.text.toString() != "Select a Country...")
							country = countries!![countrySpinner.selectedItemPosition]
						// Position 0 is skipped, so the placeholder never becomes the saved state.
						if (stateSpinner.selectedItemPosition > 0)
							state = states[stateSpinner.selectedItemPosition]
						// Position noSelection (0) means no pronoun. Position 4 takes the
						// self-describe text, and any other position takes that list entry.
						if(pronounsSpinner.selectedItemPosition != noSelection) {
							if (pronounsSpinner.selectedItemPosition == 4) {
								if (c_2.F(pronounsSelfDescribe.text))
									newPronoun = pronounsSelfDescribe.text.toString()
							}else{
								newPronoun = pronouns[pronounsSpinner.selectedItemPosition]
							}
						}
					}catch(e: Exception){
						ErrorLogger.log()
					}
					val cellPhone    = cell_phone_et.text.toString()
					val officePhone  = office_phone_et.text.toString()
					val email        = email_et.text.toString()

					// Each failed check shows a message through e_2.w and returns before the
					// account fields below are written.
					if (!c_2.F(firstName)) {
						e_2.w(this,                    "First Name Required", getString(R.string.valid_first_name))
						return
					}
					if (!c_2.F(lastName)) {
						e_2.w(this,                    "Last Name Required", getString(R.string.valid_last_name))
						return
					}
					// The email is checked only when it is shown and c_2.F accepts it, and it must
					// contain both "@" and ".". For example, "a@b" fails.
					if (!configInfo2!!.hideAppUserEmail() && c_2.F(email) && !(email.contains("@") && email.contains("."))) {
						e_2.w(this,                    "Valid Email Required", getString(R.string.valid_email))
						return
					}

					// Choosing self-describe requires text in the self-describe field.
					if(pronounsSpinner.selectedItemPosition == 4 && !c_2.F(pronounsSelfDescribe.text)){
						e_2.w(this,                    "Pronouns Required", getString(R.string.valid_self_describe_pronouns))
						return
					}

					accountDetails.accountShareFirstName = firstName
					accountDetails.accountShareLastName = lastName
					accountDetails.accountSharePosition = position
					accountDetails.accountShareCity = city
					accountDetails.accountShareState = state
					accountDetails.accountShareCountry = country
					accountDetails.accountShareTelephoneCell = cellPhone
					accountDetails.accountShareTelephoneOffice = officePhone
					accountDetails.accountShareEmail = email
					accountDetails.accountShareOrganization = organization
					accountDetails.pronouns = newPronoun

					val bio_ = bio.text.toString()
					accountDetails.accountShareBiography = bio_
					val website = organizationWebsite.text.toString()
					accountDetails.accountShareWebsite = website
					// toHttps upgrades only the three social URLs; the website and blog are stored
					// as typed.
					val fb_ = toHttps(facebook.text.toString())
					accountDetails.accountShareFacebook = fb_
					val ld = toHttps(linkedIn.text.toString())
					accountDetails.accountShareLinkedIn = ld
					val tw = toHttps(twitter.text.toString())
					accountDetails.accountShareTwitter = tw
					val b = blog.text.toString()
					accountDetails.accountShareBlog = b

					//Custom fields
					saveCustomFieldsToAccount()

					//Save account
					val dao = EventDatabaseHelper.getInstance(applicationContext).daoOf(AccountDetails::class.java)
					try {
						dao.update(accountDetails)
					} catch (e: SQLException) {
					}

					//appuser share
					val appuserDao = AppUserStore(this)
					val params = QueryParams()
					params.addEquals("appEventID", conference2.eventId)
					params.addEquals("accountID",  accountDetails.accountID)
					val user = appuserDao.findFirst(params) as AppUser?
					if (user != null) {
						applyCustomFieldsToUser(user)
						user.firstName = firstName
						user.lastName = lastName
						user.position = position
						user.city = city
						user.state = state
						user.country = country
						user.cellPhone = cellPhone
						user.officePhone = officePhone
						user.email = email
						user.organization = organization
						user.bio = bio_
						user.blog = b
						user.facebook = fb_
						user.linkedIn = ld
						user.twitter = tw
						user.website = website
						user.facebook = fb_
						user.twitter = tw
						user.linkedIn = ld
						// Cleared when the photo was deleted, kept when no new photo was picked in this session.
						user.photo = if (photoDeleted) "" else photoUri ?: user.photo
						user.pronouns = newPronoun

						appuserDao.update(user)
					}

					// The share profile goes up, as the settings' share switch sends it, so the next app-user download keeps it.
					AccountDetailsSenderImpl(PosterImageUrlFactory(applicationContext, conference2),
							TypedDaoProvider(applicationContext, 27), TypedDaoProvider(applicationContext, 26)).send(accountDetails, null)

					// The entered flag is set only when no editor steps remain. saveProfileAndExit
					// then updates the account again, which stores the flag.
					if (profileEditorData == null || profileEditorData!!.steps().size == 0) {
						accountDetails.isShareProfileEntered = true
					}

					saveProfileAndExit()

				} else {
					// Reached when a required question is unanswered; the labels have already
					// turned red.
					showPopup(getString(R.string.please_enter_data_for_attendee_profile))
				}
			} else {
				// Reached when a social or blog URL fails validateUrls; the bad social fields are
				// already red.
				showPopup(getString(R.string.please_enter_valid_urls))
			}
		} catch (e: Exception) {
			ErrorLogger.log()
		}
	}

	@OnClick(R.id.submit)
	fun submit(view: View) {
		if(c_2.F(country_et.text))
			showStates(stateLookup(country_et.text.toString()), true)
		else
			d_2.K(this, getString(R.string.state_unavailable_for_selected_country))
	}

	companion object {
		/**
		 * The pronoun spinner position that sendInfo reads as no choice.
		 */
		const val noSelection = 0

		@JvmStatic
		fun toHttps(s:String):String = if (!s.toLowerCase(Locale.getDefault()).startsWith("https") &&
				s.toLowerCase(Locale.getDefault()).startsWith("http")) s.replace("http", "https") else s

		@JvmStatic
		fun buildFieldTag(field:String?, text:String?, answer:String?):String {
			return TagFormatter.formatTag(field, text, answer)
		}

		@JvmStatic
		fun validateField(field:EditText, text:String): Boolean {
			val s = field.text.toString()
			var result = true
			if(c_2.F(s) && !s.toLowerCase().contains(text)){
				field.setTextColor(-0x10000)
				result = false
			}
			return result
		}
	}
}
