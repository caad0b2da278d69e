/*
 * Sets the colour of a view's GradientDrawable background on touch. On press it lowers the
 * colour's HSV value by a fifth, keeping hue, saturation and alpha; on release or cancel it sets
 * the colour back.
 */
package widget;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

/** Darkens a button's shape colour while it is pressed and restores it on release. */
public class ColorTouchListener implements View.OnTouchListener {

    public final int color;

    public ColorTouchListener(int color) {
        this.color = color;
    }

    public ColorTouchListener(String color) {
        // Color.parseColor throws IllegalArgumentException for text it does not recognise, so a
        // bad string fails when the listener is built.
        this(Color.parseColor(color));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Drawable background = v.getBackground();
        // Any other background, or none at all, is left as it is.
        if (background instanceof GradientDrawable) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                float[] hsv = new float[3];
                Color.colorToHSV(color, hsv);
                // Index 2 holds the HSV value (brightness), so 1.0 becomes 0.8 and 0.5 becomes
                // 0.4.
                hsv[2] *= 0.8f;
                ((GradientDrawable) background).setColor(Color.HSVToColor(Color.alpha(color), hsv));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                ((GradientDrawable) background).setColor(color);
            }
        }
        // Returning false lets the view's own touch handling, including its click, still run.
        return false;
    }
}
