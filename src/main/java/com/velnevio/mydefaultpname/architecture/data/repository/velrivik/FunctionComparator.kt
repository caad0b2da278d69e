package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

/** A lead comparator function used where a [Comparator] is needed. */
class FunctionComparator(private val comparator: (Lead?, Lead?) -> Int, val kind: Int) : Comparator<Any> {
    override fun compare(first: Any?, second: Any?): Int = comparator(first as Lead?, second as Lead?)
}
