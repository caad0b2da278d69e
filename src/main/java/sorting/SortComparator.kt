/*
 * Orders many kinds of objects by a scheme that whichOne picks when the comparator is built: views
 * by elevation or top, int arrays, ribbons, documents, presentations and their data, strings and
 * recycler tasks. compare casts both arguments to the type its branch expects, so each comparator
 * must only see elements of that type, or a ClassCastException follows. Most branches walk a chain
 * of keys and move to the next key only when the earlier ones tie, and many of them compare times
 * and numbers held as strings. Branch 24 hands off to compareAlphaNum, which splits each text with
 * readChunk into runs of digits or other characters and tells them apart with isDigit.
 */
package sorting

import android.view.View
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.config.ribbons.Ribbon
import com.velnevio.mydefaultpname.documents.DocumentData
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationData
import androidx.core.view.ViewCompat as ViewDepth
import recycler.RecyclerTask
import sortable.AlphaNumSortable

/**
 * whichOne selects the branch in compare; any value without its own branch, whether negative or
 * above 28, orders Views by top.
 */
class SortComparator(@JvmField val whichOne: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (whichOne) {
            0 -> {
                // Views by elevation, highest first
                val view1 = o1 as View
                val view2 = o2 as View
                // Floats compare with an explicit -1 and 1 rather than a subtracted difference,
                // because converting a gap such as 0.5 to Int would give 0 and tie the views.
                val z1 = ViewDepth.getZ(view1)
                val z2 = ViewDepth.getZ(view2)
                return when {
                    z1 > z2 -> -1
                    z1 < z2 -> 1
                    else -> 0
                }
            }
            1 -> {
                val btnBox1 = o1 as IntArray
                val btnBox2 = o2 as IntArray
                // Ascending by element 0 alone; both arrays need at least one element, or the
                // index throws.
                return btnBox1[0] - btnBox2[0]
            }
            // Six whichOne values share one ribbon ordering.
            2, 3, 4, 5, 6, 7 -> {
                // Ribbons whose label has special characters come first
                val rth1 = (o1 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex())
                val rth2 = (o2 as Ribbon).label.contains("[^A-Za-z0-9 ]".toRegex())

                return when {
                    // Ribbons on the same side tie, so a stable sort such as sortWith keeps their
                    // earlier order within each side.
                    rth1 == rth2 -> 0
                    rth1 -> -1
                    else -> 1
                }
            }
            8 -> {
                val documentData1 = o1 as DocumentData
                val documentData2 = o2 as DocumentData

                // The keys are group and then order; run only scopes the early returns.
                run {
                    // Groups decide only when c_2.F accepts both and they differ; the comparison
                    // is case-sensitive.
                    if (c_2.F(documentData1.group) && c_2.F(
                            documentData2.group
                        )
                    ) {
                        val comp: Int = documentData1.group.compareTo(documentData2.group)
                        if (comp != 0) {
                            return comp
                        }
                    }

                    // When the group did not decide, order is tried as integers, provided c_2.F
                    // accepts both values.
                    if (c_2.F(documentData1.order) && c_2.F(documentData2.order)) {
                        try {
                            // The comparison is numeric when both values parse, so "2" precedes
                            // "10"; if either fails, the catch compares the text ignoring case,
                            // where "10" precedes "2".
                            return documentData1.order.toInt() - documentData2.order.toInt()
                        } catch (nfe: NumberFormatException) {
                            return documentData1.order.compareTo(
                                documentData2.order,
                                ignoreCase = true
                            )
                        }
                    }
                    // Neither key separated the documents, so they tie.
                    return 0
                }
            }
            9 -> {
                val presentationData1: PresentationData = o1 as PresentationData
                val presentationData2: PresentationData = o2 as PresentationData

                return when {
                    // Session start times are strings compared ignoring case at the end, so
                    // numeric strings come out in numeric order only when they have equal length.
                    presentationData1.sessionStartUnix == presentationData2.sessionStartUnix -> {
                        when {
                            // When d_2.w accepts both numberSorting values, their integer
                            // difference decides.
                            d_2.w(
                                presentationData1.numberSorting,
                                presentationData2.numberSorting
                            ) -> {
                                try {
                                    // NumberFormatException is a subclass of
                                    // IllegalArgumentException, so an unparsable number makes the
                                    // pair tie instead of falling through to titles.
                                    Integer.parseInt(presentationData1.numberSorting) -
                                            Integer.parseInt(presentationData2.numberSorting)
                                } catch (e: IllegalArgumentException) {
                                    0
                                }
                            }
                            // Otherwise titleSorting decides, ignoring case, when c_2.F accepts
                            // both; failing that, title decides, and it must then be non-null on
                            // both.
                            c_2.F(presentationData1.titleSorting) && c_2.F(
                                presentationData2.titleSorting
                            ) ->
                                presentationData1.titleSorting!!.compareTo(
                                    presentationData2.titleSorting!!,
                                    ignoreCase = true
                                )
                            else -> presentationData1.title!!.compareTo(
                                presentationData2.title!!,
                                ignoreCase = true
                            )
                        }
                    }
                    else ->
                        presentationData1.sessionStartUnix!!.compareTo(
                            presentationData2.sessionStartUnix!!,
                            ignoreCase = true
                        )
                }
            }
            10 -> {
                val lp1 = o1 as PresentationData
                val lp2 = o2 as PresentationData

                return when {
                    // Null startUNIX values sort first and tie with each other; the rest compare
                    // as text ignoring case.
                    lp1.startUNIX == null && lp2.startUNIX == null -> {
                        0
                    }
                    lp1.startUNIX == null -> {
                        -1
                    }
                    lp2.startUNIX == null -> {
                        1
                    }
                    else ->
                        lp1.startUNIX!!.compareTo(lp2.startUNIX!!, ignoreCase = true)
                }
            }
            11 -> {
                val p3 = o1 as Presentation
                val p4 = o2 as Presentation

                return when {
                    // Null numbers sort first; the others compare as case-sensitive text, so "10"
                    // precedes "9".
                    p3.number == null && p4.number == null -> {
                        0
                    }
                    p3.number == null -> {
                        -1
                    }
                    p4.number == null -> {
                        1
                    }
                    else -> p3.number.compareTo(p4.number)
                }
            }
            12 -> {
                val superData1: PresentationData = o1 as PresentationData
                val superData2: PresentationData = o2 as PresentationData

                // Float slot ordering applies only when both superSessionLabel values are set and
                // the orders differ as text; superSessionOrder must then be non-null on both,
                // since !! throws.
                return if (superData1.superSessionLabel != null && superData2.superSessionLabel != null && superData1.superSessionOrder!! != superData2.superSessionOrder) {
                    try {
                        // Parsing as Float gives numeric order, so "2.5" comes before "10"; "1"
                        // and "1.0" differ as text but tie here, which leaves titleSorting to
                        // decide.
                        val supresSlot1 = superData1.superSessionOrder!!.toFloat()
                        val supsesSlot2 = superData2.superSessionOrder!!.toFloat()

                        when {
                            supresSlot1 == supsesSlot2 -> superData1.titleSorting!!.compareTo(
                                superData2.titleSorting!!,
                                ignoreCase = true
                            )
                            supresSlot1 > supsesSlot2 -> 1
                            else -> -1
                        }
                    } catch (e: NumberFormatException) {
                        // Orders that do not parse fall back to the same chain as the else branch.
                        if (superData1.startUNIX!! == superData2.startUNIX) {
                            if (superData1.sessionStartUnix!! == superData2.sessionStartUnix) {
                                if (superData1.sessionEndUnix!! == superData2.sessionEndUnix) {
                                    superData1.titleSorting!!.compareTo(
                                        superData2.titleSorting!!
                                    )
                                } else {
                                    superData1.sessionEndUnix!!.compareTo(
                                        superData2.sessionEndUnix!!
                                    )
                                }
                            } else {
                                superData1.sessionStartUnix!!.compareTo(
                                    superData2.sessionStartUnix!!
                                )
                            }
                        } else {
                            superData1.startUNIX!!.compareTo(superData2.startUNIX!!, ignoreCase = true)
                        }
                    }
                } else {
                    // The chain is startUNIX ignoring case, then sessionStartUnix, sessionEndUnix
                    // and titleSorting, the last three case-sensitive; each must be non-null when
                    // it is reached.
                    if (superData1.startUNIX!! == superData2.startUNIX) {
                        if (superData1.sessionStartUnix!! == superData2.sessionStartUnix) {
                            if (superData1.sessionEndUnix!! == superData2.sessionEndUnix) {
                                superData1.titleSorting!!.compareTo(
                                    superData2.titleSorting!!
                                )
                            } else {
                                superData1.sessionEndUnix!!.compareTo(
                                    superData2.sessionEndUnix!!
                                )
                            }
                        } else {
                            superData1.sessionStartUnix!!.compareTo(
                                superData2.sessionStartUnix!!
                            )
                        }
                    } else {
                        superData1.startUNIX!!.compareTo(superData2.startUNIX!!, ignoreCase = true)
                    }
                }
            }
            13 -> {
                val pr1 = o1 as Presentation
                val pr2 = o2 as Presentation

                return when {
                    // startUNIX comes first, and !! requires it on the first presentation; equal
                    // starts fall through to endUnix, then to alphaNum, titleSorting or title, all
                    // ignoring case.
                    pr1.startUNIX!! == pr2.startUNIX -> {

                        if (pr1.endUnix!! != pr2.endUnix) {
                            pr1.endUnix.compareTo(pr2.endUnix, ignoreCase = true)
                        } else {
                            when {
                                // alphaNum decides only when c_2.F accepts both; otherwise
                                // titleSorting is tried under the same test, then title.
                                c_2.F(pr1.alphaNum) && c_2.F(pr2.alphaNum) -> {
                                    pr1.alphaNum.compareTo(pr2.alphaNum, ignoreCase = true)
                                }
                                c_2.F(pr1.titleSorting) && c_2.F(pr2.titleSorting) -> {
                                    pr1.titleSorting.compareTo(pr2.titleSorting, ignoreCase = true)
                                }
                                else -> {
                                    pr1.title.compareTo(pr2.title, ignoreCase = true)
                                }
                            }
                        }
                    }
                    else -> pr1.startUNIX.compareTo(pr2.startUNIX, ignoreCase = true)
                }
            }
            14 -> {
                val srr1 = o1 as Presentation
                val srr2 = o2 as Presentation

                return when {
                    // Same chain as the branch above, without the endUnix step.
                    srr1.startUNIX!! == srr2.startUNIX ->
                        when {
                            c_2.F(srr1.alphaNum) && c_2.F(srr2.alphaNum) ->
                                srr1.alphaNum.compareTo(srr2.alphaNum, ignoreCase = true)
                            c_2.F(srr1.titleSorting) && c_2.F(srr2.titleSorting) ->
                                srr1.titleSorting.compareTo(srr2.titleSorting, ignoreCase = true)
                            else ->
                                srr1.title.compareTo(srr2.title, ignoreCase = true)
                        }
                    else ->
                        srr1.startUNIX.compareTo(srr2.startUNIX, ignoreCase = true)
                }
            }
            15 -> {
                val srr1 = o1 as Presentation
                val srr2 = o2 as Presentation

                // Session names alone decide, ignoring case.
                return srr1.sessionName.compareTo(srr2.sessionName, ignoreCase = true)
            }
            16 -> {
                val srr1 = o1 as Presentation
                val srr2 = o2 as Presentation

                return when {
                    // sessionNumber decides when both are set and differ, compared as text
                    // ignoring case, so "10" precedes "9"; otherwise the session names decide.
                    srr2.presentationData.sessionNumber != null && srr1.presentationData.sessionNumber != null && srr1.presentationData.sessionNumber != srr2.presentationData.sessionNumber ->
                        srr1.presentationData.sessionNumber!!.compareTo(
                            srr2.presentationData.sessionNumber!!,
                            ignoreCase = true
                        )
                    else -> srr1.sessionName.compareTo(srr2.sessionName, ignoreCase = true)
                }
            }
            17 -> {
                val srr1 = o1 as Presentation
                val srr2 = o2 as Presentation

                return when {
                    // startUNIX comes first, then sessionName for equal starts.
                    srr1.startUNIX!! == srr2.startUNIX ->
                        srr1.sessionName.compareTo(srr2.sessionName, ignoreCase = true)
                    else -> srr1.startUNIX.compareTo(srr2.startUNIX, ignoreCase = true)
                }
            }
            18 -> {
                val srr1 = o1 as Presentation
                val srr2 = o2 as Presentation

                return when {
                    srr1.startUNIX!! == srr2.startUNIX -> {
                        when {
                            // When d_2.w accepts both endUnix values they decide; otherwise
                            // alphaNum, titleSorting or title decides.
                            d_2.w(srr1.endUnix, srr2.endUnix) ->
                                srr1.endUnix.compareTo(srr2.endUnix, ignoreCase = true)
                            else -> {
                                when {
                                    d_2.w(srr1.alphaNum, srr2.alphaNum) ->
                                        try {
                                            // This return leaves compare directly with the integer
                                            // difference, so "9" and "12" give -3; unparsable
                                            // values land in the catch and tie.
                                            return Integer.parseInt(srr1.alphaNum) - Integer.parseInt(
                                                srr2.alphaNum
                                            )
                                        } catch (e: IllegalArgumentException) {
                                            0
                                        }
                                    c_2.F(srr1.titleSorting) && c_2.F(srr2.titleSorting) -> srr1.titleSorting.compareTo(
                                        srr2.titleSorting,
                                        ignoreCase = true
                                    )
                                    else -> srr1.title.compareTo(srr2.title, ignoreCase = true)
                                }
                            }
                        }
                    }
                    else -> srr1.startUNIX.compareTo(srr2.startUNIX, ignoreCase = true)
                }
            }
            19 -> {
                val srr1 = o1 as Presentation?
                val srr2 = o2 as Presentation?

                return when {
                    // A missing presentation or missing time on either side ties the pair with 0
                    // instead of throwing.
                    srr1 == null || srr2 == null ||
                            srr1.startUNIX == null || srr2.startUNIX == null ||
                            srr1.endUnix == null || srr2.endUnix == null -> {
                        0
                    }
                    else -> {
                        when {
                            // Starts decide first and equal starts compare endUnix, both as text
                            // ignoring case.
                            srr1.startUNIX == srr2.startUNIX ->
                                srr1.endUnix.compareTo(srr2.endUnix, ignoreCase = true)
                            else -> srr1.startUNIX.compareTo(srr2.startUNIX, ignoreCase = true)
                        }
                    }
                }
            }
            20 -> {
                val presentation1 = o1 as Presentation
                val presentation2 = o2 as Presentation

                val fName1 = presentation1.startTime
                val fName2 = presentation2.startTime

                val lName1 = presentation1.number
                val lName2 = presentation2.number

                // Different startTime values tie; equal ones compare endTime.
                return if (fName1 == fName2) {
                    if (lName1.isNotBlank() && lName2.isNotBlank()) {
                        lName1.compareTo(lName2)
                        presentation1.endTime.compareTo(presentation2.endTime)
                    } else {
                        presentation1.endTime.compareTo(presentation2.endTime)
                    }
                } else {
                    0
                }
            }
            21 -> {
                val presentation1 = o1 as Presentation
                val presentation2 = o2 as Presentation

                val fName1 = presentation1.startTime
                val fName2 = presentation2.startTime

                val lName1 = presentation1.number
                val lName2 = presentation2.number

                // Different startTime values tie; for equal ones, number decides when neither is
                // blank, and endTime decides otherwise.
                return if (fName1 == fName2) {
                    if (lName1.isNotBlank() && lName2.isNotBlank()) {
                        lName1.compareTo(lName2)
                    } else {
                        presentation1.endTime.compareTo(presentation2.endTime)
                    }
                } else {
                    0
                }
            }
            22 -> {
                val pData1 = o1 as PresentationData
                val pData2 = o2 as PresentationData

                return when {
                    // Null titles sort first and two nulls tie; the others compare
                    // case-sensitively, so "Zeta" precedes "alpha".
                    pData1.title == null && pData2.title == null -> {
                        0
                    }
                    pData1.title == null -> {
                        -1
                    }
                    pData2.title == null -> {
                        1
                    }
                    else ->
                        pData1.title!!.compareTo(pData2.title!!)
                }
            }
            23 -> {
                val pData1 = o1 as PresentationData
                val pData2 = o2 as PresentationData

                // Case-sensitive text order of startUNIX; both values must be non-null.
                return pData1.startUNIX!!.compareTo(pData2.startUNIX!!)
            }
            24 -> {
                val at1 = o1 as AlphaNumSortable
                val at2 = o2 as AlphaNumSortable

                // Natural order of the alphaNum texts, worked out in compareAlphaNum.
                return compareAlphaNum(at1, at2)
            }
            25 -> {
                val compString1 = o1 as String
                val compString2 = o2 as String

                // Case is ignored, so "apple" and "Apple" tie.
                return compString1.compareTo(compString2, ignoreCase = true)
            }
            26 -> {
                // Compares the keys without their last "_" suffix
                val string1 = o1 as String
                val string2 = o2 as String

                // Each string needs an underscore, since lastIndexOf gives -1 without one and
                // substring(0, -1) throws; "a_b_1" compares as "a_b", case-sensitively.
                return string1
                    .substring(0, string1.lastIndexOf("_"))
                    .compareTo(string2.substring(0, string2.lastIndexOf("_")))
            }
            27 -> {
                // Any two users tie, so a stable sort with this branch keeps the incoming order.
                val oldStudent = o1 as AppUser?
                val newStudent = o2 as AppUser?

                return 0
            }
            28 -> {
                // Tasks with a recyclerView come first, then headers, then a larger start, then a
                // smaller end.
                val header1 = o1 as RecyclerTask
                val header2 = o2 as RecyclerTask

                return when {
                    (header1.recyclerView == null) != (header2.recyclerView == null) ->
                        if (header1.recyclerView == null) 1 else -1
                    header1.isHeader != header2.isHeader ->
                        if (header1.isHeader) -1 else 1
                    // Start is descending: starts 10 and 4 give 4 - 10 = -6, so the task at 10
                    // sorts first.
                    header1.start != header2.start ->
                        header2.start - header1.start
                    // End is ascending for equal starts, so ends 3 and 7 give -4.
                    header1.end != header2.end ->
                        header1.end - header2.end
                    else -> 0
                }
            }
            else -> {
                // Fallback for every other whichOne: Views ascend by top.
                val v1 = o1 as View
                val v2 = o2 as View
                return v1.top - v2.top
            }
        }
    }

    companion object {
        /**
         * Returns a negative, zero or positive result like compare, reading both alphaNum texts
         * from left to right.
         */
        @JvmStatic
        fun compareAlphaNum(t1: AlphaNumSortable, t2: AlphaNumSortable): Int {
            // Natural order: runs of digits compare by length and then digit by digit,
            // so "Sheep 5" sorts before "Sheep 11"; all other runs compare as plain text
            val aText = t1.alphaNum
            val bText = t2.alphaNum
            val aLength = aText.length
            val bLength = bText.length

            var aIndex = 0
            var bIndex = 0

            // Each pass takes one run from each text, and the loop stops once either text is used
            // up.
            while (aIndex < aLength && bIndex < bLength) {
                var i: Int
                val aStr: String = readChunk(aLength, aIndex, aText)
                aIndex += aStr.length

                val bStr: String = readChunk(bLength, bIndex, bText)
                bIndex += bStr.length

                // Two digit runs compare by length first, so "007" ranks above "8", since three
                // digits beat one, leading zeros included.
                i = if (isDigit(aStr[0]) && isDigit(bStr[0])) {
                    if (aStr.length - bStr.length == 0) {
                        var index = 0
                        var comp = 0
                        // Digit runs of the same length compare character by character, so "12"
                        // against "19" gives '2' - '9' = -7.
                        while (index < aStr.length && comp == 0) {
                            comp = aStr[index] - bStr[index]
                            index++
                        }
                        comp
                    } else {
                        aStr.length - bStr.length
                    }
                } else {
                    // Any other pair, including digits against letters, uses case-sensitive
                    // String.compareTo, so "B" sorts before "a".
                    aStr.compareTo(bStr)
                }

                if (i != 0) return i
            }

            // Every run tied and one text ran out, so the shorter text sorts first, as "abc" does
            // before "abc1"; equal texts give 0.
            return aLength - bLength
        }

        @JvmStatic
        fun isDigit(ch: Char): Boolean {
            // Only ASCII '0' to '9' count, so other Unicode digits fall into text runs.
            return ch in '0'..'9'
        }

        /**
         * Returns the longest run from start whose characters are all digits or all non-digits, so
         * "ab12c" gives "ab" at 0 and "12" at 2; start must be below length, which the loop test
         * in compareAlphaNum guarantees.
         */
        @JvmStatic
        fun readChunk(length: Int, start: Int, text: String): String {
            val buffer = StringBuilder()
            buffer.append(text[start])
            var index = start + 1
            // The first character fixes the run kind, and the loop stops at the first character of
            // the other kind or at length.
            if (isDigit(text[start])) {
                while (index < length) {
                    val charAtIndex = text[index]
                    if (!isDigit(charAtIndex)) {
                        break
                    }
                    buffer.append(charAtIndex)
                    index++
                }

            } else {
                while (index < length) {
                    val charAtIndex = text[index]
                    if (isDigit(charAtIndex)) {
                        break
                    }
                    buffer.append(charAtIndex)
                    index++
                }
            }

            return buffer.toString() //return chunk
        }
    }
}
