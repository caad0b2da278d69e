/*
 * Handles a button of a settings dialog, and the mode given at construction decides what happens;
 * the which argument is not read. In mode 1 the signed-in account's identifiers are packed into
 * WorkManager input data and a one-time AccountDeleteWorkService job is queued. In every mode the
 * dialog is then dismissed.
 */
package settingsview;

import android.content.DialogInterface;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDeleteWorkService;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.settings.SettingsActivity;

/** The settings screen's dialog buttons: 1 (Delete) requests the account's deletion, 0 (Ok) closes the dialog. */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final int mode;

    public ConfirmDialogListener(SettingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 1) {
            AccountDetails account = EventScribeApplication.getAccountDetails();
            // The worker receives exactly these four strings as its input, under the keys
            // accountID, accountKey, accountEventID and accountClientID.
            Data input = new Data.Builder()
                    .putString("accountID", account.getAccountID())
                    .putString("accountKey", account.getAccountKey())
                    .putString("accountEventID", account.getAccountEventID())
                    .putString("accountClientID", account.getAccountClientID())
                    .build();
            // enqueue() only schedules the job; the deletion runs later under WorkManager, and the
            // dialog closes without waiting for it.
            WorkManager.getInstance(activity).enqueue(
                    new OneTimeWorkRequest.Builder(AccountDeleteWorkService.class).setInputData(input).build());
        }
        dialog.dismiss();
    }
}
