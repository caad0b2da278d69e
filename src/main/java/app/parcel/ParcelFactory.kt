/*
 * Builds objects and arrays of one of 30 types from a Parcel, and the type is chosen by the `kind`
 * fixed at construction. Kinds 0 to 28 each name a type, and every other value falls to
 * RecordListState. `newArray` and `createFromParcel` switch on the same `kind`, so an array and
 * the objects meant for it share a type. Some kinds hand the Parcel to the type's own constructor
 * or CREATOR. The others read fields here one by one, so the read order must match the order the
 * writer used, since a Parcel stores values without names.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

import com.velnevio.mydefaultpname.feed.FeedData
import com.velnevio.mydefaultpname.presentations.slides.SlidePresentationData
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData
import com.google.android.material.datepicker.o_2
import com.google.firebase.perf.metrics.Trace

import config.OptionSettings
import daterange.DateRangeLimits
import db.StoredEntry
import db.StoredRecord
import formstate.FormSavedState
import layout.AnchorState
import layout.LeadRetrievalRepository
import layout.SpanItem
import limits.TripleValue
import limits.ValueLimits
import pager.PagerPageState
import pager.PagerState
import panelstate.PanelSavedState
import record.RecordListState
import record.RecordState
import viewstate.ViewSavedState

import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.TreeSet

/**
 * `kind` is never range-checked: negatives and anything above 28 all produce RecordListState.
 */
class ParcelFactory(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Each array keeps its concrete element class at runtime despite the cast, so storing an
     * object of a different kind in it throws ArrayStoreException.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (this.kind) {
            0 -> arrayOfNulls<PresenterSaveTask>(size) as Array<Any?>
            1 -> arrayOfNulls<PresenterDaoHelper>(size) as Array<Any?>
            2 -> arrayOfNulls<ParcelRecord>(size) as Array<Any?>
            3 -> arrayOfNulls<LongPair>(size) as Array<Any?>
            4 -> arrayOfNulls<FeedData>(size) as Array<Any?>
            5 -> arrayOfNulls<com.google.android.material.datepicker.b_2>(size) as Array<Any?>
            6 -> arrayOfNulls<com.google.android.material.datepicker.DateValidatorPointForward>(size) as Array<Any?>
            7 -> arrayOfNulls<o_2>(size) as Array<Any?>
            8 -> arrayOfNulls<com.google.android.material.slider.f>(size) as Array<Any?>
            9 -> arrayOfNulls<com.google.android.material.slider.g_2>(size) as Array<Any?>
            10 -> arrayOfNulls<com.google.firebase.perf.util.i_2>(size) as Array<Any?>
            11 -> arrayOfNulls<StoredEntry>(size) as Array<Any?>
            12 -> arrayOfNulls<StoredRecord>(size) as Array<Any?>
            13 -> arrayOfNulls<ViewSavedState>(size) as Array<Any?>
            14 -> arrayOfNulls<FormSavedState>(size) as Array<Any?>
            15 -> arrayOfNulls<Trace>(size) as Array<Any?>
            16 -> arrayOfNulls<SlidePresentationData>(size) as Array<Any?>
            17 -> arrayOfNulls<SlideSpeakerData>(size) as Array<Any?>
            18 -> arrayOfNulls<PanelSavedState>(size) as Array<Any?>
            19 -> arrayOfNulls<PagerState>(size) as Array<Any?>
            20 -> arrayOfNulls<PagerPageState>(size) as Array<Any?>
            21 -> arrayOfNulls<AnchorState>(size) as Array<Any?>
            22 -> arrayOfNulls<SpanItem>(size) as Array<Any?>
            23 -> arrayOfNulls<LeadRetrievalRepository>(size) as Array<Any?>
            24 -> arrayOfNulls<DateRangeLimits>(size) as Array<Any?>
            25 -> arrayOfNulls<ValueLimits>(size) as Array<Any?>
            26 -> arrayOfNulls<TripleValue>(size) as Array<Any?>
            27 -> arrayOfNulls<OptionSettings>(size) as Array<Any?>
            28 -> arrayOfNulls<RecordState>(size) as Array<Any?>
            else -> arrayOfNulls<RecordListState>(size) as Array<Any?>
        }
    }

    override fun createFromParcel(source: Parcel): Any {
        return when (this.kind) {
            0 -> PresenterSaveTask(source)
            // No bytes are read for this kind, so the writer must write nothing for it.
            1 -> PresenterDaoHelper()
            2 -> ParcelRecord(source)
            // Kotlin evaluates arguments left to right, so the first long in the stream becomes
            // the first constructor argument.
            3 -> LongPair(source.readLong(), source.readLong())
            // Arguments are read strictly in order: a run of strings, a long, more strings, then a
            // boolean stored as an int (any non-zero value is true), then an int. Four collections
            // follow. Adding a field means changing this list and the writer in the same position.
            4 -> FeedData(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt(),
                source.readInt().let { size ->
                    (LinkedHashMap<String?, Any?>(size)).also { map ->
                        for (i in 0 until size) {
                            // The entry count comes first. Each entry is a string key followed by
                            // a Serializable value, and LinkedHashMap keeps the read order. A
                            // repeated key overwrites the earlier value.
                            val key = source.readString()
                            val value = source.readSerializable()
                            map.put(key, value)
                        }
                    }
                },
                source.createStringArrayList(),
                source.createStringArray(),
                source.readInt().let { size ->
                    (ArrayList<Any?>(size)).also { list ->
                        for (i in 0 until size) {
                            // This uses the same count-then-items layout as the map above, with
                            // Serializable items only.
                            list.add(source.readSerializable())
                        }
                    }
                }
            )
            5 -> {
                // Passing the element class's loader lets `readParcelable` resolve the stored
                // class name.
                val first = source.readParcelable<o_2>(o_2::class.java.classLoader)
                val second = source.readParcelable<o_2>(o_2::class.java.classLoader)
                val third = source.readParcelable<o_2>(o_2::class.java.classLoader)
                val validator = source.readParcelable<com.google.android.material.datepicker.DateValidatorPointForward>(
                    com.google.android.material.datepicker.DateValidatorPointForward::class.java.classLoader
                )
                // the third month read is passed last, after the validator
                com.google.android.material.datepicker.b_2(first, second, validator, third)
            }
            // Only a single long is stored, and the validator is rebuilt through its `from`
            // factory.
            6 -> com.google.android.material.datepicker.DateValidatorPointForward.from(source.readLong())
            7 -> o_2.b(source.readInt(), source.readInt())
            // The class's own Parcel constructor consumes its part first. The remaining fields
            // follow in the stream: two floats, a list, a float, and a boolean array of which only
            // the first element is kept. A null array throws at `!!`, and an empty array throws at
            // index 0.
            8 -> com.google.android.material.slider.f(source).also { ff2 ->
                ff2.b = source.readFloat()
                ff2.c = source.readFloat()
                ff2.e = (ArrayList<Any?>()).also { list ->
                    val cl = Float::class.javaObjectType.classLoader
                    source.readList(list, cl)
                }
                ff2.f = source.readFloat()
                ff2.h = source.createBooleanArray()!![0]
            }
            9 -> com.google.android.material.slider.g_2(source)
            10 -> com.google.firebase.perf.util.i_2(source.readLong(), source.readLong())
            11 -> StoredEntry(source)
            12 -> StoredRecord(source)
            13 -> ViewSavedState(source)
            14 -> FormSavedState(source)
            15 -> Trace.CREATOR.createFromParcel(source)
            // An int comes first, then a count and that many SlideSpeakerData records decoded
            // inline through its CREATOR. No per-item class name or null marker is read, so each
            // record must have been written as bare fields.
            16 -> SlidePresentationData(
                source.readInt(),
                source.readInt().let { size ->
                    (ArrayList<SlideSpeakerData>(size)).also { list ->
                        for (x in 0 until size) {
                            list.add(
                                SlideSpeakerData.CREATOR.createFromParcel(source)
                            )
                        }
                    }
                }
            )
            // Reads four ints, two strings and a final int, in argument order.
            17 -> SlideSpeakerData(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readInt()
            )
            18 -> PanelSavedState(source)
            19 -> PagerState(source)
            20 -> PagerPageState(source)
            21 -> AnchorState().also {
                it.position = source.readInt()
                it.offset = source.readInt()
                val i = source.readInt()
                // In this kind and the next two, only exactly 1 reads as true, so 2 or -1 give
                // false. FeedData's boolean instead treats any non-zero value as true.
                val bool = i == 1
                it.fromEnd = bool
            }
            22 -> SpanItem().also {
                it.position = source.readInt()
                it.direction = source.readInt()
                val i = source.readInt()
                val bool = i == 1
                it.hasGap = bool
                val i2 = source.readInt()
                // The gap array is read only for a positive count. With 0 or a negative count, no
                // ints are consumed and `gaps` keeps whatever SpanItem sets by default.
                if (i2 > 0) {
                    val gaps = IntArray(i2)
                    it.gaps = gaps
                    source.readIntArray(gaps)
                }
            }
            // The layout is two positions, a counted offsets array, a counted lookup array, three
            // int-encoded booleans, then a list. The list is read with SpanItem's class loader so
            // its parcelable items can be resolved.
            23 -> LeadRetrievalRepository().also {
                it.anchorPosition = source.readInt()
                it.visiblePosition = source.readInt()
                val i = source.readInt()
                // The count is stored even when it is 0 or negative and no array is built. For
                // example, a count of 3 reads the next three ints into a new array.
                it.offsetCount = i
                if (i > 0) {
                    val offsets = IntArray(i)
                    it.offsets = offsets
                    source.readIntArray(offsets)
                }
                val i2 = source.readInt()
                it.lookupCount = i2
                if (i2 > 0) {
                    val lookup = IntArray(i2)
                    it.lookup = lookup
                    source.readIntArray(lookup)
                }
                val readInt = source.readInt()
                val bool = readInt == 1
                it.reverse = bool
                val i3 = source.readInt()
                val bool2 = i3 == 1
                it.fromEnd = bool2
                val i4 = source.readInt()
                val bool3 = i4 == 1
                it.rtl = bool3
                val cl = SpanItem::class.java.classLoader
                it.items = source.readArrayList(cl)
            }
            // The values assigned first are all overwritten by the reads that follow. The date and
            // set fields come back as nullable Serializables.
            24 -> DateRangeLimits(0).also {
                it.minYear = 1900
                it.maxYear = 2100
                it.selectableDays = TreeSet()
                it.disabledDays = HashSet()
                it.minYear = source.readInt()
                it.maxYear = source.readInt()
                // Each cast throws ClassCastException if the stored object has another type.
                it.startDate = source.readSerializable() as Calendar?
                it.endDate = source.readSerializable() as Calendar?
                it.selectableDays = source.readSerializable() as TreeSet<Any?>?
                it.disabledDays = source.readSerializable() as HashSet<Any?>?
            }
            25 -> ValueLimits().also {
                val selectable = TreeSet<TripleValue>()
                it.selectable = selectable
                val disabled = TreeSet<TripleValue>()
                it.disabled = disabled
                it.remaining = (TreeSet())
                // `min` and `max` are nullable parcelables. Two typed arrays follow, and either
                // one being null throws at `!!`.
                it.min = source.readParcelable<TripleValue>(TripleValue::class.java.classLoader)
                it.max = source.readParcelable<TripleValue>(TripleValue::class.java.classLoader)
                val creator = TripleValue.CREATOR
                // A TreeSet without a comparator orders by the elements' natural ordering and
                // drops items that compare equal. The elements therefore must be Comparable, or
                // adding them throws ClassCastException.
                selectable.addAll(source.createTypedArray(creator)!!.toList())
                disabled.addAll(source.createTypedArray(creator)!!.toList())
                // `remaining` is computed rather than read: selectable minus disabled. For
                // example, selectable {a, b, c} with disabled {b} gives {a, c}, replacing the
                // empty set assigned above.
                it.remaining = TreeSet(selectable).also { f ->
                    f.removeAll(disabled)
                }
            }
            // Reads three ints in field order, so the writer must write `first`, `second`, `third`
            // in that order.
            26 -> TripleValue().also {
                it.first = source.readInt()
                it.second = source.readInt()
                it.third = source.readInt()
            }
            27 -> OptionSettings().also {
                // `enabled` is one byte, where only 1 means true. Six ints follow in the order
                // shown.
                it.enabled = source.readByte().toInt() == 1
                it.left = source.readInt()
                it.top = source.readInt()
                it.right = source.readInt()
                it.bottom = source.readInt()
                it.width = source.readInt()
                it.height = source.readInt()
            }
            // RecordState and the fallback RecordListState read themselves through their own
            // Parcel constructors.
            28 -> RecordState(source)
            else -> RecordListState(source)
        }
    }
}
