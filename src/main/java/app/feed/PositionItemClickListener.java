/*
 * Adapter item click listener that carries a fixed position given at construction;
 * FeedAdapterConfig installs one with position 0 as its default item click listener.
 */
package app.feed;

import android.view.View;
import android.widget.AdapterView;

public final class PositionItemClickListener implements AdapterView.OnItemClickListener {

	public final int position;

	public PositionItemClickListener(int i) {
		super();
		position = i;
	}

	private final void ignoreItemClick(AdapterView adapterView, View view, int itemPosition, long j) {
	}

	private final void ignoreOtherItemClick(AdapterView adapterView, View view, int itemPosition, long j) {
	}

	// Item clicks are ignored
	@Override
	public final void onItemClick(AdapterView adapterView, View view, int itemPosition, long j) {
		int position = this.position;
	}
}
