/*
 * Binds each lead in dataList to a universal_leads_row whose icon and bookmark views are hidden
 * when the holder is created. The first line joins first and last names, the second shows fieldOf
 * for the current filterBy, and a tap pushes the bound lead into clickSubject. Both dataList and
 * filterBy are plain vars, so a change only shows on rows bound afterwards.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Lead rows: the name, and under it the field that [filterBy] sorts on. A tapped row's lead goes
 * out on [clickSubject].
 */
class LeadListAdapter(var dataList: MutableList<Lead>, var filterBy: String) :
    RecyclerView.Adapter<LeadListAdapter.LeadViewHolder>() {

    /**
     * A PublishSubject hands each tap only to subscribers present at that moment; nothing is
     * replayed to later ones.
     */
    val clickSubject: PublishSubject<Lead> = PublishSubject.create()

    class LeadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.row_title_tv)
        val detail: TextView = view.findViewById(R.id.row_subhead_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeadViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.universal_leads_row, parent, false)
        view.findViewById<View>(R.id.row_icon_iv).visibility = View.GONE
        view.findViewById<View>(R.id.row_bookmarked_iv).visibility = View.GONE
        return LeadViewHolder(view)
    }

    override fun onBindViewHolder(holder: LeadViewHolder, position: Int) {
        val lead = dataList[position]
        // listOfNotNull drops a null part, so fn "Ann" with ln null gives "Ann" with no trailing
        // space.
        holder.name.text = listOfNotNull(lead.fn, lead.ln).joinToString(" ")
        holder.detail.text = fieldOf(lead, filterBy) ?: ""
        // Set again on every bind so a recycled row reports the lead it now shows.
        holder.itemView.setOnClickListener { clickSubject.onNext(lead) }
    }

    override fun getItemCount(): Int = dataList.size

    companion object {
        /** The lead's value for a sort category; the organization for Name and unknown ones. */
        fun fieldOf(lead: Lead, filterBy: String): String? =
            when (filterBy) {
                "Title" -> lead.pos
                "State" -> lead.state
                "Rating" -> lead.stars
                else -> lead.org
            }
    }
}
