/*
 * Styles a footer container and its radio buttons by position: first, middle, last or only.
 */
package app.filter;

import android.view.View;
import android.widget.RadioButton;

public interface FooterPainter {

  void paintFooter(View v);

  void styleFirst(RadioButton v);

  void styleMiddle(RadioButton v);

  void styleLast(RadioButton v);

  void styleSingle(RadioButton v);

}
