/*
 * Clears the activity's search box when a touch is released over its right-hand compound drawable
 * and consumes that touch; every other touch returns false so the EditText handles it normally.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.view.MotionEvent
import android.view.View

class ClearSearchTouchListener(val activity: LeadListActivity) : View.OnTouchListener {
    override fun onTouch(view: View?, pEvent: MotionEvent?): Boolean {
        with(activity) {
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right-hand
            // drawable.
            val DRAWABLE_RIGHT = 2
            if (pEvent?.action == MotionEvent.ACTION_UP) {
                if (pEvent.rawX >= (edtSearch.right - edtSearch.compoundDrawables[DRAWABLE_RIGHT].bounds.width())) {
                    edtSearch.editableText.clear()
                    return true
                }
            }

            return false
        }
    }
}
