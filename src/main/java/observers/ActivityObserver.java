package observers;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.badges.QRBadgeResponse;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;

/**
 * Shows the outcome of a badge submission on the scanner screen and resumes scanning. A null
 * response means the submission failed.
 */
public final class ActivityObserver implements Observer<QRBadgeResponse> {
    public final SimpleScannerActivity activity;
    public final int kind;

    public ActivityObserver(SimpleScannerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(QRBadgeResponse response) {
        activity.progressBar.setVisibility(View.GONE);
        String message = response == null ? activity.getString(R.string.error_connecting_to_server)
                : response.getTransactionMessage();
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        activity.scannerView.resumeCameraPreview(activity);
    }
}
