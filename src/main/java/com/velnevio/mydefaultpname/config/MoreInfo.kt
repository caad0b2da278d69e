/*
 * Holds the info entries read from "informationObjects" and lets callers flatten their elements,
 * pick one entry by id, or filter one entry's elements by text. matchesFilter is the per-element
 * test the filtered lookup applies.
 */
package com.velnevio.mydefaultpname.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Model for the more info data and its elements.
 */
class MoreInfo : Serializable {
    @SerializedName("informationObjects")
    var moreInfoDataList: ArrayList<MoreInfoData>? = null

    fun getAllElements(): ArrayList<MoreInfoElement> {
        val allElements = ArrayList<MoreInfoElement>()
        if (moreInfoDataList != null) {
            for (moreInfoData in moreInfoDataList!!) {
                // Each entry's elements must be non-null, or the !! throws.
                allElements.addAll(moreInfoData.elements!!)
            }
        }
        return allElements
    }

    fun getAllElementsFiltered(filterText: String, infoId: Int): ArrayList<MoreInfoElement> {
        // Only the entry with infoId is filtered; an unknown id or null elements yield an empty
        // list.
        val data = getInfoForId(infoId)
        val allElements = data?.elements
        val allElementsFiltered = ArrayList<MoreInfoElement>()
        if (allElements != null) {
            for (moreInfoElement in allElements) {
                if (matchesFilter(filterText, moreInfoElement)) {
                    allElementsFiltered.add(moreInfoElement)
                }
            }
        }
        return allElementsFiltered
    }

    fun getInfoForId(infoId: Int): MoreInfoData? {
        if (moreInfoDataList == null) {
            return null
        }
        // The first entry with the id wins; null is returned when the list is null or nothing
        // matches.
        for (moreInfoData in moreInfoDataList!!) {
            if (moreInfoData.id == infoId) {
                return moreInfoData
            }
        }
        return null
    }

    /**
     * Text of an element is only matched for [InfoElementTypes.Action] and [InfoElementTypes.HTML].
     */
    companion object {
        /**
         * Generic filter check function.
         * Defaults to true if the filter is empty.
         *
         * @param filterText text filter
         * @param moreInfoElement element
         * @return match found
         */
        @JvmStatic
        fun matchesFilter(filterText: String, moreInfoElement: MoreInfoElement): Boolean {

            if (com.bumptech.glide.c_2.F(filterText)) {

                // Matching ignores case: filter "Map" matches title "Venue map" because "venue
                // map" contains "map"; titles count for every element type.
                if (moreInfoElement.title != null && moreInfoElement.title!!.toLowerCase()
                        .contains(filterText.toLowerCase())
                ) {
                    return true
                }

                if (moreInfoElement.text != null &&
                    (moreInfoElement.infoElementType == InfoElementTypes.HTML || moreInfoElement.infoElementType == InfoElementTypes.Action) &&
                    moreInfoElement.text!!.toLowerCase()
                        .contains(filterText.toLowerCase())
                ) {
                    return true
                }

            } else {
                return true
            }

            return false
        }
    }
}
