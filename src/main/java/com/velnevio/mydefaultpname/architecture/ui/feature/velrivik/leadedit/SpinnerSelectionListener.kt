/*
 * Handles selections from three lead edit spinners, chosen by selectionCase: 0 fills the country,
 * 1 the title, and any other value the sector. Position 0 acts as no choice: it leaves country and
 * sector unchanged and empties the title.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import android.view.View
import android.widget.AdapterView

class SpinnerSelectionListener(activity: LeadEditActivity, selectionCase: Int) : AdapterView.OnItemSelectedListener {
    val activity: LeadEditActivity = activity
    val selectionCase: Int = selectionCase

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (selectionCase) {
            0 -> if (position != 0) {
                // countries must line up with the spinner's items, because position indexes it
                // directly. onCountrySelected runs after the text is set.
                val nonAmString: String = activity.countries[position]
                activity.countryField().setText(nonAmString)
                activity.onCountrySelected(nonAmString)
            }

            1 -> {
                if (position != 0) {
                    activity.titleField().getText().clear()
                    activity.titleField().setText(activity.titleOptions().get(position))
                } else {
                    activity.titleField().setText("")
                }
                // Position 4 shows the free-text title field. Any other position, including 0,
                // hides it.
                if (position == 4) {
                    activity.titleOtherField().visibility = View.VISIBLE
                } else {
                    activity.titleOtherField().visibility = View.GONE
                }
            }

            else -> if (position != 0) {
                // sectors is indexed by position in the same way as countries.
                val sectorString: String = activity.sectors.get(position)
                activity.sectorField().setText(sectorString)
            }
        }
    }

    /**
     * No branch acts here, so the fields keep their last values.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        when (selectionCase) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    private fun onSelectionDiscarded(parent: AdapterView<*>?) {
    }

    private fun onSelectionIgnored(parent: AdapterView<*>?) {
    }

    private fun onSelectionSkipped(parent: AdapterView<*>?) {
    }
}
