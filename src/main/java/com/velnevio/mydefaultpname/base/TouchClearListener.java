/*
 * Empties an EditText when a finger lifts over the drawable at its right edge, and lets every
 * other touch pass on.
 */
package com.velnevio.mydefaultpname.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** Clears the search field when its right-hand (clear) icon is tapped. */
final class TouchClearListener implements View.OnTouchListener {
    private final EditText field;

    TouchClearListener(EditText field, int kind) {
        this.field = field;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable. With width 400 and total right
        // padding 60, a lift at x 340 or more clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP
                && field.getCompoundDrawables()[2] != null
                && event.getX() >= field.getWidth() - field.getTotalPaddingRight()) {
            field.setText("");
            // True consumes the event; false leaves it to the field's own touch handling.
            return true;
        }
        return false;
    }
}
