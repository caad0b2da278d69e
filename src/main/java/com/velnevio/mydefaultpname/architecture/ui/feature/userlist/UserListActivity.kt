package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.userfilter.UserFilterFactory
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountRoles
import com.velnevio.mydefaultpname.appusers.AppUserStore
import com.velnevio.mydefaultpname.base.BaseActivity2
import filters.FilterListener
import filters.ListFilter
import javax.inject.Inject
import viewmodel.ViewModelFactory

/**
 * The event's app users, through the user filters (app.userfilter): the basic filter lists them by last name; the
 * menu picks the country, state, city or organization lists, whose row hands on a basic filter of that value.
 */
class UserListActivity : BaseActivity2(), FilterListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val viewModelStoreOwner: ViewModelStoreOwner
        get() = this

    override val toolbarHelper: ViewModelFactory
        get() = viewModelFactory

    override val fragmentFactory: LifecycleOwner
        get() = this

    lateinit var viewModel: UserListViewModel

    lateinit var filterFactory: UserFilterFactory

    /** The filter whose rows are shown; a row tap goes to it. */
    lateinit var filter: ListFilter

    /** The filter whose rows are loading; it is shown once they are in. */
    lateinit var loading: ListFilter

    override fun initViews() {
        val roles = AccountRoles(EventScribeApplication.getAccountDetails().role, configInfo2!!.eventJson.boostSettings)
        filterFactory = UserFilterFactory(conference2, false, roles)
        onFilterSelected(filterFactory.createFilter(ALL))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        com.bumptech.glide.c_2.v(this)
        super.onCreate(savedInstanceState)
        viewModel = com.nostra13.universalimageloader.core.e_2(this, viewModelFactory).I(UserListViewModel::class.java)
    }

    override fun hasSideIndex(): Boolean = true

    override fun hasSearch(): Boolean = true

    override fun hasSections(): Boolean = true

    override fun loadItems(filter: CharSequence?): List<*> =
        loading.filterItems(filter, AppUserStore(this), bookmarksOnly)

    override fun showItems(items: List<*>?) {
        filter = loading
        setAdapter(filter.createAdapter(this))
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        filter.onItemClick(this, position)
    }

    override fun onFilterSelected(filter: ListFilter) {
        loading = filter
        filter.setListener(this)
        // Before onCreate's list exists, onResume loads the first filter.
        if (listView != null) {
            startFilter(savedFilterText)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        for (i in FILTERS.indices) {
            menu.add(Menu.NONE, FILTER_ITEM + i, Menu.NONE, FILTER_LABELS[i])
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val index = item.itemId - FILTER_ITEM
        if (index in FILTERS.indices) {
            onFilterSelected(filterFactory.createFilter(FILTERS[index]))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val ALL = "0"
        private const val FILTER_ITEM = 0x1500
        /** UserFilterFactory's codes: all users, by country, state, city and organization. */
        private val FILTERS = arrayOf(ALL, "1", "2", "4", "8")
        private val FILTER_LABELS = intArrayOf(R.string.user_filter_all, R.string.user_filter_country,
            R.string.user_filter_state, R.string.user_filter_city, R.string.user_filter_organization)
    }
}
