package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import androidx.lifecycle.Observer

// handlerIndex tells which screen observes; every screen forwards the value the same way
class FunctionObserver<T>(val handlerIndex: Int, val process: (T) -> Unit) : Observer<T> {
    /**
     * Each value goes straight to process. LiveData calls this on the main thread.
     */
    override fun onChanged(value: T) {
        this.process(value)
    }
}
