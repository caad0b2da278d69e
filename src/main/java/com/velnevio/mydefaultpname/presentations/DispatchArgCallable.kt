package com.velnevio.mydefaultpname.presentations

import app.countries.LeadLocalDataSourceB
import java.util.concurrent.Callable

/** Reads a list for [argument] from a local source off the main thread: kind 9 a country's states. */
class DispatchArgCallable(val kind: Int, val source: Any, val argument: String) : Callable<List<String>> {
    override fun call(): List<String> = (source as LeadLocalDataSourceB).getStates(argument)
}
