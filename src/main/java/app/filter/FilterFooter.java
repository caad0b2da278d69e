/*
 * Builds a row of radio buttons, one per option, pinned to the bottom of a parent RelativeLayout.
 * The constructor copies a FilterFooterBuilder into fields. attach() inflates and adds the group,
 * moves the optional anchor view above it, then calls populateButtons. populateButtons creates the
 * buttons in the options map's order, styles each by its position through a FooterPainter, and
 * checks the one matching selectedValue.
 */
package app.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import app.util.ActivityResultParser;

import com.velnevio.CASevents.R;

import java.util.Map;

public final class FilterFooter {

  public final Context context;
  public final int normalColor;
  public final int selectedColor;
  public final int fixedColor;

  public final int layoutId;
  public final int buttonLayoutId;
  public final ViewGroup parent;
  public final View anchorView;
  public final Map<String, String> options;
  /**
   * Null until attach() runs.
   */
  public ViewGroup footerView;
  public final RadioGroup.OnCheckedChangeListener checkedListener;
  public final String selectedValue;
  public final int lines;

  public FilterFooter(FilterFooterBuilder filterFooterConfig) {
    context = filterFooterConfig.context;
    normalColor = filterFooterConfig.normalColor;
    selectedColor = filterFooterConfig.selectedColor;
    fixedColor = filterFooterConfig.fixedColor;
    layoutId = filterFooterConfig.groupLayoutId;
    buttonLayoutId = filterFooterConfig.buttonLayoutId;
    parent = filterFooterConfig.container;
    anchorView = filterFooterConfig.anchorView;
    options = filterFooterConfig.options;
    checkedListener = filterFooterConfig.checkedListener;
    selectedValue = filterFooterConfig.selectedValue;
    lines = filterFooterConfig.lines;
  }

  public void attach() {
    footerView = (ViewGroup) ((LayoutInflater) context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE)).inflate(
        layoutId, null
    );

    // The group layout must contain a RadioGroup with id footer_filter_group; otherwise
    // findViewById returns null and populateButtons fails on it.
    var footerGroup = (RadioGroup) footerView.findViewById(R.id.footer_filter_group);

    var params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

    parent.addView(footerView, params);

    if (anchorView != null) {
      // The anchor must already hold RelativeLayout.LayoutParams, and the ABOVE rule refers to the
      // footer's id.
      var anchorViewParams = (RelativeLayout.LayoutParams) anchorView.getLayoutParams();
      anchorViewParams.addRule(RelativeLayout.ABOVE, footerView.getId());
      anchorView.setLayoutParams(anchorViewParams);
    }

    populateButtons(footerView, footerGroup);
  }

  public void populateButtons(ViewGroup footerView, RadioGroup footerGroup) {
    var inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    var painter = ActivityResultParser.createPainter(
        fixedColor, context, normalColor, selectedColor, selectedColor);

    painter.paintFooter(footerView);

    // set buttons inside radio group
    footerGroup.removeAllViews();
    // While the listener is removed, the setChecked calls below do not reach checkedListener; it
    // is set again after the loop.
    footerGroup.setOnCheckedChangeListener(null);

    var isFirst = true;
    RadioButton previous = null;
    var iter = options.entrySet().iterator();
    while (iter.hasNext()) {
      var datum = iter.next();
      var key = datum.getKey();
      // Entries after an empty key are never shown, and an empty first key leaves the group with
      // no buttons.
      if (key.isEmpty()) {
        // The button before the empty key is the last one shown; the listener is reattached below.
        if (previous != null) {
          // Example: options A, B and then an empty key style A as first and B as middle, since
          // more entries remained, and B is restyled here as last. With A alone before the empty
          // key, A becomes a single, checked segment.
          if (footerGroup.getChildCount() == 1) {
            painter.styleSingle(previous);
            previous.setChecked(true);
          } else {
            painter.styleLast(previous);
          }
        }
        break; // an empty key ends the options
      }

      var radio = (RadioButton) inflater
          .inflate(buttonLayoutId, footerGroup, false);

      radio.setText(datum.getValue());
      radio.setLines(lines);

      var res = context.getResources();
      var width = res.getDimension(R.dimen.footer_txt_width);
      // The width scales with label length from footer_txt_width. Under 7 characters takes 0.67 of
      // it; over 11 characters, or the 8-character label Activity, takes 1.45; 7 to 11 keeps the
      // base. With a base of 100, All gets 67 and Activity gets 145, and the int cast then
      // truncates.
      if (datum.getValue().length() < 7) {
        width = (float) (width * 0.67);
      } else if (datum.getValue().length() > 11 ||
          datum.getValue().equalsIgnoreCase("Activity")) {
        width = (float) (width * 1.45);
      }
      radio.setWidth((int) width);
      radio.setTag(datum.getKey());

      footerGroup.addView(radio);
      previous = radio;

      // The first button is checked only when selectedValue is null or when it is the only button.
      if (isFirst) {
        isFirst = false;
        if (!iter.hasNext()) { // first was also last
          painter.styleSingle(radio);
          radio.setChecked(true);
        } else {
          painter.styleFirst(radio);
          if (selectedValue == null) {
            radio.setChecked(true);
          }
        }
      } else {
        if (!iter.hasNext()) {
          painter.styleLast(radio);
        } else {
          painter.styleMiddle(radio);
        }
      }
      // selectedValue can match either an entry's label or its key. Checking a later button
      // unchecks the earlier one inside the RadioGroup.
      if (selectedValue != null && selectedValue.equals(datum.getValue())) {
        radio.setChecked(true);
      } else if (selectedValue != null && selectedValue.equals(datum.getKey())) {
        radio.setChecked(true);
      }
    }
    footerGroup.setOnCheckedChangeListener(checkedListener);
  }
}
