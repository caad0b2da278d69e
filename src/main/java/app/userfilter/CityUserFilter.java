/*
 * Lists the distinct city values of shared, named users in the current event and turns a tapped
 * city into a basic user filter for that city. filterItems rebuilds the query and stores the
 * Collator-sorted cities. createAdapter wraps that list, so it must run after filterItems.
 * onItemClick sends the listener a BASIC filter holding an equality query on city.
 */
package app.userfilter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountRoles;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserStore;
import com.velnevio.mydefaultpname.base.BaseActivity2;
import com.velnevio.mydefaultpname.conference.Conference;

import app.booths.BoothIndexAdapter;
import app.database.DataLoader;
import filters.ListFilter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CityUserFilter extends UserFilter {
	/**
	 * Null until filterItems runs; each call replaces it with a new list.
	 */
	public ArrayList cities = null;

	public CityUserFilter(final UserFilterFactory factory, final Conference conference, final boolean bookmarked, final AccountRoles account) {
		super(factory, conference, bookmarked, account);
	}

	@Override
	public List filterItems(final CharSequence constraint, final DataLoader loader, final boolean bookmarked) {
		query.clear();
    	
		// Event Identifier
        query.addEquals("appEventID", eventId);

		// Search field
		if (constraint != null) {
            query.addLike("city", constraint.toString());
		}
		
		// Bookmarked setting
		if (bookmarkedOnly) {
            query.addEquals("bookmarked", "1");
		}
    	
		// Return the sorted cities
        query.addNotEquals("city", "");
        // Grouping on city with distinct yields one row per city; empty cities and users without
        // both names are left out.
        query.groupBy("city");
        query.addNotEquals("lastName", "");
        query.addNotEquals("firstName", "");
        query.addEquals("shareStatus", "1");
        query.orderBy = "city COLLATE NOCASE";
        query.distinct = true;
		final List<AppUser> results = ((AppUserStore) loader).findUsers(query);
		cities = new ArrayList(results.size());
		for (final AppUser appUser : results) {
			cities.add(appUser.getCity());
		}
		// Turns the case-insensitive SQL order into locale-aware order.
		Collections.sort(cities, Collator.getInstance());
		
		return cities;
	}
	
	// Handle click in list
    @Override
	public void onItemClick(final Context context, final int position) {
		final String city = (String) adapter.getItem(position);
		final ListFilter filter = factory.createFilter(UserFilterFactory.BASIC);

        // Clears and reuses this filter's own query, so the new filter and this one share the same
        // object.
        query.clear();
        query.addEquals("city", city);
		
		filter.setQuery(query);
		listener.onFilterSelected(filter);
   
	}
    
	@Override
	public boolean hasBookmark() {
		// No bookmark toggle is offered, and UserFilter.isEnabled reports this class as disabled.
		return false;
	}
	
	@Override
	public ListAdapter createAdapter(final BaseActivity2 parent) {
		adapter = new BoothIndexAdapter(parent, R.layout.menu_list_row, cities);
		return adapter;
	}
}
