// Stands in for Material's Snackbar action click wrapper: runs the action, then dismisses the bar.
package snackbar;

import android.view.View;

public final class ActionDismissListener implements View.OnClickListener {
    private final BottomBar bar;
    private final View.OnClickListener action;

    public ActionDismissListener(BottomBar bar, View.OnClickListener action) {
        this.bar = bar;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.onClick(view);
        bar.dismiss();
    }
}
