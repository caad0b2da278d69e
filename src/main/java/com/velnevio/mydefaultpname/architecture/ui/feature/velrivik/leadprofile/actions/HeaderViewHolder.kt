/*
 * Holds the one TextView of a header row. ActionTagsAdapter sets its text to a group label and,
 * when useCustomColor is on, its color.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.CASevents.R

class HeaderViewHolder(val adapter: ActionTagsAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val headerView: TextView = itemView.findViewById(R.id.item_action_header)
}
