package model

import app.recycler.LabelOption
import app.recycler.SectionItem
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

/** Sorted leads with their section headers, side index, sort key and the sort choices. */
data class LeadListData(
    val leads: MutableList<Lead>,
    val items: List<SectionItem>,
    val labels: List<LabelOption>,
    val selectedCategory: String,
    val categoryMap: MutableMap<String, String> = hashMapOf(),
)
