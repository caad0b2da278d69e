/*
 * Lists the users of the current event that match a search text and bookmark setting, and builds a
 * sectioned adapter with one section per last-name initial. filterItems edits the long-lived query
 * in place, adding or removing its bookmark and search conditions, then fetches and sorts users
 * through the AppUserStore behind the loader. createAdapter groups the stored users, so it must
 * follow filterItems. The query is not cleared between calls, so conditions installed through
 * setQuery, such as a country picked in an attribute filter, stay in force. onItemClick opens the
 * tapped user.
 */
package app.userfilter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountRoles;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserComparator;
import com.velnevio.mydefaultpname.appusers.AppUserSectionAdapter;
import com.velnevio.mydefaultpname.appusers.AppUserSectionIndex;
import com.velnevio.mydefaultpname.appusers.AppUserStore;
import com.velnevio.mydefaultpname.base.BaseActivity2;
import com.velnevio.mydefaultpname.conference.Conference;

import app.database.DataLoader;
import app.database.QueryParams;
import filters.FilterListener;
import filters.ListFilter;
import imagecache.CacheFactory;
import app.imageoptions.DisplayOptions;
import navigation.PresentationNavigator;
import presentation.adapters.BaseThumbnailAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UserFilter implements ListFilter {
	public final UserFilterFactory factory;
	public final boolean bookmarkedOnly;
	public final AccountRoles account;
	public Conference conference = null;
	public String eventId = null;
	public BaseThumbnailAdapter adapter = null;
	public FilterListener listener = null;
	public QueryParams query = new QueryParams();
	/**
	 * Result of the last filterItems call; null before it, and createAdapter copies it into the
	 * section index.
	 */
	public List<AppUser> users = null;

    /**
     * Built once in the constructor and given to every section adapter, so all sections draw
     * thumbnails with the same options.
     */
    public final DisplayOptions imageOptions;

    public UserFilter(final UserFilterFactory factory, final Conference conference, final boolean bookmarked, final AccountRoles account) {
        final com.nostra13.universalimageloader.core.c_2 builder = new com.nostra13.universalimageloader.core.c_2();
        builder.i = true;
        builder.h = true;
        builder.g = true;
        final DisplayOptions displayOptions = new DisplayOptions();
        displayOptions.options = new com.nostra13.universalimageloader.core.c_2(builder);
        imageOptions = displayOptions;
        this.factory = factory;
		this.conference = conference;
    	bookmarkedOnly = bookmarked;
    	this.account = account;
	}

	@Override
	public final void reset() {
		query.clear();
		listener = null;
	}

	@Override
	public boolean isEnabled() {
		// Only CityUserFilter is excluded here; subclasses can still override, as
		// AttributeUserFilter does.
		return !(this instanceof CityUserFilter);
	}

	@Override
	public final String getTitle() {
		throw null;
	}
	
	// Replace the query this filter runs
	@Override
	public final void setQuery(final QueryParams query) {
		// The given object itself is kept, so later in-place edits by filterItems also change the
		// caller's QueryParams.
		this.query = query;
	}

	@Override
	public List filterItems(final CharSequence constraint, final DataLoader loader, final boolean bookmarked) {
		// Bookmarked setting
		if (bookmarked || bookmarkedOnly) {
            // Either the argument or bookmarkedOnly turns the condition on; otherwise it is
            // removed by key, because the query carries over from earlier calls.
            query.addEquals("bookmarked", "1");
        } else {
			((HashMap) query.equalConditions).remove("bookmarked");
		}
    	
		// Search field
		if (com.bumptech.glide.c_2.F(constraint)) {
			final String search = constraint.toString();
            query.addLike("firstName", search);
            query.addLike("lastName", search);
            query.addLike("organization", search);
            query.addLike("city", search);
            query.addLike("state", search);
            query.addLike("country", search);
		} else {
			((HashMap) query.likeConditions).remove("firstName");
			((HashMap) query.likeConditions).remove("lastName");
			((HashMap) query.likeConditions).remove("organization");
			((HashMap) query.likeConditions).remove("city");
			((HashMap) query.likeConditions).remove("state");
			((HashMap) query.likeConditions).remove("country");
		}
   
		// Event Identifier
        query.addEquals("appEventID", eventId);
        // Ordering and the name checks are set on every call, so users with an empty first or last
        // name are always excluded.
        query.orderBy = "lastName COLLATE NOCASE, firstName COLLATE NOCASE";
        query.addNotEquals("lastName", "");
        query.addNotEquals("firstName", "");
		// Full-access accounts also see users whose shareStatus is not 1.
		if (!account.hasFullAccess()) {
            query.addEquals("shareStatus", "1");
		}

		users = ((AppUserStore) loader).findUsers(query);
		// Replaces the store's case-insensitive order with a Collator-based sort through
		// AppUserComparator.
		final AppUserComparator comparator = new AppUserComparator(0);
		comparator.collator = Collator.getInstance();
		Collections.sort(users, comparator);
		return users;
	}
	
	// Handle click in list
    @Override
	public void onItemClick(final Context context, final int position) {
		// adapter is the section index built in createAdapter, so the position is resolved across
		// all sections and the item is cast to AppUser.
		final AppUser user = (AppUser) adapter.getItem(position);
		PresentationNavigator.openAppUser(context, user);
	}
    
	@Override
	public boolean hasBookmark() {
		return !bookmarkedOnly;
	}
	
	@Override
	public ListAdapter createAdapter(final BaseActivity2 parent) {
		final List<AppUser> items = this.users;

		final AppUserSectionIndex localUserIndex = new AppUserSectionIndex();
		localUserIndex.users = new ArrayList<AppUser>(items);
		
		localUserIndex.imageCache = CacheFactory.create(0);
		localUserIndex.headerAdapter = new ArrayAdapter<String>(parent, R.layout.list_header_dark);

		// Group users into sections by the first letter of their last name
		for (int i = 0; i < localUserIndex.users.size(); i++) {
			// An empty last name falls under "@"; otherwise the upper-cased first character is the
			// key, so "smith" and "Stone" both land in section "S".
			String firstLetter = "@";
			if ((((AppUser) localUserIndex.users.get(i)).getLastName()).length() >= 1) {
				firstLetter = ((AppUser) localUserIndex.users.get(i)).getLastName().substring(0, 1).toUpperCase().toUpperCase();
			}
			if (!localUserIndex.sections.containsKey(firstLetter)) {
				ArrayList<AppUser> tempUserList = new ArrayList<AppUser>();
				tempUserList.add((AppUser) localUserIndex.users.get(i));
				localUserIndex.sections.put(firstLetter, tempUserList);
			} else {
				((List) localUserIndex.sections.get(firstLetter)).add(localUserIndex.users.get(i));
			}
		}

    	AppUserSectionAdapter tempAdapter;
		
		// Create an adapter for each section
	    List<String> keys = new ArrayList<String>(localUserIndex.sections.keySet());
	    for (String key:keys) {
	        List tempList = (List) localUserIndex.sections.get(key);

            tempAdapter = new AppUserSectionAdapter(parent, R.layout.booth_search_list);

            tempAdapter.users = tempList;
            tempAdapter.imageCache = localUserIndex.imageCache;
            tempAdapter.configInfo = EventScribeApplication.getConfigInfo();

            tempAdapter.displayOptions = imageOptions;
            tempAdapter.conference = conference;
	    	    	
	        localUserIndex.addSection(key, tempAdapter);
	    }
	    
	    // Storing the index as adapter is what lets onItemClick resolve a tapped position.
	    adapter = localUserIndex;
	    
	    final List<AppUser> thisUsers = new ArrayList<AppUser>(localUserIndex.users);

	    return localUserIndex;
	}

	@Override
	public final void setListener(final FilterListener listener) {
		this.listener = listener;
	}
}
