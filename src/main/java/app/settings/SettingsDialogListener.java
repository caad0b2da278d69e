/*
 * Handles a choice in one of two single-choice dialogs, picked by mode. Mode 0 sets the calendar
 * favourites option; any other mode sets the poster quality in the account details. The dialog is
 * dismissed after the choice in both modes.
 */
package app.settings;

import android.content.DialogInterface;

import app.callbacks.ActivityCallback;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.settings.SettingsActivity;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;
    public final int mode;

    public SettingsDialogListener(final SettingsActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.mode) {
            case 0 -> {
                //set option when click on an option
                int defaultSettingsOption = SettingsActivity.defaultSettingsOption;
                var activity = this.activity;
                // Choice 0 is stored and saved at once. Other choices need calendar read and write
                // permission, so the choice goes to an ActivityCallback passed along with the
                // permission request.
                if (which == 0) {
                    activity.getSettingsInfo2().setCalendarFavsOption(which);
                    activity.getSettingsInfo2().setCalendarOptionSet(true);
                    activity.settingsSaver.save(activity.getSettingsInfo2());
                    EventScribeApplication.settingsInfo = activity.getSettingsInfo2();
                } else {
                    //calendar access is needed for the other options
                    ActivityCallback callback = new ActivityCallback(activity, which, 4);
                    activity.requestPermissionsOrRun(new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"}, callback);
                }
                dialog.dismiss();
            }

            default -> {
                //set option when click on an option
                int defaultSettingsOption = SettingsActivity.defaultSettingsOption;
                var activity = this.activity;
                AccountDetails details = EventScribeApplication.getAccountDetails();
                // Choices 0, 1 and 2 map to "0800", "2400" and "3200". Any other index leaves the
                // quality unchanged, but the details are still saved and set again.
                if (which == 0) {
                    details.setPosterQuality("0800");
                } else if (which == 1) {
                    details.setPosterQuality("2400");
                } else if (which == 2) {
                    details.setPosterQuality("3200");
                }

                activity.primaryListener.save(details);
                EventScribeApplication.setAccountDetails(details);
                dialog.dismiss();
            }
        }
    }
}
