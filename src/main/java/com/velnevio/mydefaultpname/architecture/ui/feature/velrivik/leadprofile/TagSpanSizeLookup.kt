/*
 * Sizes each tag cell in a grid from the length of its label, in spans out of the 100 that
 * LeadActionsActivity gives its grid. Any item that is not a Tag gets all 100 spans.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import androidx.recyclerview.widget.GridLayoutManager
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.ActionTagsAdapter
import kotlin.math.roundToInt

/**
 * Determines how to layout RecyclerView tags.
 */
class TagSpanSizeLookup(
    private val tagsAdapter: ActionTagsAdapter,
    private val variant: Int
) : GridLayoutManager.SpanSizeLookup() {

    /**
     * The checks run in order, so each band only covers lengths that earlier checks let through.
     * With variant 1, a 6-letter label gives round(6 × 3.8) = 23 spans, a 28-letter label gives
     * round(2.6 × 28) = 73, and any label over 30 letters is held at 90.
     */
    override fun getSpanSize(position: Int): Int {
        val item = tagsAdapter.items[position] as? Tag ?: return 100

        val tagLabel = item.label
        val length = tagLabel.length

        if (length > 30) {
            return 90
        }

        if (length < 2) {
            return 16
        }

        if (length > 25) {
            return (2.6 * length).roundToInt()
        }

        if (length < 5) {
            return (5.5 * length).roundToInt()
        }

        if (length < 8) {
            return (length * (if (variant == 0) 3.6 else 3.8)).roundToInt()
        }

        return if (length < 13) {
            (3.2 * length).roundToInt()
        } else {
            (length * (if (variant == 0) 2.8 else 2.9)).roundToInt()
        }
    }
}
