// Stands in for androidx.activity.result.ActivityResult: wraps a real result.
package androidx.activity.result;

import android.content.Intent;

public final class a_2 {

    public final ActivityResult a;
    public final int b;
    public final Intent c;

    public a_2(ActivityResult result) {
        a = result;
        b = result.getResultCode();
        c = result.getData();
    }
}
