/*
 * Two-step binding: bind fills a view from data and its position, and bound adjusts the view
 * without data.
 */
package app.recycler;

import android.view.View;

public interface ViewBinder {

  void bind(View view, Object data, int position);

  void bound(View view);
}
