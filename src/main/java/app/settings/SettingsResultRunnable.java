/*
 * Runs one of several UI reactions on the settings screen, chosen by mode. Modes 0 and 1 report
 * the success or failure of an account update. Mode 2 and every other mode close the dialog
 * fragment and report success or a download error.
 */
package app.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.settings.SettingsActivity;

public final class SettingsResultRunnable implements Runnable {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsResultRunnable(final SettingsActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        var activity = this.activity;
        switch (mode) {
            case 0 -> {
                var dialog1 = activity.progressDialog5;
                // The message shows only while the progress dialog is visible. If the dialog was
                // never created or is already hidden, nothing happens.
                if (dialog1 != null && dialog1.isVisible()) {
                    activity.progressDialog5.dismiss();
                    activity.showAlertDialog(activity.getString(R.string.account_management), activity.getString(R.string.account_has_been_updated));
                }
            }

            case 1 -> {
                var dialog2 = activity.progressDialog5;
                if (dialog2 != null && dialog2.isVisible()) {
                    activity.progressDialog5.dismiss();
                    activity.showPopup(activity.getString(R.string.account_update_failed));
                }
            }

            case 2 -> {

                //dismiss dialog
                int defaultSettingsOption = SettingsActivity.defaultSettingsOption;
                // Looks up the fragment tagged "dialog" through u().x. If none exists, only the
                // message is shown. The fragment must be a DialogFragment, or the cast throws.
                Fragment dialog = this.activity.u().x("dialog");
                if (dialog != null) {
                    DialogFragment dialogFragment = (DialogFragment) dialog;
                    dialogFragment.dismiss();
                }

                //show message
                com.bumptech.glide.d_2.K(this.activity, this.activity.getString(R.string.success));
            }

            // Every mode other than 0, 1 and 2 takes this branch.
            default -> {
                //dismiss dialog
                int defaultSettingsOption = SettingsActivity.defaultSettingsOption;
                Fragment dialog = this.activity.u().x("dialog");
                if (dialog != null) {
                    DialogFragment dialogFragment = (DialogFragment) dialog;
                    dialogFragment.dismiss();
                }

                //show message
                com.bumptech.glide.d_2.K(this.activity, this.activity.getString(R.string.downloading_error));

            }
        }
    }
}
