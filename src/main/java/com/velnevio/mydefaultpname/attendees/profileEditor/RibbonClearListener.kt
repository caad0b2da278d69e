/*
 * Handles a tap on a ribbon's clear button. It drops that page ribbon's id string from the
 * activity's selectedRibbonIds, then moves the spinner to position 0, which
 * RibbonSelectionListener treats as no choice.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import android.view.View
import android.widget.Spinner

import com.velnevio.mydefaultpname.config.ribbons.Ribbon

class RibbonClearListener(
  private val activity: ProfileEditorActivity,
  private val pageRibbons: List<Ribbon>,
  private val position: Int,
  private val spinner: Spinner
) : View.OnClickListener {

  override fun onClick(view: View) {
    // The position must be an index into the full pageRibbons list, not into the adapter's
    // filtered list.
    activity.selectedRibbonIds.remove(pageRibbons[position].id.toString())
    spinner.setSelection(0)
  }
}
