/*
 * Collects the settings that a FilterFooter copies in its constructor. The constructor reads the
 * default normal and selected colors from resources. The layout ids default to the standard footer
 * layouts, lines defaults to 1, and fixedColor stays 0 unless set.
 */
package app.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.velnevio.CASevents.R;

import java.util.Map;

public final class FilterFooterBuilder {

  public final Context context;
  public int normalColor;
  public int selectedColor;
  public int fixedColor;
  public int groupLayoutId = R.layout.filter_footer_group;
  public int buttonLayoutId = R.layout.filter_footer_radio_button;
  public ViewGroup container;
  public View anchorView;
  public Map<String, String> options;
  public RadioGroup.OnCheckedChangeListener checkedListener;
  /**
   * While this is null, FilterFooter checks its first button.
   */
  public String selectedValue = null;
  public int lines = 1;

  public FilterFooterBuilder(Context context) {
    this.context = context;
    normalColor = context.getResources().getColor(R.color.ios_actionbar_button);
    selectedColor = context.getResources().getColor(R.color.actionbar_background);
  }

  /**
   * The string is parsed only when the c_2.F check passes. A string that Color.parseColor rejects
   * leaves the previous color in place.
   */
  public void setSelectedColor(String selectedColor) {
    if (com.bumptech.glide.c_2.F(selectedColor)) {
      try {
        this.selectedColor = Color.parseColor(selectedColor);
      } catch (IllegalArgumentException e) {
        // keep the current color
      }
    }
  }

  public void setNormalColor(String normalColor) {
    if (com.bumptech.glide.c_2.F(normalColor)) {
      try {
        this.normalColor = Color.parseColor(normalColor);
      } catch (IllegalArgumentException e) {
        // keep the current color
      }
    }
  }
}
