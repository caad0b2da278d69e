/*
 * Shows the free-text title field when it gains focus. When it loses focus, accepted text is
 * pushed into the title spinner and the title field.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import android.view.View

class LeadEditFocusListener(activity: LeadEditActivity) : View.OnFocusChangeListener {
    val activity: LeadEditActivity = activity
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.titleOtherField().visibility = View.VISIBLE
        } else {
            val titleOtherString: String = activity.titleOtherField().getText().toString()
            // Only text that c_2.F accepts is applied. It replaces slot 5 of titleOptions and
            // becomes the title text and the spinner selection. The field is then hidden and
            // titleSelectionListener is attached again.
            if (com.bumptech.glide.c_2.F(titleOtherString)) {
                activity.titleOptions().set(5, titleOtherString)
                activity.titleField().setText(titleOtherString)
                activity.titleSpinner().setSelection(5)
                activity.titleOtherField().visibility = View.GONE
                activity.titleSpinner().onItemSelectedListener = activity.titleSelectionListener
            }
        }
    }
}
