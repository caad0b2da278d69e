// Stands in for datatransport's two clocks under the app's name: kind 0 the wall clock (WallTimeClock), 1 the uptime
// clock (UptimeClock); it hands on to the real one.
package timing;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

public final class ClockSource implements Clock {
    private final Clock clock;

    public ClockSource(int kind) {
        clock = kind == 0 ? new WallTimeClock() : new UptimeClock();
    }

    @Override
    public long getTime() {
        return clock.getTime();
    }
}
