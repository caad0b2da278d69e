/*
 * Ignores the data and hides the view with GONE, so the view takes no space.
 */
package app.recycler;

import android.view.View;

public final class HiddenViewBinder implements ViewBinder {

  @Override
  public void bind(View view, Object data, int position) {}

  @Override
  public void bound(View view) {
    view.setVisibility(View.GONE);
  }
}
