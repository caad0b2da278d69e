package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.content.Intent
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * A tapped lead row. Under Name, or while a search is shown, it opens the lead's profile;
 * otherwise the row stands for its category value and lists the leads sharing it.
 */
class LeadItemClickConsumer(
    val kind: Int,
    val activity: LeadListActivity,
    val adapter: LeadListAdapter,
) : Consumer<Lead> {
    override fun accept(lead: Lead) {
        with(activity) {
            if (adapter.filterBy == "Name" || searchActive) {
                val intent = Intent(this, LeadProfileActivity::class.java)
                intent.putExtra("LeadAccountID", lead.accountID)
                resultLauncher.launch(intent)
            } else {
                searchActive = true
                pendingSearchBy = LeadListAdapter.fieldOf(lead, adapter.filterBy) ?: ""
                viewModel.applySearch(adapter.filterBy, pendingSearchBy, leadList)
            }
        }
    }
}
