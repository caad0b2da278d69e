/*
 * windowLayoutInfo wraps a new WindowLayoutInfoProducer, built from this tracker and the given
 * activity, in a j_2.
 */
package androidx.window.layout

import android.app.Activity
import kotlinx.coroutines.flow.j_2

class WindowInfoTrackerImpl(@JvmField val windowBackend: u_2) : x_2 {
    override fun windowLayoutInfo(activity: Activity): j_2 {
        return j_2(WindowLayoutInfoProducer(this, activity))
    }
}
