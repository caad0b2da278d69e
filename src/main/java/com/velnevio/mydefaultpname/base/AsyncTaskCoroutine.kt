/*
 * Runs onPreExecute on the main dispatcher, then doInBackground on the IO dispatcher, then
 * onPostExecute with that result back on main, always in that order.
 */
package com.velnevio.mydefaultpname.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class AsyncTaskCoroutine {

    private var result: Any? = null

    fun execute(vararg input: Any?) {
        GlobalScope.launch(Dispatchers.Main) {
            onPreExecute()
            callAsync(*input)
        }
    }

    abstract fun onPreExecute()

    abstract fun onPostExecute(result: Any?)

    abstract fun doInBackground(vararg params: Any?): Any?

    private suspend fun callAsync(vararg input: Any?) {
        // await suspends until the background result is stored, so result is set before
        // onPostExecute is launched.
        GlobalScope.async(Dispatchers.IO) {
            result = doInBackground(*input)
        }.await()
        GlobalScope.launch(Dispatchers.Main) {
            onPostExecute(result)
        }
    }
}
