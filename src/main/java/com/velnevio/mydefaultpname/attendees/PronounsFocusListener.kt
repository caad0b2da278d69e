package com.velnevio.mydefaultpname.attendees

import android.view.View

/** Copies the self-described pronouns into the pronouns field when their field loses focus. */
class PronounsFocusListener(val activity: AttendeeProfileActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus)
            activity.pronouns_et.setText(activity.pronounsSelfDescribe.text)
    }
}
