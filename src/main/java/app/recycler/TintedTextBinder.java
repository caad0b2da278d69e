/*
 * Wraps a TextViewBinder. bind passes straight through, and bound sets the text color and then
 * calls the delegate's bound.
 */
package app.recycler;

import android.view.View;
import android.widget.TextView;

public final class TintedTextBinder implements ViewBinder {

  public final TextViewBinder delegate;
  public final int textColor;

  public TintedTextBinder(TextViewBinder delegate, int textColor) {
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
    // TextViewBinder.bound changes nothing, so this color stays.
    typed.setTextColor(textColor);
    delegate.bound(typed);
  }
}
