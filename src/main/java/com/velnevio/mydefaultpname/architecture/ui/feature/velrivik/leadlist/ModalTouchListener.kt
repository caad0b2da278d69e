/*
 * One touch listener with two behaviours chosen by mode. Mode 0 scrolls the lead list to the
 * section whose label matches the touched TextView. Any other mode clears a LeadProfileActivity
 * rating bar when the user taps the rating it already shows. data must match the mode, a List of
 * LabelOption for 0 and a Ref.FloatRef otherwise, or the casts throw ClassCastException.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import app.recycler.LabelOption

import kotlin.jvm.internal.Ref

class ModalTouchListener(val host: BaseActivity, val data: Any?, val mode: Int) :
    View.OnTouchListener {

    override fun onTouch(
        v: View?,
        event: MotionEvent?,
    ): Boolean =
        when(mode) {
            0 -> {
                with(host as LeadListActivity) {
                    val sectionLabels = data as List<LabelOption>
                    val sectionName = (v as TextView).text.toString()
                    // Each matching section triggers a scroll, so with duplicate labels the last
                    // match wins; section.id serves as the adapter position, with offset 0.
                    sectionLabels.forEach { section ->
                        if (section.label == sectionName) {
                            (leadListView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                section.id,
                                0
                            )
                        }
                    }
                }
                // Mode 0 consumes the touch.
                true
            }
            else -> {
                with(host as LeadProfileActivity) {
                    val ratingHolder = data as Ref.FloatRef

                    // The rating at ACTION_DOWN is saved, and the ACTION_UP check runs 10 ms
                    // later, after the RatingBar has handled the touch itself. For example, a bar
                    // at 3 tapped on 3 again stores 3 and reads 3, so it is reset to 0.
                    if (!isBrowseLimited) {
                        if (event?.action == MotionEvent.ACTION_DOWN)
                            ratingHolder.element = ratingBar().rating

                        if (event?.action == MotionEvent.ACTION_UP)
                            Handler(Looper.getMainLooper()).postDelayed(
                                Runnable {
                                    // Picking the same rating again clears it.
                                    if (ratingHolder.element == ratingBar().rating) ratingBar().rating = 0f
                                },
                                10)
                    }
                }
                // Returning false lets the RatingBar handle the same event and change its rating
                // before the delayed check runs.
                false
            }
        }
}
