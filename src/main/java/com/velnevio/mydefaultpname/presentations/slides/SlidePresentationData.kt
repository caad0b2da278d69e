/*
 * Parcelable pair of a presentation id and its speakers' slide entries, written as the id, then
 * the speaker count, then each speaker in turn.
 */
package com.velnevio.mydefaultpname.presentations.slides

import android.os.Parcel
import android.os.Parcelable

import app.parcel.ParcelFactory

/** A presentation id with its speakers' slide entries; ParcelFactory(16) reads it back. */
data class SlidePresentationData(
    val id: Int,
    val speakers: ArrayList<SlideSpeakerData>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The count comes before the speakers, so the reader knows how many SlideSpeakerData
        // records follow.
        dest.writeInt(speakers.size)
        for (speaker in speakers) {
            speaker.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SlidePresentationData> = ParcelFactory(16) as Parcelable.Creator<SlidePresentationData>
    }
}
