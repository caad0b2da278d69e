/*
 * Wraps another ViewBinder for TextViews. bind passes straight through, and bound sets the text
 * color before calling the delegate's bound.
 */
package app.recycler;

import android.view.View;
import android.widget.TextView;

public final class ColoredTextBinder implements ViewBinder {

  public final ViewBinder delegate;
  public final int textColor;

  public ColoredTextBinder(ViewBinder delegate, int textColor) {
    this.delegate = delegate;
    this.textColor = textColor;
  }

  @Override
  public void bind(View view, Object data, int position) {
    var typed = (TextView) view;
    delegate.bind(typed, data, position);
  }

  @Override
  public void bound(View view) {
    var typed = (TextView) view;
    // The delegate's bound runs after this, so any color it sets replaces this one.
    typed.setTextColor(textColor);
    delegate.bound(typed);
  }
}
