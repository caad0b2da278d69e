/*
 * Binds one tag chip and recolors it by the tag's group. Selected chips take the background and
 * text colors configured for Products, Actions or Qualifier tags, and unselected ones take a fixed
 * grey background with white text.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag

class ChipViewHolder(val adapter: ActionTagsAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

    val chipView: TextView = itemView.findViewById(R.id.item_action_chip)

    /**
     * drawable is the fill of the chip background. shouldHideInfo true applies the configured
     * colors and false applies the defaults. A tag with any other key returns early and keeps the
     * colors the view already had.
     */
    fun applyChipColors(drawable: GradientDrawable, adapterPosition: Int, shouldHideInfo: Boolean) {
        val leadConfig = EventScribeApplication.getConfigInfo().velriVik
        val uiProperties = leadConfig.uiProps

        var info = adapter.items[adapterPosition] as Tag

        val colors: String
        val textColor: String

        when(info.key) {
            "Products", "Product" -> {
                colors = uiProperties.productBackground
                textColor = uiProperties.productText
            }

            "Actions", "Action" -> {
                colors = uiProperties.actionBackground
                textColor = uiProperties.actionText
            }

            "Qualifier", "Qualifiers" -> {
                colors = uiProperties.qualifierBackground
                textColor = uiProperties.qualifierText
            }

            else -> return
        }

        // Color strings are "r,g,b" with spaces stripped, so "0, 128, 255" gives Color.rgb(0, 128,
        // 255). A non-number throws NumberFormatException, and fewer than three parts throws
        // IndexOutOfBoundsException.
        val colorsFormat = if(shouldHideInfo) {
            colors.replace(" ","").split(",")
        } else {
            "206,206,206".split(",")
        }

        drawable.setColor(Color.rgb(colorsFormat[0].toInt(), colorsFormat[1].toInt(), colorsFormat[2].toInt()))

        val textColorsFormat = if(shouldHideInfo) {
            textColor.replace(" ","").split(",")
        } else {
            "255,255,255".split(",")
        }

        chipView.setTextColor(Color.rgb(textColorsFormat[0].toInt(), textColorsFormat[1].toInt(), textColorsFormat[2].toInt()))
    }
}
