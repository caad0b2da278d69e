/*
 * Holds stateless mapping functions for lead retrieval streams, one behaviour per selector, shared
 * through companion instances. Each call casts its input to the type the selector expects, so a
 * mismatched input throws ClassCastException and fails the stream.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.LeadQuestionsData
import leaddata.LicenseData

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * RxJava mapper for Lead Retrieval operations.
 *
 * Selector: 0=stars, 1=pos, 2=org, 3=state, 4=leadTransform, 5=leadTransformAlt, 6=leadListFlatten, 7=leadListFlattenAlt, 8=leadQuestions, 9=tags, 10=licenseSingle, 11=userToEntity, 12=markUnsynced, 13=licenseEntity, 14=licenseResponse, 15=leadId
 */
class VelriVikMapper(val selector: Int) : Function<Any, Any> {

    companion object {
        @JvmField val stars = VelriVikMapper(0)
        @JvmField val position = VelriVikMapper(1)
        @JvmField val organization = VelriVikMapper(2)
        @JvmField val state = VelriVikMapper(3)
        @JvmField val leadTransform = VelriVikMapper(4)
        @JvmField val leadTransformAlt = VelriVikMapper(5)
        @JvmField val leadListFlatten = VelriVikMapper(6)
        @JvmField val leadListFlattenAlt = VelriVikMapper(7)
        @JvmField val leadQuestions = VelriVikMapper(8)
        @JvmField val tags = VelriVikMapper(9)
        @JvmField val licenseSingle = VelriVikMapper(10)
        @JvmField val userToEntity = VelriVikMapper(11)
        @JvmField val markUnsynced = VelriVikMapper(12)
        @JvmField val licenseEntity = VelriVikMapper(13)
        @JvmField val licenseResponse = VelriVikMapper(14)
        @JvmField val leadId = VelriVikMapper(15)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        return when (selector) {
            // Selectors 0 to 3 pull one field out of a Lead. A null field throws
            // NullPointerException, which also keeps null out of the stream, since RxJava does not
            // allow null emissions.
            0 -> (t as Lead).stars!!
            1 -> (t as Lead).pos!!
            2 -> (t as Lead).org!!
            3 -> (t as Lead).state!!
            4 -> (t as LeadEntity).toLead()
            5 -> (t as LeadEntity).toLead()
            // Converts the whole entity list eagerly, then emits each Lead one by one for use in
            // flatMap.
            6 -> Observable.fromIterable(
                (t as List<LeadEntity>).map { it.toLead() }
            )
            7 -> Observable.fromIterable(
                (t as List<LeadEntity>).map { it.toLead() }
            )
            // Pairs the lead with the account profile's question list and the global config, and a
            // missing config throws.
            8 -> LeadQuestionsData(
                t as Lead,
                EventScribeApplication.getAccountDetails()
                    .leadJsonObject.profile.questions,
                EventScribeApplication.getConfigInfo()!!
            )
            // Null or empty tags become an empty string; toLead runs twice here.
            9 -> if ((t as LeadEntity).toLead().tags.isNullOrEmpty()) "" else t.toLead().tags!!
            // Wraps the license id as a String inside a Single, for use in a flatMap step.
            10 -> Single.just((t as LicenseData).licenseId.toString())
            11 -> (t as AppUser).toLeadEntity()
            // Changes the given entity in place and returns that same instance.
            12 -> (t as LeadEntity).apply { sync = false }
            13 -> (t as VelriVikLicenseEntity).toLicense()
            14 -> (t as VelriVikLicenseResponse).toEntity()
            else -> (t as LeadEntity).id!!
        }
    }
}
