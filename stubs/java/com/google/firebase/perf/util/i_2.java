// Stands in for com.google.firebase.perf.util.Timer.
package com.google.firebase.perf.util;

public class i_2 extends Timer {

    public i_2(long wallClockMicros, long elapsedRealtimeMicros) {
        super(wallClockMicros, elapsedRealtimeMicros);
    }
}
