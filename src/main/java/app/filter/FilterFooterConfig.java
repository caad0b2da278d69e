/*
 * Holds footer settings in loosely typed fields that serve two uses: filling a RadioGroup as a
 * segmented footer, and configuring a LetterDrawable through withLabel. populateFooter builds one
 * RadioButton per option in map order, styles each by its position through a FooterPainter and
 * checks the first one. It then reattaches the checked listener and, 350 ms later on the main
 * thread, runs a LeadScannerAction with this config and the group. Because withLabel puts a String
 * into context, populateFooter and the copy constructor need an instance that withLabel has not
 * changed.
 */
package app.filter;

import android.content.Context;
import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.avatar.LetterDrawable;
import app.util.ActivityResultParser;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerAction;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class FilterFooterConfig {

  // holds the Context, or the label once withLabel is used
  public Object context;
  public int normalColor;
  public int selectedColor;
  public int fixedColor;

  public int layoutId;
  public int buttonLayoutId;

  public Object options;
  // holds the checked listener, or the shape once withLabel is used
  public Object checkedListener;

  // LetterDrawable settings: background, text colour, width, height and text size (-1: from bounds)
  public int fillColor;
  public int footerStyle;
  public int strokeColor;
  public int accentColor;
  public int itemLayoutId;

  /**
   * Copies only the footer settings; the LetterDrawable fields start at 0. The casts throw
   * ClassCastException if the source has been through withLabel.
   */
  public FilterFooterConfig(FilterFooterConfig filterFooterConfig) {
    context = (Context) filterFooterConfig.context;
    normalColor = filterFooterConfig.normalColor;
    selectedColor = filterFooterConfig.selectedColor;
    fixedColor = filterFooterConfig.fixedColor;
    layoutId = filterFooterConfig.layoutId;
    buttonLayoutId = filterFooterConfig.buttonLayoutId;
    options = (Map) filterFooterConfig.options;
    checkedListener = (RadioGroup.OnCheckedChangeListener) filterFooterConfig.checkedListener;
  }

  /**
   * Overwrites the footer values so this object becomes the LetterDrawable's settings: the label
   * goes into context, a RectShape into checkedListener and a fixed value into normalColor.
   */
  public LetterDrawable withLabel(String label) {
    checkedListener = new RectShape();
    normalColor = 0xff888888;
    context = label;
    return new LetterDrawable(this);
  }

  public FilterFooterConfig() {
  }

  public void populateFooter(ViewGroup footerView, RadioGroup footerGroup) {
    var ctx = (Context) context;
    FooterPainter painter;
    // -1 means no fixed color: the selected color is used instead
    if (fixedColor == -1) {
      painter = ActivityResultParser.createPainter(
          layoutId, ctx, normalColor, selectedColor, selectedColor);
    } else {
      painter = ActivityResultParser.createPainter(
          layoutId, ctx, normalColor, selectedColor, fixedColor);
    }

    painter.paintFooter(footerView);

    // set buttons inside radio group
    footerGroup.removeAllViews();
    // Removing the listener first keeps the setChecked calls below from reaching it.
    footerGroup.setOnCheckedChangeListener(null);

    var isFirst = true;
    RadioButton previous = null;
    // options must be a Map with String keys; each value is cast to CharSequence for the button
    // text.
    var iter = ((Map<?, ?>) options).entrySet().iterator();
    while (iter.hasNext()) {
      var datum = iter.next();
      var key = (String) datum.getKey();
      // Leaving the loop still re-attaches the listener and schedules the delayed action.
      if (key.isEmpty()) {
        // Restyles the last added button, which got first or middle styling while entries
        // remained. No check is set here, because the first button was already checked when it was
        // added. Example: A followed by an empty key gives a single segment.
        if (previous != null) {
          if (footerGroup.getChildCount() == 1) {
            painter.styleSingle(previous);
          } else {
            painter.styleLast(previous);
          }
        }
        break; // an empty key ends the options
      }

      var radio = (RadioButton) ((LayoutInflater) ctx
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
          .inflate(buttonLayoutId, footerGroup, false);

      radio.setText((CharSequence) datum.getValue());

      // Inflating with footerGroup as root gives RadioGroup.LayoutParams; each button is as wide
      // as its content and as tall as the group.
      var params = (RadioGroup.LayoutParams) radio.getLayoutParams();
      params.width = RadioGroup.LayoutParams.WRAP_CONTENT;
      params.height = RadioGroup.LayoutParams.MATCH_PARENT;

      radio.setLayoutParams(params);
      var px = com.bumptech.glide.e_2.e(10F);
      radio.setPadding(px, px, px, px);

      radio.setTag(datum.getKey());

      footerGroup.addView(radio);
      previous = radio;

      if (isFirst) {
        isFirst = false;
        if (!iter.hasNext()) { // first was also last
          painter.styleSingle(radio);
          radio.setChecked(true);
        } else {
          painter.styleFirst(radio);
          radio.setChecked(true);
        }
      } else {
        if (!iter.hasNext()) {
          painter.styleLast(radio);
        } else {
          painter.styleMiddle(radio);
        }
      }
    }

    footerGroup.setOnCheckedChangeListener(
        (RadioGroup.OnCheckedChangeListener) checkedListener);

    // The subscription is not stored, so each call schedules its own delayed action.
    Completable
        .timer(350L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .subscribe(new LeadScannerAction(1, this, footerGroup));
  }
}
