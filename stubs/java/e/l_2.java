// Stands in for appcompat's AlertDialog.
package e;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class l_2 extends AlertDialog {
    public l_2(Context context) {
        super(context);
    }
}
