package app.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch feedback for an enabled menu button (kind 1): dimmed while pressed. The touch is not
 * consumed, so the click still fires.
 */
public final class DisabledTouchListener implements View.OnTouchListener {
    public final int kind;

    public DisabledTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5F);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0F);
                break;
            default:
                break;
        }
        return false;
    }
}
