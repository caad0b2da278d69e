/*
 * Parcelable record of one speaker's slide and handout details, flattened to five ints and two
 * nullable strings.
 */
package com.velnevio.mydefaultpname.presentations.slides

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ParcelFactory

/**
 * One speaker's slide and handout entry of PresentationData.slideSpeakerJson; ParcelFactory(17)
 * reads it back in the order writeToParcel writes it.
 */
data class SlideSpeakerData(
    val id: Int,
    val slideCount: Int,
    val slideVersion: Int,
    val handoutVersion: Int,
    val slideFileName: String?,
    val handoutPdfFileName: String?,
    val slideFormat: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here is the parcel layout. Adding or reordering a field breaks reading unless
     * the reader changes in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(slideCount)
        dest.writeInt(slideVersion)
        dest.writeInt(handoutVersion)
        // writeString accepts null, so an absent file name travels as null.
        dest.writeString(slideFileName)
        dest.writeString(handoutPdfFileName)
        dest.writeInt(slideFormat)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SlideSpeakerData> = ParcelFactory(17) as Parcelable.Creator<SlideSpeakerData>
    }
}
