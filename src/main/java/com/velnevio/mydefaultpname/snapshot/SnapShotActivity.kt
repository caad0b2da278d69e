/*
 * Shows a fixed screen: creating the activity only inflates the snap shot layout, with no other
 * setup.
 */
package com.velnevio.mydefaultpname.snapshot

import android.os.Bundle
import com.velnevio.CASevents.R
import compat.ScreenActivity

class SnapShotActivity : ScreenActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_snap_shot)
    }
}
