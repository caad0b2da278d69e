package callbacks;

import android.content.Intent;
import android.net.Uri;

import com.velnevio.mydefaultpname.documents.StoragePermissionClickListener;

/**
 * Runs once the requested permissions are granted. Kind 18: the document asset's stored PDF
 * (StoragePermissionClickListener's file) opens in whichever app views PDFs, then the tap is
 * recorded.
 */
public final class PermissionCallback implements permissions.PermissionCallback {
    public final Object target;
    public final int kind;

    public PermissionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGranted() {
        if (kind == 18) {
            StoragePermissionClickListener listener = (StoragePermissionClickListener) target;
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(Uri.fromFile(listener.file), "application/pdf");
            listener.activity.startActivity(pdfIntent);
            listener.activity.getVelriVikHelper().trackEvent(listener.asset.getTrackerId(), "ItemTapped");
        }
    }
}
