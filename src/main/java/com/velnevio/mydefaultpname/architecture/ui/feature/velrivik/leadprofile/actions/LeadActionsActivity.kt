/*
 * Shows a lead's action tags in a grid and saves the ids in tagList, merged with the saved ones,
 * through LeadActionsViewModel. onCreate colours the header from configInfo2 and wires the save
 * button. It then attaches handlers to the view model's updateState and tagsState, and only after
 * that starts the tag request for the LeadAccountID extra. A successful tag load fills leadTags
 * and builds the grid. A successful save returns the account id to the caller with RESULT_OK and
 * closes the screen. onSetupComplete shows the loading view and onRefreshStart hides it; both do
 * nothing once the activity is finishing or destroyed.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.velrivik.SyncLeadCommand
import viewmodel.ViewModelFactory
import butterknife.BindView
import butterknife.OnClick
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.FunctionObserver
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.TagSpanSizeLookup
import com.velnevio.mydefaultpname.base.BaseActivity
import action.GlanceActionListener
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

class LeadActionsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: LeadActionsViewModel

    /**
     * The comma-separated saved tag ids from the last successful tag load. It stays empty until
     * then, and the save button treats empty as "nothing saved yet".
     */
    private var leadTags = ""
    /**
     * The save button does nothing while this list is empty, and it compares the entries by their
     * toString() form.
     */
    val tagList = ArrayList<Any>()

    /**
     * Holds the subscription to the adapter's clicks and is replaced each time tags load.
     */
    private var tagsDisposable: Disposable? = null

    @BindView(R.id.loading)
    lateinit var loading: LinearLayout

    @BindView(R.id.btnSave)
    lateinit var saveButton: TextView

    @BindView(R.id.tagsRecyclerView)
    lateinit var tagsRecyclerView: RecyclerView

    @OnClick(R.id.btnClose)
    fun closeScreen() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        com.bumptech.glide.c_2.v(this)
        super.onCreate(savedInstanceState)
        setContentViewAndBind(R.layout.activity_lead_profile_actions)

        viewModel = com.nostra13.universalimageloader.core.e_2(this, viewModelFactory)
            .I(LeadActionsViewModel::class.java) as LeadActionsViewModel

        // configInfo2 must already be set at this point, or the !! throws.
        val configInfo = configInfo2!!

        val header = findViewById<ConstraintLayout>(R.id.header)

        // Only the header's direct children are coloured: a TextView gets navFgColor text, an
        // ImageView gets its drawable tinted, and any other child is left as it is.
        // Color.parseColor throws if the stored colour string is malformed.
        for (i in 0 until header.childCount) {
            val view = header.getChildAt(i)

            if (view is TextView) {
                val textView = view as TextView
                textView.setTextColor(Color.parseColor(configInfo2!!.navFgColor))
            } else if (view is ImageView) {

                androidx.core.graphics.drawable.DrawableCompat.setTint(
                    (view as ImageView).drawable,
                    Color.parseColor(configInfo2!!.navFgColor)
                )
            }
        }

        header.background = ColorDrawable(Color.parseColor(configInfo2!!.navBgColor))

        saveButton.setOnClickListener(View.OnClickListener {
            if (!tagList.isEmpty()) {
                // A missing extra makes the !! below throw when the list is saved.
                val leadAccountId = intent.getStringExtra("LeadAccountID")
                // With nothing saved yet, the selected ids are stored as they are.
                if (leadTags.length > 0) {
                    val actionList: ArrayList<String>
                    if (leadTags.contains(",")) {
                        // Spaces are removed before splitting, so a saved value of "3, 7" becomes
                        // the ids 3 and 7.
                        actionList = leadTags.replace(" ", "").split(",") as ArrayList<String>
                    } else {
                        actionList = ArrayList()
                        actionList.add(leadTags)
                    }
                    // Each selected id is toggled: a saved id is removed, a new one is added.
                    for (actionId in tagList) {
                        if (actionList.contains(actionId.toString())) {
                            actionList.remove(actionId.toString())
                            continue
                        }
                        actionList.add(actionId.toString())
                    }
                    viewModel.updateActionTags(leadAccountId!!, TextUtils.join(",", actionList))
                } else {
                    viewModel.updateActionTags(leadAccountId!!, TextUtils.join(",", tagList))
                }
            }
        })

        // LOADING shows the loading view. SUCCESS hands the account id back and closes the screen.
        // ERROR only hides the loading view.
        viewModel.updateState.d(this, FunctionObserver(3) { resource ->
            when (resource.status) {
                Result.Status.LOADING -> {
                    onSetupComplete()
                }
                Result.Status.SUCCESS -> {
                    // Inside a string template a missing extra becomes the text "null" rather than
                    // a null value.
                    val leadAccountId = "${intent.getStringExtra("LeadAccountID")}"

                    val returnIntent = Intent()
                    returnIntent.putExtra("LeadAccountID", leadAccountId)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()

                    // finish() has already run, so isFinishing is true and this call returns
                    // without touching the loading view.
                    onRefreshStart()
                }
                Result.Status.ERROR -> {
                    onRefreshStart()
                }
                else -> {}
            }
        })

        viewModel.tagsState.d(this, FunctionObserver(4) { resource ->
            when (resource.status) {
                Result.Status.LOADING -> {
                    onSetupComplete()
                }
                Result.Status.SUCCESS -> {
                    // If the data is null, no grid is built, but the loading view is still hidden
                    // below.
                    val tags = resource.data as String?

                    if (tags != null) {
                        // Kept so the save button can toggle the selected ids against the saved
                        // ones.
                        leadTags = tags

                        val tagsAdapter = ActionTagsAdapter()
                        val tagsLoaded = tagsAdapter.loadTags(leadTags, false)

                        // Loading the tags failed: schedule a delayed action on this screen.
                        if (tagsLoaded == -1) {
                            // The screen closes three seconds later, but the rest of this block
                            // still runs, so the grid is set up and shown until then.
                            Handler(Looper.getMainLooper()).postDelayed(Runnable { finish() }, 3000L)
                        }

                        tagsAdapter.useCustomColor = true
                        tagsAdapter.headerTextColor = resources.getColor(R.color.black, null)

                        // The consumer is given this activity, so clicks on a tag reach the
                        // screen's state.
                        tagsDisposable = tagsAdapter.clickSubject.subscribe(ActionTagClickConsumer(this, 0))

                        // 100 spans matches the values TagSpanSizeLookup returns, and variant 1
                        // picks its wider multipliers (3.8 and 2.9).
                        val mLayoutManager = GridLayoutManager(this, 100)
                        mLayoutManager.spanSizeLookup = TagSpanSizeLookup(tagsAdapter, 1)

                        with(tagsRecyclerView) {
                            setHasFixedSize(true)
                            layoutManager = mLayoutManager
                            adapter = tagsAdapter
                        }
                    }
                    onRefreshStart()
                }
                Result.Status.ERROR -> {
                    onRefreshStart()
                }
                else -> {}
            }
        })

        // Without the extra, no tag request starts and the grid stays empty.
        val leadAccountId = intent.getStringExtra("LeadAccountID")

        leadAccountId?.let {
            val event = SyncLeadCommand(it)

            GlanceActionListener(
                event, LeadActionsViewModelGetLeadTags(viewModel, event), 4
            ).subject.subscribe(LeadActionsObserver(viewModel, 0))
        }
    }

    override fun initViews() {}

    override fun onRefreshStart() {
        // Once the activity is finishing or destroyed, the loading view is no longer touched.
        if (isDestroyed || isFinishing) return
        loading.visibility = View.INVISIBLE
    }

    override fun onSetupComplete() {
        if (isDestroyed || isFinishing) return
        loading.visibility = View.VISIBLE
    }
}
