/*
 * Gson-mapped home screen widget for one more info element, carrying colours, HTML, expansion
 * state and a type derived from its text.
 */
package com.velnevio.mydefaultpname.config

import com.velnevio.mydefaultpname.home.HomeScreenWidget
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MoreInfoElement : HomeScreenWidget(), Serializable {
    @SerializedName("backgroundColor")
    var backGroundColor: String? = null

    @SerializedName("bucketBackgroundColor")
    var bucketBackgroundColor: String? = null

    @SerializedName("bucketDividerColor")
    var bucketDividerColor: String? = null

    @SerializedName("bucketForegroundColor")
    var bucketForegroundColor: String? = null

    @SerializedName("foregroundColor")
    var foregroundColor: String? = null

    @SerializedName("html")
    var html: String? = null

    @SerializedName("isExpanded")
    var isExpanded: Boolean = false

    @SerializedName("text")
    var text: String? = null

    val infoElementType: InfoElementTypes
        get() = if (text != null) {
            if (text!!.endsWith(".pdf")) InfoElementTypes.PDF else if (text!!.startsWith("http")) InfoElementTypes.Link else if (action != 0 && text == null) InfoElementTypes.Action else InfoElementTypes.HTML
        } else {
            InfoElementTypes.Action
        }
}
