package com.velnevio.mydefaultpname.presentations

import app.countries.LeadLocalDataSourceB
import java.util.concurrent.Callable

/** Reads a list from a local source off the main thread: kind 5 the country names. */
class DispatchCallable(val source: Any, val kind: Int) : Callable<ArrayList<String>> {
    override fun call(): ArrayList<String> = (source as LeadLocalDataSourceB).getCountries()
}
