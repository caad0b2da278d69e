/*
 * Wraps another binder for ImageViews. bind passes the value through unchanged, and bound sets the
 * placeholder through BitmapScaler before calling the delegate's bound.
 */
package app.recycler;

import android.view.View;
import android.widget.ImageView;

import imaging.BitmapScaler;

public final class ImageViewBinder implements ViewBinder {

  public final ViewBinder delegate;
  public final int placeholderResId;

  /**
   * The parameter accepts only a NoOpViewBinder, while the field holds it as a general ViewBinder.
   */
  public ImageViewBinder(NoOpViewBinder delegate, int placeholderResId) {
    this.delegate = delegate;
    this.placeholderResId = placeholderResId;
  }

  @Override
  public void bind(View view, Object uri, int position) {
    var typed = (ImageView) view;
    delegate.bind(
        typed,
        uri,
        position
    );
  }

  @Override
  public void bound(View view) {
    var typed = (ImageView) view;
    BitmapScaler.setPlaceholder(typed, placeholderResId);
    delegate.bound(typed);
  }
}
