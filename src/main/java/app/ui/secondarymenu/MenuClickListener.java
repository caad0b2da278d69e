/*
 * Decorator for a menu button's click listener. Each tap is first reported to the WorkTracker
 * under the button's action code, then passed to the wrapped listener.
 */
package app.ui.secondarymenu;

import android.view.View;

import app.misc.shared.WorkTracker;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;

/** Reports the tap on a secondary-menu button, then runs the button's own listener. */
public final class MenuClickListener implements View.OnClickListener {
    public final SecondaryMenuButton button;
    public final WorkTracker tracker;
    public final View.OnClickListener listener;

    public MenuClickListener(SecondaryMenuButton button, WorkTracker tracker, View.OnClickListener listener) {
        this.button = button;
        this.tracker = tracker;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Tracking comes first, so the tap is recorded even if the wrapped listener throws. The
        // action is sent as text, so action 47 is tracked as "47".
        tracker.trackEvent(String.valueOf(button.getAction()), "ItemTapped");
        listener.onClick(view);
    }
}
