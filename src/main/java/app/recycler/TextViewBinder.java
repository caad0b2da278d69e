/*
 * Binds a String to a TextView and limits it to two lines; bound does nothing.
 */
package app.recycler;

import android.view.View;
import android.widget.TextView;

public final class TextViewBinder implements ViewBinder {

  @Override
  public void bind(View view, Object data, int position) {
    var typed = (TextView) view;
    // data must be a String or null, or the cast fails.
    typed.setText((String) data);
    typed.setMaxLines(2);
  }

  @Override
  public void bound(View view) {
    var typed = (TextView) view;
  }
}
