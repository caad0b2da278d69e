/*
 * A ViewBinder whose methods do nothing; RowConfig puts one instance in every binder slot by
 * default.
 */
package app.recycler;

import android.view.View;

public final class NoOpViewBinder implements ViewBinder {

  @Override
  public void bind(View view, Object data, int position) {
    // do nothing
  }

  @Override
  public void bound(View view) {
    // do nothing
  }
}
