/*
 * Lists the distinct country, organization or state values of shared, named users in the current
 * event, with mode choosing the column, and turns a tapped value into a basic user filter limited
 * to that value. filterItems rebuilds the query, runs it through the AppUserStore behind the
 * loader and stores the sorted strings in values. createAdapter wraps that list, so it must run
 * after filterItems. onItemClick reads the tapped string back, asks the factory for a BASIC
 * filter, gives it an equality query on the same column and passes it to the listener.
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
import app.database.QueryParams;
import filters.ListFilter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AttributeUserFilter extends UserFilter {
	// 0 = country, 1 = organization, anything else = state
	public final int mode;
	/**
	 * Holds the attribute strings from the latest filterItems call in Collator order; it is null
	 * until that first call, and createAdapter hands whatever it holds to the adapter.
	 */
	public ArrayList values = null;

	public AttributeUserFilter(final UserFilterFactory factory, final Conference conference, final boolean bookmarked, final AccountRoles account, final int mode) {
		super(factory, conference, bookmarked, account);
		this.mode = mode;
	}

	@Override
	public List filterItems(final CharSequence constraint, final DataLoader loader, final boolean bookmarked) {
		// Starting from an empty query on every call drops the previous search and bookmark
		// conditions, and also any query installed through setQuery.
		query.clear();
        query.addEquals("appEventID", eventId);
		
		// Search field
		if (constraint != null) {
			// The search text is matched only against the column this mode lists, so typing
			// narrows the list of values; a null constraint lists every value.
			switch (mode) {
			case 0:
                query.addLike("country", constraint.toString());
				break;
			case 1:
                query.addLike("organization", constraint.toString());
				break;
			default:
                query.addLike("state", constraint.toString());
				break;
			}
		}
		
		// Bookmarked setting
		if (bookmarkedOnly) {
            query.addEquals("bookmarked", "1");
		}
    	
		// Return the sorted values of this filter's attribute
		final AppUserStore helper = (AppUserStore) loader;
		
		List<AppUser> results;
		// Each branch excludes empty values and users missing a first or last name, and requires
		// shareStatus 1 whatever the account. Grouping with distinct returns one user row per
		// value, and only that one column is read from it.
		switch (mode) {
		case 0:
            query.addNotEquals("country", "");
            query.addNotEquals("lastName", "");
            query.addNotEquals("firstName", "");
            query.addEquals("shareStatus", "1");
            query.groupBy("country");
            query.notNull("country");
            query.orderBy = "country COLLATE NOCASE";
            query.distinct = true;
			results = helper.findUsers(query);
			values = new ArrayList(results.size());
			for (final AppUser appUser : results) {
				values.add(appUser.getCountry());
			}
			break;
		case 1:
	        query.addNotEquals("organization", "");
	        query.addNotEquals("lastName", "");
	        query.addNotEquals("firstName", "");
            query.addEquals("shareStatus", "1");
	        query.groupBy("organization");
	        query.orderBy = "organization COLLATE NOCASE";
            query.distinct = true;
			results = helper.findUsers(query);
			values = new ArrayList(results.size());
			for (final AppUser appUser : results) {
				values.add(appUser.getOrganization());
			}
			break;
		default:
	        query.addNotEquals("state", "");
	        query.addNotEquals("lastName", "");
	        query.addNotEquals("firstName", "");
            query.addEquals("shareStatus", "1");
	        query.groupBy("state");
            query.notNull("state");
	        query.orderBy = "state COLLATE NOCASE";
            query.distinct = true;
			results = helper.findUsers(query);
			values = new ArrayList(results.size());
            for (final AppUser appUser : results) {
                values.add(appUser.getState());
            }
			break;
		}

		// The SQL order only ignores case; re-sorting with the default-locale Collator puts, under
		// an English locale, "Élan" beside "Elm" rather than after "Zeta".
		Collections.sort(values, Collator.getInstance());
		return values;
	}
	
	// Handle click in list
    @Override
	public void onItemClick(final Context context, final int position) {
        final ListFilter filter;
		switch (mode) {
		case 0:
			final String country = (String) adapter.getItem(position);
			filter = factory.createFilter(UserFilterFactory.BASIC);

            // This branch clears and reuses this filter's own query object, so the two filters
            // share one QueryParams and a later filterItems call here clears it.
            query.clear();
            query.addEquals("country", country);
			
			filter.setQuery(query);
			listener.onFilterSelected(filter);
			break;
		case 1:
			final String organization = (String) adapter.getItem(position);
			filter = factory.createFilter(UserFilterFactory.BASIC);
			
			// The organization branch builds a separate QueryParams, so this filter's query keeps
			// its conditions.
			final QueryParams organizationQuery = new QueryParams();
            organizationQuery.addEquals("organization", organization);
			
			filter.setQuery(organizationQuery);
			listener.onFilterSelected(filter);
			break;
		default:
			final String state = (String) adapter.getItem(position);
			filter = factory.createFilter(UserFilterFactory.BASIC);

            query.clear();
            query.addEquals("state", state);
			
			filter.setQuery(query);
			listener.onFilterSelected(filter);
			break;
		}
	}
    
	@Override
	public boolean hasBookmark() {
		return false;
	}
	
	/**
	 * Overrides the inherited result, which would be true for this class.
	 */
	@Override
	public boolean isEnabled() {
		return false;
	}
	
	@Override
	public ListAdapter createAdapter(final BaseActivity2 parent) {
		// values must already be filled by filterItems; onItemClick reads tapped items back
		// through this adapter field.
		adapter = new BoothIndexAdapter(parent, R.layout.menu_list_row, values);
		
		return adapter;
	}
}
