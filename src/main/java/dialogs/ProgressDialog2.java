package dialogs;

import android.app.Dialog;
import android.content.Context;

/** A plain dialog that screens fill with their own progress view. */
public class ProgressDialog2 extends Dialog {
    public ProgressDialog2(Context context) {
        super(context);
    }
}
