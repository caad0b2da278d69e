/*
 * Backs an ExpandableListView with search results: headers gives the group order, each header is
 * cast to SectionConfig, and items maps each header to the List of that section's hits. Child
 * lookups go from header to map to list, so every header needs a List entry in items. getChildView
 * inflates the section's own layout and fills the title and subhead from rowText, which picks two
 * strings by the item's runtime type. Only activity, headers and items are read by the methods
 * here; the other fields are stored for use elsewhere.
 */
package com.velnevio.mydefaultpname.recycler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.SectionConfig;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import java.util.List;
import java.util.Map;

import app.feed.FeedAdapterConfig;
import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import content.ContentFactory;

/**
 * The universal search's results: one group per section header, its items as the children. Each
 * row shows the item's title and a subhead in the section's row layout.
 */
public final class UniversalSearchAdapter extends BaseExpandableListAdapter {
	public final Activity activity;
	public final List<?> headers;
	public final Map<?, ?> items;
	public final ImageLoaderManager imageLoader;
	public final Conference conference;
	public final DisplayOptions imageOptions;
	/** Opens a row's item. */
	public final ContentFactory itemActions;
	public final FeedAdapterConfig feedConfig;

	public UniversalSearchAdapter(Activity activity, List<?> headers, Map<?, ?> items, ImageLoaderManager imageLoader,
			Conference conference, DisplayOptions imageOptions, ContentFactory itemActions, FeedAdapterConfig feedConfig) {
		this.activity = activity;
		this.headers = headers;
		this.items = items;
		this.imageLoader = imageLoader;
		this.conference = conference;
		this.imageOptions = imageOptions;
		this.itemActions = itemActions;
		this.feedConfig = feedConfig;
	}

	@Override
	public int getGroupCount() {
		// A null headers list yields zero groups, so no other lookup is made.
		return headers == null ? 0 : headers.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The map value is cast to List; a header with no entry in items would make this lookup
		// fail.
		return ((List<?>) items.get(headers.get(groupPosition))).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return headers.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List<?>) items.get(headers.get(groupPosition))).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, so the same id can name a different item after the data changes,
		// which is why hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Headers only title their sections: every group is shown open.
		if (!isExpanded) {
			((ExpandableListView) parent).expandGroup(groupPosition);
		}
		// Group views can be recycled because every group uses the same built-in layout with one
		// text1 view.
		View view = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		// Every header must be a SectionConfig, since this cast has no fallback.
		SectionConfig section = (SectionConfig) getGroup(groupPosition);
		((TextView) view.findViewById(android.R.id.text1)).setText(section.title);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// The child's layout comes from its section, so rows in different sections can have
		// different views.
		SectionConfig section = (SectionConfig) getGroup(groupPosition);
		// Sections use different layouts, so a row is not reused across them.
		View view = activity.getLayoutInflater().inflate(section.layoutId, parent, false);
		// text[0] is the title and text[1] the subhead; either may be null.
		String[] text = rowText(getChild(groupPosition, childPosition));
		TextView title = view.findViewById(R.id.row_title_tv);
		TextView subhead = view.findViewById(R.id.row_subhead_tv);
		// A section's layout may lack either view; each is filled only when present.
		if (title != null) {
			title.setText(text[0]);
		}
		if (subhead != null) {
			subhead.setText(text[1]);
			// The subhead's visibility follows c_2.F applied to its text, the same test join uses,
			// so a subhead that fails it takes no space.
			subhead.setVisibility(com.bumptech.glide.c_2.F(text[1]) ? View.VISIBLE : View.GONE);
		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/** The title and subhead of a row's item. */
	public static String[] rowText(Object item) {
		// The instanceof checks run in this order and the first match wins, so a type listed later
		// never applies to an object that is also an earlier type; for example, PresentationData
		// yields its title and join(date, room).
		if (item instanceof PresentationData) {
			PresentationData p = (PresentationData) item;
			return new String[] {p.getTitle(), join(p.getDate(), p.getRoom())};
		} else if (item instanceof PresenterData) {
			PresenterData p = (PresenterData) item;
			return new String[] {p.getFulln(), p.getOrg()};
		} else if (item instanceof PosterData) {
			PosterData p = (PosterData) item;
			return new String[] {p.getPosterTitle(), p.getPosterNumber()};
		} else if (item instanceof BoothData) {
			BoothData b = (BoothData) item;
			return new String[] {b.getCompanyName(), b.getCompanyBoothNumber()};
		} else if (item instanceof AppUser) {
			AppUser u = (AppUser) item;
			// Person-like items share one pattern: the first and last names go through join for
			// the title and the organization or company becomes the subhead.
			return new String[] {join(u.getFirstName(), u.getLastName()), u.getOrganization()};
		} else if (item instanceof AttendeeData) {
			AttendeeData a = (AttendeeData) item;
			return new String[] {join(a.getFirstName(), a.getLastName()), a.getCompany()};
		} else if (item instanceof WhoData) {
			WhoData w = (WhoData) item;
			return new String[] {join(w.getWhoFN(), w.getWhoLN()), w.getWhoORG()};
		} else if (item instanceof DocumentData) {
			DocumentData d = (DocumentData) item;
			return new String[] {d.getTitle(), d.getGroup()};
		} else if (item instanceof TeamMember) {
			TeamMember t = (TeamMember) item;
			return new String[] {join(t.getFirstName(), t.getLastName()), t.getOrganization()};
		} else if (item instanceof BoothStaffItem) {
			BoothStaffItem s = (BoothStaffItem) item;
			return new String[] {join(s.getFirstName(), s.getLastName()), s.getCompany()};
		} else if (item instanceof FeedData) {
			FeedData f = (FeedData) item;
			return new String[] {join(f.getFirstName(), f.getLastName()), f.getText()};
		} else if (item instanceof LeadEntity) {
			LeadEntity l = (LeadEntity) item;
			return new String[] {join(l.getFn(), l.getLn()), l.getOrg()};
		} else if (item instanceof MoreInfoElement) {
			// MoreInfoElement rows carry only a title; the subhead is null.
			return new String[] {((MoreInfoElement) item).getTitle(), null};
		}
		// Any unlisted type shows String.valueOf(item), which is "null" for a null item, with no
		// subhead.
		return new String[] {String.valueOf(item), null};
	}

	/**
	 * If c_2.F(first) is false the result is second alone, possibly null; otherwise it is first,
	 * plus a space and second when c_2.F(second) is true.
	 */
	private static String join(String first, String second) {
		if (!com.bumptech.glide.c_2.F(first)) {
			return second;
		}
		return com.bumptech.glide.c_2.F(second) ? first + " " + second : first;
	}
}
