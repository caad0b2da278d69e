package com.velnevio.mydefaultpname.attendees

import android.view.View
import android.widget.AdapterView

/**
 * selectionCase 0 fills the state, 1 the country and 2 the pronouns; position 4 of the pronouns
 * is the self-describe entry, which shows its own text field.
 */
class SpinnerSelectionListener(val activity: AttendeeProfileActivity, val selectionCase: Int) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (selectionCase) {
            0 -> if (position != 0) activity.state_et.setText(activity.states[position])
            1 -> activity.countries?.let { activity.country_et.setText(it[position]) }
            else -> {
                activity.pronounsSelfDescribe.visibility = if (position == 4) View.VISIBLE else View.GONE
                if (position != AttendeeProfileActivity.noSelection && position != 4)
                    activity.pronouns_et.setText(activity.pronouns[position])
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
