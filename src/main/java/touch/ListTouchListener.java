package touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** Remembers whether the last touch on a list moved sideways, so a swipe is not taken as a tap. */
public final class ListTouchListener implements View.OnTouchListener {
	private float downX;
	public boolean swiped;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			swiped = false;
		} else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
			if (Math.abs(event.getX() - downX) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
				swiped = true;
			}
		}
		return false;
	}
}
