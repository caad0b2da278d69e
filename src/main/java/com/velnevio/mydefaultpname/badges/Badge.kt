/*
 * Holds one badge record that Gson fills from PascalCase JSON keys, and sorts badges by their
 * BadgeOrder value.
 */
package com.velnevio.mydefaultpname.badges

import com.google.gson.annotations.SerializedName

class Badge(
    @SerializedName("BadgeID")
    val badgeID: String?,
    @SerializedName("BadgeURL")
    val badgeUrl: String?,
    @SerializedName("BadgeName")
    val badgeName: String?,
    @SerializedName("BadgeOrder")
    val badgeOrder: Int,
    @SerializedName("BadgeIconURL")
    val badgeIconUrl: String?,
    @SerializedName("BadgeStatus")
    val badgeStatus: String?,
    @SerializedName("BadgeToolTip")
    val badgeTooltip: String?
) : Comparable<Badge> {
    /**
     * The sign of the difference gives the order: orders 2 and 5 give -3, so this badge sorts
     * before the other.
     */
    override fun compareTo(other: Badge): Int = badgeOrder - other.badgeOrder

    val fullBadgeIconUrl: String
        get() = "https://www.badge-portal.example/${badgeIconUrl!!}"

    override fun toString(): String =
        "Badge(badgeID=$badgeID, badgeUrl=$badgeUrl, badgeName=$badgeName, badgeOrder=$badgeOrder, badgeIconUrl=$badgeIconUrl)"
}
