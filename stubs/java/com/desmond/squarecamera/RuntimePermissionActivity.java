// Stand-in for SquareCamera's RuntimePermissionActivity (the library is not served): the screen that asks for
// the camera permission and answers its caller with the result.
package com.desmond.squarecamera;

import android.app.Activity;

public class RuntimePermissionActivity extends Activity {

    /** Request code of the permission request. */
    public static final int F = 1;

    /** Answers the caller: granted or not, and closes. */
    public void B(boolean granted) {
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
