// Stands in for androidx.window.layout.WindowInfoTracker.
package androidx.window.layout;

import android.app.Activity;

import kotlinx.coroutines.flow.j_2;

public interface x_2 {

    j_2 windowLayoutInfo(Activity activity);
}
