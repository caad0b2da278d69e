/*
 * Adapts a lambda to a LiveData Observer, passing each changed value straight to callback.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings

import androidx.lifecycle.Observer

class CallbackObserver<T>(
    val kind: Int,
    val callback: (T) -> Unit
) : Observer<T> {

    /**
     * kind does not change the outcome: 0, 1, 2 and every other value make the same callback call.
     */
    override fun onChanged(title: T) {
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
