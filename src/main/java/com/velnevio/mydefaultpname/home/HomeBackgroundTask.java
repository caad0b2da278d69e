/*
 * Runs one of two small jobs, chosen by which constructor built it. Mode 0 scrolls the activity's
 * scroll view to the x and y held in the int array. Mode 1 passes the given string and the file's
 * absolute path to Analytics.putString.
 */
package com.velnevio.mydefaultpname.home;

import prefs.Analytics;

import java.io.File;
import java.io.Serializable;

public final class HomeBackgroundTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Serializable payload;

    public HomeBackgroundTask(File file, String str) {
        this.mode = 1;
        payload = str;
        target = file;
    }

    public HomeBackgroundTask(BrickWallActivity brickWallActivity, int[] iArr) {
        this.mode = 0;
        target = brickWallActivity;
        payload = iArr;
    }

    @Override
    public final void run() {
        // Any mode other than 0 treats target as a File, so target and payload must match the
        // constructor that set the mode.
        switch (this.mode) {
            case 0:
                BrickWallActivity brickWallActivity = (BrickWallActivity) target;
                int[] iArr = (int[]) payload;
                // The array needs at least two entries, x first and then y.
                brickWallActivity.scrollView.scrollTo(iArr[0], iArr[1]);
                return;
            default:
                String absolutePath = ((File) target).getAbsolutePath();
                Analytics.putString((String) payload, absolutePath);
                return;
        }
    }
}
