package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** A dialog with a title and a content view that holds its own buttons. */
public final class AlertDialogBuilder {
    public final AlertDialog dialog;

    public AlertDialogBuilder(Context context, String title, View content) {
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(content).create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
