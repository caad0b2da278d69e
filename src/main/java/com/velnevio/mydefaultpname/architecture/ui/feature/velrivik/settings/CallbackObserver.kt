package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings

import androidx.lifecycle.Observer

/**
 * Every kind passes the value to callback unchanged, so kind never alters behavior.
 */
class CallbackObserver(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(title: Any?) {
        when (kind) {
            0 -> {
                callback(title)
            }

            1 -> {
                callback(title)
            }

            2 -> {
                callback(title)
            }

            else -> {
                callback(title)
            }
        }
    }
}
