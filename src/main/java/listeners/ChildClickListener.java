/*
 * Opens the tapped child row of a universal search list. It looks up the row's item through the
 * list's adapter and hands it to the adapter's item actions, together with the activity.
 */
package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.recycler.UniversalSearchAdapter;

/** Kind 1: a universal search row opens its item. */
public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
	public final Activity activity;
	public final int kind;

	public ChildClickListener(Activity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The list's adapter must be a UniversalSearchAdapter, or this cast throws. The kind field
		// is not read anywhere here.
		UniversalSearchAdapter adapter = (UniversalSearchAdapter) parent.getExpandableListAdapter();
		adapter.itemActions.open(activity, adapter.getChild(groupPosition, childPosition));
		// Returning true reports the click as handled, so the list does no default handling of its
		// own.
		return true;
	}
}
