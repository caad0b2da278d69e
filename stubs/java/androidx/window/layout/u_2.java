// Stands in for androidx.window.layout.WindowBackend.
package androidx.window.layout;

import android.app.Activity;

import androidx.activity.l_2;

public interface u_2 {

    void a(Activity activity, y_2 executor, l_2 callback);

    void b(l_2 callback);
}
