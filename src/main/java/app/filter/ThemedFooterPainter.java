/*
 * Draws the footer buttons as joined segments. Checked segments are filled with checkedColor and
 * unchecked ones with uncheckedColor, with outlines in checkedColor. The outer ends get rounded
 * corners from the radius tables, middle segments stay square, and a lone button is rounded on all
 * corners. The constructor sets none of the color, text or background fields, so the caller fills
 * them before styling.
 */
package app.filter;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.RadioButton;

public final class ThemedFooterPainter extends ContextWrapper implements FooterPainter {

  public int checkedColor;
  public int uncheckedColor;

  public ColorStateList textColors;
  public ColorDrawable footerBackground;

  /**
   * Holds four x and y pairs in GradientDrawable order: top-left, top-right, bottom-right,
   * bottom-left. Only the left corners are rounded here.
   */
  public static final float[] LEFT_RADII = {
      com.bumptech.glide.e_2.e(6f),
      com.bumptech.glide.e_2.e(6f),
      0,
      0,
      0,
      0,
      com.bumptech.glide.e_2.e(6f),
      com.bumptech.glide.e_2.e(6f)
  };

  /**
   * Rounds only the top-right and bottom-right pairs.
   */
  public static final float[] RIGHT_RADII = {
      0,
      0,
      com.bumptech.glide.e_2.e(6f),
      com.bumptech.glide.e_2.e(6f),
      com.bumptech.glide.e_2.e(6f),
      com.bumptech.glide.e_2.e(6f),
      0,
      0
  };

  /**
   * Rounds every corner, for a button that is both first and last.
   */
  public static final float[] ALL_RADII = {
      com.bumptech.glide.e_2.e(6f),
      com.bumptech.glide.e_2.e(6f),
      com.bumptech.glide.e_2.e(6f),
      com.bumptech.glide.e_2.e(6f),
      com.bumptech.glide.e_2.e(6f),
      com.bumptech.glide.e_2.e(6f),
      com.bumptech.glide.e_2.e(6f),
      com.bumptech.glide.e_2.e(6f)
  };

  public ThemedFooterPainter(Context context) {
    super(context);
  }

  /**
   * A two-stop gradient with the same color at both ends fills the shape with one solid color. The
   * outline has width e_2.e(1f) and takes the stroke color.
   */
  public static GradientDrawable buildBackground(float[] radii, int color, int stroke) {
    GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
        new int[]{color, color});

    bg.setStroke(com.bumptech.glide.e_2.e(1f), stroke);
    bg.setCornerRadii(radii);

    return bg;
  }

  @Override
  public void styleFirst(RadioButton radio) {
    var selector = new StateListDrawable();

    // Both states share the checkedColor outline, so only the fill changes when the button is
    // checked.
    var left = buildBackground(LEFT_RADII, checkedColor, checkedColor);

    selector.addState(new int[]{android.R.attr.state_checked}, left);

    var leftLight = buildBackground(LEFT_RADII, uncheckedColor, checkedColor);
    selector.addState(new int[]{-android.R.attr.state_checked}, leftLight);

    radio.setBackground(selector);
    radio.setTextColor(textColors);
  }

  @Override
  public void styleMiddle(RadioButton radio) {
    var selector = new StateListDrawable();

    // A checked middle segment is a plain ColorDrawable with no stroke or corners.
    var checkedColorDrawable = new ColorDrawable(checkedColor);
    selector.addState(new int[]{android.R.attr.state_checked}, checkedColorDrawable);

    var middle = new GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        new int[]{uncheckedColor, uncheckedColor}
    );
    middle.setStroke(com.bumptech.glide.e_2.e(1f), checkedColor);

    selector.addState(new int[]{-android.R.attr.state_checked}, middle);

    radio.setBackground(selector);
    radio.setTextColor(textColors);
  }

  @Override
  public void styleLast(RadioButton radio) {
    var selector = new StateListDrawable();

    var right = buildBackground(RIGHT_RADII, checkedColor, checkedColor);
    selector.addState(new int[]{android.R.attr.state_checked}, right);

    var rightLight = buildBackground(RIGHT_RADII, uncheckedColor, checkedColor);
    selector.addState(new int[]{-android.R.attr.state_checked}, rightLight);

    radio.setBackground(selector);
    radio.setTextColor(textColors);
  }

  @Override
  public void styleSingle(RadioButton radio) {
    // Unlike the other styles, this uses a single drawable with no state list, so the button shows
    // checkedColor whether or not it is checked.
    var allRound = buildBackground(ALL_RADII, checkedColor, checkedColor);

    radio.setBackground(allRound);
    radio.setTextColor(textColors);
  }

  @Override
  public void paintFooter(View view) {
    // A null footerBackground clears the view's background.
    view.setBackground(footerBackground);
  }
}
