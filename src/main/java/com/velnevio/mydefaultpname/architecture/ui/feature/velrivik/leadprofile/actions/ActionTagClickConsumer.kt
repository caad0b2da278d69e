/*
 * Routes RxJava values to one of two screens by mode: mode 0 treats each value as an Int tag id
 * for a LeadActionsActivity, and any other mode treats it as a Resource<HomeScreenGrid> for an
 * LmsHomeViewModel.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.view.View
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeViewModel
import io.reactivex.rxjava3.functions.Consumer
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import resource.Resource

/**
 * target must match mode: a LeadActionsActivity for 0 and an LmsHomeViewModel otherwise. A
 * mismatched target, or a value of the wrong type, throws ClassCastException inside accept.
 */
class ActionTagClickConsumer(
    val target: Any,
    val mode: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                val tag = t as Int

                // Toggles the tag and shows the save button while any tag is selected
                with(target as LeadActionsActivity) {
                    if (tagList.contains(tag)) {
                        tagList.remove(tag)
                    } else {
                        tagList.add(tag)
                    }
                    if (tagList.isNotEmpty()) saveButton.visibility = View.VISIBLE else saveButton.visibility = View.GONE
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val resource = t as Resource<HomeScreenGrid>
                with (target as LmsHomeViewModel) {
                    this.screenData.value = resource
                }
            }
        }
    }
}
