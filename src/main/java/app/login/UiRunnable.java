/*
 * Performs one of three UI actions for a screen, chosen by the code given to the constructor.
 */
package app.login;

import android.widget.Toast;

// Shared Runnables for activity.runOnUiThread.
public final class UiRunnable implements Runnable {
    public final int action;
    public final BaseScreen screen;

    public UiRunnable(BaseScreen baseScreen, int action) {
        this.action = action;
        this.screen = baseScreen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 shows a long database-error toast and finishes the activity, 1 calls showNoInternet,
        // and any other value, such as 2, calls onRefresh.
        switch (this.action) {
            case 0:
                Toast.makeText(this.screen.activity, "Error accessing database.", Toast.LENGTH_LONG).show();
                this.screen.activity.finish();
                return;
            case 1:
                this.screen.showNoInternet();
                return;
            default:
                this.screen.onRefresh();
                return;
        }
    }
}
