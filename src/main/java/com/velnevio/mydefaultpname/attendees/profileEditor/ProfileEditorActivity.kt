package com.velnevio.mydefaultpname.attendees.profileEditor

import android.view.View
import android.view.ContextThemeWrapper
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import app.database.EventDatabaseHelper
import app.database.QueryParams
import com.bumptech.glide.d_2
import com.google.android.material.card.MaterialCardView
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserStore
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.ribbons.Ribbon

/**
 * The profile editor steps that follow the attendee profile: one card a step, whose spinner picks one of the
 * step's ribbons. Done keeps the picked ribbons as the account's and its app user's ribbon ids, then continues as
 * the profile screen would, unless it was opened with justFinish.
 */
class ProfileEditorActivity : BaseActivity() {

  /** Ids of the ribbons picked on any step, kept as texts. */
  val selectedRibbonIds = ArrayList<String>()

  override fun initViews() {
    val justFinish = intent.getBooleanExtra("justFinish", false)
    val steps = configInfo2?.getProfileEditorData()?.steps() ?: emptyList()
    val account = EventScribeApplication.getAccountDetails()
    val held = ownUser(account)?.ribbonIDs?.split(",") ?: emptyList()
    val root = LinearLayout(this)
    root.orientation = LinearLayout.VERTICAL
    steps.forEachIndexed { index, page ->
      val ribbons = page.ribbons
      // The spinner starts on the step's ribbon the account already holds, else on the title row.
      val start = ribbons.indexOfFirst { it.type != "title" && held.contains(it.id.toString()) }.coerceAtLeast(0)
      if (start > 0) {
        selectedRibbonIds.add(ribbons[start].id.toString())
      }
      root.addView(pageCard(page, "${index + 2}/${steps.size + 1} ${page.title ?: ""}", start))
    }
    val done = Button(this)
    done.id = R.id.submit
    done.text = getString(R.string.profile_editor_done)
    done.setOnClickListener {
      saveRibbons(account)
      if (!justFinish) {
        startActivity(d_2.v(this, account, settingsInfo2, false))
      }
      finish()
    }
    root.addView(done)
    val scroll = ScrollView(this)
    scroll.addView(root)
    setContentView(scroll)
  }

  /** A step's card: its title, the ribbon spinner and the button that opens it or clears the pick. */
  private fun pageCard(page: Page, title: String, start: Int): View {
    val card = MaterialCardView(ContextThemeWrapper(this, com.google.android.material.R.style.Theme_MaterialComponents_Light))
    val content = LinearLayout(this)
    content.orientation = LinearLayout.VERTICAL
    val titleView = TextView(this)
    titleView.text = title
    content.addView(titleView)
    val row = LinearLayout(this)
    val spinner = Spinner(this, Spinner.MODE_DROPDOWN)
    val adapter = RibbonAdapter(this, ArrayList(page.ribbons), page.title ?: "")
    spinner.adapter = adapter
    spinner.setSelection(start, false)
    spinner.setOnTouchListener(RibbonTouchListener(page.ribbons, adapter, this))
    val action = ImageButton(this)
    spinner.onItemSelectedListener = RibbonPick(page, start, card, action, spinner)
    row.addView(spinner, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    row.addView(action)
    content.addView(row)
    card.addView(content)
    return card
  }

  /**
   * What the excluded RibbonSelectionListener does: the title row restores the step's list, its colour and the
   * open button; a ribbon replaces this spinner's earlier pick, takes the selected colour and a clear button.
   */
  private inner class RibbonPick(
    private val page: Page,
    position: Int,
    private val cardView: MaterialCardView,
    private val actionButton: ImageButton,
    private val spinner: Spinner
  ) : AdapterView.OnItemSelectedListener {
    private var selectedRibbon: Ribbon = page.ribbons[position]

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
      if (position == 0) {
        selectedRibbonIds.remove(selectedRibbon.id.toString())
        selectedRibbon = page.ribbons[0]
        cardView.setCardBackgroundColor(page.defaultColor)
        actionButton.background = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_next_item, null)
        actionButton.setOnClickListener { spinner.performClick() }
        val dataAdapter = parent.adapter as RibbonAdapter
        dataAdapter.clear()
        dataAdapter.addAll(page.ribbons)
        dataAdapter.notifyDataSetChanged()
      } else {
        cardView.setCardBackgroundColor(page.selectedColor)
        selectedRibbonIds.remove(selectedRibbon.id.toString())
        val ribbon = parent.getItemAtPosition(position) as Ribbon
        selectedRibbonIds.add(ribbon.id.toString())
        selectedRibbon = ribbon
        actionButton.background = ResourcesCompat.getDrawable(resources, R.drawable.xicon, null)
        val pagePosition = page.ribbons.indexOf(ribbon).takeIf { it >= 0 } ?: position
        actionButton.setOnClickListener(RibbonClearListener(this@ProfileEditorActivity, page.ribbons, pagePosition, spinner))
      }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
  }

  /** The picked ribbons become the account's ribbon ids ("0" for none) and its app user row's, as the profile screen saves both. */
  fun saveRibbons(account: AccountDetails) {
    val ids = if (selectedRibbonIds.isEmpty()) "0" else selectedRibbonIds.joinToString(",")
    account.setRibbonIDs(ids)
    account.isShareProfileEntered = true
    EventDatabaseHelper.getInstance(applicationContext).daoOf(AccountDetails::class.java).update(account)
    val user = ownUser(account)
    if (user != null) {
      user.ribbonIDs = ids
      AppUserStore(this).update(user)
    }
  }

  /** The account's own app user row of this event. */
  private fun ownUser(account: AccountDetails): AppUser? {
    val params = QueryParams()
    params.addEquals("appEventID", conference2.eventId)
    params.addEquals("accountID", account.accountID)
    return AppUserStore(this).findFirst(params) as AppUser?
  }
}
