/*
 * Keeps one spinner's choice in step with the activity's selectedRibbonIds, the card colour and
 * the action button. Position 0 means no choice: the previous id is dropped, the card returns to
 * page.defaultColor, the button opens the spinner, and the adapter is refilled with all page
 * ribbons. Any other position replaces the previous id with the new one, applies
 * page.selectedColor and turns the button into a clear button backed by RibbonClearListener.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.Spinner

import androidx.work.v

import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.config.ribbons.Ribbon
import com.google.android.material.card.MaterialCardView

import h0.i_2

class RibbonSelectionListener(
  private val pageRibbons: List<Ribbon>,
  position: Int,
  private val cardView: MaterialCardView,
  private val page: Page,
  private val actionButton: ImageButton,
  private val activity: ProfileEditorActivity,
  private val spinner: Spinner
) : AdapterView.OnItemSelectedListener {

  /**
   * This is the ribbon whose id the listener last added. It starts as the page ribbon at the
   * constructor position, so the first change removes that id, and removing an id that is absent
   * does nothing.
   */
  private var selectedRibbon: Ribbon

  init {
    selectedRibbon = pageRibbons[position]
  }

  override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
    if (position == 0) {
      activity.selectedRibbonIds.remove(selectedRibbon.id.toString())
      selectedRibbon = pageRibbons[0]
      cardView.l(v.o(0, page.defaultColor))
      actionButton.background =
          i_2.a(activity.resources, R.drawable.ic_action_next_item, null)
      actionButton.setOnClickListener(View.OnClickListener { spinner.performClick() })
      // RibbonTouchListener may have narrowed the adapter's list, so it is cast back to
      // RibbonAdapter and restored to every page ribbon.
      val dataAdapter = parent.adapter as RibbonAdapter
      dataAdapter.clear()
      dataAdapter.addAll(pageRibbons)
      dataAdapter.notifyDataSetChanged()
    } else {
      cardView.l(v.o(0, page.selectedColor))
      activity.selectedRibbonIds.remove(selectedRibbon.id.toString())
      // The item is read through the adapter, because the position refers to its possibly filtered
      // list.
      val ribbon = parent.getItemAtPosition(position) as Ribbon
      activity.selectedRibbonIds.add(ribbon.id.toString())
      selectedRibbon = ribbon
      actionButton.background =
          i_2.a(activity.resources, R.drawable.xicon, null)
      // The adapter may hold a filtered list, so look the ribbon up in the full page list
      val pagePosition = pageRibbons.indexOf(ribbon).takeIf { it >= 0 } ?: position
      actionButton.setOnClickListener(
          RibbonClearListener(activity, pageRibbons, pagePosition, spinner)
      )
    }
  }

  override fun onNothingSelected(view: AdapterView<*>?) {
  }
}
