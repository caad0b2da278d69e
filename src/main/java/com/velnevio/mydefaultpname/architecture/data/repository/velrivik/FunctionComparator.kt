package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

/** A lead comparator function used where a [Comparator] is needed. */
class FunctionComparator(private val compare: (Lead?, Lead?) -> Int, val kind: Int) : Comparator<Any> {
    override fun compare(first: Any?, second: Any?): Int = compare(first as Lead?, second as Lead?)
}
