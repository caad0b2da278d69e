/*
 * Forwards each value this observer receives to the callback it holds.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import androidx.lifecycle.Observer

class FunctionObserver<T>(
    private val mode: Int,
    private val callback: (T?) -> Unit
) : Observer<T> {

    //region Override
    override fun onChanged(value: T) {
        // All three branches make the same call, so mode has no effect on the result.
        when (mode) {
            0 -> callback(value)
            1 -> callback(value)
            else -> callback(value)
        }
    }
    //endregion
}
