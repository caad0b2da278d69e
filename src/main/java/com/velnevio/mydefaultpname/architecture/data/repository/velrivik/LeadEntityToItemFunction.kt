/*
 * Converts a stored lead entity into a submit result that holds its photo URL, its full name and
 * the fixed index as text.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import io.reactivex.rxjava3.functions.Function
import util.StringUtils
import model.LeadItemData
import model.SubmitLeadResult

class LeadEntityToItemFunction(val index: Int) : Function<Any, Any> {
	public override fun apply(leadEntity: Any): Any {
		// Input that is not a LeadEntity throws a ClassCastException.
		val entity = leadEntity as LeadEntity
		return SubmitLeadResult(LeadItemData(entity.photoURL ?: "", StringUtils.concat(entity.fn, " ", entity.ln), index.toString()))
	}

}
