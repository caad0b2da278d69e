/*
 * Shows a lead's tags as one flat RecyclerView list of localized header strings, each followed by
 * the Tag chips of its group. loadTags must run before binding, because it fills items from the
 * lead config and stores the selected tag ids in selectedTags. onBindViewHolder then reads
 * selectedTags to mark and color chips. getItemViewType returns 2 for a Tag and 1 otherwise, and
 * onCreateViewHolder builds the matching holder.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag
import com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorClickListener
import io.reactivex.rxjava3.subjects.PublishSubject
import org.json.JSONObject

class ActionTagsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Any>()

    val clickSubject = PublishSubject.create<Any>()
    var headerTextColor = 0
    var useCustomColor = false
    var clickable : Boolean = true
    /**
     * Selected tag ids as strings, such as "12", compared with the string form of each Tag id when
     * binding.
     */
    var selectedTags : ArrayList<String> = ArrayList()

    companion object {
        @JvmStatic
        fun localizeLabel(string: String): String {
            val leadConfig = JSONObject(EventScribeApplication.getConfigInfo().velriVikJson)
            var processedString = string

            if (leadConfig.has("labels")) {
                val labels = leadConfig.get("labels") as JSONObject

                if(labels.has(processedString)) {
                    processedString = labels.getString(processedString)
                }
            }

            return processedString
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == 2) {
            val chipView = LayoutInflater.from(parent.context).inflate(R.layout.item_action_chip_view, parent, false)
            return ChipViewHolder(this,chipView)
        } else {
            val headerView = LayoutInflater.from(parent.context).inflate(R.layout.item_action_header_view, parent, false)
            return HeaderViewHolder(this,headerView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(holder is ChipViewHolder) {
            val chipAdapter = holder.adapter

            val lebelChip = ((chipAdapter.items[position] as Tag).name)

            holder.chipView.text = lebelChip
            holder.chipView.gravity = Gravity.CENTER
            holder.chipView.textAlignment = View.TEXT_ALIGNMENT_CENTER

            // The background must be a StateListDrawable whose first child is a GradientDrawable,
            // and recoloring that child sets the chip fill. Any other background throws
            // ClassCastException.
            val stateListDrawable = holder.chipView.background as StateListDrawable
            var selector : DrawableContainer.DrawableContainerState = stateListDrawable.constantState as DrawableContainer.DrawableContainerState
            val drawableItem = selector.children

            if (drawableItem != null && drawableItem.isNotEmpty()) {
                val gradientDrawable = drawableItem[0] as GradientDrawable

                // Chips whose Tag id is in selectedTags are selected and get their group colors;
                // all others get the grey default.
                if(chipAdapter.selectedTags.isNotEmpty()) {
                    if (chipAdapter.selectedTags.contains((chipAdapter.items[position] as Tag).id.toString())) {
                        holder.chipView.isClickable = true
                        holder.chipView.isSelected = true
                        holder.applyChipColors(gradientDrawable, position, true)
                    } else {
                        holder.chipView.isSelected = false
                        holder.applyChipColors(gradientDrawable, position, false)
                    }
                } else {
                    holder.chipView.isSelected = false
                    holder.applyChipColors(gradientDrawable, position, false)
                }
            }

            if(chipAdapter.clickable) holder.chipView.setOnClickListener(ProfileEditorClickListener(chipAdapter, position, 2))

        } else if(holder is HeaderViewHolder) {
            val headerAdapter = holder.adapter
            if (headerAdapter.useCustomColor) holder.headerView.setTextColor(headerAdapter.headerTextColor)
            holder.headerView.text = headerAdapter.items[position].toString()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if((items[position] is Tag)) {
            2
        } else {
            1
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns 0 when hideEmpty is set and leadTags is empty, leaving items and selectedTags as
     * they were. Returns -1 after a toast when the config has no tags, and 1 otherwise. New
     * entries are appended to items without clearing it.
     */
    fun loadTags(leadTags: String, hideEmpty: Boolean) : Int {
        val leadJsonTags = EventScribeApplication.getAccountDetails().leadJsonObject.leadConfig.tags

        // "12, 15" becomes ["12", "15"] with spaces dropped, "12" becomes ["12"], and an empty
        // string becomes an empty list.
        val tempArray = if(leadTags.isNotEmpty() && leadTags.contains(",")) {
            leadTags.replace(" ", "").split(",") as ArrayList<String>
        } else if (leadTags.isNotEmpty()) {
            var newList = ArrayList<String>()
            newList.add(leadTags)
            newList
        } else {
            ArrayList()
        }

        if (hideEmpty && tempArray.isEmpty()) return 0

        selectedTags = tempArray

        if (leadJsonTags.isNullOrEmpty()) {
            Toast.makeText(EventScribeApplication.instance, "No Tags were setup for this booth", Toast.LENGTH_SHORT).show()
            return -1
        }

        // Items are localized header labels, each followed by the tags of that group
        var headerCount = 0
        val newItems = leadJsonTags

        items.add(localizeLabel(newItems[0].key))

        // headerCount is the index of the last element in items, assuming items started empty. A
        // header is added only when a tag's key differs from that element's group, so a run of
        // same-key tags shares one header, and a key that comes back after another group gets a
        // second one.
        for (i in newItems.indices) {
            if (localizeLabel(newItems[i].key) != items[headerCount].toString() && !(items[headerCount] is Tag && newItems[i].key == (items[headerCount] as Tag).key)) {
                // Only selected tags are added here. If the last element is still the first header
                // with nothing under it, it is removed and headerCount set to -1, ending at 1. For
                // example, a first header "Products" with nothing selected, followed by selected
                // Actions tag 12, gives ["Actions", tag 12].
                if (hideEmpty && tempArray.isNotEmpty()) {
                    if (tempArray.contains(newItems[i].id.toString())) {
                        if (items[headerCount] !is Tag) {
                            items.removeAt(headerCount)
                            headerCount = -1
                        }
                        items.add(localizeLabel(newItems[i].key))
                        items.add(newItems[i])
                        headerCount += 2
                    } else continue
                } else {
                    items.add(localizeLabel(newItems[i].key))
                    items.add(newItems[i])
                    headerCount += 2
                }
            } else {
                if (hideEmpty && tempArray.isNotEmpty()) {
                    if (tempArray.contains(newItems[i].id.toString())) {
                        items.add(newItems[i])
                        headerCount += 1
                    }
                } else {
                    items.add(newItems[i])
                    headerCount += 1
                }
            }
        }

        // Only the first header remains when no tag was added, so the list is emptied instead.
        if(items.size == 1) items.clear()

        return 1
    }
}
