package com.velnevio.mydefaultpname.account

import com.velnevio.mydefaultpname.config.BoostSettings

/** What the signed-in account's role may see, by the event's boost settings. */
class AccountRoles(@JvmField val role: String?, @JvmField val settings: BoostSettings) {

    init {
        instance = this
    }

    private fun listed(roles: List<String>?): Boolean = role != null && roles != null && roles.contains(role)

    /** Sees every app user, not only those who share their profile. */
    fun hasFullAccess(): Boolean = FULL_ROLE == role || listed(settings.boostAppUserRoles)

    fun showsVip(): Boolean = listed(settings.boostPresenterRoles)

    fun canSeeVip(): Boolean = showsVip()

    fun canViewVipSpeakers(): Boolean = showsVip()

    fun showsNotes(): Boolean = listed(settings.boostSpeakerRoles)

    fun hasBoostAccess(): Boolean = listed(settings.boostPresentationRoles)

    companion object {
        private const val FULL_ROLE = "6"

        /** Meeting-planner roles, which get the to-do list. */
        @JvmField
        val PLANNER_ROLES: List<String> = listOf(FULL_ROLE)

        /** The most recently built roles. */
        @JvmStatic
        var instance: AccountRoles? = null
    }
}
