package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import androidx.lifecycle.Observer

/**
 * Adapts a plain lambda to LiveData's Observer for any value type.
 */
class FunctionObserver<F>(
    val kind: Int,
    val callback: (F) -> Unit,
) : Observer<F> {
    // Every kind forwards the value to the callback the same way.
    override fun onChanged(value: F) {
        callback(value)
    }
}
