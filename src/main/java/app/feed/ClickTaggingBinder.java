/*
 * Wraps another view binder. On each bind it tags the view with its item and attaches the shared
 * click listener, then lets the delegate bind the same view, data and position; setup in bound
 * goes straight to the delegate.
 */
package app.feed;

import android.view.View;

import app.recycler.ImageViewBinder;
import app.recycler.ViewBinder;

public final class ClickTaggingBinder implements ViewBinder {

	public final View.OnClickListener clickListener;
	public final ViewBinder delegate;

	public ClickTaggingBinder(View.OnClickListener clickListener, ImageViewBinder delegate) {
		this.clickListener = clickListener;
		this.delegate = delegate;
	}

	@Override
	public final void bind(View view, Object data, int position) {
		// bind view
		view.setTag(data);
		view.setOnClickListener(clickListener);
		// call delegate
		delegate.bind(view, data, position);
	}

	@Override
	public void bound(View view) {
		// call delegate
		delegate.bound(view);
	}
}
