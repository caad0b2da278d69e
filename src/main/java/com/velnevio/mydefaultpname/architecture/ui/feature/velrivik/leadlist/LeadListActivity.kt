/*
 * Shows a list of leads from LeadListViewModel with section headers, a category filter footer, a
 * search box and a side index of labels. onCreate registers four LiveData observers and then
 * starts the load. The first load's success builds the adapter, header decoration, click
 * subscription, footer and side index; the filter and category streams only swap new data into
 * that adapter through updateLeadAdapter. The update stream merges one changed lead into leadList
 * and re-runs either filter or search. leadList, selectedCategory, searchText and searchActive are
 * shared with back handling and category changes, which both re-request filtering from the full
 * list.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import banner.BannerHolder
import butterknife.BindView
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.base.BaseActivity
import model.LeadListData
import viewmodel.ViewModelFactory
import app.filter.FilterFooter
import app.filter.FilterFooterBuilder
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import logging.ErrorLogger
import app.recycler.LabelOption
import app.recycler.SectionHeaderDecoration
import app.recycler.SectionItem
import resource.Resource
import sizing.SideIndexSizer

class LeadListActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    override val viewModelStoreOwner: ViewModelStoreOwner get() = this
    override val toolbarHelper: ViewModelFactory get() = viewModelFactory
    override val fragmentFactory: androidx.lifecycle.LifecycleOwner get() = this

    lateinit var viewModel: LeadListViewModel

    @BindView(com.velnevio.CASevents.R.id.search_box) lateinit var edtSearch: EditText
    @BindView(com.velnevio.CASevents.R.id.loading) lateinit var loading: LinearLayout
    @BindView(com.velnevio.CASevents.R.id.pullToRefresh) lateinit var pullToRefresh: SwipeRefreshLayout
    @BindView(com.velnevio.CASevents.R.id.lead_list) lateinit var leadListView: RecyclerView

    private val defaultTextColor = Color.rgb(255, 255, 255)
    private val sideIndexBackgroundColor = Color.rgb(0, 0, 0)
    @BindView(com.velnevio.CASevents.R.id.sideIndex) lateinit var sideIndex: LinearLayout
    @BindView(com.velnevio.CASevents.R.id.sideIndexHolder) lateinit var sideIndexHolder: View
    @BindView(com.velnevio.CASevents.R.id.tvSizerHeight) lateinit var tvSizer: View
    @BindView(com.velnevio.CASevents.R.id.tvSizerWidth) lateinit var tvSizerWidth: View

    /**
     * Decides whether back presses and lead updates re-run the category filter with searchText or
     * the search with pendingSearchBy.
     */
    var searchActive: Boolean = false
    var selectedCategory: String? = null
    var searchText = ""
    /**
     * Full unfiltered list from the last successful load; every filter or search request is given
     * this list, not the filtered one.
     */
    var leadList: MutableList<Lead> = mutableListOf()
    var categoryMap: MutableMap<String, String> = hashMapOf()
    var pendingFilter = ""
    var pendingSearch = ""
    var pendingSearchBy = ""
    /**
     * Set only by category results.
     */
    var filteredLeads: MutableList<Lead> = mutableListOf()
    /**
     * Holds the adapter click subscription so onDestroy can dispose it.
     */
    var leadSubscription: Disposable? = null

    lateinit var recyclerSectionHeaderDecoration: SectionHeaderDecoration

    @JvmField
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LeadListActivityResultHandler(this))

    /**
     * Hides the loading view; the isDestroyed/isFinishing guard skips view changes once the
     * activity is going away.
     */
    override fun onRefreshStart() {
        if (!isDestroyed && !isFinishing) loading.visibility = View.INVISIBLE
    }

    override fun initViews() {
        menuHelper = LeadListMenuOption(0, conference2)
        bannerLoader = BannerHolder(appInfo, apiClient, analyticsTracker, getVelriVikHelper()).load("Home")
    }

    override fun onSetupComplete() {
        if (!isDestroyed && !isFinishing) loading.visibility = View.VISIBLE
    }

    /**
     * With exactly one back stack entry the default back runs first. Otherwise an active search is
     * left: the saved searchText is put back with the cursor at its end and the filter re-runs.
     * selectedCategory!! needs a category from a prior successful load.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            super.onBackPressed()
        } else if (searchActive) {
            searchActive = false
            edtSearch.setText(searchText)
            edtSearch.setSelection(searchText.length)
            viewModel.applyFilter(selectedCategory!!, searchText, leadList)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The checked button's tag is looked up in categoryMap. Every option tag must be a key there,
     * because selectedCategory!! needs a value. Search text is cleared before filtering so the new
     * category is shown unsearched, then the list scrolls to the top.
     */
    override fun onCheckedChanged(group: RadioGroup?, i: Int) {
        val v = group!!.findViewById<View>(i)
        val tag: String = v.tag.toString()
        selectedCategory = categoryMap[tag]
        searchActive = false
        edtSearch.editableText.clear()
        searchText = ""
        viewModel.applyFilter(selectedCategory!!, searchText, leadList)
        leadListView.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        com.bumptech.glide.c_2.v(this)
        super.onCreate(savedInstanceState)
        setContentViewAndBind(com.velnevio.CASevents.R.layout.activity_lead_list)

        viewModel = com.nostra13.universalimageloader.core.e_2(this, viewModelFactory)
            .I(LeadListViewModel::class.java) as LeadListViewModel

        // Initial load results. Success is the only place that creates the adapter and
        // recyclerSectionHeaderDecoration that the other observers reuse.
        viewModel.leadsLiveData.observe(this, FunctionObserver(0) { result: Resource<LeadListData> ->
            when (result.status) {
                Status.SUCCESS -> {
                    // Hides the loader and stops the swipe spinner, so either way of loading ends
                    // in the same state.
                    onRefreshStart()
                    pullToRefresh.isRefreshing = false
                    val data: LeadListData = result.data!!
                    leadList = data.leads
                    categoryMap = data.categoryMap
                    selectedCategory = data.selectedCategory

                    edtSearch.addTextChangedListener(ClearSearchTouchListener(this).let { DelegatingTextWatcher(this, it, 0) })

                    var adapter = LeadListAdapter(leadList, selectedCategory!!)
                    leadListView.layoutManager = LinearLayoutManager(this)

                    // clear out existing ItemDecorations from previous data loads
                    while (leadListView.itemDecorationCount > 0) {
                        leadListView.removeItemDecorationAt(0)
                    }

                    // Header height comes from dimens, and the decoration takes the section items
                    // that place the headers.
                    val headerHeight = resources.getDimensionPixelSize(com.velnevio.CASevents.R.dimen.recycler_header_height)
                    recyclerSectionHeaderDecoration = SectionHeaderDecoration(headerHeight).apply {
                        items = data.items
                    }

                    leadListView.addItemDecoration(recyclerSectionHeaderDecoration)
                    leadListView.adapter = adapter

                    // Item clicks from the adapter go to LeadItemClickConsumer along with the
                    // adapter itself.
                    leadSubscription = adapter.clickSubject.subscribe(LeadItemClickConsumer(0, this, adapter))

                    populateSideIndex(this, data.labels)

                    // Footer colors come from configInfo2. The options are the category map with
                    // selectedCategory preselected, and this activity is the listener, so a choice
                    // lands in onCheckedChanged.
                    val foptions = FilterFooterBuilder(this).apply {
                        fixedColor = configInfo2!!.homeScreenVersion
                        setNormalColor(configInfo2!!.navFgColor)
                        setSelectedColor(configInfo2!!.navBgColor)
                        checkedListener = this@LeadListActivity
                        anchorView = findViewById(R.id.holder)
                        container = findViewById<View>(R.id.default_search_layout) as ViewGroup
                        options = data.categoryMap
                        selectedValue = selectedCategory
                    }
                    val footer = FilterFooter(foptions)
                    footer.attach()
                }

                // The loader is shown only when the swipe spinner is not already running, so a
                // pull-to-refresh does not show both.
                Status.LOADING -> if (!pullToRefresh.isRefreshing) onSetupComplete()

                Status.ERROR -> {
                    onRefreshStart()
                    pullToRefresh.isRefreshing = false
                    showAlertDialog("Alert", result.error?.message)
                }
            }
        })

        // Filter results reuse the existing adapter and redraw the side index for the new labels.
        viewModel.filteredLiveData.observe(this, FunctionObserver(1) { result: Resource<LeadListData> ->
            when (result.status) {
                Status.SUCCESS -> {
                    onRefreshStart()
                    val data: LeadListData = result.data!!
                    updateLeadAdapter(this, data.leads, data.items, data.selectedCategory)
                    populateSideIndex(this, data.labels)
                }

                Status.LOADING -> onSetupComplete()

                Status.ERROR -> {
                    onRefreshStart()
                    showAlertDialog("Alert", result.error?.message)
                }
            }
        })

        // Category results also keep the returned leads in filteredLeads before updating the
        // adapter.
        viewModel.categoryLiveData.observe(this, FunctionObserver(2) { result: Resource<LeadListData> ->
            when (result.status) {
                Status.SUCCESS -> {
                    onRefreshStart()
                    val data: LeadListData = result.data!!
                    filteredLeads = data.leads
                    updateLeadAdapter(this, filteredLeads, data.items, data.selectedCategory)
                    populateSideIndex(this, data.labels)
                }

                Status.LOADING -> onSetupComplete()

                Status.ERROR -> {
                    onRefreshStart()
                    showAlertDialog("Alert", result.error?.message)
                }
            }
        })

        // A single changed lead. Its accountID must be non-null, and the loop calls copy on the
        // first entry in leadList with the same accountID and then stops. The matching request is
        // then re-sent, so the list shown reflects the change.
        viewModel.updateLiveData.observe(this, FunctionObserver(3) { result: Resource<Lead> ->
            when (result.status) {
                Status.SUCCESS -> {
                    onRefreshStart()
                    val lead: Lead = result.data!!
                    lead.toString()
                    ErrorLogger.log()
                    for (i in 0 until leadList.size) {
                        if (lead.accountID!! == leadList[i].accountID) {
                            leadList[i].copy(lead)
                            break
                        }
                    }

                    if (!searchActive) {
                        viewModel.applyFilter(selectedCategory!!, searchText, leadList)
                    } else {
                        viewModel.applySearch(selectedCategory!!, pendingSearchBy, leadList)
                    }
                }

                Status.LOADING -> onSetupComplete()

                Status.ERROR -> {
                    onRefreshStart()
                    showAlertDialog("Alert", result.error?.message)
                }
            }
        })

        // Loading starts only after all observers are registered.
        viewModel.getLeadListData()
        // A swipe refresh is handled by a LeadListActivityResultHandler bound to this activity.
        pullToRefresh.setOnRefreshListener(LeadListActivityResultHandler(this))
    }

    /**
     * Disposes the click subscription before the base teardown.
     */
    override fun onDestroy() {
        leadSubscription?.dispose()
        super.onDestroy()
    }

    companion object {
        const val NO_SELECTION = 0

        /**
         * Rebuilds the side index from labels. delta is how many labels share one label-height
         * slot of the holder. Example: holder 800px and sizer 20px give 40 slots, so 100 labels
         * give delta 2.5. i then steps 1, 3.5, 6, … and shows items 0, 2, 5, …. With 40 or fewer
         * labels the step is clamped to 1 and every label shows. A holder height of 0 makes delta
         * infinite, so only the first label shows.
         */
        private fun populateSideIndex(activity: LeadListActivity, items: List<LabelOption>) {
            activity.sideIndex.removeAllViews()
            activity.sideIndexHolder.background = ColorDrawable(activity.sideIndexBackgroundColor)

            val indexSize = items.size
            // An empty label list leaves the index cleared but still painted with the background.
            if (indexSize < 1) return

            val tvSize = activity.findViewById<View>(R.id.tvSizerHeight)
            val delta = indexSize.toDouble() / (activity.sideIndexHolder.height.toDouble() / tvSize.height.toDouble())

            // skip labels when they would not all fit into the holder's height
            var multiplier = delta
            if (multiplier < 1.0) multiplier = 1.0

            // One listener instance is shared by all label views and is given the full item list,
            // not only the labels shown.
            val sideIndexTouchListener = ModalTouchListener(activity, items, 0)
            var i = 1.0
            while (i <= indexSize) {
                // i is a double, so (i - 1).toInt() truncates each fractional step to a list
                // index.
                val item = items[(i - 1).toInt()]

                val textView = TextView(activity)
                textView.text = item.label
                textView.setTextColor(activity.defaultTextColor)
                textView.gravity = Gravity.CENTER
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.standard_text_small))
                textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f)
                textView.setOnTouchListener(sideIndexTouchListener)
                activity.sideIndex.addView(textView)
                i += multiplier
            }
            activity.sideIndex.gravity = Gravity.CENTER

            // Set the side index width
            val tvWidthSizer = activity.findViewById<View>(R.id.tvSizerWidth)
            tvWidthSizer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val width = tvWidthSizer.measuredWidth
            SideIndexSizer.setWidth(width + com.bumptech.glide.e_2.e(10f), activity.sideIndexHolder)
        }

        /**
         * Swaps data into the adapter and decoration built by the first load's success. It must
         * run only after that, since it reads the lateinit decoration and casts the current
         * adapter. notifyDataSetChanged rebinds every row because the whole list and its filter
         * value change at once.
         */
        private fun updateLeadAdapter(
            activity: LeadListActivity,
            leads: MutableList<Lead>,
            items: List<SectionItem>,
            selectedValue: String
        ) {
            activity.recyclerSectionHeaderDecoration.items = items
            val adapter = activity.leadListView.adapter as LeadListAdapter
            adapter.dataList = leads
            adapter.filterBy = selectedValue
            adapter.notifyDataSetChanged()
        }
    }
}
