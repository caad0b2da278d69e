/*
 * Implements FooterPainter with empty methods, so a footer painted with it keeps the backgrounds
 * and text colors from its inflated layouts.
 */
package app.filter;

import android.view.View;
import android.widget.RadioButton;

public final class NoOpFooterPainter implements FooterPainter {

  @Override
  public void styleFirst(RadioButton radioButton) {}

  @Override
  public void styleLast(RadioButton radioButton) {}

  @Override
  public void styleSingle(RadioButton radioButton) {}

  @Override
  public void styleMiddle(RadioButton radioButton) {}

  @Override
  public void paintFooter(View footerView) {}
}
