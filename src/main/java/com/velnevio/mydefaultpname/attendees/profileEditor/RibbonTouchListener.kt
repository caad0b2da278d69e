/*
 * When a finger lifts off a spinner, it narrows the adapter to page ribbons whose ids are not in
 * the activity's selectedRibbonIds, keeping the spinner's current ribbon, then reselects that
 * ribbon at its new index.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import android.view.MotionEvent
import android.view.View
import android.widget.Spinner

import com.velnevio.mydefaultpname.config.ribbons.Ribbon

class RibbonTouchListener(
  private val pageRibbons: List<Ribbon>,
  private val dataAdapter: RibbonAdapter,
  private val activity: ProfileEditorActivity
) : View.OnTouchListener {

  override fun onTouch(view: View, event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_UP -> {
        val ribbon = (view as Spinner).selectedItem as Ribbon
        val rId = ribbon.id
        val ribbonList = ArrayList<Ribbon>()

        // Hide ribbons already chosen elsewhere, but keep this spinner's own selection
        for (i in pageRibbons) {
          if (!activity.selectedRibbonIds.contains(i.id.toString()) || rId == i.id) {
            ribbonList.add(i)
          }
        }
        dataAdapter.clear()
        dataAdapter.addAll(ribbonList)
        dataAdapter.notifyDataSetChanged()
        (view as Spinner).setSelection(ribbonList.indexOfFirst { it.id == rId })
      }
    }
    view.performClick()
    // performClick runs for every event action, and returning false leaves the touch to the
    // spinner's own handling.
    return false
  }
}
