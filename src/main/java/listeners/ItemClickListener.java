package listeners;

import android.view.View;
import android.widget.AdapterView;

import touch.ListTouchListener;

/** Passes list taps on to the target, skipping those that ended a sideways swipe. */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
	public final int kind;
	public final AdapterView.OnItemClickListener target;
	public final ListTouchListener touch;

	public ItemClickListener(int kind, AdapterView.OnItemClickListener target, ListTouchListener touch) {
		this.kind = kind;
		this.target = target;
		this.touch = touch;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!touch.swiped) {
			target.onItemClick(parent, view, position, id);
		}
	}
}
