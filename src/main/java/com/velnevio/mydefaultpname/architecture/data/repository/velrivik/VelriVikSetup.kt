/*
 * Checks that a lead has name data, and builds the data objects for the lead details and lead
 * scanner screens from three combined inputs. The predicate side only tells selector 0 apart from
 * any other value, and the Function3 side only tells selector 1 apart from any other. As a result,
 * leadSetup, hasFullName and hasFullNameAndLastName all build scanner data when applied.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.conference.Conference
import app.data.dao.TypedDaoProvider
import leaddata.LeadDetailsData
import leaddata.LeadScannerData
import app.misc.shared.WorkTracker
import util.StringUtils

import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate

/**
 * Predicate and Function3 for the Lead Retrieval setup flow.
 *
 * test: 0 = hasFullName, else = hasFullNameAndLastName
 * apply: 1 = lead with countries and pronouns, else = lead scanner data
 */
class VelriVikSetup(val selector: Int) : Predicate<Any>, Function3<Any, Any, Any, Any> {

    companion object {
        @JvmField val hasFullName = VelriVikSetup(0)
        @JvmField val leadWithCountries = VelriVikSetup(1)
        @JvmField val hasFullNameAndLastName = VelriVikSetup(2)
        @JvmField val leadSetup = VelriVikSetup(3)
    }

    override fun test(t: Any): Boolean {
        val lead = t as Lead
        return when (selector) {
            // Empty and null names both fail, and selectors other than 0 also require a last name.
            0 -> !lead.fulln2.isNullOrEmpty()
            else -> !lead.fulln2.isNullOrEmpty() && !lead.ln.isNullOrEmpty()
        }
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        return when (selector) {
            // t1 must be a LeadEntity and t2 and t3 lists; the lists are passed on without
            // checking their element types.
            1 -> LeadDetailsData(
                (t1 as LeadEntity).toLead(),
                t2 as List<*>,
                t3 as List<*>,
                EventScribeApplication.getConfigInfo()
            )
            else -> {
                // The three inputs must arrive in this order and with these types, or the casts
                // throw ClassCastException.
                val secondaryMenu = t1 as String
                val deviceId = t2 as String
                val exportToEmail = t3 as Boolean
                // Each of these values comes from global application state read at call time, not
                // from the inputs.
                val appInfo = EventScribeApplication.getAppInfo()
                val configInfo = EventScribeApplication.getConfigInfo()
                val accountDetails = EventScribeApplication.getAccountDetails()
                val settingsInfo = EventScribeApplication.getSettingsInfo()
                val conference = Conference(accountDetails, configInfo, appInfo, settingsInfo)
                // The display name joins the profile's first and last names with one space. The
                // event id is read once for WorkTracker and again, asserted non-null, from a fresh
                // getAppInfo call.
                LeadScannerData(
                    configInfo.velriVik.scannerOptions.customScanMessage,
                    StringUtils.concat(
                        accountDetails.leadJsonObject.profile.firstName,
                        " ",
                        accountDetails.leadJsonObject.profile.lastName
                    ),
                    accountDetails.leadJsonObject.profile.position,
                    accountDetails.leadJsonObject.profile.organization,
                    accountDetails.leadJsonObject.profile.credentials,
                    accountDetails!!,
                    conference,
                    secondaryMenu,
                    WorkTracker(
                        19,
                        TypedDaoProvider(EventScribeApplication.instance, 14),
                        appInfo.eventID
                    ),
                    deviceId,
                    EventScribeApplication.getAppInfo().eventID!!,
                    exportToEmail
                )
            }
        }
    }
}
