/*
 * Runs in two phases: doInBackground builds the name list off the main thread, and onPostExecute,
 * on the main thread, stores it on the activity, binds the spinner and picks which states to show.
 */
package com.velnevio.mydefaultpname.attendees

import android.os.AsyncTask
import android.widget.ArrayAdapter
import app.data.dao.TypedDaoProvider
import app.database.QueryParams
import com.bumptech.glide.c_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProfileLocations.Country

/**
 * Reads the stored countries off the main thread, then fills the country spinner (first entry
 * "Select a Country...") and shows the states of the account's country, or the bundled states.
 */
@Suppress("DEPRECATION")
class LoadStatesTask(val activity: AttendeeProfileActivity) : AsyncTask<Void, Void, ArrayList<String>>() {

    override fun doInBackground(vararg params: Void?): ArrayList<String> {
        val names = ArrayList<String>()
        // The placeholder takes index 0, so real countries start at index 1.
        names.add("Select a Country...")
        for (item in TypedDaoProvider(activity.applicationContext, 28).query(QueryParams())) {
            // Every queried row is cast to Country, so a row of any other type throws
            // ClassCastException.
            names.add((item as Country).getCountryName())
        }
        return names
    }

    override fun onPostExecute(names: ArrayList<String>) {
        activity.countries = names
        val adapter = ArrayAdapter(activity, R.layout.attendee_profile_spinner_textview, names)
        adapter.setDropDownViewResource(R.layout.state_spinner_dropdown_item)
        activity.countrySpinner.adapter = adapter
        val country = EventScribeApplication.getAccountDetails().accountShareCountry
        // indexOf above 0 skips the placeholder: a country at index 3 selects row 3, while an
        // absent one (-1) takes the else branch.
        if (c_2.F(country) && names.indexOf(country) > 0) {
            activity.countrySpinner.setSelection(names.indexOf(country))
            activity.country_et.setText(country)
            activity.showStates(activity.stateLookup(country), true)
        } else {
            // Without a match, the country field shows the placeholder text.
            activity.country_et.setText(names[0])
            activity.showStates(activity.states, false)
        }
    }
}
