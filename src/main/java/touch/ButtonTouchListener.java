package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a text button while it is pressed. The touch is not consumed, so the click still runs.
 */
public final class ButtonTouchListener implements View.OnTouchListener {
    public final int kind;

    public ButtonTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1f);
        }
        return false;
    }
}
